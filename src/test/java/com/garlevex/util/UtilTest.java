/*
 * Checks ConnectionHelper against Robolectric's active network, a Preferences round trip for each
 * value type followed by both kinds of delete, and ReplaceUtil's quoting and chapter URL.
 */
package com.garlevex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void networkAvailableFollowsTheActiveNetwork() {
		// Robolectric starts with an active network, so the first check is online.
		assertTrue(ConnectionHelper.isNetworkAvailable(context));
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(ConnectionHelper.isNetworkAvailable(context));
	}

	@Test
	public void preferencesSaveReadAndDelete() {
		assertTrue(Preferences.saveString(context, "name", "John"));
		assertTrue(Preferences.saveBoolean(context, "night", true));
		assertTrue(Preferences.saveInteger(context, "font", 18));
		assertTrue(Preferences.saveLong(context, "last", 1234567890123L));
		assertEquals("John", Preferences.getString(context, "name"));
		assertTrue(Preferences.getBoolean(context, "night"));
		assertEquals(18, Preferences.getInteger(context, "font"));
		assertEquals(1234567890123L, Preferences.getLong(context, "last"));

		// After deleteString the key is expected to still exist and read back as "", whereas
		// deleteAllPreferences removes keys entirely.
		Preferences.deleteString(context, "name");
		assertTrue(Preferences.isKeyExists(context, "name"));
		assertEquals("", Preferences.getString(context, "name"));

		Preferences.deleteAllPreferences(context);
		assertFalse(Preferences.isKeyExists(context, "font"));
		assertFalse(Preferences.isKeyExists(context, "night"));
	}

	@Test
	public void replaceUtilQuotesAndBuildsChapterUrl() {
		// Every single quote is doubled: O'Neil's becomes O''Neil''s.
		assertEquals("O''Neil''s", ReplaceUtil.getSearchWord("O'Neil's"));
		// Book 43 and chapter 3 give a URL whose path ends in /joh/3.
		assertTrue(ReplaceUtil.getBookInfoURL(43, 3).endsWith("/joh/3"));
	}
}
