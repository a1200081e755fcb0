/*
 * Declares the print record operations: insert, update, delete of a list, and reads of all records
 * or of one PrintType; PrintRecordDao_Impl implements them by hand.
 */
package c.n.g.a.b;

import androidx.room.Dao;

import com.valtaza.print.lib.db.PrintRecord;
import com.valtaza.print.lib.db.PrintType;

import java.util.List;

/**
 * Print record dao.
 */
@Dao
public interface PrintRecordDao {
    void insert(PrintRecord record);

    void update(PrintRecord record);

    void delete(List<PrintRecord> records);

    List<PrintRecord> getAll();

    List<PrintRecord> getByType(PrintType type);
}
