/*
 * Implements PrintRecordDao directly over the print_record table. Writes turn a PrintRecord into
 * ContentValues through values(), and reads map each cursor row back through query(). Every call
 * fetches the writable database from the RoomDatabase it was given, and PrintType is stored by its
 * enum name.
 */
package c.n.g.a.b;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.valtaza.print.lib.db.PrintRecord;
import com.valtaza.print.lib.db.PrintType;

import java.util.ArrayList;
import java.util.List;

/**
 * The dao over the print_record table, with bound values.
 */
public class PrintRecordDao_Impl implements PrintRecordDao {
    private final RoomDatabase database;

    public PrintRecordDao_Impl(RoomDatabase database) {
        this.database = database;
    }

    private SupportSQLiteDatabase db() {
        return database.getOpenHelper().getWritableDatabase();
    }

    private static ContentValues values(PrintRecord record) {
        ContentValues values = new ContentValues();
        // Id 0 is left out, so inserting a new record does not write 0 into the id column.
        if (record.id != 0) {
            values.put("id", record.id);
        }
        // Stored by constant name, so renaming a PrintType constant makes PrintType.valueOf in
        // query() throw IllegalArgumentException on rows written earlier.
        values.put("type", record.type == null ? null : record.type.name());
        values.put("path", record.path);
        return values;
    }

    @Override
    public void insert(PrintRecord record) {
        // Copies the new row id back into the record so later update and delete calls can match
        // it; insert returns -1 when the row could not be written.
        record.id = db().insert("print_record", SQLiteDatabase.CONFLICT_REPLACE, values(record));
    }

    @Override
    public void update(PrintRecord record) {
        db().update("print_record", SQLiteDatabase.CONFLICT_REPLACE, values(record), "id = ?", new Object[]{record.id});
    }

    @Override
    public void delete(List<PrintRecord> records) {
        // All deletes share one transaction: if any of them throws, endTransaction in finally runs
        // without setTransactionSuccessful, and none of the deletes is kept.
        database.beginTransaction();
        try {
            for (PrintRecord record : records) {
                db().delete("print_record", "id = ?", new Object[]{record.id});
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<PrintRecord> getAll() {
        return query("SELECT * FROM print_record ORDER BY id", new Object[0]);
    }

    @Override
    public List<PrintRecord> getByType(PrintType type) {
        // type must not be null; its name matches the stored form that values() writes.
        return query("SELECT * FROM print_record WHERE type = ? ORDER BY id", new Object[]{type.name()});
    }

    private List<PrintRecord> query(String sql, Object[] args) {
        List<PrintRecord> list = new ArrayList<>();
        // try-with-resources closes the cursor even when a column lookup or valueOf throws; a
        // query with no rows returns an empty list.
        try (Cursor cursor = db().query(sql, args)) {
            while (cursor.moveToNext()) {
                PrintRecord record = new PrintRecord();
                record.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                String type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
                record.type = type == null ? null : PrintType.valueOf(type);
                record.path = cursor.getString(cursor.getColumnIndexOrThrow("path"));
                list.add(record);
            }
        }
        return list;
    }
}
