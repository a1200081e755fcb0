// Stand-in for the maker's picture selector library (not served anywhere): the picking screen.
package com.valtaza.picselect.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.blankj.utilcode.util.UriUtils;
import com.valtaza.picselect.entity.SelectMediaEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import c.n.f.i.c_2;

/**
 * Lets the user pick up to the current selector's number of images through the system's picker,
 * hands their file paths to the selector's callback and closes.
 */
public class PictureSelectActivity extends Activity {
    private static final int REQ_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, c_2.current != null && c_2.current.b > 1);
            startActivityForResult(intent, REQ_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        c_2 settings = c_2.current;
        if (resultCode == RESULT_OK && data != null && settings != null && settings.e != null) {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            List<SelectMediaEntity> picks = new ArrayList<>();
            for (Uri uri : uris) {
                File file = UriUtils.uri2File(uri);
                if (file != null && picks.size() < settings.b) {
                    picks.add(new SelectMediaEntity(file.getAbsolutePath()));
                }
            }
            settings.e.a(picks);
        }
        finish();
    }
}
