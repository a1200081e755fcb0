// Stand-in for the maker's base library stark.common.basic (not served anywhere).
package stark.common.basic.utils;

import android.os.SystemClock;

public class FastClickUtil {
    private static final long INTERVAL = 500;
    private static long sLastClick;

    /** True for a click that follows the last one within INTERVAL ms; the first click never is. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = sLastClick != 0 && now - sLastClick < INTERVAL;
        sLastClick = now;
        return fast;
    }
}
