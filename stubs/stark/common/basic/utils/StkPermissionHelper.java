// Stand-in for the maker's base library stark.common.basic (not served anywhere).
package stark.common.basic.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;

import com.blankj.utilcode.util.PermissionUtils;

public class StkPermissionHelper {
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public interface ICallback {
        void onGranted();
    }

    /**
     * From Android 11 the app's own files and the album need no storage permission, so onGranted
     * runs at once; before that the permission is asked for, and a refusal is explained.
     */
    public static void reqStorageDeniedWithDialog(Activity activity, ICallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || PermissionUtils.isGranted(STORAGE)) {
            callback.onGranted();
            return;
        }
        PermissionUtils.permission(STORAGE).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                callback.onGranted();
            }

            @Override
            public void onDenied() {
                new AlertDialog.Builder(activity)
                        .setMessage("Storage permission was denied, so this can't be done. It can be granted in the system settings.")
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        }).request();
    }
}
