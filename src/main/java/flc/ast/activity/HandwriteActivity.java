/*
 * Hosts the handwriting preview tvContent and six tool panels that edit it: text, paper
 * background, font, parameters, effects and save. Each panel is created the first time its toolbar
 * button is tapped. At that point it gets a listener that pushes its changes straight into
 * tvContent. Later taps show the same instance again, and all panels except save first re-read
 * their state from tvContent. addOrShowFragment and hideFragment share mShowingFragment and the
 * flCover overlay, which decide whether back or a tap outside closes a panel. Paper and effect
 * images load with blocking Glide calls inside RxUtil doBackground callbacks and are applied to
 * tvContent in the matching accept.
 */
package flc.ast.activity;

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
import com.valtaza.handwrite.lib.model.HwDataProvider;
import com.valtaza.handwrite.lib.model.HwFont;
import com.valtaza.handwrite.lib.model.HwFontManager;
import com.valtaza.handwrite.lib.model.HwPaper;
import com.valtaza.handwrite.lib.model.HwPaperManager;
import com.valtaza.handwrite.lib.model.HwTypefaceManager;
import com.valtaza.handwrite.lib.ui.HwEffectFragment;
import com.valtaza.handwrite.lib.ui.HwFontFragment;
import com.valtaza.handwrite.lib.ui.HwPaperBgFragment;
import com.valtaza.handwrite.lib.ui.HwParamFragment;
import com.valtaza.handwrite.lib.ui.HwSaveFragment;
import com.valtaza.handwrite.lib.ui.HwTextEditFragment;
import com.valtaza.handwrite.lib.widget.HwPaperParams;
import com.valtaza.handwrite.lib.widget.HwTextView;

import io.reactivex.rxjava3.core.ObservableEmitter;

import l.a.d.ActivityHwHandwriteBinding;

import stark.common.basic.base.BaseNoModelActivity;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.AssetUtil;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StatusBarUtils;
import stark.common.basic.utils.StkPermissionHelper;

import vioz.aizo.falka.R;

/**
 * Shows one tool panel at a time inside flFragment. It also receives page-change callbacks through
 * onPageChanged, since initHandWriteView registers this as tvContent's page-change listener.
 */
