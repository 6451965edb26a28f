/*
 * Keeps the saved premium login in login.db. addItem writes a number and a date string as one row,
 * getProfilesCount says how many rows exist, and dtable empties the table by dropping it and
 * creating it again. In the tests the table holds at most one login. A count of zero means nothing
 * is saved, and the stored date is checked for age when the premium screen opens.
 */
package com.lorrilix.lorrilix;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbhelperLogin extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "login.db";
    private static final String TABLE_NAME = "loginTable";
    private static final String COLUM2 = "Pid";
    private static final String COLUM3 = "date";

    public DbhelperLogin(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUM2 + " TEXT, " + COLUM3 + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public boolean addItem(String name, String date) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUM2, name);
        contentValues.put(COLUM3, date);
        // insert returns the new row ID, or -1 on failure, so true means the row was written.
        // Duplicate numbers are accepted here, so keeping a single login is up to the caller.
        return getWritableDatabase().insert(TABLE_NAME, null, contentValues) != -1;
    }

    public int getProfilesCount() {
        // queryNumEntries counts every row of the table. The cast to int is exact for any count
        // below about 2.1 billion.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_NAME);
    }

    //drops the saved login and makes the table anew for the next one
    public void dtable() {
        // The 1, 1 version arguments are not read by onUpgrade. This call only reuses its
        // drop-and-create steps.
        onUpgrade(getWritableDatabase(), 1, 1);
    }
}
