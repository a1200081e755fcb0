package com.valtaza.handwrite.lib.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtaza.handwrite.lib.R;
import c.n.d.a.e.g_2;

import com.valtaza.handwrite.lib.model.HwDataProvider;

import stark.common.basic.base.BaseNoModelFragment;

/**
 * Panel with three effect lists and a shadow level kept within 0 to 10 by the two buttons.
 */
public class HwEffectFragment extends BaseNoModelFragment<g_2> {

    public Listener listener;
    public int mShadowLevel = 0;

    public c.n.d.a.g.v.a mLightAdapter;
    public c.n.d.a.g.v.a mOtherAdapter;
    public c.n.d.a.g.v.a mWrinkleAdapter;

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
        mDataBinding.b_3.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose();
            }
        });

        mDataBinding.a.c_4.setOnClickListener(this);
        mDataBinding.a.b_3.setOnClickListener(this);

        // The field cannot be focused, so the level changes only through the buttons.
        mDataBinding.a.a.setText(String.valueOf(mShadowLevel));
        mDataBinding.a.a.setFocusable(false);
        mDataBinding.a.a.setFocusableInTouchMode(false);
        // The initial button state comes from a level set before the view was created. A level of
        // 0 disables decrement, and 10 disables increment.
        if (mShadowLevel <= 0) {
            mDataBinding.a.c_4.setEnabled(false);
        } else if (mShadowLevel >= 10) {
            mDataBinding.a.b_3.setEnabled(false);
        }

        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mDataBinding.c_4.setLayoutManager(lm);
        mLightAdapter = new c.n.d.a.g.v.a();
        mLightAdapter.setOnItemClickListener(this);
        mLightAdapter.setNewInstance(HwDataProvider.getLightEffects());
        mDataBinding.c_4.setAdapter(mLightAdapter);

        lm = new LinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mDataBinding.e.setLayoutManager(lm);
        mWrinkleAdapter = new c.n.d.a.g.v.a();
        mWrinkleAdapter.setOnItemClickListener(this);
        mWrinkleAdapter.setNewInstance(HwDataProvider.getWrinkleEffects());
        mDataBinding.e.setAdapter(mWrinkleAdapter);

        lm = new LinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mDataBinding.d.setLayoutManager(lm);
        mOtherAdapter = new c.n.d.a.g.v.a();
        mOtherAdapter.setOnItemClickListener(this);
        mOtherAdapter.setNewInstance(HwDataProvider.getOtherEffects());
        mDataBinding.d.setAdapter(mOtherAdapter);
    }

    @Override
    public void onItemClickCallback(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
        c.n.d.a.g.v.a effectAdapter = (c.n.d.a.g.v.a) adapter;
        String effectPath = effectAdapter.getItem(position);
        // Clicking the selected effect again deselects it
        if (effectPath.equals(effectAdapter.a)) {
            effectPath = null;
        }
        effectAdapter.a = effectPath;
        effectAdapter.notifyDataSetChanged();
        // The selection is updated even when no listener is attached.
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
        if (v == mDataBinding.a.c_4) {
            if (mShadowLevel <= 0) {
                return;
            }
            --mShadowLevel;
            mDataBinding.a.b_3.setEnabled(true);
            if (mShadowLevel == 0) {
                mDataBinding.a.c_4.setEnabled(false);
            }
        } else if (v == mDataBinding.a.b_3) {
            if (mShadowLevel >= 10) {
                return;
            }
            ++mShadowLevel;
            mDataBinding.a.c_4.setEnabled(true);
            if (mShadowLevel == 10) {
                mDataBinding.a.b_3.setEnabled(false);
            }
        } else {
            return;
        }
        onShadowLevelChanged(mShadowLevel);
    }

    private void onShadowLevelChanged(int level) {
        mDataBinding.a.a.setText(String.valueOf(level));
        if (listener != null) {
            listener.onShadowLevel(level);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Before the view exists the binding is null and only the field is stored. initView then picks
     * it up.
     */
    public void setShadowLevel(int shadowLevel) {
        mShadowLevel = shadowLevel;
        if (null != mDataBinding) {
            mDataBinding.a.a.setText(String.valueOf(shadowLevel));
            mDataBinding.a.c_4.setEnabled(shadowLevel > 0);
            mDataBinding.a.b_3.setEnabled(shadowLevel < 10);
        }
    }
}
