/*
 * Integer codes for the newsletter flow; the error and denial codes differ from RESULT_OK (-1) and
 * RESULT_CANCELED (0).
 */
package com.dorrerex.allpassnewsletter;

public final class Constants {
	public static final int RESULT_API_ERROR                        = 2;
	public static final int RESULT_API_DENIED                       = 3;
	public static final int ALLPASS_NEWSLETTER_RESULT_CODE          = 1818;
}
