/*
 * Runs GAnalytics through three phases (online, offline, then online again) and prints the network
 * state and how many screen views and events DatabaseHandler still holds as unsent. It then
 * round-trips a preference and prints two ReplaceUtil results. Connectivity is switched by giving
 * Robolectric's ConnectivityManager a null active network and later the saved original one. The
 * calls must stay in this order for the printed counts to mean what they say. Android log output,
 * where tracker hits appear, is routed to standard output first.
 */
package com.dorrerex.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorrerex.ganalytics.GAnalytics;
import com.dorrerex.ganalytics.R;
import com.dorrerex.ganalytics.database.DatabaseHandler;
import com.garlevex.util.ConnectionHelper;
import com.garlevex.util.Preferences;
import com.garlevex.util.ReplaceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The calls a host app makes to the analytics helper and the utilities, under Robolectric; the
 * tracker stand-in's hits show in the Android log printed here.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsExample {

	@Test
	public void run() {
		ShadowLog.stream = System.out;
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Saved before going offline so the same network object can be put back for the replay.
		NetworkInfo network = cm.getActiveNetworkInfo();

		GAnalytics analytics = new GAnalytics(context);
		System.out.println("online: " + ConnectionHelper.isNetworkAvailable(context));
		analytics.sendView("Home");
		analytics.sendEvent("media", "play", "song", 7);
		analytics.sendEvent("media", "stop", "song", 8, true);

		// With no active network ConnectionHelper reports offline, and GAnalyticsTest expects the
		// hits that follow to be stored rather than sent.
		shadowOf(cm).setActiveNetworkInfo(null);
		System.out.println("online: " + ConnectionHelper.isNetworkAvailable(context));
		analytics.sendView("Reader");
		analytics.sendEvent("reader", "open", "joh", 3);
		// A handler on the same context sees the rows GAnalytics stored; false selects rows not
		// yet sent, while GAnalyticsTest reads true as the sent ones.
		DatabaseHandler db = new DatabaseHandler(context);
		System.out.println("stored: " + db.getScreenViews(false).size() + " screen view(s), "
				+ db.getEvents(false).size() + " event(s)");

		shadowOf(cm).setActiveNetworkInfo(network);
		// Asks GAnalytics to replay the stored hits now that a network is back; the next line
		// shows how many are still unsent at that moment.
		analytics.postDelayedSync();
		System.out.println("unsent after replay: " + (db.getScreenViews(false).size() + db.getEvents(false).size()));
		// setConfigFile returns the same GAnalytics, so this view goes out through the tracker
		// built from that config.
		analytics.setConfigFile(R.xml.global_tracker).sendView("Settings");

		Preferences.saveString(context, "last_book", "43");
		System.out.println("preference last_book: " + Preferences.getString(context, "last_book"));
		// Each single quote is doubled, so this prints O''Neil.
		System.out.println("search word: " + ReplaceUtil.getSearchWord("O'Neil"));
		System.out.println("chapter URL: " + ReplaceUtil.getBookInfoURL(43, 3));
	}
}
