/*
 * Shows the effects panel: three horizontal lists of effect image paths (light, wrinkle, other)
 * and a shadow-level stepper kept within 0–10. Each list's selected path lives in its adapter's
 * mSelPath. Every tap or step is reported to the Listener, which on the handwriting screen loads
 * the image and applies it to the text view. The host may set the shadow level before or after the
 * views exist, and both setShadowLevel and initView bring the stepper's buttons in line with the
 * value.
 */
package com.valtaza.handwrite.lib.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtaza.handwrite.lib.R;
import c.n.d.a.e.FragmentHwEffectBinding;
import c.n.d.a.g.v.HwEffectAdapter;

import com.valtaza.handwrite.lib.model.HwDataProvider;

import stark.common.basic.base.BaseNoModelFragment;

public class HwEffectFragment extends BaseNoModelFragment<FragmentHwEffectBinding> {

    public Listener listener;
    /**
     * The stepper keeps this in 0..10. It is the source for the level text and for which buttons
     * are enabled.
     */
    public int mShadowLevel = 0;

    public HwEffectAdapter mLightAdapter;
    public HwEffectAdapter mOtherAdapter;
    public HwEffectAdapter mWrinkleAdapter;

    /**
     * Effect callbacks carry the selected path, or null when the current selection was tapped
     * again to clear it.
     */
    public interface Listener {
        void onOtherEffect(String path);

        void onLightEffect(String path);

        void onShadowLevel(int level);

        void onWrinkleEffect(String path);

        void onClose();
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_hw_effect;
    }

    @Override
    public void initView() {
        mDataBinding.ivClose.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose();
            }
        });

        mDataBinding.includeShadow.tvMinus.setOnClickListener(this);
        mDataBinding.includeShadow.tvAdd.setOnClickListener(this);

        // The level field is display-only: it cannot take focus, so it changes only through the
        // buttons or setShadowLevel.
        mDataBinding.includeShadow.etLevel.setText(String.valueOf(mShadowLevel));
        mDataBinding.includeShadow.etLevel.setFocusable(false);
        mDataBinding.includeShadow.etLevel.setFocusableInTouchMode(false);
        // Disables the button at the end the level sits on: 0 disables minus, 10 disables add, and
        // 5 leaves both enabled.
        if (mShadowLevel <= 0) {
            mDataBinding.includeShadow.tvMinus.setEnabled(false);
        } else if (mShadowLevel >= 10) {
            mDataBinding.includeShadow.tvAdd.setEnabled(false);
        }

        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mDataBinding.rvLight.setLayoutManager(lm);
        mLightAdapter = new HwEffectAdapter();
        mLightAdapter.setOnItemClickListener(this);
        mLightAdapter.setNewInstance(HwDataProvider.getLightEffects());
        mDataBinding.rvLight.setAdapter(mLightAdapter);

        lm = new LinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mDataBinding.rvWrinkle.setLayoutManager(lm);
        mWrinkleAdapter = new HwEffectAdapter();
        mWrinkleAdapter.setOnItemClickListener(this);
        mWrinkleAdapter.setNewInstance(HwDataProvider.getWrinkleEffects());
        mDataBinding.rvWrinkle.setAdapter(mWrinkleAdapter);

        lm = new LinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mDataBinding.rvOther.setLayoutManager(lm);
        mOtherAdapter = new HwEffectAdapter();
        mOtherAdapter.setOnItemClickListener(this);
        mOtherAdapter.setNewInstance(HwDataProvider.getOtherEffects());
        mDataBinding.rvOther.setAdapter(mOtherAdapter);
    }

    /**
     * The adapter that raised the click decides which listener method gets the path. The selection
     * is updated and redrawn even when no listener is set.
     */
    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        HwEffectAdapter effectAdapter = (HwEffectAdapter) adapter;
        String effectPath = effectAdapter.getItem(position);
        // Clicking the selected effect again deselects it
        if (effectPath.equals(effectAdapter.mSelPath)) {
            effectPath = null;
        }
        effectAdapter.mSelPath = effectPath;
        effectAdapter.notifyDataSetChanged();
        if (null == listener) {
            return;
        }
        if (adapter == mLightAdapter) {
            listener.onLightEffect(effectPath);
        } else if (adapter == mWrinkleAdapter) {
            listener.onWrinkleEffect(effectPath);
        } else if (adapter == mOtherAdapter) {
            listener.onOtherEffect(effectPath);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickCallback(View v) {
        // Steps the level by one within 0..10 and re-enables the opposite button. At 1, minus
        // gives 0, enables add, disables minus, and reports 0.
        if (v == mDataBinding.includeShadow.tvMinus) {
            if (mShadowLevel <= 0) {
                return;
            }
            --mShadowLevel;
            mDataBinding.includeShadow.tvAdd.setEnabled(true);
            if (mShadowLevel == 0) {
                mDataBinding.includeShadow.tvMinus.setEnabled(false);
            }
        } else if (v == mDataBinding.includeShadow.tvAdd) {
            if (mShadowLevel >= 10) {
                return;
            }
            ++mShadowLevel;
            mDataBinding.includeShadow.tvMinus.setEnabled(true);
            if (mShadowLevel == 10) {
                mDataBinding.includeShadow.tvAdd.setEnabled(false);
            }
        } else {
            // Other views return early, so onShadowLevelChanged fires only on a real step.
            return;
        }
        onShadowLevelChanged(mShadowLevel);
    }

    private void onShadowLevelChanged(int level) {
        mDataBinding.includeShadow.etLevel.setText(String.valueOf(level));
        if (listener != null) {
            listener.onShadowLevel(level);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Before the view is created mDataBinding is null, so only the field is stored and initView
     * applies it later. After that, the text and both buttons are updated at once.
     */
    public void setShadowLevel(int shadowLevel) {
        mShadowLevel = shadowLevel;
        if (null != mDataBinding) {
            mDataBinding.includeShadow.etLevel.setText(String.valueOf(shadowLevel));
            mDataBinding.includeShadow.tvMinus.setEnabled(shadowLevel > 0);
            mDataBinding.includeShadow.tvAdd.setEnabled(shadowLevel < 10);
        }
    }
}
