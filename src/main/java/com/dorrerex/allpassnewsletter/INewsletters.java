package com.dorrerex.allpassnewsletter;

import android.content.Context;

/**
 * Subscribes an e-mail address to the given newsletters; the outcome reaches the listener.
 */
public interface INewsletters {
	/**
	 * newsletterIds is one string, not a list.
	 */
	public abstract void subscribeToNewsletter(Context context, String email, String newsletterIds, NewsletterListener listener);
}
