/*
 * Shows a full-screen update prompt built from a pgyer CheckSoftModel, filling the title, version
 * and description from it. The update button opens the model's download URL through a browser
 * chooser. When the model demands a forced update, the dialog cannot be closed by the back key or
 * by tapping the background. A single shared instance is reused, and each show call replaces its
 * dialog and view fields.
 */
package com.syredor.android.WisdomRoad.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pgyer.pgyersdk.model.CheckSoftModel;
import com.tortetix.lp.core.util.L;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.utils.QUtils;

/**
 * description：检测更新 dialog
 */

public class upDataDialog {


    /**
     * Lazily created shared instance; getInstance builds it on first use and returns the same
     * object afterwards.
     */
    private static upDataDialog instance = null;

    public static upDataDialog getInstance() {
        if (instance == null) {
            instance = new upDataDialog();
        }
        return instance;
    }

    /**
     * Overwritten by every show call, so it refers to the most recently shown dialog.
     */
    private Dialog dialog;
    private View view;

    /**
     * Returns null without building anything when activity is null; otherwise returns the dialog
     * it just created, even if showing it threw.
     */
    public Dialog show(final Activity activity, CheckSoftModel checkSoftModel) {
        if (activity == null) return null;

        QUtils.out(checkSoftModel.getBuildShortcutUrl());
        QUtils.out(checkSoftModel.getDownloadURL());

        LayoutInflater mLayoutInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = mLayoutInflater.inflate(R.layout.dialog_updata, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_versions = (TextView) view.findViewById(R.id.tv_versions);
        TextView tv_explain = (TextView) view.findViewById(R.id.tv_explain);

        // Version text joins build version and build number with a dot, e.g. "2.1" and "7" give
        // "2.1.7".
        tv_title.setText("路网智慧大脑 "+checkSoftModel.getBuildVersion()+"."+checkSoftModel.getBuildVersionNo());
        tv_versions.setText("版本："+checkSoftModel.getBuildVersion()+"."+checkSoftModel.getBuildVersionNo());
        tv_explain.setText(checkSoftModel.getBuildUpdateDescription());

        view.findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An ACTION_VIEW intent on the download URL lets any app that handles that link,
                // normally a browser, fetch the package.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
//                打开浏览器
                Uri content_url = Uri.parse(checkSoftModel.getDownloadURL());


                intent.setData(content_url);


                // Checks that some activity can handle the URL before starting, so startActivity
                // does not fail; with no handler, a toast asks the user to install a browser.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    ComponentName componentName = intent.resolveActivity(activity.getPackageManager());
                    L.d("componentName = " + componentName.getClassName());
                    // Wrapping in a chooser makes the user pick the handling app on each tap
                    // instead of using a default.
                    activity.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                } else {
                    Toast.makeText(activity.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Tapping the background layout dismisses the dialog; the field is read at click time,
        // after it has been assigned below.
        view.findViewById(R.id.rel_dialog_updata).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkSoftModel.isNeedForceUpdate()) {  //当是强制更新时，点击别处不让退出对话框
                    dialog.dismiss();
                }
            }
        });

        dialog = new Dialog(activity,
                R.style.Dialog);
        // 设置它的ContentView
        dialog.setContentView(view);

        if (checkSoftModel.isNeedForceUpdate()) {
            dialog.setCancelable(false); //强制更新 返回键无用
        } else {
            dialog.setCancelable(true);
        }


        // Stretches the dialog window to match the parent in both directions so the layout covers
        // the screen.
        android.view.Window window = dialog.getWindow();
        android.view.WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = android.view.ViewGroup.LayoutParams.FILL_PARENT;
        lp.height = android.view.ViewGroup.LayoutParams.FILL_PARENT;

        window.setAttributes(lp);

        // Any exception from show is caught and only logged, so the caller still receives the
        // dialog.
        try {
            if (dialog != null) {
                dialog.show();
            }
        } catch (Exception e) {
            QUtils.out("show异常");
        }

        return dialog;
    }


}
