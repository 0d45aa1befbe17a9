/*
 * Stores chat messages in one SQLite table, one row per message, read back by account (username)
 * and other party (name). saveChatMsg writes every field of a ChatItem and read() turns a row back
 * into one, so these two and the CREATE TABLE must list the same columns. The whole account is
 * listed newest first and a single conversation oldest first, and delChatMsg removes a whole
 * conversation. One instance is shared through getInstance.
 */
package com.galremex.park.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galremex.park.model.ChatItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat messages received over XMPP, per account (username) and conversation partner (name).
 */
public class MsgDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "park_msg.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "chat_msg";

    private static MsgDbHelper instance;

    /**
     * Holds the application context, not the caller's, so an activity passed in is not kept alive
     * by the static instance. The method is synchronized so two threads cannot create two helpers.
     */
    public static synchronized MsgDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MsgDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    private MsgDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The _id AUTOINCREMENT key records insertion order, and both readers sort by it instead
        // of by sendDate.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "chatType INTEGER, username TEXT, name TEXT, head TEXT, msg TEXT, sendDate TEXT, "
                + "inOrOut INTEGER, isWork INTEGER, roomName TEXT, nickName TEXT, msgType INTEGER, "
                + "filePath TEXT, fileName TEXT, extra TEXT, voiceTime INTEGER, isRead INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops every stored message and recreates an empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public void saveChatMsg(ChatItem item) {
        ContentValues values = new ContentValues();
        values.put("chatType", item.chatType);
        values.put("username", item.username);
        values.put("name", item.name);
        values.put("head", item.head);
        values.put("msg", item.msg);
        values.put("sendDate", item.sendDate);
        values.put("inOrOut", item.inOrOut);
        values.put("isWork", item.isWork);
        values.put("roomName", item.roomName);
        values.put("nickName", item.nickName);
        values.put("msgType", item.msgType);
        values.put("filePath", item.filePath);
        values.put("fileName", item.fileName);
        values.put("extra", item.extra);
        values.put("voiceTime", item.voiceTime);
        values.put("isRead", item.isRead);
        // Each call adds a new row, so saving the same ChatItem twice stores it twice.
        getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * Every message of the account, newest first: each notice opens its own order or request.
     */
    public List<ChatItem> getrecentlyMsg(String username) {
        List<ChatItem> list = new ArrayList<>();
        // A null account is queried as the empty string. _id DESC puts the last saved message
        // first.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE
                + " WHERE username = ? ORDER BY _id DESC", new String[]{username == null ? "" : username});
        try {
            while (cursor.moveToNext()) {
                list.add(read(cursor));
            }
        } finally {
            // The cursor is closed in finally, so an exception from read(), such as a missing
            // column, still releases it.
            cursor.close();
        }
        return list;
    }

    /**
     * The conversation between the account and name, oldest first.
     */
    public List<ChatItem> getChatMsg(String username, String name) {
        List<ChatItem> list = new ArrayList<>();
        // Both keys must match exactly; null becomes the empty string, and _id ASC gives the order
        // the messages were saved in.
        Cursor cursor = getReadableDatabase().query(TABLE, null, "username = ? AND name = ?",
                new String[]{username == null ? "" : username, name == null ? "" : name}, null, null, "_id ASC");
        try {
            while (cursor.moveToNext()) {
                list.add(read(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public void delChatMsg(String username, String name) {
        // Removes every message of that one conversation; other partners of the account are kept.
        getWritableDatabase().delete(TABLE, "username = ? AND name = ?",
                new String[]{username == null ? "" : username, name == null ? "" : name});
    }

    private static ChatItem read(Cursor c) {
        // The arguments follow the ChatItem constructor's order. getColumnIndexOrThrow throws
        // IllegalArgumentException if a column is missing instead of reading a wrong one.
        return new ChatItem(
                c.getInt(c.getColumnIndexOrThrow("chatType")),
                c.getString(c.getColumnIndexOrThrow("username")),
                c.getString(c.getColumnIndexOrThrow("name")),
                c.getString(c.getColumnIndexOrThrow("head")),
                c.getString(c.getColumnIndexOrThrow("msg")),
                c.getString(c.getColumnIndexOrThrow("sendDate")),
                c.getInt(c.getColumnIndexOrThrow("inOrOut")),
                c.getInt(c.getColumnIndexOrThrow("isWork")),
                c.getString(c.getColumnIndexOrThrow("roomName")),
                c.getString(c.getColumnIndexOrThrow("nickName")),
                c.getInt(c.getColumnIndexOrThrow("msgType")),
                c.getString(c.getColumnIndexOrThrow("filePath")),
                c.getString(c.getColumnIndexOrThrow("fileName")),
                c.getString(c.getColumnIndexOrThrow("extra")),
                c.getInt(c.getColumnIndexOrThrow("voiceTime")),
                c.getInt(c.getColumnIndexOrThrow("isRead")));
    }
}
