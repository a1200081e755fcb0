/*
 * Checks that the paper and font managers keep imported entries. An entry added through one
 * manager instance must show up in a freshly built one, and deleting it must remove it for both.
 * Each test first records how many entries already exist, so leftovers from earlier runs do not
 * break the counts. The font test also counts listener calls, expecting one per add and one per
 * delete.
 */
package com.valtaza.handwrite.lib.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valtaza.handwrite.lib.widget.HwPaperParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HwManagersTest {

    @Test
    public void importedPapersKeptAcrossRestarts() {
        HwPaper paper = new HwPaper();
        paper.setPath("/sdcard/paper.png");
        paper.setParams(HwPaperParams.generateDefParams());
        paper.getParams().leftPadding = 123;
        HwPaperManager manager = new HwPaperManager();
        // Baseline size; the added paper is expected to be appended, at index count.
        int count = manager.getPapers().size();
        manager.addPaper(paper);
        assertTrue(paper.isImport());

        // A new manager has to read stored state, so this checks persistence and not just the
        // first manager's in-memory list.
        List<HwPaper> papers = new HwPaperManager().getPapers();
        assertEquals(count + 1, papers.size());
        assertEquals(paper, papers.get(count));
        assertEquals(123, papers.get(count).getParams().leftPadding);

        // a copy (as passed through an Intent) deletes the entry
        manager.delPaper(papers.get(count));
        assertEquals(count, manager.getPapers().size());
        assertEquals(count, new HwPaperManager().getPapers().size());
    }

    @Test
    public void importedFontsKeptAndListenersTold() {
        int[] changes = new int[1];
        // A one-element array lets the lambda change the counter, since captured locals must be
        // effectively final.
        HwFontManager.OnFontDataListener listener = () -> changes[0]++;
        HwFontManager manager = new HwFontManager();
        int count = manager.getFonts().size();
        manager.addListener(listener);
        HwFont font = new HwFont();
        font.setName("Mine");
        font.setPath("/sdcard/mine.ttf");
        font.setImport(true);
        manager.addFont(font);
        assertEquals(1, changes[0]);

        List<HwFont> fonts = new HwFontManager().getFonts();
        assertEquals(count + 1, fonts.size());
        assertEquals("/sdcard/mine.ttf", fonts.get(count).getPath());
        assertTrue(fonts.get(count).isImport());

        manager.delFont(font);
        // The delete is the second change the listener hears of.
        assertEquals(2, changes[0]);
        assertEquals(count, new HwFontManager().getFonts().size());
    }
}
