/*
 * Opens the app's SQLite database file healthbaba.db, with its version taken from
 * DaoMaster.SCHEMA_VERSION; raising that constant makes SQLiteOpenHelper call onUpgrade the next
 * time an older database is opened.
 */
package com.jalvevel.healthbaba.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalvevel.healthbaba.dao.DaoMaster;

/**
 * Opens the app's SQLite database. No entity tables are defined yet.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "healthbaba.db";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DaoMaster.SCHEMA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
