// Stand-in for the maker's picture selector library (not served anywhere): the picking screen.
package com.valtaza.picselect.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.UriUtils;
import com.valtaza.picselect.entity.SelectMediaEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import c.n.f.i.c_2;

/**
 * Lets the user pick an image through the system's picker, hands its file path to the current
 * selector's callback (none when the selector asks for no pictures) and closes.
 */
public class PictureSelectActivity extends Activity {
    private static final int REQ_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE), REQ_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        c_2 settings = c_2.current;
        if (resultCode == RESULT_OK && data != null && data.getData() != null && settings != null
                && settings.e != null) {
            List<SelectMediaEntity> picks = new ArrayList<>();
            File file = UriUtils.uri2File(data.getData());
            if (file != null && settings.b > 0) {
                picks.add(new SelectMediaEntity(file.getAbsolutePath()));
            }
            settings.e.a(picks);
        }
        finish();
    }
}
