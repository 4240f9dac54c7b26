/*
 * Keeps favourite stations in one SQLite table. Each row has an integer key assigned by SQLite and
 * the station's radio_id, name, image, url and category as text. AddtoFavorite inserts a row and
 * getFavRow returns every row whose radio_id matches. checkFav is true when that list is not
 * empty, and RemoveFav deletes every row with the station's radio_id. Every method reaches the
 * database through getWritableDatabase.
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

/**
 * Stores favourite stations. Each method opens the database and closes it afterwards.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * Raising this number makes onUpgrade drop the table, so every stored favourite is lost.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "your_radio_app_db_favorite";
    private static final String TABLE_NAME = "tbl_radio_favorite";
    /**
     * As INTEGER PRIMARY KEY this column aliases the rowid, so SQLite assigns it on insert and
     * AddtoFavorite never sets it.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_RADIO_ID = "radio_id";
    private static final String KEY_RADIO_NAME = "radio_name";
    private static final String KEY_RADIO_IMAGE = "radio_image";
    private static final String KEY_RADIO_URL = "radio_url";
    private static final String KEY_RADIO_CATEGORY_NAME = "category_name";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // getFavRow reads columns by index 0–5 in this order.
        String CREATE_ITEMS_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_RADIO_ID + " TEXT,"
                + KEY_RADIO_NAME + " TEXT," + KEY_RADIO_IMAGE + " TEXT," + KEY_RADIO_URL + " TEXT," + KEY_RADIO_CATEGORY_NAME + " TEXT" + ")";
        db.execSQL(CREATE_ITEMS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the table and builds it again, discarding all rows rather than migrating them.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * There is no duplicate check: adding one station twice stores two rows, which getFavRow then
     * returns together and RemoveFav deletes together.
     */
    public void AddtoFavorite(ItemRadio itemRadio) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_RADIO_ID, itemRadio.getRadio_id());
        values.put(KEY_RADIO_NAME, itemRadio.getRadio_name());
        values.put(KEY_RADIO_IMAGE, itemRadio.getRadio_image());
        values.put(KEY_RADIO_URL, itemRadio.getRadio_url());
        values.put(KEY_RADIO_CATEGORY_NAME, itemRadio.getCategory_name());

        db.insert(TABLE_NAME, null, values);
        db.close();
    }

    /**
     * The favourite rows of this station; empty when it is not a favourite.
     */
    public List<ItemRadio> getFavRow(String id) {
        List<ItemRadio> dataList = new ArrayList<>();
        // The ? placeholder binds the id as an argument, so quotes inside it cannot break the SQL.
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + KEY_RADIO_ID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        // String.valueOf turns a null id into the text "null", which matches only a row whose
        // radio_id is that literal text, not a NULL column.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
        if (cursor.moveToFirst()) {
            do {
                ItemRadio data_item = new ItemRadio();
                // Column 0 is the row key, so id here is text such as "7", not a list index as in
                // FragmentRadio.
                data_item.setId(cursor.getString(0));
                data_item.setRadio_id(cursor.getString(1));
                data_item.setRadio_name(cursor.getString(2));
                data_item.setRadio_image(cursor.getString(3));
                data_item.setRadio_url(cursor.getString(4));
                data_item.setCategory_name(cursor.getString(5));
                dataList.add(data_item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return dataList;
    }

    public void RemoveFav(ItemRadio itemRadio) {
        // Matches on radio_id alone, so every duplicate row of the station goes at once, and no
        // other field of itemRadio is read.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, KEY_RADIO_ID + " = ?",
                new String[]{String.valueOf(itemRadio.getRadio_id())});
        db.close();
    }

    /**
     * Builds the full list of matching rows just to test whether it is empty.
     */
    public Boolean checkFav(String id) {
        return !getFavRow(id).isEmpty();
    }
}
