/*
 * Robolectric tests for the sayings screen. Before each test a SayingFragment is added to a bare
 * FragmentActivity, and its category buttons are expected to start RandomSayingActivity. The open
 * helper clicks a button, checks the start intent the application recorded, and builds the
 * activity from that same intent, so later checks see the extras the fragment put there. Sentence
 * navigation and copying go through click, which moves the main looper clock forward before each
 * tap. The toast helper reads back the text of the latest toast.
 */
package flc.ast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.Utils;

import flc.ast.activity.RandomSayingActivity;
import flc.ast.fragment.SayingFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stark.common.basic.utils.FastClickUtil;
import vioz.aizo.falka.R;

@RunWith(RobolectricTestRunner.class)
public class SayingTest {
    /**
     * Start intents fired from the fragment or the activities are read back from this
     * application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private SayingFragment fragment;

    @Before
    public void host() {
        // Runs before the fragment is created, so the utility library already has an application
        // when the fragment or activity code uses it.
        Utils.init(app);
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        fragment = new SayingFragment();
        // commitNow attaches the fragment synchronously. Idling the main looper afterwards runs
        // whatever the fragment posted while starting, so each test begins from the settled state.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Assumes a toast has been shown and that it uses the standard layout with
     * android.R.id.message. Otherwise the chained calls throw NullPointerException instead of
     * failing an assertion.
     */
    static String toast() {
        TextView t = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        return t.getText().toString();
    }

    /**
     * getNextStartedActivity gives null when the click started nothing, which fails here with
     * NullPointerException. The final idle lets work the activity posted during setup finish, such
     * as showing its first sentence.
     */
    private RandomSayingActivity open(int buttonId) {
        fragment.requireView().findViewById(buttonId).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RandomSayingActivity.class.getName(), next.getComponent().getClassName());
        RandomSayingActivity a = Robolectric.buildActivity(RandomSayingActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Each tap comes one emulated second after the previous one, so consecutive taps in a test are
     * never close together in time.
     */
    private void click(RandomSayingActivity a, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.findViewById(id).performClick();
    }

    @Test
    public void categoriesLoad() {
        // The list must already hold all fifteen categories by the time host() has drained the
        // looper.
        assertEquals(15, fragment.mCategories.size());
    }

    @Test
    public void buttonPastTheLoadedCategoriesOpensNothing() {
        // Keeping only three categories leaves tvShaDiao, which the test treats as mapped beyond
        // them, without a category. The null list is then tried with ivDuiRen. Neither click may
        // start anything.
        fragment.mCategories = fragment.mCategories.subList(0, 3);
        fragment.requireView().findViewById(R.id.tvShaDiao).performClick();
        fragment.mCategories = null;
        fragment.requireView().findViewById(R.id.ivDuiRen).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void eachButtonOpensItsCategory() {
        // Each opened activity's title must equal the tapped button's own text, so a button mapped
        // to the wrong category shows up as a mismatched title.
        int[] ids = {R.id.ivBaZong, R.id.ivCangTouShi, R.id.ivDangDai, R.id.ivDuiRen, R.id.ivLvCha,
                R.id.ivNiuTou, R.id.tvFeiHua, R.id.tvQingHua, R.id.tvShaDiao, R.id.tvZhaNan};
        for (int id : ids) {
            String label = ((TextView) fragment.requireView().findViewById(id)).getText().toString();
            RandomSayingActivity a = open(id);
            assertEquals(label, ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
        }
    }

    @Test
    public void previousAndNextWalkWithHintsAtTheEnds() {
        RandomSayingActivity a = open(R.id.ivDuiRen);
        FastClickUtil.isFastClick();
        TextView text = a.findViewById(R.id.tvContent);
        String first = text.getText().toString();
        // At the first sentence, "previous" must not move and must show first_least_hint.
        click(a, R.id.ivBefore);
        assertEquals(app.getString(R.string.first_least_hint), toast());
        // One step forward and one back must land on the first sentence again.
        click(a, R.id.ivNext);
        click(a, R.id.ivBefore);
        assertEquals(first, text.getText().toString());
        // Starting at index 0, mResult.size() taps on "next" is one more than needed. For example,
        // with 5 sentences, four taps reach index 4, and the fifth must show last_least_hint and
        // leave the last sentence displayed.
        for (int i = 0; i < a.mResult.size(); i++) {
            click(a, R.id.ivNext);
        }
        assertEquals(app.getString(R.string.last_least_hint), toast());
        assertEquals(a.mResult.get(a.mResult.size() - 1).sentence, text.getText().toString());
    }

    @Test
    public void copyPutsTheSentenceOnTheClipboard() {
        RandomSayingActivity a = open(R.id.tvQingHua);
        FastClickUtil.isFastClick();
        // After one step, the copy button must put exactly the text shown in tvContent into the
        // first item of the primary clip.
        click(a, R.id.ivNext);
        click(a, R.id.ivCopy);
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(((TextView) a.findViewById(R.id.tvContent)).getText().toString(),
                cm.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
