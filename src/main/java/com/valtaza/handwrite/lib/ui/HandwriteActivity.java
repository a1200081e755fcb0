/*
 * Shows a handwriting preview: the text and paper come from the launching Intent or fall back to
 * defaults, a default typeface is loaded, and the tvContent view renders the result. Toolbar
 * buttons open one bottom panel at a time inside flFragment. Each panel is created on first use
 * and wired once to a listener that pushes changes back into tvContent; after that it is only
 * re-shown. mShowingFragment tracks the open panel, and the back key, the cover and every panel's
 * close callback all go through hideFragment. Paper and effect bitmaps are loaded with a blocking
 * Glide call inside RxUtil's doBackground, and only the accept callback applies them to the view.
 */
package com.valtaza.handwrite.lib.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;

import c.n.d.a.e.ActivityHwHandwriteBinding;

import com.valtaza.handwrite.lib.R;
import com.valtaza.handwrite.lib.model.HwDataProvider;
import com.valtaza.handwrite.lib.model.HwFont;
import com.valtaza.handwrite.lib.model.HwFontManager;
import com.valtaza.handwrite.lib.model.HwPaper;
import com.valtaza.handwrite.lib.model.HwPaperManager;
import com.valtaza.handwrite.lib.model.HwTypefaceManager;
import com.valtaza.handwrite.lib.widget.HwPaperParams;
import com.valtaza.handwrite.lib.widget.HwTextView;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.base.BaseNoModelActivity;
import stark.common.basic.utils.AssetUtil;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StatusBarUtils;
import stark.common.basic.utils.StkPermissionHelper;

/**
 * Registered as tvContent's page listener so the paging row follows its page changes.
 */
