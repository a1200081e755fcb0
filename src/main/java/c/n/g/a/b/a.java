package c.n.g.a.b;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.blankj.utilcode.util.Utils;
import com.valtaza.print.lib.db.PrintRecordDatabase;

/**
 * Holds the print record database, built once.
 */
public class a {
    public static a b_3;

    public RoomDatabase a_4;

    public a() {
        a_4 = Room.databaseBuilder(Utils.getApp(), PrintRecordDatabase.class, "print_record.db")
                .allowMainThreadQueries()
                .build();
    }
}
