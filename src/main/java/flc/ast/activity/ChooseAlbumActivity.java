package flc.ast.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;

/**
 * Picks one picture through the system's image picker, which needs no storage permission, and
 * returns its file path as the extra "path".
 */
public class ChooseAlbumActivity extends Activity {
    /**
     * Set by the caller after it asked for storage access.
     */
    public static boolean sHasPermission;

    private static final int REQ_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQ_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            File file = UriUtils.uri2File(data.getData());
            if (file != null) {
                setResult(RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
            }
        }
        finish();
    }
}