public class HandwriteActivity extends BaseNoModelActivity<ActivityHwHandwriteBinding>
        implements HwTextView.OnPageChangeListener {

    /**
     * key - 参数对应的纸张.
     */
    public static final String key_paper = "key_paper";
    /**
     * key - 参数对应的文本.
     */
    public static final String key_text = "key_text";
    /**
     * key - 参数对应是否编辑文本.
     */
    public static final String key_show_text = "key_show_text";

    /**
     * The panel currently on screen, or null when none is. onBackPressed uses it to choose between
     * closing the panel and leaving the activity.
     */
    public Fragment mShowingFragment;
    /**
     * Set only in onSelPaper's accept, after the paper image has loaded, so it is null until the
     * first load completes. It is handed to the paper panel as its selection.
     */
    public HwPaper mCurPaper;

    /**
     * Each panel field stays null until its show method first runs. That null check is what makes
     * the show method pass isAdd = true, so addOrShowFragment adds the panel instead of showing
     * it.
     */
    public HwEffectFragment mEffectFragment;
    public HwFontFragment mFontFragment;
    public HwPaperBgFragment mPaperBgFragment;
    public HwParamFragment mParamFragment;
    public HwTextEditFragment mTextEditFragment;
    public HwSaveFragment mSaveFragment;

    /**
     * Read from key_show_text in initData and never changed afterwards. While it is true, every
     * showing of the text panel starts from an empty string instead of tvContent's text.
     */
    public Boolean mShowText;

    public static void start(Context context, HwPaper paper, boolean showText) {
        // Passing null text makes initHandWriteView fall back to HwDataProvider's default article.
        start(context, paper, showText, null);
    }

    public static void start(Context context, HwPaper paper, boolean showText, String text) {
        // A null paper and null or empty text are both accepted, because initHandWriteView
        // substitutes the first managed paper and the default article. The paper travels as an
        // extra and is read back with getSerializableExtra.
        Intent intent = IntentUtil.getIntent(context, HandwriteActivity.class);
        intent.putExtra(key_paper, paper);
        intent.putExtra(key_text, text);
        intent.putExtra(key_show_text, showText);
        context.startActivity(intent);
    }

    /**
     * 获取效果对应的位图.
     */
    private Bitmap getEffectBitmap(String path) {
        Bitmap effectBitmap = null;
        // A null or empty path skips loading and returns null.
        if (!TextUtils.isEmpty(path)) {
            try {
                // submit().get() blocks the calling thread until Glide has decoded the image,
                // which is why every caller runs this inside a doBackground callback. Any failure
                // is only printed, and the method returns null.
                effectBitmap = Glide.with(this).asBitmap().load(path).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return effectBitmap;
    }

    /**
     * isAdd is true only on a panel's first showing; later calls re-show the existing instance.
     * Records the panel so back and hideFragment can close it, and makes flCover visible until
     * hideFragment hides it.
     */
    private void addOrShowFragment(Fragment fragment, boolean isAdd) {
        if (isAdd) {
            // This is the only place a panel is attached to the flFragment container. The callers'
            // isAdd flag keeps each instance from being added twice.
            FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.flFragment);
        } else {
            FragmentUtils.show(fragment);
        }
        mShowingFragment = fragment;
        mDataBinding.flCover.setVisibility(View.VISIBLE);
    }

    /**
     * 手写控件进行初始化.
     */
    private void initHandWriteView() {
        // The listener is set before the text and paper are applied, so onPageChanged is already
        // in place for any page callbacks those calls cause.
        mDataBinding.tvContent.setPageChangeListener(this);
        Intent intent = getIntent();
        String text = intent.getStringExtra(key_text);
        // A missing key_text extra and an empty string both fall back to the default article.
        if (TextUtils.isEmpty(text)) {
            text = HwDataProvider.getDefArticle();
        }
        mDataBinding.tvContent.setText(text);
        HwPaper paper = (HwPaper) intent.getSerializableExtra(key_paper);
        if (paper == null) {
            // Falls back to the first managed paper. Like the font lookup below, this expects a
            // non-empty list, since get(0) throws on an empty one.
            paper = HwPaperManager.getInstance().getPapers().get(0);
        }

        // The first managed font always starts as tvContent's single typeface. loadTypeface hands
        // the loaded typeface to the lambda rather than returning it.
        HwFont font = HwFontManager.getInstance().getFonts().get(0);
        HwTypefaceManager.getInstance().loadTypeface(font.getPath(), typeface ->
                mDataBinding.tvContent.setSingleTypeface(typeface));
        // The paper goes through the same asynchronous path the paper panel uses, so mCurPaper is
        // only set once its image load finishes.
        onSelPaper(paper);
    }

    private void onSelPaper(HwPaper paper) {
        // Loads the paper image in doBackground and emits it, then accept applies it together with
        // the paper's stored params to tvContent.
        RxUtil.create(new RxUtil.Callback<Bitmap>() {
            @Override
            public void doBackground(ObservableEmitter<Bitmap> emitter) {
                //导入的纸张按路径加载，内置纸张从 assets 中加载
                Bitmap paperBmp = null;
                try {
                    Object data = paper.getPath();
                    if (!paper.isImport()) {
                        data = AssetUtil.getAssetFileUri(paper.getPath());
                    }
                    // Glide receives either a String file path or the asset URI object, depending
                    // on the branch above. The get() call blocks, which is fine only because this
                    // runs in doBackground.
                    paperBmp = Glide.with(HandwriteActivity.this)
                            .asBitmap()
                            .load(data)
                            .submit()
                            .get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                emitter.onNext(paperBmp);
            }

            @Override
            public void accept(Bitmap paperBmp) {
                // mCurPaper is updated here, not when a paper is picked, so it tracks the paper
                // whose image was last applied to tvContent.
                mCurPaper = paper;
                mDataBinding.tvContent.setBgBitmap(paperBmp);
                mDataBinding.tvContent.setOriPaperParams(paper.getParams());
            }
        });
    }

    private void showEffectFragment() {
        boolean isAdd = false;
        if (mEffectFragment == null) {
            isAdd = true;
            mEffectFragment = new HwEffectFragment();
            // The three image effects follow the same pattern: getEffectBitmap loads the effect
            // image in doBackground, and accept hands it to the matching tvContent setter. The
            // shadow level needs no loading and is applied directly.
            mEffectFragment.setListener(new HwEffectFragment.Listener() {
                @Override
                public void onClose() {
                    hideFragment();
                }

                @Override
                public void onOtherEffect(String path) {
                    RxUtil.create(new RxUtil.Callback<Bitmap>() {
                        @Override
                        public void doBackground(ObservableEmitter<Bitmap> emitter) {
                            emitter.onNext(getEffectBitmap(path));
                        }

                        @Override
                        public void accept(Bitmap bitmapEffect) {
                            mDataBinding.tvContent.setOtherEffectBmp(bitmapEffect);
                        }
                    });
                }

                @Override
                public void onLightEffect(String path) {
                    RxUtil.create(new RxUtil.Callback<Bitmap>() {
                        @Override
                        public void doBackground(ObservableEmitter<Bitmap> emitter) {
                            emitter.onNext(getEffectBitmap(path));
                        }

                        @Override
                        public void accept(Bitmap bitmapEffect) {
                            mDataBinding.tvContent.setLightEffectBmp(bitmapEffect);
                        }
                    });
                }

                @Override
                public void onShadowLevel(int shadowLevel) {
                    mDataBinding.tvContent.setShadowLevel(shadowLevel);
                }

                @Override
                public void onWrinkleEffect(String path) {
                    RxUtil.create(new RxUtil.Callback<Bitmap>() {
                        @Override
                        public void doBackground(ObservableEmitter<Bitmap> emitter) {
                            emitter.onNext(getEffectBitmap(path));
                        }

                        @Override
                        public void accept(Bitmap bitmapEffect) {
                            mDataBinding.tvContent.setWrinkleEffectBmp(bitmapEffect);
                        }
                    });
                }
            });
        }
        // The shadow level is re-synced on every showing so the panel matches tvContent's current
        // value.
        mEffectFragment.setShadowLevel(mDataBinding.tvContent.getShadowLevel());
        addOrShowFragment(mEffectFragment, isAdd);
    }

    private void showFontFragment() {
        boolean isAdd = false;
        if (mFontFragment == null) {
            isAdd = true;
            mFontFragment = new HwFontFragment();
            mFontFragment.setListener(new HwFontFragment.OnFontListener() {
                @Override
                public void onMultiFontAdded(HwFont font) {
                    // onMultiFontAdded and onMultiFontUpdated both add the font with its weight as an
                    // extra typeface, onFontDeleted removes it, and onSingleFontSelected replaces
                    // everything with a single typeface.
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
                public void onFontDeleted(HwFont font) {
                    // Deletion also goes through loadTypeface, so delMultiTypeface receives the
                    // Typeface loaded from that font's path.
                    HwTypefaceManager.getInstance().loadTypeface(font.getPath(), typeface ->
                            mDataBinding.tvContent.delMultiTypeface(typeface));
                }

                @Override
                public void onClose() {
                    hideFragment();
                }
            });
        }
        // Multi-font mode is pushed on every showing, since tvContent may have changed it since
        // the last one.
        mFontFragment.setMultiMode(mDataBinding.tvContent.isMultiFontMode());
        addOrShowFragment(mFontFragment, isAdd);
    }

    private void showPaperBgFragment() {
        boolean isAdd = false;
        if (mPaperBgFragment == null) {
            isAdd = true;
            mPaperBgFragment = new HwPaperBgFragment();
            mPaperBgFragment.setListener(new HwPaperBgFragment.OnPaperListener() {
                @Override
                public void onClose() {
                    hideFragment();
                }

                @Override
                public void onPaperSelected(HwPaper paper) {
                    // A selection reaches tvContent and mCurPaper only after onSelPaper's image
                    // load, not at the moment of the tap.
                    onSelPaper(paper);
                }
            });
        }
        // mCurPaper can still be null here if the first paper load has not finished, and the panel
        // receives it as it is.
        mPaperBgFragment.setCurPaper(mCurPaper);
        addOrShowFragment(mPaperBgFragment, isAdd);
    }

    private void showParamFragment() {
        boolean isAdd = false;
        if (mParamFragment == null) {
            isAdd = true;
            mParamFragment = new HwParamFragment();
            mParamFragment.setListener(new HwParamFragment.Listener() {
                @Override
                public void onClose() {
                    hideFragment();
                }

                @Override
                public void onFinish() {
                    // After the reset, the new values are pushed back so the panel's controls
                    // match tvContent.
                    mDataBinding.tvContent.resetParams();
                    // Without this push, the panel would keep showing the values from before the
                    // reset.
                    mParamFragment.setViewParams(mDataBinding.tvContent.getViewParams());
                }

                @Override
                public void onColorChanged(int textColor) {
                    mDataBinding.tvContent.setTextColor(textColor);
                }

                @Override
                public void onParamsChanged(HwPaperParams viewParams) {
                    mDataBinding.tvContent.setViewParams(viewParams);
                }
            });
        }
        // Params are read from tvContent on every showing, so changes made through onParamsChanged
        // or a reset are visible when the panel reopens.
        mParamFragment.setViewParams(mDataBinding.tvContent.getViewParams());
        addOrShowFragment(mParamFragment, isAdd);
    }

    private void showSaveFragment() {
        boolean isAdd = false;
        if (mSaveFragment == null) {
            isAdd = true;
            mSaveFragment = new HwSaveFragment();
            mSaveFragment.setListener(new HwSaveFragment.Listener() {
                @Override
                public void onClose() {
                    hideFragment();
                }

                @Override
                public void onResult(boolean isSinglePage) {
                    // Nothing is saved unless onGranted runs. saving then shows a progress dialog
                    // that stays up until save reports onComplete.
                    StkPermissionHelper.reqStorageDeniedWithDialog(HandwriteActivity.this, new StkPermissionHelper.ICallback() {
                        @Override
                        public void onGranted() {
                            showDialog(getString(R.string.saving));
                            // isSinglePage comes from the save panel and is passed straight to
                            // tvContent.save, which decides which pages to render.
                            mDataBinding.tvContent.save(isSinglePage, new HwTextView.SaveCallback() {
                                @Override
                                public void onPageRendered(Bitmap bitmap, int index) {
                                    // Each bitmap produced by save is handed to ImageUtils.save2Album as JPEG,
                                    // once per page the save call delivers.
                                    ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG);
                                }

                                @Override
                                public void onComplete() {
                                    dismissDialog();
                                }
                            });
                            // The panel is hidden right after save is called rather than in
                            // onComplete. The progress dialog, not the panel, covers the rest of
                            // the save.
                            hideFragment();
                        }
                    });
                }
            });
        }
        addOrShowFragment(mSaveFragment, isAdd);
    }

    private void showTextFragment() {
        boolean isAdd = false;
        if (mTextEditFragment == null) {
            isAdd = true;
            mTextEditFragment = new HwTextEditFragment();
            mTextEditFragment.setListener(new HwTextEditFragment.Listener() {
                @Override
                public void onConfirm(String text) {
                    mDataBinding.tvContent.setText(text);
                    hideFragment();
                }

                @Override
                public void onCancel() {
                    hideFragment();
                }
            });
        }
        // Opened with key_show_text = true, the editor starts empty, and onConfirm replaces
        // tvContent's text with what was typed. Otherwise the editor starts from the current text.
        mTextEditFragment.setText(mShowText ? "" : mDataBinding.tvContent.getText());
        addOrShowFragment(mTextEditFragment, isAdd);
    }

    /**
     * Even with no panel showing, this still hides flCover and calls KeyboardUtils.hideSoftInput.
     */
    public void hideFragment() {
        // Clearing the field is what lets the next back press fall through to super.onBackPressed.
        if (mShowingFragment != null) {
            FragmentUtils.hide(mShowingFragment);
            mShowingFragment = null;
        }
        mDataBinding.flCover.setVisibility(View.GONE);
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public void initData() {
        // A missing extra counts as false. When true, the text panel opens straight away so the
        // user can type their own text over the default article.
        mShowText = getIntent().getBooleanExtra(key_show_text, false);
        if (mShowText) {
            showTextFragment();
        }
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.rlAd);
        // Routing back through onBackPressed means an open panel closes first instead of the
        // activity finishing.
        mDataBinding.ivBack.setOnClickListener(v -> onBackPressed());
        // Views given this as their listener are told apart by reference in onClickCallback. Back
        // and the page buttons use lambdas instead.
        mDataBinding.tvSave.setOnClickListener(this);
        mDataBinding.tvPre.setOnClickListener(v -> mDataBinding.tvContent.showPrePage());
        mDataBinding.tvNext.setOnClickListener(v -> mDataBinding.tvContent.showNextPage());

        mDataBinding.tvText.setOnClickListener(this);
        mDataBinding.tvBg.setOnClickListener(this);
        mDataBinding.tvFont.setOnClickListener(this);
        mDataBinding.tvParam.setOnClickListener(this);
        mDataBinding.tvEffect.setOnClickListener(this);

        // flCover is the overlay that addOrShowFragment makes visible, so a tap outside the panel
        // closes it.
        mDataBinding.flCover.setOnClickListener(v -> hideFragment());
        // An empty listener still makes flFragment clickable, so taps on flFragment are consumed
        // by it instead of reaching the hide handler on flCover.
        mDataBinding.flFragment.setOnClickListener(v -> {
        });
        initHandWriteView();
    }

    @Override
    public void onBackPressed() {
        // With a panel open, back only closes it, and a second back press leaves the activity.
        if (mShowingFragment != null) {
            hideFragment();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClickCallback(View view) {
        // The six toolbar views each map to one show method. Tapping the button of the panel
        // already showing re-syncs and re-shows that same instance.
        if (view == mDataBinding.tvText) {
            showTextFragment();
        } else if (view == mDataBinding.tvBg) {
            showPaperBgFragment();
        } else if (view == mDataBinding.tvFont) {
            showFontFragment();
        } else if (view == mDataBinding.tvParam) {
            showParamFragment();
        } else if (view == mDataBinding.tvEffect) {
            showEffectFragment();
        } else if (view == mDataBinding.tvSave) {
            showSaveFragment();
        }
    }

    @Override
    public int onCreate() {
        StatusBarUtils.setStatusBarTranslate(this);//状态沉浸, 内容在显示到状态栏之下
        StatusBarUtils.setSystemStatusTextColor(false, this);//修改系统状态栏字体颜色
        // The returned layout id is the one mDataBinding is bound to, which every other method
        // reads its views from.
        return R.layout.activity_hw_handwrite;
    }

    /**
     * Posting to llPage queues the update instead of running it inside the caller's call stack.
     * With neither neighbour the whole bar llPage is hidden. The page number in tvPage shows only
     * when both neighbours exist; pageIndex is zero-based, so index 2 shows "3".
     */
    @Override
    public void onPageChanged(int pageIndex, boolean hasPrePage, boolean hasNextPage) {
        mDataBinding.llPage.post(new Runnable() {
            @Override
            public void run() {
                if (!hasPrePage && !hasNextPage) {
                    // INVISIBLE rather than GONE keeps the bar's space in the layout, so the
                    // content around it does not shift as pages are added or removed.
                    mDataBinding.llPage.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    mDataBinding.llPage.setVisibility(View.VISIBLE);
                }

                if (hasPrePage && hasNextPage) {
                    mDataBinding.tvPre.setVisibility(View.VISIBLE);
                    mDataBinding.tvPage.setVisibility(View.VISIBLE);
                    mDataBinding.tvPage.setText(String.valueOf(pageIndex + 1));
                    mDataBinding.tvNext.setVisibility(View.VISIBLE);
                } else if (hasPrePage) {
                    // Only a previous page exists, so this is the last page: only tvPre stays, and
                    // the page number is hidden.
                    mDataBinding.tvPre.setVisibility(View.VISIBLE);
                    mDataBinding.tvPage.setVisibility(View.GONE);
                    mDataBinding.tvNext.setVisibility(View.GONE);
                } else {
                    // Only a next page exists, so this is the first page: only tvNext stays
                    // visible.
                    mDataBinding.tvPre.setVisibility(View.GONE);
                    mDataBinding.tvPage.setVisibility(View.GONE);
                    mDataBinding.tvNext.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
