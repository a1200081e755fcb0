// Stand-in for the maker's base library stark.common.basic (not served anywhere).
package stark.common.basic.utils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;

public class FileUtil {
    public static String generateFilePathByName(String dir, String name) {
        return generateFilePathByName(dir, name, true);
    }

    /** A path under the app's files folder; createDir makes its folder. */
    public static String generateFilePathByName(String dir, String name, boolean createDir) {
        File file = new File(Utils.getApp().getFilesDir().getAbsolutePath() + dir, name);
        if (createDir) {
            FileUtils.createOrExistsDir(file.getParentFile());
        }
        return file.getAbsolutePath();
    }
}
