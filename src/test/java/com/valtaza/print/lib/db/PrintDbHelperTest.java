/*
 * Checks the print record store through its static helper: inserting two records, replacing one by
 * inserting it again, updating its path, querying by type, and deleting a list of records. Each
 * step is verified by reading rows back.
 */
package com.valtaza.print.lib.db;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import c.n.g.a.b.PrintDatabaseHolder;

@RunWith(RobolectricTestRunner.class)
public class PrintDbHelperTest {

    /**
     * Builds an unsaved record with only type and path set.
     */
    private static PrintRecord record(PrintType type, String path) {
        PrintRecord record = new PrintRecord();
        record.type = type;
        record.path = path;
        return record;
    }

    @Test
    public void recordsAreStoredUpdatedQueriedByTypeAndDeleted() {
        // a new Room instance; utilcode keeps the first application, so tests share its database file
        PrintDatabaseHolder.sInstance = null;
        PrintRecord photo = record(PrintType.PHOTO, "/p/1.jpg");
        PrintRecord doc = record(PrintType.DOCUMENT, "/p/2.pdf");
        PrintDbHelper.insert(photo);
        PrintDbHelper.insert(doc);
        assertEquals(2, PrintDbHelper.getAll().size());

        PrintDbHelper.insert(doc); // same id: replaces the row
        doc.path = "/p/3.pdf";
        PrintDbHelper.update(doc);
        List<PrintRecord> docs = PrintDbHelper.getByType(PrintType.DOCUMENT);
        // A DOCUMENT query returns one row with the new path, so the repeated insert added no
        // second row.
        assertEquals(1, docs.size());
        assertEquals("/p/3.pdf", docs.get(0).path);
        assertEquals(doc.id, docs.get(0).id);
        // A type with no rows gives an empty list.
        assertEquals(0, PrintDbHelper.getByType(PrintType.MATERIAL).size());

        // Deleting the photo leaves only the document.
        PrintDbHelper.delete(Collections.singletonList(photo));
        List<PrintRecord> all = PrintDbHelper.getAll();
        assertEquals(1, all.size());
        assertEquals(PrintType.DOCUMENT, all.get(0).type);
    }
}
