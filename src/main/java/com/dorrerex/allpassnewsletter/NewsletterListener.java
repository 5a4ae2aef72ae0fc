/*
 * Receives a subscription's outcome: either a server answer or a request-failure code.
 */
package com.dorrerex.allpassnewsletter;

public interface NewsletterListener {
	public abstract void onResponse(boolean status, int resultCode);
	public abstract void onError(int resultCode);
}
