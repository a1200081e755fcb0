package c.n.g.a.b;

import androidx.room.Dao;

import com.valtaza.print.lib.db.PrintRecord;
import com.valtaza.print.lib.db.PrintType;

import java.util.List;

/**
 * Print record dao: a insert, b update, c delete, d by type.
 */
@Dao
public interface b {
    void a(PrintRecord record);

    void b(PrintRecord record);

    void c(List<PrintRecord> records);

    List<PrintRecord> getAll();

    List<PrintRecord> d(PrintType type);
}
