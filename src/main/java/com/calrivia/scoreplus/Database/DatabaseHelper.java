/*
 * Creates the app's SQLite file with two tables, one for the profile and one for the notification,
 * whose CREATE statements come from their helper classes. onCreate runs only when the file does
 * not exist yet, and onUpgrade has an empty body, so a version change alters no table.
 */
package com.calrivia.scoreplus.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database: the stored profile and the reminder.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "scoreplus.db";
    /**
     * SQLiteOpenHelper compares this number with the one stored in the file to decide whether to
     * call onUpgrade.
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DatabaseHelperFor_ProfileView.CREATE_TABLE_PROFILE_VIEW);
        db.execSQL(DatabaseHelperFor_LocalNotification.CREATE_TABLE_NOTIFIC_VIEW);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
