/*
 * Keeps the signed-in user's profile in the profile table of the database that DatabaseHelper
 * opens. CREATE_TABLE_PROFILE_VIEW declares seven text columns. addproflie writes one row from a
 * Profile_Model, and getProfileOffline reads every row and rebuilds a model from the last one.
 * deleteTable clears all rows. Each method opens its own database handle and closes it before
 * returning.
 */
package com.calrivia.scoreplus.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.calrivia.scoreplus.Models.Profile_Model;

public class DatabaseHelperFor_ProfileView {
    public static final String TABLE_PROFILE_VIEW = "profile";
    private static final String KEY_PROFILEVIEW_USERID = "userid";
    private static final String KEY_PROFILEVIEW_FNAME = "fname";
    private static final String KEY_PROFILEVIEW_LNAME = "lname";
    private static final String KEY_PROFILEVIEW_MOBILENO = "mobileno";
    private static final String KEY_PROFILEVIEW_EMAILID = "emailid";
    private static final String KEY_PROFILEVIEW_PASSWORD = "password";
    private static final String KEY_PROFILEVIEW_AGE = "age";

    public static final String CREATE_TABLE_PROFILE_VIEW = "CREATE TABLE " + TABLE_PROFILE_VIEW + "(" +
            KEY_PROFILEVIEW_USERID + " TEXT," +
            KEY_PROFILEVIEW_FNAME + " TEXT," +
            KEY_PROFILEVIEW_LNAME + " TEXT," +
            KEY_PROFILEVIEW_MOBILENO + " TEXT," +
            KEY_PROFILEVIEW_EMAILID + " TEXT," +
            KEY_PROFILEVIEW_PASSWORD + " TEXT," +
            KEY_PROFILEVIEW_AGE + " TEXT )";

    /**
     * Returns true only when insert yields a positive row id; a failed insert returns -1, so the
     * result is false.
     */
    public static boolean addproflie(Context context, Profile_Model profilemodel) {

        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        if (database != null) {
            long id;
            ContentValues cv = new ContentValues();
            // The model's customer id is stored in the userid column, which getProfileOffline
            // passes back as the constructor's sixth argument.
            cv.put(KEY_PROFILEVIEW_USERID, profilemodel.getCustomerid());
            cv.put(KEY_PROFILEVIEW_FNAME, profilemodel.getFname());
            cv.put(KEY_PROFILEVIEW_LNAME, profilemodel.getLname());
            cv.put(KEY_PROFILEVIEW_MOBILENO, profilemodel.getMobile());
            cv.put(KEY_PROFILEVIEW_EMAILID, profilemodel.getEmail());
            // The password is not kept on the phone.
            cv.putNull(KEY_PROFILEVIEW_PASSWORD);
            cv.put(KEY_PROFILEVIEW_AGE,profilemodel.getAge());

            id = database.insert(TABLE_PROFILE_VIEW, null, cv);
            // The id is already held in a local, so closing before testing it loses nothing.
            database.close();

            if (id > 0) {
                Log.d("databaseprofile", "profile insert completed");
                return true;
            } else {

                return false;
            }

        } else {
            database.close();
            return false;
        }

    }

    public static Profile_Model getProfileOffline(Context context) {
        // Stays null when no profile row exists, so callers must check for null.
        Profile_Model getofflineprofile = null;

        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        if (database != null) {

            String sql = "SELECT * FROM " + TABLE_PROFILE_VIEW;
            Cursor c = database.rawQuery(sql, null);
            if (c != null && c.moveToFirst()) {
                // Each row replaces the previous model, so when several profiles are stored only
                // the last one read is returned, and without ORDER BY that order is SQLite's.
                do {

                    // The arguments follow the constructor's order (fname, lname, mobile, email,
                    // password, userid, age), not the column order. The password column is always
                    // written as NULL by addproflie, so the rebuilt model gets a null password.
                    getofflineprofile = new Profile_Model(c.getString(c.getColumnIndexOrThrow(KEY_PROFILEVIEW_FNAME)),
                            c.getString(c.getColumnIndexOrThrow(KEY_PROFILEVIEW_LNAME)),
                            c.getString(c.getColumnIndexOrThrow(KEY_PROFILEVIEW_MOBILENO)),
                            c.getString(c.getColumnIndexOrThrow(KEY_PROFILEVIEW_EMAILID)),
                            c.getString(c.getColumnIndexOrThrow(KEY_PROFILEVIEW_PASSWORD)),
                            c.getString(c.getColumnIndexOrThrow(KEY_PROFILEVIEW_USERID)),
                            c.getString(c.getColumnIndexOrThrow(KEY_PROFILEVIEW_AGE)));

                }
                while (c.moveToNext());
            }
            if (c != null) {
                c.close();
            }
        }
        database.close();
        return getofflineprofile;

    }
    public static void deleteTable(FragmentActivity activity) {
        DatabaseHelper databaseHelper = new DatabaseHelper(activity);
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        // Deletes every profile row but keeps the table, so a later addproflie can insert again
        // without recreating it.
        String deleteQuery = "delete from " + TABLE_PROFILE_VIEW;
        database.execSQL(deleteQuery);
        database.close();
    }
}
