/*
 * Defers lazyLoadData until the view exists and the user-visible hint is true, whichever comes
 * last, and runs it once per view lifecycle. onDestroyView resets both flags so that a recreated
 * view loads again. The class also owns one LoadingDialog, which is made on the first show and
 * reused after that.
 */
package com.tortetix.lp.module.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortetix.lp.core.view.dialog.LoadingDialog;

/**
 * 懒加载 Fragment：视图已创建且对用户可见时（setUserVisibleHint，ViewPager 中切换到本页）才首次调用 lazyLoadData
 */
public abstract class BaseLazyFragment extends BaseFragment {
    private boolean isViewCreated = false;
    private boolean isLoaded = false;
    private LoadingDialog loadingDialog;

    public abstract void lazyLoadData();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    /**
     * Called from both onViewCreated and setUserVisibleHint because either can come first.
     * isLoaded is set before lazyLoadData runs, so a nested call cannot load twice.
     */
    private void tryLazyLoad() {
        if (isViewCreated && getUserVisibleHint() && !isLoaded) {
            isLoaded = true;
            lazyLoadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isLoaded = false;
        // Dismisses a showing dialog so it does not outlive the view.
        disLoadingDialog();
    }

    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    public void showLoadingDialog(String msg) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(mContext, msg);
        } else {
            loadingDialog.setMessage(msg);
            loadingDialog.show();
        }
    }

    public void disLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
