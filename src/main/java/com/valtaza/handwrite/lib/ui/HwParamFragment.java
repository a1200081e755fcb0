package com.valtaza.handwrite.lib.ui;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtaza.handwrite.lib.R;
import c.n.d.a.e.k_2;

import com.valtaza.colorpicker.lib.ColorPicker;
import com.valtaza.handwrite.lib.model.HwConst;
import com.valtaza.handwrite.lib.widget.HwPaperParams;
import com.valtaza.handwrite.lib.widget.HwParamProvider;
import com.valtaza.handwrite.lib.widget.HwUiParam;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.utils.DialogUtil;
import stark.common.basic.utils.ResUtil;

/**
 * 参数调整fragment
 */
public class HwParamFragment extends BaseNoModelFragment<k_2> implements c.n.d.a.g.v.d_2.b {
    /**
     * Every listener call checks for null, so with no listener set the edits still change
     * mViewParams but nothing is reported.
     */
    public Listener listener;
    /**
     * Starts as black until setColor or the picker changes it.
     */
    public int mColor = Color.parseColor("#000000");
    /**
     * Must be set through setViewParams before initView runs, because initView reads its fields
     * directly. The fragment writes into this same object, so the caller's instance sees every
     * edit.
     */
    public HwPaperParams mViewParams;
    public ColorPicker mColorPicker;
    public c.n.d.a.g.v.d_2 mPaddingAdapter;
    public c.n.d.a.g.v.d_2 mTextSetAdapter;

    @Override
    public int onCreate() {
        return R.layout.fragment_hw_param;
    }

