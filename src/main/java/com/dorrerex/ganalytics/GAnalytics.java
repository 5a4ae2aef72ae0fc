/*
 * Sends screen views and events to a Google Analytics Tracker, or stores them in a local SQLite
 * database when the enable_offline_tracking resource is true and there is no network. Each send
 * method takes one of three paths. It sends at once when offline tracking is off, sends when
 * ConnectionHelper reports a network, and otherwise inserts an unsent row through DatabaseHandler.
 * postDelayedSync later reads the unsent rows, sends them again with an "offline_" prefix and
 * flags each row as sent. The tracker comes from the config resource given to setConfigFile, or
 * from the app_tracker XML by default.
 */
package com.dorrerex.ganalytics;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dorrerex.ganalytics.database.DatabaseHandler;
import com.dorrerex.ganalytics.model.Event;
import com.dorrerex.ganalytics.model.ScreenView;
import com.garlevex.util.ConnectionHelper;

import java.util.ArrayList;
import java.util.Map;

public class GAnalytics {

    /**
     * Zero means no custom config; only a positive id given to setConfigFile replaces it.
     */
    private int mConfigFileId = 0;
    private Tracker mTracker;
    private Context mContext;
    private boolean isOfflineEnabled = false;
    private static final String TAG = "GAnalytics_ACTION";

    public GAnalytics(Context context) {
        this.mContext = context;
        this.mTracker = getTracker();
        // The resource is read once per instance, so a change affects only instances created
        // afterwards.
        isOfflineEnabled = context.getResources().getBoolean(R.bool.enable_offline_tracking);
    }

    public GAnalytics(Context context, boolean autoSync) {
        this.mContext = context;
        this.mTracker = getTracker();
        this.isOfflineEnabled = context.getResources().getBoolean(R.bool.enable_offline_tracking);

        // Syncing from here needs both the flag and a network at construction time; otherwise
        // stored hits wait for a later postDelayedSync call.
        if (autoSync) {
            if (ConnectionHelper.isNetworkAvailable(context)) {
                postDelayedSync();
            }
        }
    }

    /**
     * An id of zero or less keeps the previous id, but the tracker is rebuilt in every case, from
     * the previous config or the default XML. Returns this for chaining.
     */
    public GAnalytics setConfigFile(int configFileId) {
        if (configFileId > 0) {
            this.mConfigFileId = configFileId;
        }
        this.mTracker = getTracker();
        return this;
    }

    /**
     * Asks the GoogleAnalytics singleton for a new tracker on each call and assigns it to mTracker
     * as well as returning it.
     */
    private Tracker getTracker() {
        GoogleAnalytics analytics = GoogleAnalytics
                .getInstance(mContext);
        if (mConfigFileId > 0) {
            mTracker = analytics.newTracker(mConfigFileId);
        } else {
            mTracker = analytics.newTracker(R.xml.app_tracker);
        }
        return mTracker;
    }

    public void sendView(String screenName) {

        // A hit is stored only when offline tracking is on and the network is down; with offline
        // tracking off, it goes to the tracker whatever the connectivity.
        if (!isOfflineEnabled) {

            _screenView(screenName);

        } else if (ConnectionHelper.isNetworkAvailable(mContext)) {

            _screenView(screenName);

        } else {

            Log.d(TAG, "Insert - ScreenName: " + screenName);
            // The row is stored with has_sent false, so getScreenViews(false) returns it at sync
            // time.
            DatabaseHandler db = new DatabaseHandler(mContext);
            db.addScreenView(new ScreenView(screenName, false));

        }
    }

    private void _screenView (String screenName) {
        Log.i(TAG, "Setting screen name: " + screenName);
        if (mTracker == null) {
            mTracker = getTracker();
        }
        // The screen name is set on the tracker itself, so later hits from this tracker also carry
        // it.
        mTracker.setScreenName(screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }


    /**
     * Routed the same way as sendView, and the session is never ended.
     */
    public void sendEvent(String category, String action, String label,
                          long value) {

        if (!isOfflineEnabled) {

            _event(category, action, label, value, false);

        } else if (ConnectionHelper.isNetworkAvailable(mContext)) {

            _event(category, action, label, value, false);

        } else {

            String data = category + " - " + action + " - " + label + " - " + String.valueOf(value);
            Log.d(TAG, "Insert - Event: " + data);
            DatabaseHandler db = new DatabaseHandler(mContext);
            db.addEvent(new Event(category, action, label, value, false));

        }

    }

    /**
     * The flag takes effect only when the hit is sent now; the stored Event holds category,
     * action, label and value but no session flag.
     */
    public void sendEvent(String category, String action, String label,
                          long value, boolean closeSessionAfterSent) {

        if (!isOfflineEnabled) {

            _event(category, action, label, value, closeSessionAfterSent);

        } else if (ConnectionHelper.isNetworkAvailable(mContext)) {

            _event(category, action, label, value, closeSessionAfterSent);

        } else {

            /* Save it to db */
            String data = category + " - " + action + " - " + label + " - " + String.valueOf(value);
            Log.d(TAG, "Insert - Event: " + data);
            DatabaseHandler db = new DatabaseHandler(mContext);
            db.addEvent(new Event(category, action, label, value, false));

        }

    }

    private void _event (String category, String action, String label,
                         long value, boolean closeSessionAfterSent) {

        Log.i(TAG, "Setting event: " + category + "-" + action + "-" + label);
        if (mTracker == null) {
            mTracker = getTracker();
        }

        Map<String, String> hit = new HitBuilders.EventBuilder()
                .setCategory(category).setAction(action).setLabel(label)
                .setValue(value).build();

        if (closeSessionAfterSent) {
            // Session control parameter: end the session with this hit
            hit.put("&sc", "end");
        }

        mTracker.send(hit);

    }

    /**
     * Reads the unsent rows and sends each one again through the public send methods, then flags
     * it as sent. For example, a stored event with action "click" goes out as "offline_click".
     * Each row is flagged as soon as its send call returns, whichever path that call took.
     */
    public void postDelayedSync() {

        DatabaseHandler db = new DatabaseHandler(mContext);
        ArrayList<Event> mEventList = db.getEvents(false);
        ArrayList<ScreenView> mScreenViewList = db.getScreenViews(false);

        // These checks only log; with empty lists the loops below do nothing.
        if (mEventList.size() <= 0) {
            Log.d(TAG, "No offline events");
        }

        if (mScreenViewList.size() <= 0) {
            Log.d(TAG, "No offline Screen view");
        }

        for(Event event: mEventList) {
            sendEvent(event.getCategory(), "offline_" + event.getAction(), event.getLabel(), event.getValue());
            db.updateEvent(event.getID(), true);
        }
        for(ScreenView screenView: mScreenViewList) {
            sendView("offline_" + screenView.getScreenName());
            db.updateScreenView(screenView.getID(), true);
        }

    }

    /**
     * A static shortcut to the same singleton that getTracker uses.
     */
    public static GoogleAnalytics getGoogleAnalyticsInstance(Context mContext) {
        return GoogleAnalytics.getInstance(mContext);
    }

}
