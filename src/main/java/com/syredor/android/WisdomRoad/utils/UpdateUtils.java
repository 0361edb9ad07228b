package com.syredor.android.WisdomRoad.utils;

import android.app.Activity;

import com.pgyer.pgyersdk.PgyerSDKManager;
import com.pgyer.pgyersdk.callback.CheckoutCallBack;
import com.pgyer.pgyersdk.model.CheckSoftModel;
import com.syredor.android.WisdomRoad.dialog.upDataDialog;

/**
 * The app-update check (Pgyer): a newer build opens the update dialog. An automatic check says nothing
 * else; a check the user asked for also tells him when there is none or when the check failed.
 */
public class UpdateUtils {

    public static void update(final Activity activity, final boolean isAuto) {
        PgyerSDKManager.checkVersionUpdate(new CheckoutCallBack() {
            @Override
            public void onNewVersionExist(CheckSoftModel checkSoftModel) {
                // This is shown for automatic and asked-for checks alike.
                upDataDialog.getInstance().show(activity, checkSoftModel);
            }

            @Override
            public void onNonentityVersionExist(String s) {
                // With isAuto set, "already latest" is silent.
                if (!isAuto) {
                    ToastUtils.toastS(activity, "当前已是最新版本");
                }
            }

            @Override
            public void onFail(String s) {
                if (!isAuto) {
                    // The SDK's failure text is shown as it comes.
                    ToastUtils.toastS(activity, s);
                }
            }
        });
    }
}
