/*
 * Robolectric tests for the home tabs, the paper background list and the handwriting screen. Each
 * test builds its activity directly and taps views through click, which advances the main looper
 * by a second and then drains it. Started activities are read back through next. The paper test
 * carries the import flow across three activities by hand, passing each captured request and
 * result along. The handwriting test registers a content provider under the media store authority
 * and checks that saving adds one entry to it.
 */
package flc.ast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.valtaza.handwrite.lib.model.HwPaper;
import com.valtaza.handwrite.lib.model.HwPaperManager;
import com.valtaza.handwrite.lib.ui.HandwriteActivityTest;
import com.valtaza.handwrite.lib.widget.HwTextView;

import flc.ast.activity.ChooseAlbumActivity;
import flc.ast.activity.HandwriteActivity;
import flc.ast.activity.HomeActivity;
import flc.ast.activity.PaperBackgroundActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import vioz.aizo.falka.R;

@RunWith(RobolectricTestRunner.class)
public class WritingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Utils.init(app);
    }

    private static void click(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past FastClickUtil
        v.performClick();
        // Draining after the tap lets posted work, fragment transactions and dialogs settle before
        // the caller inspects them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next() {
        // Returns null when nothing was started. Callers dereference the result at once, so a
        // missing start fails with NullPointerException rather than an assertion.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void homeTabsOpenWhatTheyName() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.tvWrite));
        Intent write = next();
        assertEquals(HandwriteActivity.class.getName(), write.getComponent().getClassName());
        // With a default of false, a missing key_show_text extra fails the check.
        assertTrue(write.getBooleanExtra(HandwriteActivity.key_show_text, false));
        click(home.findViewById(R.id.tvPaper));
        assertEquals(PaperBackgroundActivity.class.getName(), next().getComponent().getClassName());

        // The order matters. The article tab hides the llHome block, the saying tab hides the
        // article fragment, and the home tab shows llHome again while hiding the saying fragment.
        click(home.findViewById(R.id.tvTabArticle));
        assertTrue(home.mArticleFragment.isVisible());
        assertEquals(View.GONE, home.findViewById(R.id.llHome).getVisibility());
        click(home.findViewById(R.id.tvTabSaying));
        assertTrue(home.mSayingFragment.isVisible());
        assertTrue(home.mArticleFragment.isHidden());
        click(home.findViewById(R.id.tvTabHome));
        assertEquals(View.VISIBLE, home.findViewById(R.id.llHome).getVisibility());
        assertTrue(home.mSayingFragment.isHidden());
    }

    /**
     * Scrolling first makes the holder at that position bound, since
     * findViewHolderForAdapterPosition gives null for an unbound position. An id of 0 returns the
     * whole row instead of a child view.
     */
    private View row(PaperBackgroundActivity activity, int position, int id) {
        RecyclerView grid = activity.findViewById(R.id.rvPaper);
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View item = grid.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    @Test
    public void paperBackgroundsOpenImportAndDelete() throws Exception {
        // The grid must list exactly the manager's papers, so grid positions match indexes in this
        // list.
        List<HwPaper> papers = HwPaperManager.getInstance().getPapers();
        PaperBackgroundActivity activity = Robolectric.buildActivity(PaperBackgroundActivity.class).setup().get();
        int count = activity.mAdapter.getItemCount();
        assertEquals(papers.size(), count);

        click(row(activity, 1, 0));
        Intent open = next();
        assertEquals(HandwriteActivity.class.getName(), open.getComponent().getClassName());
        // The second row's paper must arrive as the key_paper extra, compared by equals.
        assertEquals(papers.get(1), open.getSerializableExtra(HandwriteActivity.key_paper));

        // The permission is granted before the tap, after which the import button is expected to
        // start ChooseAlbumActivity for a result.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        click(activity.findViewById(R.id.ivImport));
        Intent choose = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The chooser is built from the captured intent and starts its own picker for a result.
        // The test answers that request with a file Uri to a copy of a bundled asset image.
        Activity album = Robolectric.buildActivity(ChooseAlbumActivity.class, choose).setup().get();
        File picture = new File(app.getFilesDir(), "picked.png");
        // Files.copy throws if picked.png already exists. The source path is relative to the
        // working directory.
        Files.copy(new File("src/main/assets/paper/paper3.png").toPath(), picture.toPath());
        shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(album.isFinishing());
        // The chooser must have finished, and its result code and data are then delivered to the
        // paper screen under the original request.
        shadowOf(activity).receiveResult(choose, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        // The import is appended at the end. With count papers before, it lands at index count,
        // marked as imported with the picked file's absolute path.
        assertEquals(count + 1, activity.mAdapter.getItemCount());
        HwPaper imported = activity.mAdapter.getItem(count);
        assertTrue(imported.isImport());
        assertEquals(picture.getAbsolutePath(), imported.getPath());

        click(row(activity, count, R.id.ivDel));
        // Delete asks first. Cancel must keep all count + 1 rows, and confirm must remove the
        // imported paper from both the adapter and the manager.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ivCancel));
        assertEquals(count + 1, activity.mAdapter.getItemCount());
        click(row(activity, count, R.id.ivDel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ivConfirm));
        assertEquals(count, activity.mAdapter.getItemCount());
        assertFalse(HwPaperManager.getInstance().getPapers().contains(imported));

        click(activity.findViewById(R.id.ivBack));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void handwriteOpensTheEmptyTextPanelAndEachPanel() throws Exception {
        // Registered under MediaStore.AUTHORITY, so media store inserts made while saving reach
        // this provider. Its saved list is checked at the end.
        HandwriteActivityTest.Album album = Robolectric.setupContentProvider(HandwriteActivityTest.Album.class, MediaStore.AUTHORITY);
        // The intent comes from HandwriteActivity.start, so its extras are exactly the ones start
        // sets. With true, the text edit panel must be the one showing on creation, and its field
        // must be empty.
        HandwriteActivity.start(app, null, true);
        HandwriteActivity activity = Robolectric.buildActivity(HandwriteActivity.class, next()).setup().get();
        assertSame(activity.mTextEditFragment, activity.mShowingFragment);
        EditText text = activity.mTextEditFragment.getView().findViewById(R.id.etText);
        assertEquals("", text.getText().toString());
        text.setText("Dear diary");
        // Confirming must close the panel, leaving mShowingFragment null, and put the typed text
        // on the page.
        click(activity.mTextEditFragment.getView().findViewById(R.id.tvConfirm));
        assertNull(activity.mShowingFragment);
        assertEquals("Dear diary", ((HwTextView) activity.findViewById(R.id.tvContent)).getText());

        // Each of the four buttons must show a visible panel. Back must close that panel instead
        // of leaving the activity.
        int[] buttons = {R.id.tvBg, R.id.tvFont, R.id.tvParam, R.id.tvEffect};
        for (int id : buttons) {
            click(activity.findViewById(id));
            assertNotNull(activity.mShowingFragment);
            assertTrue(activity.mShowingFragment.isVisible());
            activity.onBackPressed();
            assertNull(activity.mShowingFragment);
        }
        // The loop waits up to 100 rounds of a real 30 ms sleep plus a looper drain, about three
        // seconds, for mCurPaper to be set. Real sleeping also leaves time for work on other
        // threads. If mCurPaper stays null, the loop simply ends and saving is tried anyway.
        for (int i = 0; i < 100 && activity.mCurPaper == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        click(activity.findViewById(R.id.tvSave));
        // Saving only the current page must add exactly one entry to the registered provider.
        click(activity.mSaveFragment.getView().findViewById(R.id.tvCurPage));
        assertEquals(1, album.saved.size());
    }
}
