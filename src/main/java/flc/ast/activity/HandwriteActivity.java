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
import com.bumptech.glide.RequestBuilder;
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

import l.a.d.i_2;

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
 * onPageChanged, since initHandWriteView registers this as g's page-change listener.
 */
public class HandwriteActivity extends BaseNoModelActivity<i_2> implements HwTextView.e_2 {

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
     * Null whenever no panel is open; onBackPressed relies on this to decide whether to close a
     * panel or leave.
     */
    public Fragment mShowingFragment;
    public HwPaper mCurPaper;

    /**
     * Each panel is created once on first use and reused afterwards. Its listener is attached only
     * at creation.
     */
    public HwEffectFragment mEffectFragment;
    public HwFontFragment mFontFragment;
    public HwPaperBgFragment mPaperBgFragment;
    public HwParamFragment mParamFragment;
    public HwTextEditFragment mTextEditFragment;
    public HwSaveFragment mSaveFragment;

    /**
     * Boxed and null until initData runs. Unboxing it earlier throws NullPointerException.
     */
    public Boolean mShowText;

    public static void start(Context context, HwPaper paper, boolean showText) {
        start(context, paper, showText, null);
    }

    /**
     * The paper travels as a Serializable extra and is read back with getSerializableExtra. A null
     * text makes the editor fall back to the default article.
     */
    public static void start(Context context, HwPaper paper, boolean showText, String text) {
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
        if (!TextUtils.isEmpty(path)) {
            try {
                RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap();
                builder = builder.load(path);
                effectBitmap = builder.submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return effectBitmap;
    }

    /**
     * isAdd is true only on a panel's first showing; later calls re-show the existing instance.
     * Records the panel so back and hideFragment can close it, and makes a visible until
     * hideFragment hides it.
     */
    private void addOrShowFragment(Fragment fragment, boolean isAdd) {
        if (isAdd) {
            FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.flFragment);
        } else {
            FragmentUtils.show(fragment);
        }
        mShowingFragment = fragment;
        mDataBinding.a.setVisibility(View.VISIBLE);
    }

    /**
     * 手写控件进行初始化.
     */
    private void initHandWriteView() {
        mDataBinding.g.setPageChangeListener(this);
        Intent intent = getIntent();
        String text = intent.getStringExtra(key_text);
        if (TextUtils.isEmpty(text)) {
            text = HwDataProvider.getDefArticle();
        }
        mDataBinding.g.setText(text);
        HwPaper paper = (HwPaper) intent.getSerializableExtra(key_paper);
        if (paper == null) {
            paper = HwPaperManager.getInstance().getPapers().get(0);
        }

        HwFont font = HwFontManager.getInstance().getFonts().get(0);
        HwTypefaceManager.getInstance().loadTypeface(font.getPath(), typeface ->
                mDataBinding.g.setSingleTypeface(typeface));
        onSelPaper(paper);
    }

    /**
     * Imported papers load from their stored path and built-in ones from an assets URI. Load
     * errors are printed and swallowed. mCurPaper changes only in accept, so it tracks the last
     * paper whose load finished, not the last one requested.
     */
    private void onSelPaper(HwPaper paper) {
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
                mCurPaper = paper;
                mDataBinding.g.setBgBitmap(paperBmp);
                mDataBinding.g.setOriPaperParams(paper.getParams());
            }
        });
    }

    private void showEffectFragment() {
        boolean isAdd = false;
        if (mEffectFragment == null) {
            isAdd = true;
            mEffectFragment = new HwEffectFragment();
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
                            mDataBinding.g.setOtherEffectBmp(bitmapEffect);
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
                            mDataBinding.g.setLightEffectBmp(bitmapEffect);
                        }
                    });
                }

                @Override
                public void onShadowLevel(int shadowLevel) {
                    mDataBinding.g.setShadowLevel(shadowLevel);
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
                            mDataBinding.g.setWrinkleEffectBmp(bitmapEffect);
                        }
                    });
                }
            });
        }
        // The shadow level is re-synced on every showing so the panel matches g's current value.
        mEffectFragment.setShadowLevel(mDataBinding.g.getShadowLevel());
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
                            mDataBinding.g.addMultiTypeface(typeface, font.getWeight()));
                }

                @Override
                public void onMultiFontUpdated(HwFont font) {
                    HwTypefaceManager.getInstance().loadTypeface(font.getPath(), typeface ->
                            mDataBinding.g.addMultiTypeface(typeface, font.getWeight()));
                }

                @Override
                public void onSingleFontSelected(HwFont font) {
                    HwTypefaceManager.getInstance().loadTypeface(font.getPath(), typeface ->
                            mDataBinding.g.setSingleTypeface(typeface));
                }

                @Override
                public void onFontDeleted(HwFont font) {
                    HwTypefaceManager.getInstance().loadTypeface(font.getPath(), typeface ->
                            mDataBinding.g.delMultiTypeface(typeface));
                }

                @Override
                public void onClose() {
                    hideFragment();
                }
            });
        }
        // Multi-font mode is pushed on every showing, since g may have changed it since the last
        // one.
        mFontFragment.setMultiMode(mDataBinding.g.isMultiFontMode());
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
                    onSelPaper(paper);
                }
            });
        }
        // Marks the last loaded paper as selected each time the panel opens.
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
                    // match g.
                    mDataBinding.g.resetParams();
                    mParamFragment.setViewParams(mDataBinding.g.getViewParams());
                }

                @Override
                public void onColorChanged(int textColor) {
                    mDataBinding.g.setTextColor(textColor);
                }

                @Override
                public void onParamsChanged(HwPaperParams viewParams) {
                    mDataBinding.g.setViewParams(viewParams);
                }
            });
        }
        // Re-synced on every showing because parameters may have been reset or changed while the
        // panel was hidden.
        mParamFragment.setViewParams(mDataBinding.g.getViewParams());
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
                    // Saving starts only once storage permission is granted. The panel is hidden
                    // right after saving starts, without waiting for onComplete; only the progress
                    // dialog waits for onComplete.
                    StkPermissionHelper.reqStorageDeniedWithDialog(HandwriteActivity.this, new StkPermissionHelper.ICallback() {
                        @Override
                        public void onGranted() {
                            showDialog(getString(R.string.saving));
                            mDataBinding.g.save(isSinglePage, new HwTextView.f_2() {
                                @Override
                                public void a(Bitmap bitmap, int index) {
                                    // Each bitmap produced by save is handed to ImageUtils.save2Album as JPEG,
                                    // once per page the save call delivers.
                                    ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG);
                                }

                                @Override
                                public void onComplete() {
                                    dismissDialog();
                                }
                            });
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
                    mDataBinding.g.setText(text);
                    hideFragment();
                }

                @Override
                public void onCancel() {
                    hideFragment();
                }
            });
        }
        // When the activity was opened with key_show_text, the editor starts empty instead of
        // holding the current text. mShowText is never reset, so this applies to every later
        // opening too. The ternary unboxes mShowText, so it must already be set by initData.
        mTextEditFragment.setText(mShowText ? "" : mDataBinding.g.getText());
        addOrShowFragment(mTextEditFragment, isAdd);
    }

    /**
     * Even with no panel showing, this still hides a and calls KeyboardUtils.hideSoftInput.
     */
    public void hideFragment() {
        if (mShowingFragment != null) {
            FragmentUtils.hide(mShowingFragment);
            mShowingFragment = null;
        }
        mDataBinding.a.setVisibility(View.GONE);
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public void initData() {
        mShowText = getIntent().getBooleanExtra(key_show_text, false);
        if (mShowText) {
            showTextFragment();
        }
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.e);
        // Goes through onBackPressed so an open panel closes before the activity does.
        mDataBinding.c.setOnClickListener(v -> onBackPressed());
        mDataBinding.n.setOnClickListener(this);
        mDataBinding.m.setOnClickListener(v -> mDataBinding.g.showPrePage());
        mDataBinding.j.setOnClickListener(v -> mDataBinding.g.showNextPage());

        mDataBinding.o.setOnClickListener(this);
        mDataBinding.f.setOnClickListener(this);
        mDataBinding.i.setOnClickListener(this);
        mDataBinding.l.setOnClickListener(this);
        mDataBinding.h.setOnClickListener(this);

        mDataBinding.a.setOnClickListener(v -> hideFragment());
        // An empty listener still makes b clickable, so taps on b are consumed by it instead of
        // reaching the hide handler on a.
        mDataBinding.b.setOnClickListener(v -> {
        });
        // Runs after all listeners are attached.
        initHandWriteView();
    }

    @Override
    public void onBackPressed() {
        if (mShowingFragment != null) {
            hideFragment();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClickCallback(View view) {
        if (view == mDataBinding.o) {
            showTextFragment();
        } else if (view == mDataBinding.f) {
            showPaperBgFragment();
        } else if (view == mDataBinding.i) {
            showFontFragment();
        } else if (view == mDataBinding.l) {
            showParamFragment();
        } else if (view == mDataBinding.h) {
            showEffectFragment();
        } else if (view == mDataBinding.n) {
            showSaveFragment();
        }
    }

    @Override
    public int onCreate() {
        StatusBarUtils.setStatusBarTranslate(this);//状态沉浸, 内容在显示到状态栏之下
        StatusBarUtils.setSystemStatusTextColor(false, this);//修改系统状态栏字体颜色
        return R.layout.activity_hw_handwrite;
    }

    /**
     * Posting to d queues the update instead of running it inside the caller's call stack. With
     * neither neighbour the whole bar d is hidden. The page number in k shows only when both
     * neighbours exist; pageIndex is zero-based, so index 2 shows "3".
     */
    @Override
    public void onPageChanged(int pageIndex, boolean hasPrePage, boolean hasNextPage) {
        mDataBinding.d.post(new Runnable() {
            @Override
            public void run() {
                if (!hasPrePage && !hasNextPage) {
                    mDataBinding.d.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    mDataBinding.d.setVisibility(View.VISIBLE);
                }

                if (hasPrePage && hasNextPage) {
                    mDataBinding.m.setVisibility(View.VISIBLE);
                    mDataBinding.k.setVisibility(View.VISIBLE);
                    mDataBinding.k.setText(String.valueOf(pageIndex + 1));
                    mDataBinding.j.setVisibility(View.VISIBLE);
                } else if (hasPrePage) {
                    mDataBinding.m.setVisibility(View.VISIBLE);
                    mDataBinding.k.setVisibility(View.GONE);
                    mDataBinding.j.setVisibility(View.GONE);
                } else {
                    mDataBinding.m.setVisibility(View.GONE);
                    mDataBinding.k.setVisibility(View.GONE);
                    mDataBinding.j.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
