/*
 * Stand-in for Tracker of Google's analytics SDK (play-services-analytics), which no registry here
 * serves; only the members this project calls. In place of delivery to the analytics service,
 * send writes the whole hit (tracking id, screen name, every parameter) to the Android log.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {

    public static final String TAG = "GATracker";

    private final String mTrackingId;
    private String mScreenName;

    Tracker(String trackingId) {
        this.mTrackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.mScreenName = screenName;
    }

    public void send(Map<String, String> params) {
        Log.i(TAG, "hit tid=" + mTrackingId + " screen=" + mScreenName + " "
                + new TreeMap<String, String>(params));
    }
}
