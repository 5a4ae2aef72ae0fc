/*
 * Keeps screen views and events in two SQLite tables of the salem_ganalytics database, and each
 * row has a has_sent flag stored as 0 or 1. The add methods insert rows, and the get methods
 * return every row whose flag matches as model objects. The update methods set the flag on one row
 * by _id. Every public method opens the database through SQLiteOpenHelper and closes it before
 * returning, so no connection is kept between calls.
 */
package com.dorrerex.ganalytics.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorrerex.ganalytics.model.Event;
import com.dorrerex.ganalytics.model.ScreenView;

import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "salem_ganalytics";
    /**
     * _id INTEGER PRIMARY KEY aliases SQLite's rowid, so inserts that leave out _id get a fresh
     * id. has_sent is an INTEGER used as a 0/1 boolean.
     */
    private static final String CREATE_SCREEN_VIEW_TABLE = "CREATE TABLE IF NOT EXISTS screen_view (_id INTEGER PRIMARY KEY," +
            "screen_name TEXT,has_sent INTEGER)";
    private static final String CREATE_EVENT_TABLE = "CREATE TABLE IF NOT EXISTS event (_id INTEGER PRIMARY KEY," +
            "category TEXT,action TEXT,label TEXT,value INTEGER,has_sent INTEGER)";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * SQLiteOpenHelper runs this only when the database file is first created, and IF NOT EXISTS
     * lets the statements succeed if a table is already there.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_SCREEN_VIEW_TABLE);
        sqLiteDatabase.execSQL(CREATE_EVENT_TABLE);
    }

    /**
     * Left empty; with DATABASE_VERSION at 1, Android calls it only if that version is raised.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }

    public void addScreenView(ScreenView screenView) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("screen_name", screenView.getScreenName());
        // A Boolean put into ContentValues is bound as 1 or 0, which matches the "== 1" read and
        // the has_sent=? filter below.
        values.put("has_sent", screenView.isHasSent());

        db.insert("screen_view", null, values);
        db.close();

    }

    public void addEvent(Event event) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("category", event.getCategory());
        values.put("action", event.getAction());
        values.put("label", event.getLabel());
        values.put("value", event.getValue());
        values.put("has_sent", event.isHasSent());

        db.insert("event", null, values);
        db.close();
    }

    public ArrayList<ScreenView> getScreenViews(boolean hasSent) {
        ArrayList<ScreenView> mList = new ArrayList<ScreenView>();

        SQLiteDatabase db = this.getReadableDatabase();

        // Turns the flag into the stored integer; for example, getScreenViews(false) queries with
        // has_sent=0.
        int mHasSent = 0;
        if (hasSent) {
            mHasSent = 1;
        }

        // The argument is bound as the text "0" or "1", and the column's INTEGER affinity makes it
        // compare equal to the stored number.
        Cursor cursor = db.query("screen_view", new String[]{
                        "_id", "screen_name", "has_sent"}, "has_sent=?",
                new String[]{String.valueOf(mHasSent)}, null, null, null, null
        );

        // moveToFirst returns false on an empty result, so the method returns an empty list, never
        // null.
        if(cursor.moveToFirst()) {
            do {

                ScreenView screenView = new ScreenView();

                screenView.setID(cursor.getInt(cursor.getColumnIndex("_id")));
                screenView.setScreenName(cursor.getString(cursor.getColumnIndex("screen_name")));
                screenView.setHasSent(cursor.getInt(cursor.getColumnIndex("has_sent")) == 1);

                mList.add(screenView);

            } while(cursor.moveToNext());
        }

        // The cursor is closed before the database, and both are closed before returning, since
        // rows are already copied into the list.
        cursor.close();
        db.close();

        return mList;
    }

    public ArrayList<Event> getEvents(boolean hasSent) {
        ArrayList<Event> mList = new ArrayList<Event>();

        SQLiteDatabase db = this.getReadableDatabase();

        int mhasSent = 0;
        if (hasSent) {
            mhasSent = 1;
        }

        Cursor cursor = db.query("event", new String[]{
                        "_id", "category", "action", "label", "value", "has_sent"},
                "has_sent=?",
                new String[]{String.valueOf(mhasSent)}, null, null, null, null
        );

        if(cursor.moveToFirst()) {
            do {
                Event event = new Event();

                event.setID(cursor.getInt(cursor.getColumnIndex("_id")));
                event.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                event.setAction(cursor.getString(cursor.getColumnIndex("action")));
                event.setLabel(cursor.getString(cursor.getColumnIndex("label")));
                // getLong keeps the full long range that addEvent stores through put(Long).
                event.setValue(cursor.getLong(cursor.getColumnIndex("value")));
                event.setHasSent(cursor.getInt(cursor.getColumnIndex("has_sent")) == 1);

                mList.add(event);

            } while(cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return mList;
    }

    /**
     * _id is the primary key, so this updates at most one row; an unknown id updates nothing and
     * raises no error.
     */
    public void updateScreenView(int id, boolean hasSent) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("has_sent", hasSent);
        db.update("screen_view", values, "_id=?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Works the same as updateScreenView, on the event table; postDelayedSync calls it after each
     * event is sent again.
     */
    public void updateEvent(int id, boolean hasSent) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("has_sent", hasSent);
        db.update("event", values, "_id=?", new String[]{String.valueOf(id)});
        db.close();
    }
}
