/*
 * Base class for fragments. onCreateView inflates the layout from initLayout without attaching it
 * to the container, and onViewCreated then passes that view to initView. mContext is captured in
 * onAttach, so startAty works only once the fragment is attached.
 */
package com.tortetix.lp.module.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 路赔模块 Fragment 基类：加载布局后调用 initView
 */
public abstract class BaseFragment extends Fragment {
    public Context mContext;

    public abstract int initLayout();

    public abstract void initView(View view);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(initLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    public void startAty(Class<? extends Activity> cls) {
        startActivity(new Intent(mContext, cls));
    }
}
