/*
 * Drives the article fragment inside a plain FragmentActivity. Stored articles come from the
 * article preference as JSON, a length dialog sets the wanted length, a search opens the detail
 * screen, and a records screen can clear the list. Preferences are wiped before each test, and
 * host seeds them when given a string. Started activities are built from the intents the shadow
 * application recorded, and their result codes are handed back to the host to mimic returning.
 */
package flc.ast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import flc.ast.activity.ArticleDetailActivity;
import flc.ast.activity.CreateRecordActivity;
import flc.ast.fragment.ArticleFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import vioz.aizo.falka.R;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    /**
     * One stored article; as tappingAStoredArticleOpensIt shows, a holds the theme and c the text.
     */
    private static final String OLD = "[{\"a\":\"Old\",\"b\":50,\"c\":\"Old text.\"}]";
    private final Application app = RuntimeEnvironment.getApplication();
    private FragmentActivity host;
    private ArticleFragment fragment;

    @Before
    public void init() {
        Utils.init(app);
        SPUtils.getInstance().clear();
    }

    private void host(String stored) {
        if (stored != null) SPUtils.getInstance().put("article", stored);
        host = Robolectric.setupActivity(FragmentActivity.class);
        fragment = new ArticleFragment();
        // commitNow and then idling make the view exist and its posted work run before the test
        // reads it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View view(int id) {
        return fragment.requireView().findViewById(id);
    }

    /**
     * Opens the length dialog, appends the typed text to its field and returns the dialog so a
     * button can be pressed.
     */
    private Dialog lengthDialog(String typed) {
        view(R.id.tvLength).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etNumber)).append(typed);
        return d;
    }

    /**
     * Empty state means the no-data label is visible and the list is gone.
     */
    private boolean emptyShown() {
        return view(R.id.tvNoData).getVisibility() == View.VISIBLE && view(R.id.rvArticle).getVisibility() == View.GONE;
    }

    private Activity next(Class<?> cls) {
        Intent i = shadowOf(app).getNextStartedActivity();
        // Checks which activity was started before building it from that intent.
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls.asSubclass(Activity.class), i).setup().get();
    }

    private void returnFrom(Activity a) {
        // Hands the returning activity's intent and result code back to the host, then lets the
        // fragment react.
        shadowOf(host).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emptyViewWhenNothingStored() {
        host(null);
        assertTrue(emptyShown());
    }

    @Test
    public void lengthDialogCancelAndConfirm() {
        host(null);
        lengthDialog("300").findViewById(R.id.ivCancel).performClick();
        // Cancel keeps the default length of 1000.
        assertEquals(1000, fragment.mLength);
        lengthDialog("300").findViewById(R.id.ivConfirm).performClick();
        assertEquals(300, fragment.mLength);
        assertEquals("300", ((TextView) view(R.id.tvLength)).getText().toString());
    }

    @Test
    public void lengthFilterKeeps0To10000WithTwoDecimals() {
        host(null);
        EditText et = lengthDialog("10000").findViewById(R.id.etNumber);
        // The filter rejects the extra digit, since 100001 exceeds 10000.
        et.append("1");
        assertEquals("10000", et.getText().toString());
        et.setText("");
        // Typing a dot, then 1, 2 and 3 gives 0.12: a leading dot gains a 0 and a third decimal is
        // refused.
        for (String c : new String[]{".", "1", "2", "3"}) et.append(c);
        assertEquals("0.12", et.getText().toString());
        et.setText("2.5");
        ShadowDialog.getLatestDialog().findViewById(R.id.ivConfirm).performClick();
        // Confirming 2.5 stores 2, so the decimal part is dropped.
        assertEquals(2, fragment.mLength);
    }

    @Test
    public void emptyThemeAndZeroLengthAreRefused() {
        host(null);
        view(R.id.ivSearch).performClick();
        // An empty theme is refused with a toast, read through the helper in SayingTest.
        assertEquals(app.getString(R.string.please_input_title), SayingTest.toast());
        ((EditText) view(R.id.etTheme)).setText("Friendship");
        lengthDialog("0").findViewById(R.id.ivConfirm).performClick();
        view(R.id.ivSearch).performClick();
        assertEquals(app.getString(R.string.char_least_zero_hint), SayingTest.toast());
        // Neither refused search started an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void searchStoresAnArticleShownFirstOnReturn() {
        host(OLD);
        ((EditText) view(R.id.etTheme)).setText("Friendship");
        lengthDialog("200").findViewById(R.id.ivConfirm).performClick();
        view(R.id.ivSearch).performClick();
        Activity detail = next(ArticleDetailActivity.class);
        String content = ((TextView) detail.findViewById(R.id.tvContent)).getText().toString();
        // The generated text is non-empty and no longer than the 200 characters asked for.
        assertTrue(content.length() > 0 && content.length() <= 200);
        returnFrom(detail);
        // The new article is stored ahead of the old one.
        assertEquals(2, fragment.beans.size());
        assertEquals("Friendship", fragment.beans.get(0).a);
    }

    @Test
    public void tappingAStoredArticleOpensIt() {
        host(OLD);
        ((RecyclerView) view(R.id.rvArticle)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = next(ArticleDetailActivity.class);
        assertEquals("Old", ((TextView) detail.findViewById(R.id.tvTheme)).getText().toString());
        assertEquals("Old text.", ((TextView) detail.findViewById(R.id.tvContent)).getText().toString());
        // Opening a stored article leaves the stored JSON unchanged.
        assertEquals(OLD, SPUtils.getInstance().getString("article"));
    }

    @Test
    public void recordsClearEmptiesTheGrid() {
        host(OLD);
        view(R.id.ivMore).performClick();
        Activity records = next(CreateRecordActivity.class);
        records.findViewById(R.id.ivClear).performClick();
        // Confirming the clear finishes the records screen; after returning, the fragment shows
        // its empty state.
        ShadowDialog.getLatestDialog().findViewById(R.id.ivConfirm).performClick();
        assertTrue(records.isFinishing());
        returnFrom(records);
        assertTrue(emptyShown());
    }
}
