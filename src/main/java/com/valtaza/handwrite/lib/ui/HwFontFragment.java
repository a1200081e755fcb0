/*
 * Lists the handwriting fonts held by HwFontManager and lets the user pick them in one of two
 * modes. Single mode keeps one chosen row in the adapter's mSelPosition. Multi mode keeps a set of
 * fonts in the adapter's mMultiFonts, each with a weight that can be stepped up or down. Row taps,
 * child-view taps and the mode tabs change that adapter state first and then report through the
 * private on* helpers, which ignore a null font or a missing listener. The fragment registers with
 * HwFontManager in initData, unregisters in onDestroyView, and redraws when fonts change or an
 * import returns OK.
 */
package com.valtaza.handwrite.lib.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtaza.handwrite.lib.R;
import c.n.d.a.e.FragmentHwFontBinding;
import c.n.d.a.g.v.HwFontAdapter;

import com.valtaza.handwrite.lib.model.HwFont;
import com.valtaza.handwrite.lib.model.HwFontManager;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.utils.DialogUtil;

public class HwFontFragment extends BaseNoModelFragment<FragmentHwFontBinding>
        implements HwFontManager.OnFontDataListener {

    /**
     * Request code passed to HwImportFontActivity; onActivityResult reloads the font list only for
     * this code combined with RESULT_OK.
     */
    public static final int REQ_FONT_FILE = 1;

    public interface OnFontListener {
        void onSingleFontSelected(HwFont hwFont);

        void onMultiFontAdded(HwFont hwFont);

        void onMultiFontUpdated(HwFont hwFont);

        void onFontDeleted(HwFont hwFont);

        void onClose();
    }

    /**
     * Receives every selection change; each report is skipped while it is null.
     */
    public OnFontListener listener;

    public void setListener(OnFontListener listener) {
        this.listener = listener;
    }

    public HwFontAdapter mAdapter;
    /**
     * Only read in initView to decide which tab is clicked first, so setMultiMode must be called
     * before the view is built to have any effect; after that the adapter's own isMultiMode is the
     * live flag.
     */
    public boolean isMultiMode = false;

    public void setMultiMode(boolean multiMode) {
        isMultiMode = multiMode;
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The minus, add and delete child views registered in initView arrive here too and are
        // passed on to onMyItemChildClick; any other view counts as a tap on the row itself.
        int viewId = view.getId();
        if (viewId == R.id.tvMinus ||
            viewId == R.id.tvAdd ||
            viewId == R.id.ivDel) {
            onMyItemChildClick(adapter, view, position);
        } else {
            if (mAdapter.isMultiMode) {
                // 多字体模式
                HwFont item = mAdapter.getItem(position);
                // Tapping toggles the font in mMultiFonts. Removing it is reported as a deletion;
                // adding it first resets its weight to 1 and then reports it as added.
                if (mAdapter.mMultiFonts.contains(item)) {
                    mAdapter.mMultiFonts.remove(item);
                    onDel(item);
                } else {
                    item.setWeight(HwFont.MIN_WEIGHT);
                    mAdapter.mMultiFonts.add(item);
                    onAddMultiFont(item);
                }
                mAdapter.notifyItemChanged(position);
            } else {
                // 单字体模式
                // Tapping the row already held in mSelPosition returns early, so the listener is
                // not told about an unchanged choice.
                if (mAdapter.mSelPosition == position) {
                    return;
                }
                mAdapter.mSelPosition = position;
                mAdapter.notifyDataSetChanged();
                if (this.listener != null) {
                    this.listener.onSingleFontSelected(mAdapter.getItem(position));
                }
            }
        }
    }

    @Override
    public void onClickCallback(View view) {
        if (view == mDataBinding.tvImport) {
            clickImport();
        }
    }

    private void onMyItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Only a weight step that really happens sets needUpdate, so a press at the limit neither
        // redraws the row nor reports an update; the delete icon just opens the dialog and reports
        // nothing here.
        boolean needUpdate = false;
        int viewId = view.getId();
        HwFont item = mAdapter.getItem(position);
        if (viewId == R.id.tvMinus) {
            if (item.weightCanMinus()) {
                needUpdate = true;
                item.weightStepMinus();
            }
        } else if (viewId == R.id.tvAdd) {
            if (item.weightCanAdd()) {
                needUpdate = true;
                item.weightStepAdd();
            }
        } else if (viewId == R.id.ivDel) {
            showDelDialog(item);
        }
        if (needUpdate) {
            mAdapter.notifyItemChanged(position);
            onUpdateMultiFont(item);
        }
    }

    /**
     * Flips the adapter flag only when it differs, to avoid a redundant full refresh. It then
     * reports mAdapter.getSelFont() as the single font; a null result reports nothing.
     */
    public void onSingleModeClick(View view) {
        if (mAdapter.isMultiMode) {
            mAdapter.isMultiMode = false;
            mAdapter.notifyDataSetChanged();
        }
        mDataBinding.tvSingle.setSelected(true);
        mDataBinding.tvMulti.setSelected(false);

        mDataBinding.tvTip.setVisibility(View.GONE);

        onSingleFontChanged(mAdapter.getSelFont());
    }

    /**
     * Each switch to multi mode reports one font as added. If mMultiFonts is empty, the first font
     * in the list is put into it and reported. With no fonts at all it returns after the tab update,
     * without notifying.
     */
    public void onMultiModeClick(View view) {
        if (!mAdapter.isMultiMode) {
            mAdapter.isMultiMode = true;
            mAdapter.notifyDataSetChanged();
        }
        mDataBinding.tvSingle.setSelected(false);
        mDataBinding.tvMulti.setSelected(true);

        mDataBinding.tvTip.setVisibility(View.VISIBLE);

        HwFont firstFont;
        if (mAdapter.mMultiFonts.size() == 0) {
            if (mAdapter.getData().size() <= 0) {
                return;
            }
            firstFont = mAdapter.getItem(0);
            if (!mAdapter.mMultiFonts.contains(firstFont)) {
                mAdapter.mMultiFonts.add(firstFont);
            }
            mAdapter.notifyItemChanged(0);
        } else {
            firstFont = mAdapter.mMultiFonts.get(0);
        }
        onAddMultiFont(firstFont);
    }

    private void clickImport() {
        HwImportFontActivity.startForRet(this, REQ_FONT_FILE);
    }

    private void onSingleFontChanged(HwFont hwFont) {
        if (hwFont == null) {
            return;
        }
        if (listener != null) {
            listener.onSingleFontSelected(hwFont);
        }
    }

    private void onAddMultiFont(HwFont hwFont) {
        if (hwFont == null) {
            return;
        }
        if (listener != null) {
            listener.onMultiFontAdded(hwFont);
        }
    }

    private void onUpdateMultiFont(HwFont hwFont) {
        if (hwFont == null) {
            return;
        }
        if (listener != null) {
            listener.onMultiFontUpdated(hwFont);
        }
    }

    private void onDel(HwFont hwFont) {
        if (hwFont == null) {
            return;
        }
        if (listener != null) {
            listener.onFontDeleted(hwFont);
        }
    }

    private void showDelDialog(HwFont font) {
        String prompt = getString(R.string.prompt);
        String confirmDelFontTip = getString(R.string.hw_confirm_del_font);
        String cancel = getString(R.string.cancel);
        String confirm = getString(R.string.confirm1);
        // Deletion runs only if the user confirms; cancelling leaves the list and selection
        // untouched.
        DialogUtil.asConfirm(getContext(), prompt, confirmDelFontTip, cancel,
            confirm, () -> delFont(font), null, false).show();
    }

    private void delFont(HwFont font) {
        // Fonts not marked as imported are never removed, so confirming the dialog for them does
        // nothing.
        if (!font.isImport()) {
            return;
        }
        // The selection is fixed before the row is removed, while itemPosition still lines up with
        // mSelPosition. Example: deleting row 1 while row 3 is chosen makes mSelPosition 2, which
        // still names that font once row 1 is gone.
        int itemPosition = mAdapter.getItemPosition(font);
        // 移除单字体
        if (itemPosition == mAdapter.mSelPosition) {
            // Deleting the chosen font falls back to row 0; the listener hears of the new single
            // font only when single mode is active.
            if (mAdapter.mSelPosition != 0) {
                mAdapter.mSelPosition = 0;
                mAdapter.notifyDataSetChanged();
            }
            if (!mAdapter.isMultiMode) {
                onSingleFontChanged(mAdapter.getSelFont());
            }
        } else if (itemPosition < mAdapter.mSelPosition) {
            // The chosen font moves up one row; the choice stays on it.
            mAdapter.mSelPosition--;
        }
        // 移除多字体
        if (mAdapter.mMultiFonts.contains(font)) {
            mAdapter.mMultiFonts.remove(font);
        }
        // The listener is told of the deletion in both modes, before the font leaves the manager
        // and the adapter.
        onDel(font);

        HwFontManager.getInstance().delFont(font);
        mAdapter.remove(font);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        mDataBinding.tvImport.setOnClickListener(this);
        mDataBinding.ivClose.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mDataBinding.rvFont.setLayoutManager(layoutManager);
        mAdapter = new HwFontAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.addChildClickViewIds(R.id.tvMinus, R.id.tvAdd, R.id.ivDel);
        // The adapter starts from the manager's current font list; later changes arrive through
        // onFontDataChanged or an import result.
        mAdapter.setNewInstance(HwFontManager.getInstance().getFonts());
        mDataBinding.rvFont.setAdapter(mAdapter);

        // Both tab handlers are attached before the performClick that follows, so building the
        // view runs one of them and reports a first font to any listener set beforehand.
        mDataBinding.tvSingle.setOnClickListener(this::onSingleModeClick);
        mDataBinding.tvMulti.setOnClickListener(this::onMultiModeClick);
        (isMultiMode ? mDataBinding.tvMulti : mDataBinding.tvSingle).performClick();
    }

    @Override
    public void initData() {
        // Paired with delListener in onDestroyView, so the manager stops calling back once the
        // view is gone.
        HwFontManager.getInstance().addListener(this);
    }

    @Override
    public void onFontDataChanged() {
        // mAdapter is null until initView has run, so an early callback is ignored.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_FONT_FILE) {
                // The adapter takes whatever list the manager returns now, so a newly imported
                // font appears.
                mAdapter.setNewInstance(HwFontManager.getInstance().getFonts());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_hw_font;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HwFontManager.getInstance().delListener(this);
    }
}
