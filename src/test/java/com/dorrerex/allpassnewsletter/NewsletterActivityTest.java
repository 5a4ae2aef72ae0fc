/*
 * Tests NewsletterActivity under Robolectric against a NewsletterApiServer on localhost, which is
 * started by the tests that need it and stopped after each test. subscribe() opens the screen,
 * types an address and presses Subscribe. It then sleeps and idles the main looper until the
 * activity finishes, and fails after 15 seconds. The cases cover the layout texts, Later, an empty
 * field, an address the server refuses and a wrong API key. They also cover a successful
 * subscription, checking the fields and Authorization header the server recorded and a logged
 * Firebase event.
 */
package com.dorrerex.allpassnewsletter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

import newsletterapi.NewsletterApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsletterActivityTest {
	private NewsletterApiServer server;

	@After
	public void stopServer() {
		// Tests that never start a server leave this null.
		if (server != null) {
			server.stop();
		}
	}

	private NewsletterActivity open() {
		return Robolectric.buildActivity(NewsletterActivity.class).setup().get();
	}

	/** Starts the API stand-in on the port of @string/newsletters_url with the given key. */
	private void startServer(String key) throws Exception {
		server = new NewsletterApiServer(NewsletterApiServer.DEFAULT_PORT, key);
		server.start();
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	private NewsletterActivity subscribe(String email) throws InterruptedException {
		NewsletterActivity activity = open();
		((EditText) activity.findViewById(R.id.newsletter_email_editText)).setText(email);
		click(activity, R.id.newsletter_subscribe_button);
		// Up to 15 s in 20 ms rounds; each round idles the main looper so the activity's handling
		// of the answer can run.
		long deadline = System.currentTimeMillis() + 15000;
		while (!activity.isFinishing() && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails here when the activity never finished, for example because no answer was handled
		// in time.
		assertTrue("no answer handled", activity.isFinishing());
		return activity;
	}

	@Test
	public void opensWithEmailFieldAndBothButtons() {
		NewsletterActivity activity = open();
		EditText email = activity.findViewById(R.id.newsletter_email_editText);
		assertEquals("E-mail address", email.getHint().toString());
		assertEquals("Later", ((Button) activity.findViewById(R.id.newsletter_later_button)).getText().toString());
		assertEquals("Subscribe", ((Button) activity.findViewById(R.id.newsletter_subscribe_button)).getText().toString());
	}

	@Test
	public void laterFinishesWithCodeZeroAndNoData() {
		NewsletterActivity activity = open();
		click(activity, R.id.newsletter_later_button);
		// Later finishes at once, with no server and no idling.
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertNull(shadowOf(activity).getResultIntent());
	}

	@Test
	public void subscribeSendsTheRequestAndFinishesOk() throws Exception {
		startServer(NewsletterApiServer.DEFAULT_KEY);
		NewsletterActivity activity = subscribe("reader@example.org");

		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertNotNull(shadowOf(activity).getResultIntent());
		// The server stores each accepted request's fields under its address, without
		// emailAddresses, so these are the fields the app sent.
		Map<String, String> received = server.subscriptions().get("reader@example.org");
		assertEquals("101", received.get("newsletters"));
		assertEquals("https://www.example.org/newsletter", received.get("signupUrl"));
		assertEquals("android_app", received.get("signupLocation"));
		assertEquals("example.org", received.get("signupDomain"));
		// The exact header the server last saw; the server accepts only "Basic " followed by the
		// Base64 of the key it was started with, here DEFAULT_KEY.
		assertEquals("Basic bmV3c2xldHRlci1hcHA6bG9jYWwtYXBpLWtleQ==", server.lastAuthorization());
		// The first Firebase log line must name the Newsletter_subscription event.
		assertTrue(ShadowLog.getLogsForTag(FirebaseAnalytics.TAG).get(0).msg.contains("Newsletter_subscription"));
	}

	@Test
	public void subscribeWithEmptyFieldShowsErrorAndStaysOpen() throws Exception {
		startServer(NewsletterApiServer.DEFAULT_KEY);
		NewsletterActivity activity = open();
		click(activity, R.id.newsletter_subscribe_button);
		// One idle is enough because the empty address is rejected in the app; lastAuthorization
		// stays null because the server's handle sets it on every request it receives.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("Please enter your e-mail address.", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertNull(server.lastAuthorization());
	}

	@Test
	public void refusedAddressFinishesDenied() throws Exception {
		startServer(NewsletterApiServer.DEFAULT_KEY);
		// The text has no @, so it fails the server's e-mail pattern; the server answers 200 with
		// success false, which the activity turns into RESULT_API_DENIED.
		NewsletterActivity activity = subscribe("not-an-address");

		assertEquals(Constants.RESULT_API_DENIED, shadowOf(activity).getResultCode());
		assertNull(shadowOf(activity).getResultIntent());
		assertTrue(server.subscriptions().isEmpty());
	}

	@Test
	public void rejectedCredentialsFinishWithApiError() throws Exception {
		// A different key changes the header the server expects, so it answers 401 and records
		// nothing; the activity reports RESULT_API_ERROR.
		startServer("another:key");
		NewsletterActivity activity = subscribe("reader@example.org");

		assertEquals(Constants.RESULT_API_ERROR, shadowOf(activity).getResultCode());
		assertTrue(server.subscriptions().isEmpty());
	}
}
