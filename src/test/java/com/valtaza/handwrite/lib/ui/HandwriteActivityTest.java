/*
 * Drives the handwriting screen end to end under Robolectric. It starts the activity through its
 * start helper, then clicks through the text, paper, font, parameter, effect and save panels,
 * checking both the widgets and the state left on the activity and its text view. Helpers find
 * views, scroll list rows into place, press dialog buttons and answer started activities with
 * picked files. Every click idles the main looper for 100 ms so posted work runs before the next
 * assertion, and waitUntil polls slower work the same way. Singleton managers outlive a test, so
 * imported fonts are pruned before each one.
 */
package com.valtaza.handwrite.lib.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import c.n.d.a.g.v.HwEffectAdapter;
import c.n.d.a.g.v.HwParamAdapter;

import com.blankj.utilcode.util.Utils;
import com.valtaza.handwrite.lib.R;
import com.valtaza.handwrite.lib.model.*;
import com.valtaza.handwrite.lib.widget.*;
import com.valtaza.picselect.activity.PictureSelectActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HandwriteActivityTest {
    /**
     * Twenty characters repeated 1500 times gives 30000 characters, enough text to span several
     * pages.
     */
    private static final String LONG = "Many pages of text. ".repeat(1500);
    private final Application app = RuntimeEnvironment.getApplication();
    private HandwriteActivity act;
    private HwTextView tv;

    @Before
    public void setUp() {
        Utils.init(app);
        HwFontManager.getInstance().getFonts().removeIf(HwFont::isImport); // left by other tests
    }

    /**
     * start only records an intent on the shadow application; the test builds the activity from
     * that intent, then waits until a paper has been applied.
     */
    private void open(HwPaper paper, String text) throws Exception {
        HandwriteActivity.start(app, paper, text);
        act = Robolectric.buildActivity(HandwriteActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        tv = act.findViewById(R.id.tvContent);
        waitUntil(() -> act.mCurPaper != null);
    }

    /**
     * Polls at most 100 times, each round sleeping 30 ms and idling the looper 100 ms; the final
     * assertion fails the test if the condition never became true.
     */
    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            click(null);
        }
        assertTrue(done.getAsBoolean());
    }

    private <T extends View> T v(int id) {
        return act.findViewById(id);
    }

    private <T extends View> T v(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    private void click(View v) {
        if (v != null) v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Scrolling and then idling lets layout bind the row; findViewHolderForAdapterPosition returns
     * null for a row not laid out. An id of 0 returns the whole row view.
     */
    private <T extends View> T row(Fragment f, int listId, int pos, int id) {
        RecyclerView rv = v(f, listId);
        rv.scrollToPosition(pos);
        click(null);
        View row = rv.findViewHolderForAdapterPosition(pos).itemView;
        return id == 0 ? (T) row : row.findViewById(id);
    }

    /**
     * Presses the positive button of the newest alert dialog, as used after delete and clear
     * prompts.
     */
    private void confirm() {
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Answers the next activity a started for a result with RESULT_OK and the file's Uri as data.
     */
    private void pick(Activity a, File file) {
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * Copies the shipped DejaVu font under the given name; Files.copy throws if that file already
     * exists.
     */
    private File font(String name) throws Exception {
        File file = new File(app.getFilesDir(), name);
        Files.copy(new File("src/main/assets/font/DejaVuSans.ttf").toPath(), file.toPath());
        return file;
    }

    @Test
    public void startPagesAndBack() throws Exception {
        // Starts on the second stored paper rather than the default first one.
        HwPaper paper = HwPaperManager.getInstance().getPapers().get(1);
        open(paper, LONG);
        assertEquals(paper, act.mCurPaper);
        TextView page = v(R.id.tvPage);
        click(v(R.id.tvNext));
        assertEquals(View.VISIBLE, page.getVisibility());
        // After one step forward the page label shows 2; back on the first page it is hidden.
        assertEquals("2", page.getText().toString());
        click(v(R.id.tvPre));
        assertEquals(View.GONE, page.getVisibility());

        click(v(R.id.tvText));
        assertEquals(View.VISIBLE, v(R.id.flCover).getVisibility());
        // The first back press only hides the open text panel; the second, with nothing open,
        // finishes the activity.
        act.onBackPressed();
        click(null);
        assertTrue(act.mTextEditFragment.isHidden());
        assertFalse(act.isFinishing());
        act.onBackPressed();
        assertTrue(act.isFinishing());
    }

    @Test
    public void textPanel() throws Exception {
        open(null, "Old");
        click(v(R.id.tvText));
        HwTextEditFragment f = act.mTextEditFragment;
        EditText et = v(f, R.id.etText);
        et.setText("Changed");
        // Cancel discards the edit, keeps the view's text and closes the panel; reopening resets
        // the field to Old.
        click(v(f, R.id.tvCancel));
        assertEquals("Old", tv.getText());
        assertNull(act.mShowingFragment);

        click(v(R.id.tvText));
        assertEquals("Old", et.getText().toString());
        // Clearing asks for confirmation before emptying the field.
        click(v(f, R.id.tvClear));
        confirm();
        assertEquals("", et.getText().toString());
        et.setText("New");
        click(v(f, R.id.tvConfirm));
        assertEquals("New", tv.getText());
    }

    @Test
    public void paperPanel() throws Exception {
        open(null, null);
        List<HwPaper> papers = HwPaperManager.getInstance().getPapers();
        assertEquals(HwDataProvider.getDefArticle(), tv.getText()); // no paper, no text given
        assertEquals(papers.get(0), act.mCurPaper);
        click(v(R.id.tvBg));
        HwPaperBgFragment f = act.mPaperBgFragment;
        click(row(f, R.id.rvPaper, 2, 0));
        // Switching paper completes later, so the test waits for mCurPaper to change.
        waitUntil(() -> papers.get(2).equals(act.mCurPaper));
        assertTrue(row(f, R.id.rvPaper, 2, 0).isSelected());

        // The imported paper is expected at this index, right after the existing papers.
        int count = papers.size();
        click(v(f, R.id.tvImport));
        // Import opens the picture picker; the test builds it from the recorded intent and returns
        // a file to it.
        Activity pick = Robolectric.buildActivity(PictureSelectActivity.class,
                shadowOf(act).getNextStartedActivity()).setup().get();
        File png = new File(app.getFilesDir(), "pic.png");
        pick(pick, png);
        HwPaper added = papers.get(count);
        assertTrue(added.isImport());
        assertEquals(png.getAbsolutePath(), added.getPath());

        // Deleting the imported row through its delete icon and the confirm prompt brings the list
        // back to its old size.
        click(row(f, R.id.rvPaper, count, R.id.ivDel));
        confirm();
        assertEquals(count, papers.size());
    }

    @Test
    public void fontPanel() throws Exception {
        open(null, null);
        click(v(R.id.tvFont));
        HwFontFragment f = act.mFontFragment;
        click(row(f, R.id.rvFont, 1, 0));
        assertEquals(1, f.mAdapter.mSelPosition);
        // Built-in fonts show no delete icon.
        assertEquals(View.GONE, row(f, R.id.rvFont, 1, R.id.ivDel).getVisibility());

        // Each round: import starts HwImportFontActivity for a result, the picked file makes it
        // finish, then RESULT_OK is delivered to the handwriting activity so it reloads the list.
        for (String name : new String[]{"Mine.ttf", "Two.ttf"}) {
            click(v(f, R.id.tvImport));
            Intent req = shadowOf(act).getNextStartedActivityForResult().intent;
            Activity imp = Robolectric.buildActivity(HwImportFontActivity.class, req).setup().get();
            pick(imp, font(name));
            waitUntil(imp::isFinishing);
            shadowOf(act).receiveResult(req, Activity.RESULT_OK, null);
        }
        // Two built-in fonts come first, so the imports land at indexes 2 and 3.
        assertEquals("Mine.ttf", ((TextView) row(f, R.id.rvFont, 2, R.id.tvName)).getText().toString());

        // deleting a font above the chosen one keeps the choice on the same font
        click(row(f, R.id.rvFont, 3, 0));
        click(row(f, R.id.rvFont, 2, R.id.ivDel));
        confirm();
        // Two was chosen at index 3; removing index 2 moves it to 2 and the choice follows it.
        assertEquals(2, f.mAdapter.mSelPosition);
        assertEquals("Two.ttf", ((TextView) row(f, R.id.rvFont, 2, R.id.tvName)).getText().toString());

        // deleting the chosen font chooses the first one
        click(row(f, R.id.rvFont, 2, R.id.ivDel));
        confirm();
        // Only the two built-ins remain, and the choice falls back to index 0.
        assertEquals(2, HwFontManager.getInstance().getFonts().size());
        assertEquals(0, f.mAdapter.mSelPosition);
        assertTrue(row(f, R.id.rvFont, 0, 0).isSelected());

        // multi mode starts on the first font; its choice outlives a switch to single mode and back
        click(v(f, R.id.tvMulti));
        assertTrue(tv.isMultiFontMode());
        assertEquals(List.of(f.mAdapter.getItem(0)), f.mAdapter.mMultiFonts);
        click(row(f, R.id.rvFont, 1, 0));
        // Two adds and one minus on row 1 are expected to leave its weight at 2, which fits a
        // starting weight of 1.
        for (int id : new int[]{R.id.tvAdd, R.id.tvAdd, R.id.tvMinus}) {
            click(row(f, R.id.rvFont, 1, id));
        }
        assertEquals(2, f.mAdapter.getItem(1).getWeight());
        click(v(f, R.id.tvSingle));
        assertFalse(tv.isMultiFontMode());
        assertEquals(View.GONE, row(f, R.id.rvFont, 1, R.id.tvAdd).getVisibility());
        click(v(f, R.id.tvMulti));
        // Back in multi mode both chosen fonts are restored; clicking row 0 then drops it, leaving
        // only font 1.
        assertEquals(f.mAdapter.getData(), f.mAdapter.mMultiFonts);
        click(row(f, R.id.rvFont, 0, 0));
        assertEquals(List.of(f.mAdapter.getItem(1)), f.mAdapter.mMultiFonts);
    }

    @Test
    public void paramPanel() throws Exception {
        open(null, null);
        click(v(R.id.tvParam));
        HwParamFragment f = act.mParamFragment;
        HwPaperParams p = tv.getViewParams();
        List<Integer> want = new ArrayList<>();
        for (int id : new int[]{R.id.rvPadding, R.id.rvTextSet}) {
            HwParamAdapter adapter = (HwParamAdapter) ((RecyclerView) v(f, id)).getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                ((SeekBar) row(f, id, i, R.id.sbValue)).setProgress(i + 3);
                want.add(adapter.getItem(i).getMinValue() + i + 3);
            }
        }
        // The order is the rows of rvPadding followed by rvTextSet, and must match these eleven
        // fields one to one.
        assertEquals(want, List.of(p.topPadding, p.bottomPadding, p.leftPadding, p.rightPadding, p.textSize,
                p.textSizeExtra, p.letterSpace, p.letterSpaceExtra, p.lineSpace, p.lineSpaceExtra, p.gradient));

        boolean indent = p.isIndent;
        click(v(f, R.id.ivBold));
        click(v(f, R.id.ivItalic));
        click(v(f, R.id.tvIndent));
        // Bold and italic end on, and indent flips from wherever it started.
        assertTrue(p.isBold && p.isItalic && p.isIndent != indent);
        click(v(f, R.id.rbGeneralMode));
        assertEquals(HwConst.PAPER_MODE_GENERAL, p.mode);
        click(v(f, R.id.rbEngMode));
        assertEquals(HwConst.PAPER_MODE_ENGLISH, p.mode);

        click(v(f, R.id.btnColor));
        ArrayList<View> red = new ArrayList<>();
        // Finds the option labelled Red in the newest dialog, the colour chooser.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(red, "Red", View.FIND_VIEWS_WITH_TEXT);
        click(red.get(0));
        assertEquals(Color.RED, ((ColorDrawable) v(f, R.id.swColor).getBackground()).getColor());

        click(v(f, R.id.tvReset));
        // Reset restores the paper's own values, and the panel then holds the very same params
        // object as the view.
        assertEquals(act.mCurPaper.getParams().topPadding, tv.getViewParams().topPadding);
        assertSame(tv.getViewParams(), f.mViewParams);

        int[][] help = {{R.id.tvPaddingDesc, R.string.hw_padding_desc_content},
                {R.id.tvExtraDesc, R.string.hw_wave_desc_content}, {R.id.tvModeDesc, R.string.hw_mode_desc_content}};
        // Each help label opens an alert whose message is its matching string.
        for (int[] h : help) {
            click(v(f, h[0]));
            assertEquals(app.getString(h[1]), message());
        }
    }

    @Test
    public void effectPanelAndShadowBounds() throws Exception {
        open(null, null);
        click(v(R.id.tvEffect));
        HwEffectFragment f = act.mEffectFragment;
        // In each effect list a click on row 1 selects that path and a second click clears the
        // choice.
        for (int id : new int[]{R.id.rvLight, R.id.rvWrinkle, R.id.rvOther}) {
            HwEffectAdapter adapter = (HwEffectAdapter) ((RecyclerView) v(f, id)).getAdapter();
            click(row(f, id, 1, 0));
            assertEquals(adapter.getItem(1), adapter.mSelPath);
            assertTrue(row(f, id, 1, 0).isSelected());
            click(row(f, id, 1, 0));
            assertNull(adapter.mSelPath);
        }

        TextView level = v(f, R.id.etLevel);
        // The level starts at 0 with minus disabled; a click on it leaves 0.
        assertFalse(v(f, R.id.tvMinus).isEnabled());
        click(v(f, R.id.tvMinus));
        assertEquals("0", level.getText().toString());
        // Eleven adds stop at 10, after which add is disabled; one minus brings the view's level
        // to 9 and enables add again.
        for (int i = 0; i < 11; i++) {
            click(v(f, R.id.tvAdd));
        }
        assertEquals("10", level.getText().toString());
        assertEquals(10, tv.getShadowLevel());
        assertFalse(v(f, R.id.tvAdd).isEnabled());
        click(v(f, R.id.tvMinus));
        assertEquals(9, tv.getShadowLevel());
        assertTrue(v(f, R.id.tvAdd).isEnabled());
    }

    // the album: Robolectric's MediaStore refuses utilcode's type "image/*"
    public static class Album extends ContentProvider {
        public final List<ByteArrayOutputStream> saved = new ArrayList<>();

        /**
         * Gives each insert a fresh in-memory stream, registered with the shadow resolver so
         * writes to the returned Uri land in saved; ids are the list size, so the first is 1.
         */
        public Uri insert(Uri uri, ContentValues values) {
            saved.add(new ByteArrayOutputStream());
            Uri item = ContentUris.withAppendedId(uri, saved.size());
            shadowOf(getContext().getContentResolver()).registerOutputStream(item, saved.get(saved.size() - 1));
            return item;
        }

        /**
         * The remaining provider methods are stubs that store nothing.
         */
        public int update(Uri u, ContentValues v, String s, String[] a) { return 1; }
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
    }

    @Test
    public void savePanel() throws Exception {
        // Registered under the MediaStore authority so album saves reach this provider.
        Album album = Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        open(null, LONG);
        int pages = 1;
        // pages starts at 1 for the first page and grows once per step until next is hidden.
        for (View next = v(R.id.tvNext); next.getVisibility() == View.VISIBLE; pages++) {
            click(next);
        }
        click(v(R.id.tvSave));
        click(v(act.mSaveFragment, R.id.tvCurPage));
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.saving), shadowOf(dialog).getMessage().toString());
        // The saving dialog is already dismissed and the panel closed once the current-page save
        // returns.
        assertFalse(dialog.isShowing());
        assertNull(act.mShowingFragment);
        click(v(R.id.tvSave));
        click(v(act.mSaveFragment, R.id.tvEveryPage));
        // One image from the current-page save plus one per page from the every-page save.
        assertEquals(1 + pages, album.saved.size());
        for (ByteArrayOutputStream jpeg : album.saved) {
            assertEquals((byte) 0xD8, jpeg.toByteArray()[1]); // JPEG: FF D8
        }
    }

    /**
     * Starts the import screen straight from a file Uri, as when a file is opened from outside the
     * app.
     */
    private Activity importFrom(File file) {
        return Robolectric.buildActivity(HwImportFontActivity.class,
                new Intent(app, HwImportFontActivity.class).setData(Uri.fromFile(file))).setup().get();
    }

    @Test
    public void importFontFromIntentDataChecksSuffix() throws Exception {
        Activity a = importFrom(new File(app.getFilesDir(), "notes.txt"));
        // A file without a font suffix gets a tip, and confirming it finishes the activity.
        assertEquals(app.getString(R.string.hw_import_right_font_tip), message());
        confirm();
        assertTrue(a.isFinishing());
        // An upper-case TTF suffix is accepted.
        File ttf = font("Given.TTF");
        a = importFrom(ttf);
        waitUntil(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Index 2 follows the two built-in fonts, since setUp removed earlier imports.
        HwFont font = HwFontManager.getInstance().getFonts().get(2);
        assertEquals(ttf.getAbsolutePath(), font.getPath());
        assertTrue(font.isImport());
    }
}
