/*
 * Exercises the text view that lays text out over paper pages: paging and its listener reports,
 * rendering pages to bitmaps through save, how paper params move the text, and how weighted
 * typefaces are spread over glyphs. Native graphics mode makes rendering produce real pixels, so
 * ink can scan them. save gathers each rendered bitmap with its page index and counts completions.
 * Each page report is recorded as a string of page, has-previous and has-next.
 */
package com.valtaza.handwrite.lib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.valtaza.handwrite.lib.model.HwDataProvider;
import com.valtaza.handwrite.lib.model.HwPaper;
import com.valtaza.handwrite.lib.model.HwPaperManager;
import com.valtaza.handwrite.lib.model.HwTypefaceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HwTextViewTest {
    private HwTextView view;
    private final List<String> reports = new ArrayList<>();
    private final List<Bitmap> saved = new ArrayList<>();
    private final List<Integer> savedPages = new ArrayList<>();
    private int completes;

    @Before
    public void setUp() {
        view = new HwTextView(RuntimeEnvironment.getApplication());
        view.setPageChangeListener((page, hasPrev, hasNext) -> reports.add(page + " " + hasPrev + " " + hasNext));
        view.setText(HwDataProvider.getDefArticle());
    }

    private String lastReport() {
        return reports.get(reports.size() - 1);
    }

    /**
     * The assertions right after each call rely on the callbacks having run by the time save
     * returns.
     */
    private void save(boolean single) {
        saved.clear();
        savedPages.clear();
        view.save(single, new HwTextView.SaveCallback() {
            @Override
            public void onPageRendered(Bitmap bitmap, int pageIndex) {
                saved.add(bitmap);
                savedPages.add(pageIndex);
            }

            @Override
            public void onComplete() {
                completes++;
            }
        });
    }

    // bounds of the dark (text) pixels of the current page
    private Rect ink() {
        save(true);
        Bitmap b = saved.get(0);
        // Starts inverted (left = width, right = -1) so the first dark pixel sets the bounds; with
        // no dark pixels it stays inverted.
        Rect r = new Rect(b.getWidth(), b.getHeight(), -1, -1);
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                int c = b.getPixel(x, y);
                // A pixel counts as ink when red, green and blue are each below 100.
                if (Color.red(c) < 100 && Color.green(c) < 100 && Color.blue(c) < 100) {
                    r.union(x, y);
                }
            }
        }
        return r;
    }

    @Test
    public void textRunsOverPagesAndRedrawsInPlace() {
        save(false);
        int pages = saved.size();
        assertTrue(pages > 1);
        // Rendering every page still leaves the view reporting page 0, with a next page and no
        // previous.
        assertEquals("0 false true", lastReport());
        int count = reports.size();
        // On the first page, going back sends no report.
        view.showPrePage();
        assertEquals(count, reports.size());
        view.showNextPage();
        assertEquals("1 true " + (pages > 2), lastReport());
        // This loop steps past the end; the last report stays on the final page with no next.
        for (int i = 2; i < pages + 2; i++) {
            view.showNextPage();
        }
        assertEquals((pages - 1) + " true false", lastReport());

        save(true);
        Bitmap before = saved.get(0);
        // Setting the same text again must redraw an identical page.
        view.setText(view.getText());
        save(true);
        assertTrue(before.sameAs(saved.get(0)));
    }

    @Test
    public void paramChangeMovesTextWithinPaddings() throws Exception {
        HwPaper paper = HwPaperManager.getInstance().getPapers().get(0);
        view.setBgBitmap(BitmapFactory.decodeStream(
                RuntimeEnvironment.getApplication().getAssets().open(paper.getPath())));
        view.setOriPaperParams(paper.getParams());
        HwPaperParams p = view.getViewParams();
        Rect ink = ink();
        // The text must lie within the paddings of a 600 by 800 page, allowing 4 pixels either
        // way.
        assertTrue(ink.toString(), ink.left >= p.leftPadding - 4 && ink.top >= p.topPadding - 4
                && ink.right <= 600 - p.rightPadding + 4 && ink.bottom <= 800 - p.bottomPadding + 4);

        int left = p.leftPadding;
        p.leftPadding += 100;
        view.setViewParams(p);
        // Adding 100 to the left padding should move the text's left edge by 100, give or take 4.
        assertEquals(ink.left + 100, ink().left, 4);

        // the paper's own params stay as they were
        assertEquals(left, paper.getParams().leftPadding);
        // Reset restores the paper's values, so the edge returns exactly.
        view.resetParams();
        assertEquals(ink.left, ink().left);
    }

    @Test
    public void saveRendersPagesAtPaperSize() {
        // The page size follows the background bitmap, here 500 by 700.
        view.setBgBitmap(Bitmap.createBitmap(500, 700, Bitmap.Config.ARGB_8888));
        view.showNextPage();
        save(true);
        assertEquals(1, saved.size());
        // A single save renders only the current page, index 1 after one step forward.
        assertEquals(Integer.valueOf(1), savedPages.get(0));
        save(false);
        assertTrue(saved.size() > 1);
        for (int i = 0; i < saved.size(); i++) {
            assertEquals(Integer.valueOf(i), savedPages.get(i));
            assertEquals(500, saved.get(i).getWidth());
            assertEquals(700, saved.get(i).getHeight());
        }
        // One completion per save call, two in all.
        assertEquals(2, completes);
    }

    /**
     * Counts glyphs on all pages whose typeface is the given instance, compared by identity.
     */
    private int countGlyphs(Typeface typeface) {
        int n = 0;
        for (List<HwTextView.Glyph> page : view.mPages) {
            for (HwTextView.Glyph g : page) {
                n += g.typeface == typeface ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void multiFontWeightsAndDelete() {
        Typeface[] tf = new Typeface[3];
        HwTypefaceManager.getInstance().loadTypeface("font/DejaVuSans.ttf", t -> tf[0] = t);
        HwTypefaceManager.getInstance().loadTypeface("font/DejaVuSerif.ttf", t -> tf[1] = t);
        HwTypefaceManager.getInstance().loadTypeface("font/DejaVuSerif.ttf", t -> tf[2] = t);
        // Loading the same asset twice yields one shared Typeface, which the identity checks below
        // depend on.
        assertSame(tf[1], tf[2]);

        view.addMultiTypeface(tf[0], 1);
        view.addMultiTypeface(tf[1], 1);
        assertTrue(view.isMultiFontMode());
        int total = countGlyphs(tf[0]) + countGlyphs(tf[1]);
        int even = countGlyphs(tf[1]);
        // At weights 1 and 1 each font should get about half, so the check accepts a third to two
        // thirds.
        assertTrue(even > total / 3 && even < total * 2 / 3);
        // Against font 0's weight of 1, a weight of 9 should give font 1 about nine tenths of the
        // glyphs.
        view.addMultiTypeface(tf[1], 9);
        assertTrue(countGlyphs(tf[1]) > total * 3 / 4);

        view.delMultiTypeface(tf[1]);
        assertEquals(0, countGlyphs(tf[1]));
        view.setSingleTypeface(tf[1]);
        assertFalse(view.isMultiFontMode());
        // In single mode every glyph takes the chosen font, and the glyph total is unchanged by
        // the font choice.
        assertEquals(total, countGlyphs(tf[1]));
    }
}
