/*
 * Room entity for table print_record, one row per printed file holding its type and path.
 */
package com.valtaza.print.lib.db;

import androidx.annotation.Keep;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One printed file.
 */
@Keep
@Entity(tableName = "print_record")
public class PrintRecord {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public PrintType type;
    public String path;
}
