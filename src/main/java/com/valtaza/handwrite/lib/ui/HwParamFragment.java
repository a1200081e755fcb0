/*
 * Lets the user edit a shared HwPaperParams object and a text colour from a panel of grids,
 * toggles and radio buttons, and reports every edit to a single Listener. The caller supplies the
 * params through setViewParams, which must happen before initView runs because initView reads
 * mViewParams directly. Each control writes its value into that same object and then calls
 * notifyParamsChanged, so the listener gets back the object it handed in, now changed. Colour is
 * kept apart in mColor and goes out through onColorChanged, while the help labels only open
 * dialogs.
 */
package com.valtaza.handwrite.lib.ui;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtaza.handwrite.lib.R;
import c.n.d.a.e.FragmentHwParamBinding;
import c.n.d.a.g.v.HwParamAdapter;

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
public class HwParamFragment extends BaseNoModelFragment<FragmentHwParamBinding>
        implements HwParamAdapter.OnParamChangedListener {
    /**
     * Single receiver for change, close and finish events; each call site checks it for null, so
     * events are dropped while it is unset.
     */
    public Listener listener;
    /**
     * Starts as opaque black; setColor and the picker callback are the only writers.
     */
    public int mColor = Color.parseColor("#000000");
    /**
     * Held by reference, not copied: every toggle and grid edit writes into the object passed to
     * setViewParams.
     */
    public HwPaperParams mViewParams;
    /**
     * Created on the first colour-button click and reused after that.
     */
    public ColorPicker mColorPicker;
    /**
     * Both adapters report edits back to onParamChanged; setViewParams refills them when new
     * params arrive after the view exists.
     */
    public HwParamAdapter mPaddingAdapter;
    public HwParamAdapter mTextSetAdapter;

    @Override
    public int onCreate() {
        return R.layout.fragment_hw_param;
    }

    @Override
    public void initView() {
        mDataBinding.tvReset.setOnClickListener(this);
        mDataBinding.ivClose.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose();
            }
        });
        mDataBinding.btnColor.setOnClickListener(this);
        // Shows mColor, which setColor may have changed before the view existed.
        mDataBinding.swColor.setBackgroundColor(mColor);

        // The trailing question mark marks the label as a help link; its click is handled in
        // onClickCallback.
        mDataBinding.tvPaddingDesc.setText(getString(R.string.hw_padding_desc) + "?");
        mDataBinding.tvExtraDesc.setText(getString(R.string.hw_wave_desc) + "?");

        mDataBinding.tvPaddingDesc.setOnClickListener(this);
        mDataBinding.tvExtraDesc.setOnClickListener(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mDataBinding.rvPadding.setLayoutManager(gridLayoutManager);

        // Shared by both grids: in the two-column layout even positions get right spacing and odd
        // positions get left spacing, so with a 10 px offset position 0 gets right 10 and position
        // 1 gets left 10, leaving 20 px between the columns.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                int l, r;
                // Looked up on every call rather than cached.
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
        mDataBinding.rvPadding.addItemDecoration(itemDecoration);

        mPaddingAdapter = new HwParamAdapter();
        mPaddingAdapter.listener = this;
        // The item names built here must match the string resources that onParamChanged compares
        // against.
        mPaddingAdapter.setNewInstance(HwParamProvider.getPaddingParams(mViewParams));
        mDataBinding.rvPadding.setAdapter(mPaddingAdapter);

        mDataBinding.ivBold.setOnClickListener(this);
        mDataBinding.ivItalic.setOnClickListener(this);
        mDataBinding.ivBold.setSelected(mViewParams.isBold);
        mDataBinding.ivItalic.setSelected(mViewParams.isItalic);

        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getContext(), 2);
        mDataBinding.rvTextSet.setLayoutManager(gridLayoutManager1);
        mDataBinding.rvTextSet.addItemDecoration(itemDecoration);

        mTextSetAdapter = new HwParamAdapter();
        mTextSetAdapter.listener = this;
        mTextSetAdapter.setNewInstance(HwParamProvider.getTextSetParams(mViewParams));
        mDataBinding.rvTextSet.setAdapter(mTextSetAdapter);

        mDataBinding.tvIndent.setSelected(mViewParams.isIndent);
        // Toggles the flag in place and updates the selected state before notifying, so the
        // listener sees the new value.
        mDataBinding.tvIndent.setOnClickListener(v -> {
            mViewParams.isIndent = !mViewParams.isIndent;
            mDataBinding.tvIndent.setSelected(mViewParams.isIndent);
            notifyParamsChanged();
        });

        mDataBinding.tvModeDesc.setText(getString(R.string.hw_mode_desc) + "?");
        mDataBinding.tvModeDesc.setOnClickListener(this);
        // This runs before the change listener on rgMode is attached, so restoring the saved mode
        // here cannot call notifyParamsChanged.
        updateModeView(mViewParams.mode);
        mDataBinding.rgMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id matching neither button leaves mode unchanged but still notifies.
                if (checkedId == R.id.rbGeneralMode) {
                    mViewParams.mode = HwConst.PAPER_MODE_GENERAL;
                } else if (checkedId == R.id.rbEngMode) {
                    mViewParams.mode = HwConst.PAPER_MODE_ENGLISH;
                }
                notifyParamsChanged();
            }
        });
    }

    /**
     * Passes the same mViewParams object each time, not a snapshot.
     */
    private void notifyParamsChanged() {
        if (listener != null) {
            listener.onParamsChanged(mViewParams);
        }
    }

    private void showColorPicker() {
        if (mColorPicker == null) {
            mColorPicker = new ColorPicker(getContext());
            mColorPicker.setListener(new c.n.b.a.i.b() {
                @Override
                public void a(int color) {
                    // Picking the colour already held does nothing, so the listener hears only
                    // about real changes.
                    if (mColor != color) {
                        mColor = color;
                        mDataBinding.swColor.setBackgroundColor(mColor);
                        if (listener != null) {
                            listener.onColorChanged(mColor);
                        }
                    }
                }
            });
        }
        // Seeds the reused picker with the current colour, which setColor may have changed since
        // it was last shown.
        mColorPicker.setColor(mColor);
        mColorPicker.show();
    }

    private void showDescDialog(String title, String content) {
        String i_known = getString(R.string.i_known);
        DialogUtil.asConfirm(getContext(), title, content, i_known, null).show();
    }

    /**
     * Any mode other than PAPER_MODE_GENERAL checks rbEngMode.
     */
    private void updateModeView(int mode) {
        if (mode == HwConst.PAPER_MODE_GENERAL) {
            mDataBinding.rbGeneralMode.setChecked(true);
        } else {
            mDataBinding.rbEngMode.setChecked(true);
        }
    }

    @Override
    public void initData() {
    }

    /**
     * Clicks on tvPaddingDesc, tvExtraDesc and tvModeDesc only open help dialogs and leave
     * mViewParams unchanged.
     */
    @Override
    public void onClickCallback(View v) {
        // Only forwards onFinish; mViewParams is not touched here.
        if (v == mDataBinding.tvReset) {
            if (listener != null) {
                listener.onFinish();
            }
        } else if (v == mDataBinding.ivBold) {
            mViewParams.isBold = !mViewParams.isBold;
            mDataBinding.ivBold.setSelected(mViewParams.isBold);
            notifyParamsChanged();
        } else if (v == mDataBinding.ivItalic) {
            mViewParams.isItalic = !mViewParams.isItalic;
            mDataBinding.ivItalic.setSelected(mViewParams.isItalic);
            notifyParamsChanged();
        } else if (v == mDataBinding.tvPaddingDesc) {
            showDescDialog(getString(R.string.hw_padding_desc), getString(R.string.hw_padding_desc_content));
        } else if (v == mDataBinding.tvExtraDesc) {
            showDescDialog(getString(R.string.hw_wave_desc), getString(R.string.hw_wave_desc_content));
        } else if (v == mDataBinding.tvModeDesc) {
            showDescDialog(getString(R.string.hw_mode_desc), getString(R.string.hw_mode_desc_content));
        } else if (v == mDataBinding.btnColor) {
            showColorPicker();
        }
    }

    @Override
    public void onParamChanged(HwUiParam param) {
        // Matches by display name against localized strings, so each name must be unique; a name
        // that matches none of them changes nothing but still triggers notifyParamsChanged.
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
     * Does not notify the listener; if called before the view exists, initView applies the value
     * later.
     */
    public void setColor(int color) {
        mColor = color;
        if (mDataBinding != null) {
            mDataBinding.swColor.setBackgroundColor(mColor);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setViewParams(HwPaperParams viewParams) {
        // A null argument is ignored and the previous params stay in place.
        if (viewParams == null) return;
        this.mViewParams = viewParams;
        // Before the view exists only the reference is stored; initView later builds the lists and
        // toggles from it.
        if (mDataBinding == null) return;
        if (mPaddingAdapter != null) {
            mPaddingAdapter.setNewInstance(HwParamProvider.getPaddingParams(mViewParams));
        }

        if (mTextSetAdapter != null) {
            mTextSetAdapter.setNewInstance(HwParamProvider.getTextSetParams(mViewParams));
        }
        mDataBinding.ivBold.setSelected(viewParams.isBold);
        mDataBinding.ivItalic.setSelected(viewParams.isItalic);
        mDataBinding.tvIndent.setSelected(mViewParams.isIndent);

        // Runs after the rgMode listener is attached, so if this changes the checked button that
        // listener fires, rewrites mode and calls notifyParamsChanged.
        updateModeView(viewParams.mode);
    }

    public interface Listener {
        void onFinish();

        void onColorChanged(int color);

        void onParamsChanged(HwPaperParams viewParams);

        void onClose();
    }
}
