/*
 * Hands out one shared PrintRecordDao and forwards record inserts, updates, deletes and queries to
 * it. dao() first creates the PrintDatabaseHolder singleton under a class lock. It then casts that
 * holder's database to PrintRecordDatabase_Impl and builds the dao only once, so concurrent
 * callers share the same instance.
 */
package com.valtaza.print.lib.db;

import androidx.annotation.Keep;

import c.n.g.a.b.PrintDatabaseHolder;
import c.n.g.a.b.PrintRecordDao;
import c.n.g.a.b.PrintRecordDao_Impl;

import java.util.List;

/**
 * 本地数据库类
 */
@Keep
public class PrintDbHelper {

    public static PrintRecordDao dao() {
        PrintDatabaseHolder holder;
        synchronized (PrintDatabaseHolder.class) {
            if (PrintDatabaseHolder.sInstance == null) {
                PrintDatabaseHolder.sInstance = new PrintDatabaseHolder();
            }
            holder = PrintDatabaseHolder.sInstance;
        }
        // The cast throws ClassCastException if the holder's database is any other
        // PrintRecordDatabase subclass.
        PrintRecordDatabase_Impl database = (PrintRecordDatabase_Impl) holder.database;
        PrintRecordDao dao;
        // dao is volatile, so this unlocked fast-path read sees a fully built instance once one is
        // set.
        if (database.dao != null) {
            dao = database.dao;
        } else {
            // Lazily create the dao, guarded by the database instance
            synchronized (database) {
                // This is checked again inside the lock because another thread may have set dao
                // between the unlocked read and taking the monitor.
                if (database.dao == null) {
                    database.dao = new PrintRecordDao_Impl(database);
                }
                dao = database.dao;
            }
        }
        return dao;
    }

    public static void insert(PrintRecord record) {
        dao().insert(record);
    }

    public static void update(PrintRecord record) {
        dao().update(record);
    }

    public static void delete(List<PrintRecord> records) {
        dao().delete(records);
    }

    public static List<PrintRecord> getAll() {
        return dao().getAll();
    }

    public static List<PrintRecord> getByType(PrintType printType) {
        return dao().getByType(printType);
    }

}
