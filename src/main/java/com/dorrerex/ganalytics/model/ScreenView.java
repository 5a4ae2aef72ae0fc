/*
 * Holds one screen-view hit, its screen name, with its database row id and a sent flag. The full
 * constructor leaves the id at 0 until setID assigns one.
 */
package com.dorrerex.ganalytics.model;

/**
 * A screen-view hit as stored by DatabaseHandler while offline.
 */
public class ScreenView {

    private int mID;
    private String mScreenName;
    /**
     * GAnalyticsTest expects a replayed view to move from the unsent list to the sent one.
     */
    private boolean mHasSent;

    public ScreenView() {
    }

    public ScreenView(String screenName, boolean hasSent) {
        this.mScreenName = screenName;
        this.mHasSent = hasSent;
    }

    public int getID() {
        return mID;
    }

    public void setID(int id) {
        this.mID = id;
    }

    public String getScreenName() {
        return mScreenName;
    }

    public void setScreenName(String screenName) {
        this.mScreenName = screenName;
    }

    public boolean isHasSent() {
        return mHasSent;
    }

    public void setHasSent(boolean hasSent) {
        this.mHasSent = hasSent;
    }
}
