package com.dorrerex.ganalytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.SystemClock;

import com.garlevex.util.ConnectionHelper;

/**
 * On a connectivity broadcast, waits for a working connection and then replays stored analytics
 * hits.
 */
public class NetworkReceiver extends BroadcastReceiver {

    private static final String TAG = "SALEM_NET_MONITOR";

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager conn = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The result is discarded; availability is checked again in the polling loop.
        conn.getActiveNetworkInfo();

        syncWhenNetworkAvailable(context);
    }

    /**
     * Polls up to 10 times, 500 ms apart (about 5 s in all), and syncs on the first success. The
     * polling runs on a thread of its own, so the sleeps never block the calling thread; the sync
     * is posted back to that thread's Handler.
     */
    private void syncWhenNetworkAvailable(final Context context) {
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Poll the connection a few times before giving up
                int MAX_TRIES = 10;
                do {
                    SystemClock.sleep(500);
                    if (ConnectionHelper.isNetworkAvailable(context)) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                updateAnalyticsData(context);
                            }
                        });
                        return;
                    }
                } while (--MAX_TRIES > 0);
            }
        }).start();
    }

    /**
     * Builds a GAnalytics with the default tracker config; a config set elsewhere with
     * setConfigFile is not used here.
     */
    synchronized void updateAnalyticsData(Context context) {

        GAnalytics mAnalytics = new GAnalytics(context);
        mAnalytics.postDelayedSync();

    }

}