public class HandwriteActivity extends BaseNoModelActivity<ActivityHwHandwriteBinding>
        implements HwTextView.OnPageChangeListener {
    /**
     * Extra keys read back in initHandWriteView: key_paper carries a Serializable HwPaper and
     * key_text an optional string.
     */
    public static final String key_paper = "key_paper";
    public static final String key_text = "key_text";

    public static void start(Context context, HwPaper paper) {
        start(context, paper, null);
    }

    /**
     * A null or empty text is allowed, and initHandWriteView then shows HwDataProvider's default
     * article. A null paper falls back to the first managed paper.
     */
    public static void start(Context context, HwPaper paper, String text) {
        Intent intent = IntentUtil.getIntent(context, HandwriteActivity.class);
        intent.putExtra(key_paper, paper);
        intent.putExtra(key_text, text);
        context.startActivity(intent);
    }

    /**
     * The panel currently shown in flFragment, or null when none is open. onBackPressed uses it to
     * choose between closing the panel and leaving the activity.
     */
    public Fragment mShowingFragment;
    public HwTextEditFragment mTextEditFragment; // 编辑文本界面
    public HwPaperBgFragment mPaperBgFragment;  // 纸张界面
    public HwParamFragment mParamFragment;  // 文字参数（大小、间隔、颜色等）界面
    public HwFontFragment mFontFragment;   // 字体界面
    public HwEffectFragment mEffectFragment; // 效果界面
    public HwSaveFragment mSaveFragment; // 保存界面

    /**
     * Paper last applied to tvContent. It is set only after its bitmap has loaded, so it lags a
     * selection still loading. It is handed to the paper panel to mark the current choice.
     */
    public HwPaper mCurPaper;


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(v -> onBackPressed());
        // Views given `this` are dispatched by identity in onClickCallback, while back and paging
        // use their own lambdas.
        mDataBinding.tvSave.setOnClickListener(this);
        // The arrows only ask tvContent to turn the page; their visibility is set later in
        // onPageChanged.
        mDataBinding.tvPre.setOnClickListener(v -> mDataBinding.tvContent.showPrePage());
        mDataBinding.tvNext.setOnClickListener(v -> mDataBinding.tvContent.showNextPage());
        mDataBinding.tvText.setOnClickListener(this);
        mDataBinding.tvBg.setOnClickListener(this);
        mDataBinding.tvFont.setOnClickListener(this);
        mDataBinding.tvParam.setOnClickListener(this);
        mDataBinding.tvEffect.setOnClickListener(this);
        // Tapping `flCover` closes the open panel. addOrShowFragment makes it visible and
        // hideFragment hides it again.
        mDataBinding.flCover.setOnClickListener(v -> hideFragment());

        // Consume clicks so they don't reach the dimmed background
        mDataBinding.flFragment.setOnClickListener(v -> {

        });

        initHandWriteView();
    }

    /**
     * The page listener is registered before any text is set, so it is already in place for
     * whatever paging tvContent reports.
     */
    private void initHandWriteView() {
        mDataBinding.tvContent.setPageChangeListener(this);

        Intent intent = getIntent();
        String text = intent.getStringExtra(key_text);
        // An empty string falls back to the default article just as a missing extra does.
        if (TextUtils.isEmpty(text)) {
            text = HwDataProvider.getDefArticle();
        }
        mDataBinding.tvContent.setText(text);

        // getSerializableExtra yields null when the extra is absent or was put as null. The first
        // paper is then used, which needs getPapers() to be non-empty, or get(0) throws.
        HwPaper paper = (HwPaper) intent.getSerializableExtra(key_paper);
        if (paper == null) {
            paper = HwPaperManager.getInstance().getPapers().get(0);
        }

        // The first font is the default single typeface. loadTypeface hands the Typeface to the
        // callback, which applies it to tvContent whenever it arrives.
        HwFont defSingleFont = HwFontManager.getInstance().getFonts().get(0);
        HwTypefaceManager.getInstance().loadTypeface(defSingleFont.getPath(), typeface ->
                mDataBinding.tvContent.setSingleTypeface(typeface));

        onSelPaper(paper);
    }

    /**
     * Loads the paper bitmap first, then in accept sets mCurPaper, the background and the paper
     * params together, so the background and its layout params change at the same time.
     */
    private void onSelPaper(HwPaper paper) {
        RxUtil.create(new RxUtil.Callback<Bitmap>() {

            @Override
            public void doBackground(ObservableEmitter<Bitmap> emitter) {
                Bitmap bitmap = null;
                try {
                    Object data = paper.getPath();
                    if (!paper.isImport()) { // 如果不是外部导入的背景则从asset中取
                        data = AssetUtil.getAssetFileUri(paper.getPath());
                    }
                    // submit().get() blocks until Glide has decoded the image, which is why it
                    // sits in doBackground. Any failure is printed and leaves bitmap null.
                    bitmap = Glide.with(HandwriteActivity.this).asBitmap().load(data).submit().get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                emitter.onNext(bitmap);
            }

            @Override
            public void accept(Bitmap bitmap) {
                mCurPaper = paper;
                mDataBinding.tvContent.setBgBitmap(bitmap);
                mDataBinding.tvContent.setOriPaperParams(paper.getParams());
            }
        });
    }

    /**
     * isNew must be true only on a panel's first showing. A new fragment is added to flFragment,
     * while an existing one was only hidden and is shown again, keeping its views and listener.
     */
    private void addOrShowFragment(Fragment fragment, boolean isNew) {
        if (isNew) {
            FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.flFragment);
        } else {
            FragmentUtils.show(fragment);
        }
        mShowingFragment = fragment;
        mDataBinding.flCover.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the text panel once with its listener. Confirm writes the edited text into tvContent
     * and closes the panel; cancel only closes it.
     */
    private void showTextFragment() {
        boolean isNew = false;
        if (null == mTextEditFragment) {
            isNew = true;
            mTextEditFragment = new HwTextEditFragment();
            mTextEditFragment.setListener(new HwTextEditFragment.Listener() {
                @Override
                public void onCancel() {
                    hideFragment();
                }

                @Override
                public void onConfirm(String text) {
                    mDataBinding.tvContent.setText(text);
                    hideFragment();
                }
            });
        }
        // Refreshed on every opening, so the editor starts from the text now in tvContent rather
        // than from an earlier edit that was cancelled.
        mTextEditFragment.setText(mDataBinding.tvContent.getText());
        addOrShowFragment(mTextEditFragment, isNew);
    }

    private void showPaperBgFragment() {
        boolean isNew = false;
        if (null == mPaperBgFragment) {
            isNew = true;
            mPaperBgFragment = new HwPaperBgFragment();
            mPaperBgFragment.setListener(new HwPaperBgFragment.OnPaperListener() {
                // The paper panel stays open after a pick: each selection goes through onSelPaper,
                // and only onClose hides the panel.
                @Override
                public void onPaperSelected(HwPaper paper) {
                    onSelPaper(paper);
                }

                @Override
                public void onClose() {
                    hideFragment();
                }
            });
        }
        // mCurPaper can still be null here if the first paper bitmap has not finished loading.
        mPaperBgFragment.setCurPaper(mCurPaper);
        addOrShowFragment(mPaperBgFragment, isNew);
    }

    private void showParamFragment() {
        boolean isNew = false;
        if (null == mParamFragment) {
            isNew = true;
            mParamFragment = new HwParamFragment();
            mParamFragment.setListener(new HwParamFragment.Listener() {
                @Override
                public void onFinish() {
                    // Restores tvContent's default params, then copies them back so the panel's
                    // controls match the reset values.
                    mDataBinding.tvContent.resetParams();
                    mParamFragment.setViewParams(mDataBinding.tvContent.getViewParams());
                }

                @Override
                public void onColorChanged(int txtColor) {
                    mDataBinding.tvContent.setTextColor(txtColor);
                }

                @Override
                public void onParamsChanged(HwPaperParams params) {
                    mDataBinding.tvContent.setViewParams(params);
                }

                @Override
                public void onClose() {
                    hideFragment();
                }
            });
        }
        // Refreshed on every opening from tvContent's current params.
        mParamFragment.setViewParams(mDataBinding.tvContent.getViewParams());
        addOrShowFragment(mParamFragment, isNew);
    }

    private void showFontFragment() {
        boolean isNew = false;
        if (null == mFontFragment) {
            isNew = true;
            mFontFragment = new HwFontFragment();
            // Each font callback loads the Typeface asynchronously and applies it in the callback.
            // Added and updated fonts pass their weight to addMultiTypeface, and deleted ones go
            // to delMultiTypeface.
            mFontFragment.setListener(new HwFontFragment.OnFontListener() {
                @Override
                public void onFontDeleted(HwFont font) {
                    HwTypefaceManager.getInstance().loadTypeface(font.getPath(), typeface ->
                            mDataBinding.tvContent.delMultiTypeface(typeface));
                }

                @Override
                public void onMultiFontAdded(HwFont font) {
                    HwTypefaceManager.getInstance().loadTypeface(font.getPath(), typeface ->
                            mDataBinding.tvContent.addMultiTypeface(typeface, font.getWeight()));
                }

                @Override
                public void onMultiFontUpdated(HwFont font) {
                    HwTypefaceManager.getInstance().loadTypeface(font.getPath(), typeface ->
                            mDataBinding.tvContent.addMultiTypeface(typeface, font.getWeight()));
                }

                @Override
                public void onSingleFontSelected(HwFont font) {
                    HwTypefaceManager.getInstance().loadTypeface(font.getPath(), typeface ->
                            mDataBinding.tvContent.setSingleTypeface(typeface));
                }

                @Override
                public void onClose() {
                    hideFragment();
                }
            });
        }
        // The panel is told on each opening whether tvContent is in multi-font mode.
        mFontFragment.setMultiMode(mDataBinding.tvContent.isMultiFontMode());
        addOrShowFragment(mFontFragment, isNew);
    }

    /**
     * Blocking load, called only from doBackground. A null or empty path returns null without
     * loading, which is how a deselected effect clears its bitmap: tapping the selected light
     * effect again sends null, this returns null, and setLightEffectBmp(null) runs.
     */
    private Bitmap getEffectBitmap(String path) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(path)) {
            try {
                bitmap = Glide.with(this).asBitmap().load(path).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    private void showEffectFragment() {
        boolean isNew = false;
        if (null == mEffectFragment) {
            isNew = true;
            mEffectFragment = new HwEffectFragment();
            mEffectFragment.setListener(new HwEffectFragment.Listener() {
                @Override
                public void onOtherEffect(String path) {
                    // Each image effect loads its bitmap in doBackground and sets it on tvContent
                    // in accept. The shadow level needs no loading and is applied directly.
                    RxUtil.<Bitmap>create(new RxUtil.Callback<Bitmap>() {
                        @Override
                        public void doBackground(ObservableEmitter<Bitmap> emitter) {
                            emitter.onNext(getEffectBitmap(path));
                        }

                        @Override
                        public void accept(Bitmap bitmap) {
                            mDataBinding.tvContent.setOtherEffectBmp(bitmap);
                        }
                    });
                }

                @Override
                public void onLightEffect(String path) {
                    RxUtil.<Bitmap>create(new RxUtil.Callback<Bitmap>() {
                        @Override
                        public void doBackground(ObservableEmitter<Bitmap> emitter) {
                            emitter.onNext(getEffectBitmap(path));
                        }

                        @Override
                        public void accept(Bitmap bitmap) {
                            mDataBinding.tvContent.setLightEffectBmp(bitmap);
                        }
                    });
                }

                @Override
                public void onShadowLevel(int shadowLevel) {
                    mDataBinding.tvContent.setShadowLevel(shadowLevel);
                }

                @Override
                public void onWrinkleEffect(String path) {
                    RxUtil.<Bitmap>create(new RxUtil.Callback<Bitmap>() {
                        @Override
                        public void doBackground(ObservableEmitter<Bitmap> emitter) {
                            emitter.onNext(getEffectBitmap(path));
                        }

                        @Override
                        public void accept(Bitmap bitmap) {
                            mDataBinding.tvContent.setWrinkleEffectBmp(bitmap);
                        }
                    });
                }

                @Override
                public void onClose() {
                    hideFragment();
                }
            });
        }
        // Syncs the shadow stepper with tvContent before showing. For a fresh fragment this only
        // stores the value, which its initView then displays.
        mEffectFragment.setShadowLevel(mDataBinding.tvContent.getShadowLevel());
        addOrShowFragment(mEffectFragment, isNew);
    }

    private void showSaveFragment() {
        boolean isNew = false;
        if (mSaveFragment == null) {
            isNew = true;
            mSaveFragment = new HwSaveFragment();
            mSaveFragment.setListener(new HwSaveFragment.Listener() {
                @Override
                public void onResult(boolean isSinglePage) {
                    // Rendering starts only in onGranted, after the storage permission request.
                    StkPermissionHelper.reqStorageDeniedWithDialog(HandwriteActivity.this,
                            new StkPermissionHelper.ICallback() {
                                @Override
                                public void onGranted() {
                                    showDialog(getString(R.string.saving));
                                    // isSinglePage is passed straight through to save. Each bitmap
                                    // reported to onPageRendered is written to the album as JPEG,
                                    // and onComplete dismisses the saving dialog.
                                    mDataBinding.tvContent.save(isSinglePage, new HwTextView.SaveCallback() {
                                        @Override
                                        public void onPageRendered(Bitmap bitmap, int i) {
                                            ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG);
                                        }

                                        @Override
                                        public void onComplete() {
                                            dismissDialog();
                                        }
                                    });
                                    // The panel is hidden as soon as save has started, not in
                                    // onComplete, so the saving dialog is what stays on screen.
                                    hideFragment();
                                }
                            });
                }

                @Override
                public void onClose() {
                    hideFragment();
                }
            });
        }
        addOrShowFragment(mSaveFragment, isNew);
    }

    /**
     * Handles only the six toolbar views given `this` in initView; any other view matches no
     * branch and does nothing.
     */
    @Override
    public void onClickCallback(View v) {
        if (v == mDataBinding.tvText) {
            showTextFragment();
        } else if (v == mDataBinding.tvBg) {
            showPaperBgFragment();
        } else if (v == mDataBinding.tvFont) {
            showFontFragment();
        } else if (v == mDataBinding.tvParam) {
            showParamFragment();
        } else if (v == mDataBinding.tvEffect) {
            showEffectFragment();
        } else if (v == mDataBinding.tvSave) {
            showSaveFragment();
        }
    }

    /**
     * Sets the status bar style, then returns the layout id for this screen.
     */
    @Override
    public int onCreate() {
        StatusBarUtils.setStatusBarTranslate(this);
        StatusBarUtils.setSystemStatusTextColor(false, this);
        return R.layout.activity_hw_handwrite;
    }

    @Override
    public void onBackPressed() {
        // The back key first closes an open panel; only when none is open does it leave the
        // activity.
        if (mShowingFragment != null) {
            hideFragment();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Can be called with no panel open. In that case it only hides `flCover` and calls
     * KeyboardUtils.hideSoftInput.
     */
    public void hideFragment() {
        // Hiding rather than removing keeps the fragment attached, so the next show call re-shows
        // it with isNew false.
        if (mShowingFragment != null) {
            FragmentUtils.hide(mShowingFragment);
            mShowingFragment = null;
        }
        mDataBinding.flCover.setVisibility(View.GONE);
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public void onPageChanged(int page, boolean hasPrev, boolean hasNext) {
        // Posted to `llPage`, so the visibility changes run on the UI thread.
        mDataBinding.llPage.post(new Runnable() {
            @Override
            public void run() {
                mDataBinding.llPage.setVisibility(View.VISIBLE);
                // When both neighbours exist, prev, the page number and next are all shown. With
                // only a previous page, prev shows alone; with only a next page, next shows alone.
                // With neither, the row is INVISIBLE, so it keeps its space.
                if (hasPrev || hasNext) {
                    if (hasPrev && hasNext) {
                        mDataBinding.tvPre.setVisibility(View.VISIBLE);
                        mDataBinding.tvPage.setVisibility(View.VISIBLE);
                        // page is zero-based, so page 2 is shown as "3".
                        mDataBinding.tvPage.setText(String.valueOf((page + 1)));
                        mDataBinding.tvNext.setVisibility(View.VISIBLE);
                    } else if (hasPrev) {
                        mDataBinding.tvPre.setVisibility(View.VISIBLE);
                        mDataBinding.tvPage.setVisibility(View.GONE);
                        mDataBinding.tvNext.setVisibility(View.GONE);
                    } else {
                        mDataBinding.tvPre.setVisibility(View.GONE);
                        mDataBinding.tvPage.setVisibility(View.GONE);
                        mDataBinding.tvNext.setVisibility(View.VISIBLE);
                    }
                } else {
                    mDataBinding.llPage.setVisibility(View.INVISIBLE);
                }

            }
        });

    }
}
