package com.valtaza.handwrite.lib.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.valtaza.handwrite.lib.R;
import com.valtaza.handwrite.lib.model.*;
import com.valtaza.handwrite.lib.widget.HwPaperParams;
import com.valtaza.handwrite.lib.widget.HwTextView;
import com.valtaza.picselect.activity.PictureSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HandwriteActivityTest {
    private static final String LONG = "Many pages of text. ".repeat(1500);
    private final Application app = RuntimeEnvironment.getApplication();
    private HandwriteActivity act;
    private HwTextView tv;

    @Before
    public void setUp() throws Exception {
        Utils.init(app);
        for (Class<?> c : new Class<?>[]{HwFontManager.class, HwPaperManager.class}) {
            Field f = c.getDeclaredField("sInstance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    private void open(HwPaper paper, String text) throws Exception {
        HandwriteActivity.start(app, paper, text);
        act = Robolectric.buildActivity(HandwriteActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        tv = act.findViewById(R.id.tvContent);
        waitUntil(() -> act.mCurPaper != null);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private <T extends View> T view(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    private void click(View v) {
        v.performClick();
        idle();
    }

    private View row(Fragment f, int listId, int pos) {
        RecyclerView rv = view(f, listId);
        rv.scrollToPosition(pos);
        idle();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private void confirm() {
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private File file(String name) throws Exception {
        File file = new File(app.getFilesDir(), name);
        Files.copy(new File("src/main/assets/font/DejaVuSans.ttf").toPath(), file.toPath());
        return file;
    }

    @Test
    public void startPagesAndBack() throws Exception {
        open(null, null);
        assertEquals(HwDataProvider.getDefArticle(), tv.getText());
        assertEquals(HwPaperManager.getInstance().getPapers().get(0), act.mCurPaper);

        HwPaper paper = HwPaperManager.getInstance().getPapers().get(1);
        open(paper, LONG);
        assertEquals(LONG, tv.getText());
        assertEquals(paper, act.mCurPaper);
        TextView page = act.findViewById(R.id.tvPage);
        assertEquals(View.GONE, act.findViewById(R.id.tvPre).getVisibility());
        click(act.findViewById(R.id.tvNext));
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals("2", page.getText().toString());
        click(act.findViewById(R.id.tvPre));
        assertEquals(View.GONE, page.getVisibility());

        click(act.findViewById(R.id.tvText));
        assertEquals(View.VISIBLE, act.findViewById(R.id.flCover).getVisibility());
        act.onBackPressed();
        idle();
        assertTrue(act.mTextEditFragment.isHidden());
        assertEquals(View.GONE, act.findViewById(R.id.flCover).getVisibility());
        assertFalse(act.isFinishing());
        act.onBackPressed();
        assertTrue(act.isFinishing());
    }

    @Test
    public void textPanel() throws Exception {
        open(null, "Old");
        click(act.findViewById(R.id.tvText));
        HwTextEditFragment f = act.mTextEditFragment;
        EditText et = view(f, R.id.etText);
        et.setText("Changed");
        click(view(f, R.id.tvCancel));
        assertEquals("Old", tv.getText());
        assertNull(act.mShowingFragment);

        click(act.findViewById(R.id.tvText));
        assertEquals("Old", et.getText().toString());
        click(view(f, R.id.tvClear));
        confirm();
        assertEquals("", et.getText().toString());
        et.setText("New");
        click(view(f, R.id.tvConfirm));
        assertEquals("New", tv.getText());
        assertTrue(f.isHidden());
    }

    @Test
    public void paperPanel() throws Exception {
        open(null, null);
        List<HwPaper> papers = HwPaperManager.getInstance().getPapers();
        click(act.findViewById(R.id.tvBg));
        HwPaperBgFragment f = act.mPaperBgFragment;
        assertEquals(View.GONE, row(f, R.id.rvPaper, 0).findViewById(R.id.ivDel).getVisibility());
        click(row(f, R.id.rvPaper, 2));
        waitUntil(() -> papers.get(2).equals(act.mCurPaper));
        assertTrue(row(f, R.id.rvPaper, 2).isSelected());

        int count = papers.size();
        click(view(f, R.id.tvImport));
        Activity pick = Robolectric.buildActivity(PictureSelectActivity.class,
                shadowOf(act).getNextStartedActivity()).setup().get();
        File png = new File(app.getFilesDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        assertTrue(pick.isFinishing());
        assertEquals(count + 1, papers.size());
        HwPaper added = papers.get(count);
        assertTrue(added.isImport());
        assertEquals(png.getAbsolutePath(), added.getPath());

        click(row(f, R.id.rvPaper, count).findViewById(R.id.ivDel));
        confirm();
        assertEquals(count, papers.size());
        assertEquals(count, ((RecyclerView) view(f, R.id.rvPaper)).getAdapter().getItemCount());
    }

    @Test
    public void fontPanel() throws Exception {
        open(null, null);
        click(act.findViewById(R.id.tvFont));
        HwFontFragment f = act.mFontFragment;
        click(row(f, R.id.rvFont, 1));
        assertEquals(1, f.mAdapter.b_3);
        assertTrue(row(f, R.id.rvFont, 1).isSelected());

        click(view(f, R.id.tvMulti));
        assertTrue(tv.isMultiFontMode());
        click(row(f, R.id.rvFont, 1));
        HwFont font = f.mAdapter.getItem(1);
        assertEquals(f.mAdapter.getData(), f.mAdapter.c_4);
        click(row(f, R.id.rvFont, 1).findViewById(R.id.tvAdd));
        click(row(f, R.id.rvFont, 1).findViewById(R.id.tvAdd));
        click(row(f, R.id.rvFont, 1).findViewById(R.id.tvMinus));
        assertEquals(2, font.getWeight());
        assertEquals("2", ((TextView) row(f, R.id.rvFont, 1).findViewById(R.id.tvWeight)).getText().toString());

        click(view(f, R.id.tvImport));
        Intent req = shadowOf(act).getNextStartedActivityForResult().intent;
        Activity imp = Robolectric.buildActivity(HwImportFontActivity.class, req).setup().get();
        shadowOf(imp).receiveResult(shadowOf(imp).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file("Mine.ttf"))));
        waitUntil(imp::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(imp).getResultCode());
        shadowOf(act).receiveResult(req, Activity.RESULT_OK, null);
        idle();
        assertEquals(3, f.mAdapter.getItemCount());
        View mine = row(f, R.id.rvFont, 2);
        assertEquals("Mine.ttf", ((TextView) mine.findViewById(R.id.tvName)).getText().toString());

        click(mine.findViewById(R.id.ivDel));
        confirm();
        assertEquals(2, HwFontManager.getInstance().getFonts().size());
        assertEquals(2, f.mAdapter.getItemCount());
    }

    @Test
    public void paramPanel() throws Exception {
        open(null, null);
        click(act.findViewById(R.id.tvParam));
        HwParamFragment f = act.mParamFragment;
        HwPaperParams p = tv.getViewParams();
        List<Integer> want = new ArrayList<>();
        for (int id : new int[]{R.id.rvPadding, R.id.rvTextSet}) {
            RecyclerView rv = view(f, id);
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                ((SeekBar) row(f, id, i).findViewById(R.id.sbValue)).setProgress(i + 3);
                want.add(((c.n.d.a.g.v.d_2) rv.getAdapter()).getItem(i).getMinValue() + i + 3);
            }
        }
        assertEquals(want, List.of(p.topPadding, p.bottomPadding, p.leftPadding, p.rightPadding, p.textSize,
                p.textSizeExtra, p.letterSpace, p.letterSpaceExtra, p.lineSpace, p.lineSpaceExtra, p.gradient));

        boolean indent = p.isIndent;
        click(view(f, R.id.ivBold));
        click(view(f, R.id.ivItalic));
        click(view(f, R.id.tvIndent));
        assertTrue(p.isBold && p.isItalic && p.isIndent != indent);
        assertTrue(view(f, R.id.ivBold).isSelected() && view(f, R.id.ivItalic).isSelected());
        assertEquals(p.isIndent, view(f, R.id.tvIndent).isSelected());
        click(view(f, R.id.rbGeneralMode));
        assertEquals(HwConst.PAPER_MODE_GENERAL, p.mode);
        click(view(f, R.id.rbEngMode));
        assertEquals(HwConst.PAPER_MODE_ENGLISH, p.mode);

        click(view(f, R.id.btnColor));
        ArrayList<View> red = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(red, "Red", View.FIND_VIEWS_WITH_TEXT);
        click(red.get(0));
        assertEquals(Color.RED, ((ColorDrawable) view(f, R.id.swColor).getBackground()).getColor());

        click(view(f, R.id.tvReset));
        assertEquals(act.mCurPaper.getParams().topPadding, tv.getViewParams().topPadding);
        assertSame(tv.getViewParams(), f.mViewParams);

        int[][] help = {{R.id.tvPaddingDesc, R.string.hw_padding_desc_content},
                {R.id.tvExtraDesc, R.string.hw_wave_desc_content}, {R.id.tvModeDesc, R.string.hw_mode_desc_content}};
        for (int[] h : help) {
            click(view(f, h[0]));
            assertEquals(app.getString(h[1]), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        }
    }

    @Test
    public void effectPanelAndShadowBounds() throws Exception {
        open(null, null);
        click(act.findViewById(R.id.tvEffect));
        HwEffectFragment f = act.mEffectFragment;
        for (int id : new int[]{R.id.rvLight, R.id.rvWrinkle, R.id.rvOther}) {
            c.n.d.a.g.v.a adapter = (c.n.d.a.g.v.a) ((RecyclerView) view(f, id)).getAdapter();
            click(row(f, id, 1));
            assertEquals(adapter.getItem(1), adapter.a);
            assertTrue(row(f, id, 1).isSelected());
            click(row(f, id, 1));
            assertNull(adapter.a);
        }

        TextView level = view(f, R.id.etLevel);
        assertFalse(view(f, R.id.tvMinus).isEnabled());
        click(view(f, R.id.tvMinus));
        assertEquals("0", level.getText().toString());
        for (int i = 0; i < 11; i++) {
            click(view(f, R.id.tvAdd));
        }
        assertEquals("10", level.getText().toString());
        assertEquals(10, tv.getShadowLevel());
        assertFalse(view(f, R.id.tvAdd).isEnabled());
        click(view(f, R.id.tvMinus));
        assertEquals(9, tv.getShadowLevel());
        assertTrue(view(f, R.id.tvAdd).isEnabled());
    }

    /** The album: the system's MediaStore, which the fake one refuses for utilcode's "image/*" type. */
    public static class Album extends ContentProvider {
        final List<ByteArrayOutputStream> saved = new ArrayList<>();

        public boolean onCreate() {
            return true;
        }

        public Uri insert(Uri uri, ContentValues values) {
            saved.add(new ByteArrayOutputStream());
            Uri item = ContentUris.withAppendedId(uri, saved.size());
            shadowOf(getContext().getContentResolver()).registerOutputStream(item, saved.get(saved.size() - 1));
            return item;
        }

        public int update(Uri uri, ContentValues values, String s, String[] a) {
            return 1;
        }

        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        public String getType(Uri uri) {
            return null;
        }

        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void savePanel() throws Exception {
        Album album = Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        open(null, LONG);
        int pages = 1;
        for (View next = act.findViewById(R.id.tvNext); next.getVisibility() == View.VISIBLE; pages++) {
            click(next);
        }
        click(act.findViewById(R.id.tvSave));
        click(view(act.mSaveFragment, R.id.tvCurPage));
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.saving), shadowOf(dialog).getMessage().toString());
        assertFalse(dialog.isShowing());
        assertNull(act.mShowingFragment);
        click(act.findViewById(R.id.tvSave));
        click(view(act.mSaveFragment, R.id.tvEveryPage));
        assertTrue(pages > 2);
        assertEquals(1 + pages, album.saved.size());
        for (ByteArrayOutputStream jpeg : album.saved) {
            assertEquals(0xD8FF, (jpeg.toByteArray()[1] & 0xFF) << 8 | jpeg.toByteArray()[0] & 0xFF);
        }
    }

    @Test
    public void fontModesAndDeletingTheChosenFont() throws Exception {
        HwFont font = new HwFont();
        font.setName("Imp");
        font.setPath(file("imp.ttf").getAbsolutePath());
        font.setImport(true);
        HwFontManager.getInstance().addFont(font);
        open(null, null);
        click(act.findViewById(R.id.tvFont));
        HwFontFragment f = act.mFontFragment;
        click(row(f, R.id.rvFont, 2));
        click(row(f, R.id.rvFont, 2).findViewById(R.id.ivDel));
        confirm();
        assertEquals(0, f.mAdapter.b_3);
        assertTrue(row(f, R.id.rvFont, 0).isSelected());
        assertEquals(2, f.mAdapter.getItemCount());

        click(view(f, R.id.tvMulti));
        assertEquals(List.of(f.mAdapter.getItem(0)), f.mAdapter.c_4);
        assertEquals(View.VISIBLE, view(f, R.id.tvTip).getVisibility());
        click(row(f, R.id.rvFont, 1));
        click(view(f, R.id.tvSingle));
        assertFalse(tv.isMultiFontMode());
        assertEquals(View.GONE, row(f, R.id.rvFont, 0).findViewById(R.id.tvAdd).getVisibility());
        click(view(f, R.id.tvMulti));
        assertTrue(tv.isMultiFontMode());
        assertEquals(2, f.mAdapter.c_4.size());
        click(row(f, R.id.rvFont, 0));
        assertEquals(List.of(f.mAdapter.getItem(1)), f.mAdapter.c_4);
    }

    @Test
    public void importFontFromIntentDataChecksSuffix() throws Exception {
        Activity a = Robolectric.buildActivity(HwImportFontActivity.class, new Intent(app, HwImportFontActivity.class)
                .setData(Uri.fromFile(new File(app.getFilesDir(), "notes.txt")))).setup().get();
        assertEquals(app.getString(R.string.hw_import_right_font_tip),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        confirm();
        assertTrue(a.isFinishing());
        assertEquals(2, HwFontManager.getInstance().getFonts().size());

        File ttf = file("Given.TTF");
        a = Robolectric.buildActivity(HwImportFontActivity.class, new Intent(app, HwImportFontActivity.class)
                .setData(Uri.fromFile(ttf))).setup().get();
        waitUntil(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        HwFont font = HwFontManager.getInstance().getFonts().get(2);
        assertEquals(ttf.getAbsolutePath(), font.getPath());
        assertTrue(font.isImport());
    }
}
