package com.dorrerex.allpassnewsletter;

/**
 * The newsletter API's answer body, as Newsletters reads it with Gson.
 */
public class RequestResponse {
	/**
	 * Must keep the name of the answer's "success" key for Gson to fill it.
	 */
	public boolean success;
}
