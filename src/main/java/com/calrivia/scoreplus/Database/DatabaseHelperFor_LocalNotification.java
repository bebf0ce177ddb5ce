/*
 * Keeps reminder title and message pairs in the localnotification table of the database that
 * DatabaseHelper opens, and reads them back. CREATE_TABLE_NOTIFIC_VIEW is the table's two-column
 * text schema. addnotification inserts one row, and getNotificationOffline scans every row and
 * returns the last one read. getNotification prefers the reminder carried in an alarm intent and
 * falls back to that stored row, while deleteTable empties the table. Each method opens its own
 * database handle and closes it before returning.
 */
package com.calrivia.scoreplus.Database;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.calrivia.scoreplus.Models.LocalNotificationModel;

public class DatabaseHelperFor_LocalNotification {

    public static final String TABLE_LOCAL_NOTIFICATION_VIEW = "localnotification";
    private static final String KEY_LOCAL_NOTIFICATION_TITLE = "notification_title";
    private static final String KEY_LOCAL_NOTIFICATION_MESSAGE = "notification_message";
    // The extras in which an alarm's intent carries its own reminder.
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_MESSAGE = "message";

    public static final String CREATE_TABLE_NOTIFIC_VIEW = "CREATE TABLE " + TABLE_LOCAL_NOTIFICATION_VIEW + "(" +
            KEY_LOCAL_NOTIFICATION_TITLE + " TEXT," +
            KEY_LOCAL_NOTIFICATION_MESSAGE + " TEXT " + ")";

    /**
     * Reports success only when insert returns a positive row id; SQLiteDatabase.insert gives -1
     * on failure.
     */
    public static boolean addnotification(Context context, LocalNotificationModel notificationmodel) {

        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        if (database != null) {
            long id;

            ContentValues cv = new ContentValues();
            cv.put(KEY_LOCAL_NOTIFICATION_TITLE,notificationmodel.getNotfic_title());
            cv.put(KEY_LOCAL_NOTIFICATION_MESSAGE, notificationmodel.getNotific_message());
            id = database.insert(TABLE_LOCAL_NOTIFICATION_VIEW, null, cv);
            // Closing before the id check is fine, since the id is already held in a local long.
            database.close();

            if (id > 0) {
                Log.d("databaseprofile", "notific insert completed");
                return true;
            } else {

                return false;
            }

        } else {
            database.close();
            return false;
        }

    }
    public static LocalNotificationModel getNotificationOffline(Context context) {
        // Stays null when the table has no rows, so callers must handle a null result.
        LocalNotificationModel getofflinenotification = null;

        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        if (database != null) {

            String sql = "SELECT * FROM " + TABLE_LOCAL_NOTIFICATION_VIEW;
            Cursor c = database.rawQuery(sql, null);
            if (c != null && c.moveToFirst()) {
                // Each pass overwrites the model, so with rows A, B and C stored, C is returned;
                // without ORDER BY, which row comes last is up to SQLite's scan order.
                do {

                    getofflinenotification = new LocalNotificationModel(c.getString(c.getColumnIndexOrThrow(KEY_LOCAL_NOTIFICATION_TITLE)), c.getString(c.getColumnIndexOrThrow(KEY_LOCAL_NOTIFICATION_MESSAGE)));
                }
                while (c.moveToNext());
            }
            if (c != null) {
                c.close();
            }
        }
        database.close();
        return getofflinenotification;

    }
    // The reminder that an alarm's intent carries; else the last one stored.
    public static LocalNotificationModel getNotification(Context context, Intent intent) {
        // Only the title extra is tested; an intent with a title but no message gives a model
        // whose message is null.
        if (intent.hasExtra(EXTRA_TITLE)) {
            return new LocalNotificationModel(intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_MESSAGE));
        }
        return getNotificationOffline(context);
    }
    public static void deleteTable(FragmentActivity activity) {
        DatabaseHelper databaseHelper = new DatabaseHelper(activity);
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        // Removes every row but leaves the table itself in place.
        String deleteQuery = "delete from " + TABLE_LOCAL_NOTIFICATION_VIEW;
        database.execSQL(deleteQuery);
        database.close();
    }
}
