/*
 * Imports a font file into HwFontManager, either from a file picker it opens itself when started
 * through startForRet, or from the Uri carried by the launching intent. handleData checks the file
 * suffix, builds an HwFont in the background and adds it to the manager, then shows the outcome in
 * a toast and finishes. Only a successful import sets RESULT_OK, which HwFontFragment uses to
 * reload its list.
 */
package com.valtaza.handwrite.lib.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.valtaza.handwrite.lib.R;
import c.n.d.a.e.ActivityHwImportFontBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.valtaza.handwrite.lib.model.HwFont;
import com.valtaza.handwrite.lib.model.HwFontManager;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.BaseNoModelActivity;
import stark.common.basic.utils.DialogUtil;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.UriUtil;

public class HwImportFontActivity extends BaseNoModelActivity<ActivityHwImportFontBinding> {

    public static final int REQ_IMPORT_FONT = 1;

    public static final String key_req_import = "key_req_import";

    /**
     * initView checks only that the extra is present, not its value, to decide whether to open the
     * picker.
     */
    public static void startForRet(Activity activity, int reqCode) {
        Intent starter = new Intent(activity, HwImportFontActivity.class);
        starter.putExtra(key_req_import, true);
        activity.startActivityForResult(starter, reqCode);
    }

    /**
     * Fragment overload, so the result reaches the fragment's own onActivityResult instead of only
     * the host activity's.
     */
    public static void startForRet(Fragment fragment, int reqCode) {
        Intent starter = new Intent(fragment.getContext(), HwImportFontActivity.class);
        starter.putExtra(key_req_import, true);
        fragment.startActivityForResult(starter, reqCode);
    }

    /**
     * Lower-case extensions without a dot; handleData needs an exact match with the suffix taken
     * from the Uri, and any other value gets the prompt dialog.
     */
    public static final List<String> fontFileSuffixes = new ArrayList<>();

    static {
        //包含常见字体格式
        fontFileSuffixes.add("ttf");
        fontFileSuffixes.add("otf");
        fontFileSuffixes.add("eot");
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent.hasExtra(key_req_import)) {
            IntentUtil.getFile(this, REQ_IMPORT_FONT);
        } else {
            // Without the extra the activity works on the intent's data Uri; if there is none,
            // handleData finishes at once.
            Uri uri = intent.getData();
            handleData(uri);
        }
    }

    @Override
    public void initData() {

    }

    private void handleData(Uri uri) {
        if (uri == null) {
            finish();
            return;
        }
        String suffixByUri = UriUtil.getFileSuffixByUri(uri);
        if (!fontFileSuffixes.contains(suffixByUri)) {
            showPromptDialog();
            return;
        }

        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                HwFont hwFont = new HwFont();
                hwFont.setName(UriUtil.getFileNameByUri(uri));
                // If the Uri cannot be turned into a File, nothing is added and false is emitted,
                // which accept reports as a failure.
                File savedFile = UriUtils.uri2File(uri);
                boolean ret = true;
                if (savedFile != null) {
                    hwFont.setPath(savedFile.getAbsolutePath());
                    hwFont.setImport(true);

                    HwFontManager.getInstance().addFont(hwFont);
                } else {
                    ret = false;
                }
                emitter.onNext(ret);
            }

            @Override
            public void accept(Boolean ret) {
                // A null result is also shown as a failure; the activity finishes in every case.
                if (ret == null) {
                    ToastUtils.showShort(getString(R.string.hw_import_fail));
                } else {
                    ToastUtils.showShort(getString(ret ? R.string.hw_import_success : R.string.hw_import_fail));
                    if (ret) {
                        setResult(RESULT_OK);
                    }
                }
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked; any result other than OK, such as a cancelled picker, closes
        // the activity without setting RESULT_OK.
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();
            handleData(uri);
        } else {
            finish();
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_hw_import_font;
    }

    private void showPromptDialog() {
        String prompt = getString(R.string.prompt);
        String importRightFontTip = getString(R.string.hw_import_right_font_tip);
        String confirm = getString(R.string.ok);
        // The only button finishes the activity, so a file of the wrong type ends the import.
        DialogUtil.asConfirm(this, prompt, importRightFontTip,
            confirm, () -> finish(), false).show();
    }

}