    /**
     * Restores widget state from mViewParams and mColor, then attaches the handlers that write
     * changes back into mViewParams.
     */
    @Override
    public void initView() {
        mDataBinding.p.setOnClickListener(this);
        mDataBinding.c_4.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose();
            }
        });
        mDataBinding.a.setOnClickListener(this);
        mDataBinding.j.setBackgroundColor(mColor);

        mDataBinding.o.setText(getString(R.string.hw_padding_desc) + "?");
        mDataBinding.k.setText(getString(R.string.hw_wave_desc) + "?");

        mDataBinding.o.setOnClickListener(this);
        mDataBinding.k.setOnClickListener(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mDataBinding.h.setLayoutManager(gridLayoutManager);

        // Even positions are the left column and get a right offset; odd positions get a left
        // offset. The two columns then sit 2*horOffset apart with no outer margin, so 8px gives a
        // 16px gap. A position of -1 gives -1 % 2 == -1 and takes the left offset.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                int l, r;
                int horOffset = getResources().getDimensionPixelSize(R.dimen.hw_param_hor_offset);
                l = r = 0;
                if (pos % 2 == 0) {
                    r = horOffset;
                } else {
                    l = horOffset;
                }
                outRect.set(l, 0, r, 0);
            }
        };
        mDataBinding.h.addItemDecoration(itemDecoration);

        mPaddingAdapter = new c.n.d.a.g.v.d_2();
        mPaddingAdapter.a = this;
        mPaddingAdapter.setNewInstance(HwParamProvider.getPaddingParams(mViewParams));
        mDataBinding.h.setAdapter(mPaddingAdapter);

        mDataBinding.b_3.setOnClickListener(this);
        mDataBinding.d.setOnClickListener(this);
        mDataBinding.b_3.setSelected(mViewParams.isBold);
        mDataBinding.d.setSelected(mViewParams.isItalic);

        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getContext(), 2);
        mDataBinding.i.setLayoutManager(gridLayoutManager1);
        // The decoration keeps no state, so one instance serves both lists.
        mDataBinding.i.addItemDecoration(itemDecoration);

        mTextSetAdapter = new c.n.d.a.g.v.d_2();
        mTextSetAdapter.a = this;
        mTextSetAdapter.setNewInstance(HwParamProvider.getTextSetParams(mViewParams));
        mDataBinding.i.setAdapter(mTextSetAdapter);

        mDataBinding.m.setSelected(mViewParams.isIndent);
        // Each toggle flips the field first, mirrors it into the selected state, then notifies.
        mDataBinding.m.setOnClickListener(v -> {
            mViewParams.isIndent = !mViewParams.isIndent;
            mDataBinding.m.setSelected(mViewParams.isIndent);
            notifyParamsChanged();
        });

        mDataBinding.n.setText(getString(R.string.hw_mode_desc) + "?");
        mDataBinding.n.setOnClickListener(this);
        // This runs before the change listener on g is attached, so restoring the saved mode here
        // cannot call notifyParamsChanged.
        updateModeView(mViewParams.mode);
        mDataBinding.g.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id keeps the old mode, but the listener is still notified.
                if (checkedId == R.id.rbGeneralMode) {
                    mViewParams.mode = HwConst.PAPER_MODE_GENERAL;
                } else if (checkedId == R.id.rbEngMode) {
                    mViewParams.mode = HwConst.PAPER_MODE_ENGLISH;
                }
                notifyParamsChanged();
            }
        });
    }

    private void notifyParamsChanged() {
        if (listener != null) {
            listener.onParamsChanged(mViewParams);
        }
    }

    /**
     * The picker is built once and reused. Its callback only acts when the colour differs, so
     * picking the current colour again reports nothing.
     */
    private void showColorPicker() {
        if (mColorPicker == null) {
            mColorPicker = new ColorPicker(getContext());
            mColorPicker.setListener(new c.n.b.a.i.b() {
                @Override
                public void a(int color) {
                    if (mColor != color) {
                        mColor = color;
                        mDataBinding.j.setBackgroundColor(mColor);
                        if (listener != null) {
                            listener.onColorChanged(mColor);
                        }
                    }
                }
            });
        }
        // Opens on the current colour, which setColor may have changed since the last show.
        mColorPicker.setColor(mColor);
        mColorPicker.show();
    }

    private void showDescDialog(String title, String content) {
        String i_known = getString(R.string.i_known);
        DialogUtil.asConfirm(getContext(), title, content, i_known, null).show();
    }

    /**
     * Any mode other than PAPER_MODE_GENERAL checks e.
     */
    private void updateModeView(int mode) {
        if (mode == HwConst.PAPER_MODE_GENERAL) {
            mDataBinding.f.setChecked(true);
        } else {
            mDataBinding.e.setChecked(true);
        }
    }

    @Override
    public void initData() {
    }

    /**
     * Clicks on o, k and n only open help dialogs and leave mViewParams unchanged.
     */
    @Override
    public void onClickCallback(View v) {
        if (v == mDataBinding.p) {
            if (listener != null) {
                listener.onFinish();
            }
        } else if (v == mDataBinding.b_3) {
            mViewParams.isBold = !mViewParams.isBold;
            mDataBinding.b_3.setSelected(mViewParams.isBold);
            notifyParamsChanged();
        } else if (v == mDataBinding.d) {
            mViewParams.isItalic = !mViewParams.isItalic;
            mDataBinding.d.setSelected(mViewParams.isItalic);
            notifyParamsChanged();
        } else if (v == mDataBinding.o) {
            showDescDialog(getString(R.string.hw_padding_desc), getString(R.string.hw_padding_desc_content));
        } else if (v == mDataBinding.k) {
            showDescDialog(getString(R.string.hw_wave_desc), getString(R.string.hw_wave_desc_content));
        } else if (v == mDataBinding.n) {
            showDescDialog(getString(R.string.hw_mode_desc), getString(R.string.hw_mode_desc_content));
        } else if (v == mDataBinding.a) {
            showColorPicker();
        }
    }

    /**
     * Params are matched by their localized display name, so each name must equal one of these
     * resource strings. A name that matches none leaves mViewParams unchanged, but the listener is
     * still notified.
     */
    @Override
    public void onParamChanged(HwUiParam param) {
        if (param.getName().equals(ResUtil.getStr(R.string.hw_top_padding))) {
            mViewParams.topPadding = param.getValue();
        } else if (param.getName().equals(ResUtil.getStr(R.string.hw_bottom_padding))) {
            mViewParams.bottomPadding = param.getValue();
        } else if (param.getName().equals(ResUtil.getStr(R.string.hw_left_padding))) {
            mViewParams.leftPadding = param.getValue();
        } else if (param.getName().equals(ResUtil.getStr(R.string.hw_right_padding))) {
            mViewParams.rightPadding = param.getValue();
        } else if (param.getName().equals(ResUtil.getStr(R.string.hw_text_size))) {
            mViewParams.textSize = param.getValue();
        } else if (param.getName().equals(ResUtil.getStr(R.string.hw_text_size_extra))) {
            mViewParams.textSizeExtra = param.getValue();
        } else if (param.getName().equals(ResUtil.getStr(R.string.hw_letter_space))) {
            mViewParams.letterSpace = param.getValue();
        } else if (param.getName().equals(ResUtil.getStr(R.string.hw_letter_space_extra))) {
            mViewParams.letterSpaceExtra = param.getValue();
        } else if (param.getName().equals(ResUtil.getStr(R.string.hw_line_space))) {
            mViewParams.lineSpace = param.getValue();
        } else if (param.getName().equals(ResUtil.getStr(R.string.hw_line_space_extra))) {
            mViewParams.lineSpaceExtra = param.getValue();
        } else if (param.getName().equals(ResUtil.getStr(R.string.hw_gradient))) {
            mViewParams.gradient = param.getValue();
        }
        notifyParamsChanged();
    }

    /**
     * This only updates the swatch and never calls onColorChanged. It can be called before the
     * view exists; initView then applies mColor.
     */
    public void setColor(int color) {
        mColor = color;
        if (mDataBinding != null) {
            mDataBinding.j.setBackgroundColor(mColor);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * A null argument is ignored and the previous params are kept. Before the view is bound, only
     * the reference is stored and initView applies it. After that, both lists get freshly built
     * items and the toggles and mode are refreshed.
     */
    public void setViewParams(HwPaperParams viewParams) {
        if (viewParams == null) return;
        this.mViewParams = viewParams;
        if (mDataBinding == null) return;
        if (mPaddingAdapter != null) {
            mPaddingAdapter.setNewInstance(HwParamProvider.getPaddingParams(mViewParams));
        }

        if (mTextSetAdapter != null) {
            mTextSetAdapter.setNewInstance(HwParamProvider.getTextSetParams(mViewParams));
        }
        mDataBinding.b_3.setSelected(viewParams.isBold);
        mDataBinding.d.setSelected(viewParams.isItalic);
        mDataBinding.m.setSelected(mViewParams.isIndent);

        updateModeView(viewParams.mode);
    }

    public interface Listener {
        void onFinish();

        void onColorChanged(int color);

        void onParamsChanged(HwPaperParams viewParams);

        void onClose();
    }
}
