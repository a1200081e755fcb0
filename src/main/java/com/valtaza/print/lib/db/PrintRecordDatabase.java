/*
 * Abstract Room database base type that PrintRecordDatabase_Impl extends with the print_record
 * schema.
 */
package com.valtaza.print.lib.db;

import androidx.room.RoomDatabase;

public abstract class PrintRecordDatabase extends RoomDatabase {

}
