/*
 * Session over a greenDAO Database; it registers no DAOs, so it holds just the database it is
 * given.
 */
package com.jalvevel.healthbaba.dao;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO session on the app's database.
 */
public class DaoSession extends AbstractDaoSession {
    public DaoSession(Database db, IdentityScopeType type) {
        super(db);
    }
}
