/*
 * Opens videos.db and keeps one table of saved video names. viewvideos returns every row of it
 * through a cursor. Raising the schema version drops the table with all its rows and builds it
 * again empty.
 */
package com.lorrilix.lorrilix;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBhelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "videos.db";
    private static final String TABLE_NAME = "videoTable";

    public DBhelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * The caller owns the returned Cursor and must close it. Each row holds the ID and the name,
     * in that column order.
     */
    public Cursor viewvideos() {
        return getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_NAME, null);
    }
}
