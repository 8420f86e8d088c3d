/*
 * Opens greenDAO on the app's database at schema version 1. A raw SQLiteDatabase is first wrapped
 * in a StandardDatabase, and newSession opens a DaoSession on that wrapped database.
 */
package com.jalvevel.healthbaba.dao;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO master of the app's database. The app names no entities, so no DAO is registered.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Handed to AbstractDaoMaster together with the database as the version of this schema.
     */
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type);
    }
}
