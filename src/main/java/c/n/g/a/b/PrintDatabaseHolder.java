/*
 * Builds the Room database print_record.db for PrintRecordDatabase using the application context
 * from Utils.getApp().
 */
package c.n.g.a.b;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.blankj.utilcode.util.Utils;
import com.valtaza.print.lib.db.PrintRecordDatabase;

/**
 * Holds the print record database, built once.
 */
public class PrintDatabaseHolder {
    public static PrintDatabaseHolder sInstance;

    public RoomDatabase database;

    public PrintDatabaseHolder() {
        // allowMainThreadQueries lets the dao run on the main thread, where Room otherwise throws.
        database = Room.databaseBuilder(Utils.getApp(), PrintRecordDatabase.class, "print_record.db")
                .allowMainThreadQueries()
                .build();
    }
}
