/*
 * Room database for a single print_record table with an autoincrement id and text type and path
 * columns. createOpenHelper installs a version-1 callback that creates the table, recreates it on
 * upgrade and starts invalidation tracking on open. The tracker watches print_record, and
 * clearAllTables empties that table inside a transaction.
 */
package com.valtaza.print.lib.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import c.n.g.a.b.PrintRecordDao;

public final class PrintRecordDatabase_Impl extends PrintRecordDatabase {

    /**
     * Set lazily by PrintDbHelper.dao(); volatile so that its double-checked creation publishes
     * safely across threads.
     */
    public volatile PrintRecordDao dao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(1) {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS print_record (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, type TEXT, path TEXT)");
            }

            @Override
            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                // Upgrading drops every stored record instead of migrating it.
                db.execSQL("DROP TABLE IF EXISTS print_record");
                onCreate(db);
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                internalInitInvalidationTracker(db);
            }
        };
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "print_record");
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM print_record");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }
}
