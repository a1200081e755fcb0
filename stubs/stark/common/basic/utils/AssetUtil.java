// Stand-in for the maker's base library stark.common.basic (not served anywhere).
package stark.common.basic.utils;

import android.net.Uri;

import com.blankj.utilcode.util.ResourceUtils;

public class AssetUtil {
    public static String readFile2Str(String assetPath) {
        return ResourceUtils.readAssets2String(assetPath);
    }

    public static Uri getAssetFileUri(String assetPath) {
        return Uri.parse("file:///android_asset/" + assetPath);
    }

    public static boolean saveAssetFileToSdcard(String assetPath, String savePath) {
        return ResourceUtils.copyFileFromAssets(assetPath, savePath);
    }
}
