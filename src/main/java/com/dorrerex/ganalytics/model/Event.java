/*
 * Holds one event hit (category, action, label and a numeric value) together with its database row
 * id and a flag telling whether it has been sent. The full constructor leaves the id at 0 until
 * setID gives one.
 */
package com.dorrerex.ganalytics.model;

/**
 * An event hit as stored by DatabaseHandler while offline.
 */
public class Event {

    private int mID;
    private String mCategory;
    private String mAction;
    private String mLabel;
    private long mValue;
    /**
     * GAnalyticsTest expects unsent events under getEvents(false) and, after a replay, the same
     * event under getEvents(true), so replayed rows are kept with this flag set rather than
     * removed.
     */
    private boolean mHasSent;

    public Event() {
    }

    public Event(String category, String action, String label, long value, boolean hasSent) {
        this.mCategory = category;
        this.mAction = action;
        this.mLabel = label;
        this.mValue = value;
        this.mHasSent = hasSent;
    }

    public int getID() {
        return mID;
    }

    public void setID(int id) {
        this.mID = id;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String category) {
        this.mCategory = category;
    }

    public String getAction() {
        return mAction;
    }

    public void setAction(String action) {
        this.mAction = action;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        this.mLabel = label;
    }

    public long getValue() {
        return mValue;
    }

    public void setValue(long value) {
        this.mValue = value;
    }

    public boolean isHasSent() {
        return mHasSent;
    }

    public void setHasSent(boolean hasSent) {
        this.mHasSent = hasSent;
    }
}
