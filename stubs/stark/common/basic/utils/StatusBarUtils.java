// Stand-in for the maker's base library stark.common.basic (not served anywhere).
package stark.common.basic.utils;

import android.app.Activity;

import com.blankj.utilcode.util.BarUtils;

public class StatusBarUtils {
    public static void setStatusBarTranslate(Activity activity) {
        BarUtils.transparentStatusBar(activity);
    }

    public static void setSystemStatusTextColor(boolean isDark, Activity activity) {
        BarUtils.setStatusBarLightMode(activity, isDark);
    }
}
