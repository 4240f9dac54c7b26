/*
 * Stores recently played radio items in one SQLite table and reads them back as ItemRadio objects.
 * Each add inserts a new row, so rows keep insertion order through their id, while lookups and
 * deletes match on the radio_id column. Most methods open the writable database and close it
 * before returning. The DatabaseManager enum can instead hold one connection open and close it on
 * request.
 */
package com.jalretra.radiovn.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalretra.radiovn.models.ItemRadio;

import java.util.ArrayList;
import java.util.List;

public class RecentsDatabaseHandler extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "your_radio_app_db_recent";
    private static final String TABLE_NAME = "tbl_radio_recents";
    private static final String KEY_ID = "id";
    private static final String KEY_RADIO_ID = "radio_id";
    private static final String KEY_RADIO_NAME = "radio_name";
    private static final String KEY_RADIO_IMAGE = "radio_image";
    private static final String KEY_RADIO_URL = "radio_url";
    private static final String KEY_RADIO_CATEGORY_NAME = "category_name";

    public RecentsDatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order here fixes the cursor indices used below: 0 id, 1 radio_id, 2 name, 3
        // image, 4 url, 5 category. An INTEGER PRIMARY KEY column is SQLite's rowid, so inserts
        // that omit it get the next id automatically.
        String CREATE_ITEMS_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_RADIO_ID + " TEXT,"
                + KEY_RADIO_NAME + " TEXT," + KEY_RADIO_IMAGE + " TEXT," + KEY_RADIO_URL + " TEXT," + KEY_RADIO_CATEGORY_NAME + " TEXT" + ")";
        db.execSQL(CREATE_ITEMS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        // Create tables again
        onCreate(db);
    }

    /**
     * No duplicate check: adding the same radio twice stores two rows with the same radio_id and
     * different ids.
     */
    public void AddtoRecents(ItemRadio itemRadio) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_RADIO_ID, itemRadio.getRadio_id());
        values.put(KEY_RADIO_NAME, itemRadio.getRadio_name());
        values.put(KEY_RADIO_IMAGE, itemRadio.getRadio_image());
        values.put(KEY_RADIO_URL, itemRadio.getRadio_url());
        values.put(KEY_RADIO_CATEGORY_NAME, itemRadio.getCategory_name());

        // Inserting Row
        db.insert(TABLE_NAME, null, values);
        db.close(); // Closing database connection
    }

    public List<ItemRadio> getAllData() {
        List<ItemRadio> dataList = new ArrayList<>();
        // Descending id puts the newest first; rows with ids 1, 2 and 3 come back as 3, 2, 1.
        String selectQuery = "SELECT  * FROM " + TABLE_NAME + " ORDER BY " + KEY_ID + " DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ItemRadio data_item = new ItemRadio();
                data_item.setId(cursor.getString(0));
                data_item.setRadio_id(cursor.getString(1));
                data_item.setRadio_name(cursor.getString(2));
                data_item.setRadio_image(cursor.getString(3));
                data_item.setRadio_url(cursor.getString(4));
                data_item.setCategory_name(cursor.getString(5));
                // Adding radio to list
                dataList.add(data_item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        // return radio list
        return dataList;
    }

    /**
     * Returns every row with the given radio_id, which can be several after repeated adds, or an
     * empty list when none match.
     */
    public List<ItemRadio> getRecentsRow(String id) {
        List<ItemRadio> dataList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + KEY_RADIO_ID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        // String.valueOf turns a null id into the text "null", so the query then matches only rows
        // whose radio_id holds that text.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ItemRadio data_item = new ItemRadio();
                data_item.setId(cursor.getString(0));
                data_item.setRadio_id(cursor.getString(1));
                data_item.setRadio_name(cursor.getString(2));
                data_item.setRadio_image(cursor.getString(3));
                data_item.setRadio_url(cursor.getString(4));
                data_item.setCategory_name(cursor.getString(5));

                // Adding radio to list
                dataList.add(data_item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        // return radio list
        return dataList;
    }

    /**
     * Deletes every row with this radio_id, so all duplicates of one station go at once.
     */
    public void RemoveFav(ItemRadio itemRadio) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, KEY_RADIO_ID + " = ?",
                new String[]{String.valueOf(itemRadio.getRadio_id())});
        db.close();
    }

    /**
     * True when at least one row has this radio_id. Only the cursor is closed here; the database
     * is left open.
     */
    public Boolean checkFav(String id) {
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + KEY_RADIO_ID + " = ?";
        boolean isFav;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
        if (cursor != null && cursor.getCount() > 0) {
            isFav = true;
        } else {
            isFav = false;
        }
        cursor.close();
        return isFav;
    }

    /**
     * Enum singleton that keeps one writable connection open between init and closeDatabase.
     */
    public enum DatabaseManager {
        INSTANCE;

        RecentsDatabaseHandler dbHelper;
        private boolean isDbClosed = true;
        private SQLiteDatabase db;

        public void init(Context context) {
            // Each call builds a new helper, but a connection is opened only while the flag says
            // closed; on a repeat call db stays the earlier connection.
            dbHelper = new RecentsDatabaseHandler(context);
            if (isDbClosed) {
                isDbClosed = false;
                db = dbHelper.getWritableDatabase();
            }
        }

        public boolean isDatabaseClosed() {
            return isDbClosed;
        }

        public void closeDatabase() {
            // Does nothing when the connection was never opened or is already closed, so repeat
            // calls have no effect.
            if (!isDbClosed && db != null) {
                isDbClosed = true;
                db.close();
                dbHelper.close();
            }

        }
    }
}
