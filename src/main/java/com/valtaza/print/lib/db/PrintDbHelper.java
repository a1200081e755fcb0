package com.valtaza.print.lib.db;

import androidx.annotation.Keep;

import c.n.g.a.b.a;
import c.n.g.a.b.b;
import c.n.g.a.b.c_2;

import java.util.List;

/**
 * 本地数据库类
 */
@Keep
public class PrintDbHelper {

    public static b dao() {
        a holder;
        synchronized (a.class) {
            if (a.b_3 == null) {
                a.b_3 = new a();
            }
            holder = a.b_3;
        }
        PrintRecordDatabase_Impl database = (PrintRecordDatabase_Impl) holder.a_4;
        b dao;
        if (database.dao != null) {
            dao = database.dao;
        } else {
            // Lazily create the dao, guarded by the database instance
            synchronized (database) {
                if (database.dao == null) {
                    database.dao = new c_2(database);
                }
                dao = database.dao;
            }
        }
        return dao;
    }

    public static void insert(PrintRecord record) {
        dao().a(record);
    }

    public static void update(PrintRecord record) {
        dao().b(record);
    }

    public static void delete(List<PrintRecord> records) {
        dao().c(records);
    }

    public static List<PrintRecord> getAll() {
        return dao().getAll();
    }

    public static List<PrintRecord> getByType(PrintType printType) {
        return dao().d(printType);
    }

}
