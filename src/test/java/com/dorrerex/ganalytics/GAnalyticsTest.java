/*
 * Tests GAnalytics by reading the hits the Tracker writes to the Android log and the rows
 * DatabaseHandler keeps, switching the network through Robolectric's ConnectivityManager shadow.
 * hits() returns the logged messages in order, and setOnline sets a null active network or a
 * connected Wi-Fi one. storeOfflineHitsThenReconnect stores one view and one event offline and
 * then comes back online. assertReplayed is the shared check after a replay, whether triggered by
 * the auto-sync constructor or by a connectivity broadcast. Other cases cover sending online,
 * storing offline, polling off the main thread and changing the config file.
 */
package com.dorrerex.ganalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.dorrerex.ganalytics.database.DatabaseHandler;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class GAnalyticsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private List<String> hits() {
        List<String> hits = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Tracker.TAG)) {
            hits.add(item.msg);
        }
        return hits;
    }

    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!online) {
            shadowOf(cm).setActiveNetworkInfo(null);
        } else {
            // A connected Wi-Fi network with subtype 0 and isAvailable true.
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        }
    }

    /** Stores one screen view and one event while offline, then comes back online. */
    private DatabaseHandler storeOfflineHitsThenReconnect() {
        setOnline(false);
        GAnalytics analytics = new GAnalytics(context);
        analytics.sendView("Home");
        analytics.sendEvent("media", "play", "song", 7);
        setOnline(true);
        // A fresh handler on the same context sees the rows GAnalytics stored.
        return new DatabaseHandler(context);
    }

    private void assertReplayed(DatabaseHandler db) {
        List<String> hits = hits();
        // Exactly two hits: the stored event is replayed before the stored view, and both carry an
        // offline_ prefix, on the action and on the screen name.
        assertEquals(2, hits.size());
        assertTrue(hits.get(0), hits.get(0).contains("&ea=offline_play"));
        assertTrue(hits.get(1), hits.get(1).contains("screen=offline_Home"));
        // Replayed rows are marked sent, not deleted: none stay unsent and one of each is among
        // the sent.
        assertTrue(db.getEvents(false).isEmpty());
        assertTrue(db.getScreenViews(false).isEmpty());
        assertEquals(1, db.getEvents(true).size());
        assertEquals(1, db.getScreenViews(true).size());
    }

    @Test
    public void onlineHitsGoThroughTheTracker() {
        GAnalytics analytics = new GAnalytics(context);
        analytics.sendView("Home");
        analytics.sendEvent("media", "play", "song", 7);
        analytics.sendEvent("media", "stop", "song", 8, true);

        List<String> hits = hits();
        assertEquals(3, hits.size());
        // The default config gives tracking id UA-00000000-1, and a screen view carries only
        // &t=screenview.
        assertTrue(hits.get(0), hits.get(0).startsWith("hit tid=UA-00000000-1 screen=Home {&t=screenview}"));
        // Parameters are printed in key order, so sendEvent("media", "play", "song", 7) shows as
        // &ea=play, &ec=media, &el=song, &ev=7, &t=event.
        assertTrue(hits.get(1), hits.get(1).contains("&ea=play, &ec=media, &el=song, &ev=7, &t=event}"));
        // The extra true argument is expected to add &sc=end to the hit.
        assertTrue(hits.get(2), hits.get(2).contains("&ea=stop") && hits.get(2).contains("&sc=end"));
        // Hits sent online are not stored.
        assertTrue(new DatabaseHandler(context).getScreenViews(false).isEmpty());
    }

    @Test
    public void offlineHitsAreStoredNotSent() {
        setOnline(false);
        GAnalytics analytics = new GAnalytics(context);
        analytics.sendView("Home");
        analytics.sendEvent("media", "play", "song", 7);
        analytics.sendEvent("media", "stop", "song", 8, true);

        assertTrue(hits().isEmpty());
        DatabaseHandler db = new DatabaseHandler(context);
        assertEquals("Home", db.getScreenViews(false).get(0).getScreenName());
        assertEquals(2, db.getEvents(false).size());
        // Events are read back in call order, so the first is the play event with value 7.
        assertEquals(7, db.getEvents(false).get(0).getValue());
    }

    @Test
    public void autoSyncReplaysStoredHitsOnceOnline() {
        DatabaseHandler db = storeOfflineHitsThenReconnect();
        // Nothing is idled after construction, so with true the stored hits must be replayed
        // before the constructor returns.
        new GAnalytics(context, true);
        assertReplayed(db);
    }

    @Test
    public void connectivityBroadcastReplaysStoredHits() throws InterruptedException {
        DatabaseHandler db = storeOfflineHitsThenReconnect();
        // After the broadcast, the do-while idles the main looper at least once and stops when no
        // unsent screen views remain or 5 s pass.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        long deadline = System.currentTimeMillis() + 5000;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        } while (!db.getScreenViews(false).isEmpty() && System.currentTimeMillis() < deadline);
        assertReplayed(db);
    }

    /** Offline, the receiver polls ten times; none of those polls may run on the main thread. */
    @Test
    public void connectivityPollingLeavesTheMainThreadFree() throws InterruptedException {
        final List<Thread> callers = new CopyOnWriteArrayList<Thread>();
        // Records the thread of every getSystemService call the receiver makes through this
        // context.
        Context watched = new ContextWrapper(context) {
            @Override
            public Object getSystemService(String name) {
                callers.add(Thread.currentThread());
                return super.getSystemService(name);
            }
        };
        setOnline(false);
        new NetworkReceiver().onReceive(watched, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs what the receiver posted to the main looper; after this the loop only sleeps, so
        // any further calls must come from another thread.
        shadowOf(Looper.getMainLooper()).idle();
        long deadline = System.currentTimeMillis() + 5000;
        while (callers.size() < 11 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        // The test expects 11 calls in all, and the last one (index 10) must not be on the main
        // looper's thread.
        assertEquals(11, callers.size());
        assertNotSame(Looper.getMainLooper().getThread(), callers.get(10));
    }

    @Test
    public void configFileChangesTheTrackerAndNonPositiveKeepsIt() {
        GAnalytics analytics = new GAnalytics(context).setConfigFile(R.xml.global_tracker);
        analytics.sendView("Home");
        // An id of 0 keeps the tracker built from R.xml.global_tracker, so Settings still goes to
        // UA-00000000-2.
        analytics.setConfigFile(0).sendView("Settings");

        List<String> hits = hits();
        assertTrue(hits.get(0), hits.get(0).startsWith("hit tid=UA-00000000-2 screen=Home"));
        assertTrue(hits.get(1), hits.get(1).startsWith("hit tid=UA-00000000-2 screen=Settings"));
    }
}
