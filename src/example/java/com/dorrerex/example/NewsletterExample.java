/*
 * Plays the host app's side of NewsletterActivity from system properties and reports how the
 * screen ended. The answer arrives some time after the click, so a loop sleeps 50 ms and idles the
 * main looper until the activity is finishing or 20 seconds pass. If it never finishes, the latest
 * toast is printed instead of a result. Otherwise the result code is mapped to one of four known
 * outcomes, and any other code is reported as unknown.
 */
package com.dorrerex.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.dorrerex.allpassnewsletter.Constants;
import com.dorrerex.allpassnewsletter.NewsletterActivity;
import com.dorrerex.allpassnewsletter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Does a host app's part for NewsletterActivity under Robolectric: opens the screen, types
 * -Demail into the field, presses Subscribe (or Later with -Daction=later) and prints the result.
 * Start the newsletter API stand-in first (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class NewsletterExample {

	@Test
	public void run() throws InterruptedException {
		ShadowLog.stream = System.out;
		NewsletterActivity activity = Robolectric.buildActivity(NewsletterActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.newsletter_email_editText)).setText(System.getProperty("email", ""));
		// Only the exact value later picks the Later button; a missing or different value presses
		// Subscribe.
		boolean later = "later".equals(System.getProperty("action"));
		activity.findViewById(later ? R.id.newsletter_later_button : R.id.newsletter_subscribe_button).performClick();

		long deadline = System.currentTimeMillis() + 20000;
		while (!activity.isFinishing() && System.currentTimeMillis() < deadline) {
			Thread.sleep(50);
			// Runs tasks queued on the main looper, so the callback that finishes the activity can
			// take effect.
			shadowOf(Looper.getMainLooper()).idle();
		}
		// NewsletterActivityTest shows an empty address ends here: a toast is shown and the screen
		// stays open.
		if (!activity.isFinishing()) {
			System.out.println("Screen still open; toast: " + ShadowToast.getTextOfLatestToast());
			return;
		}
		int code = shadowOf(activity).getResultCode();
		String meaning;
		if (code == Activity.RESULT_OK) {
			meaning = "RESULT_OK: subscribed";
		} else if (code == Activity.RESULT_CANCELED) {
			meaning = "Later: nothing sent";
		} else if (code == Constants.RESULT_API_DENIED) {
			meaning = "RESULT_API_DENIED: the API refused the subscription";
		} else if (code == Constants.RESULT_API_ERROR) {
			meaning = "RESULT_API_ERROR: the API could not be reached or refused the credentials";
		} else {
			meaning = "unknown";
		}
		// The result intent is null after Later or a refused address, and present after a
		// successful subscription.
		System.out.println("Result code " + code + " (" + meaning + "), data: " + shadowOf(activity).getResultIntent());
	}
}
