/*
 * Two string helpers. getSearchWord doubles every single quote in search text. getBookInfoURL
 * joins a base URL, a short code looked up from a numeric book id, and a chapter number. The codes
 * live in a static map that is filled once at class load and only read afterwards.
 */
package com.garlevex.util;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public final class ReplaceUtil {
	private static final String BOOK_INFO_BASE_URL = "https://bst-api.example/chapters/kjv/";

	/**
	 * Keys are the decimal strings "1" to "66", so a lookup must convert the int with
	 * String.valueOf, as getBookInitials does. An anonymous HashMap subclass fills the map in its
	 * initializer.
	 */
	private static final Map<String, String> bookInitials = new HashMap<String, String>() {
		{
			put(String.valueOf(1), "ge");
			put(String.valueOf(2), "ex");
			put(String.valueOf(3), "le");
			put(String.valueOf(4), "nu");
			put(String.valueOf(5), "de");
			put(String.valueOf(6), "jos");
			put(String.valueOf(7), "jud");
			put(String.valueOf(8), "ru");
			put(String.valueOf(9), "1sa");
			put(String.valueOf(10), "2sa");
			put(String.valueOf(11), "1ki");
			put(String.valueOf(12), "2ki");
			put(String.valueOf(13), "1ch");
			put(String.valueOf(14), "2ch");
			put(String.valueOf(15), "ezr");
			put(String.valueOf(16), "ne");
			put(String.valueOf(17), "es");
			put(String.valueOf(18), "job");
			put(String.valueOf(19), "ps");
			put(String.valueOf(20), "pr");
			put(String.valueOf(21), "ec");
			put(String.valueOf(22), "so");
			put(String.valueOf(23), "isa");
			put(String.valueOf(24), "jer");
			put(String.valueOf(25), "la");
			put(String.valueOf(26), "eze");
			put(String.valueOf(27), "da");
			put(String.valueOf(28), "ho");
			put(String.valueOf(29), "joe");
			put(String.valueOf(30), "am");
			put(String.valueOf(31), "ob");
			put(String.valueOf(32), "jon");
			put(String.valueOf(33), "mic");
			put(String.valueOf(34), "na");
			put(String.valueOf(35), "hab");
			put(String.valueOf(36), "zep");
			put(String.valueOf(37), "hag");
			put(String.valueOf(38), "zec");
			put(String.valueOf(39), "mal");
			put(String.valueOf(40), "mt");
			put(String.valueOf(41), "mr");
			put(String.valueOf(42), "lu");
			put(String.valueOf(43), "joh");
			put(String.valueOf(44), "ac");
			put(String.valueOf(45), "ro");
			put(String.valueOf(46), "1co");
			put(String.valueOf(47), "2co");
			put(String.valueOf(48), "ga");
			put(String.valueOf(49), "eph");
			put(String.valueOf(50), "php");
			put(String.valueOf(51), "col");
			put(String.valueOf(52), "1th");
			put(String.valueOf(53), "2th");
			put(String.valueOf(54), "1ti");
			put(String.valueOf(55), "2ti");
			put(String.valueOf(56), "tit");
			put(String.valueOf(57), "phm");
			put(String.valueOf(58), "heb");
			put(String.valueOf(59), "jas");
			put(String.valueOf(60), "1pe");
			put(String.valueOf(61), "2pe");
			put(String.valueOf(62), "1jo");
			put(String.valueOf(63), "2jo");
			put(String.valueOf(64), "3jo");
			put(String.valueOf(65), "jude");
			put(String.valueOf(66), "re");
		}
	};

	/**
	 * Example: "it's" becomes "it''s". StringUtils.replaceEach returns null for null input and
	 * leaves text without quotes unchanged.
	 */
	public static String getSearchWord(String request) {
		return StringUtils.replaceEach(request, new String[] { "'" }, new String[] { "''" });
	}

	/**
	 * Example: book_id 43 with chap_number 3 appends "joh/3" to the base. An id outside 1 to 66
	 * finds no code, and string concatenation writes "null" in its place, as in "null/3".
	 * chap_number is appended as given, with no range check.
	 */
	public static String getBookInfoURL(int book_id, int chap_number) {
		return BOOK_INFO_BASE_URL + getBookInitials(book_id) + "/" + chap_number;
	}

	/**
	 * Returns null for any id that has no map entry.
	 */
	private static String getBookInitials(int book_id) {
		return bookInitials.get(String.valueOf(book_id));
	}
}
