/*
 * Keeps one unread counter per XMPP account in a single table. saveNewMsg adds one, delNewMsg
 * drops the account's row, and getMsgCount sums all counters for the message badge.
 */
package com.galremex.park.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Unread message counters, one row per XMPP account.
 */
public class NewMsgDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "park_new_msg.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "new_msg";

    private static NewMsgDbHelper instance;

    public static synchronized NewMsgDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NewMsgDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    private NewMsgDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // username is the primary key, so each account has at most one counter row.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (username TEXT PRIMARY KEY, msgCount INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * Counts one more unread message for the account.
     */
    public void saveNewMsg(String username) {
        // A null account is counted under the empty string.
        String user = username == null ? "" : username;
        SQLiteDatabase db = getWritableDatabase();
        // Insert-if-absent and the increment run in one transaction, so a failure leaves neither
        // change. On the first call the row (user, 0) is inserted and then updated to 1; on the
        // second call the insert is ignored and the count becomes 2.
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("username", user);
            values.put("msgCount", 0);
            db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
            db.execSQL("UPDATE " + TABLE + " SET msgCount = msgCount + 1 WHERE username = ?", new Object[]{user});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Marks all messages of the account read.
     */
    public void delNewMsg(String username) {
        // Deleting the row resets the count; the next saveNewMsg recreates it from 0.
        getWritableDatabase().delete(TABLE, "username = ?", new String[]{username == null ? "" : username});
    }

    /**
     * Unread messages of all accounts.
     */
    public int getMsgCount() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT SUM(msgCount) FROM " + TABLE, null);
        try {
            // With no rows, SUM gives a single NULL row, which getInt reads as 0.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
