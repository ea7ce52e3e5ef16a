/*
 * The constructor first runs the library's copyDB; getAllCities then opens the file at the app's
 * database path read-only, reads every row, closes its own cursor and connection, and returns a
 * new list on each call.
 */
package com.tordanix.citychoose.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tordanix.citychoose.model.City;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the cities of the bundled china.db (table cityList, columns name and pinyin).
 */
public class DBManager {
    private static final String DB_NAME = com.obritor.library.db.DBManager.DB_NAME;
    private Context mContext;

    public DBManager(Context context) {
        this.mContext = context;
        com.obritor.library.db.DBManager.copyDB(context);
    }

    /**
     * All cities ordered by pinyin.
     */
    public List<City> getAllCities() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(mContext.getDatabasePath(DB_NAME).getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        // Ordering by pinyin is what keeps each letter's cities adjacent for the adapter's group
        // headers.
        Cursor cursor = db.rawQuery("select name, pinyin from cityList order by pinyin", null);
        List<City> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String pinyin = cursor.getString(cursor.getColumnIndex("pinyin"));
            // A null pinyin becomes "", which the adapter files under "#".
            result.add(new City(name, pinyin == null ? "" : pinyin));
        }
        cursor.close();
        db.close();
        return result;
    }
}
