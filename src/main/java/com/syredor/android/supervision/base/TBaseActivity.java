/*
 * Sets up an immersive status bar, inflates a data-binding layout with a watermark overlay, and
 * offers helpers for a shared title bar and loading panel that a subclass's layout must contain.
 * Calling setBinding assigns mWmv, which onDestroy then releases.
 */
package com.syredor.android.supervision.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.syredor.android.WisdomRoad.R;

import me.aurelion.x.ui.view.watermark.WaterMarkManager;
import me.aurelion.x.ui.view.watermark.WaterMarkView;

public class TBaseActivity extends AppCompatActivity {
    protected WaterMarkView mWmv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The transparent bar is applied before super.onCreate; initTitle later re-initialises
        // ImmersionBar with a solid colour, replacing this setting.
        ImmersionBar.with(this)
                .transparentBar()
                .statusBarDarkFont(false)
                .init();
        super.onCreate(savedInstanceState);

    }

    /**
     * The layout root must be a ViewGroup, or the cast when adding the watermark throws; T is an
     * unchecked cast, so it must match the binding class generated for layoutId.
     */
    public <T extends ViewDataBinding> T setBinding(Activity activity, int layoutId) {
        ViewDataBinding binding = DataBindingUtil.setContentView(activity, layoutId);
        mWmv = WaterMarkManager.getView(activity);
        ((ViewGroup) binding.getRoot()).addView(mWmv);
        return (T) binding;
    }

    /**
     * Only changes whether the back icon responds to touches; it stays visible either way, and the
     * layout must contain iv_back.
     */
    public void initTitleNoBack(Activity activity,boolean edabak) {
        ImageView iv_back = (ImageView) activity.findViewById(R.id.iv_back);
        if(edabak){
            iv_back.setEnabled(true);
        }else{
            iv_back.setEnabled(false);
        }
    }


    public void initTitle(Activity activity, String title) {
        ImmersionBar.with(this)
                .statusBarColor(R.color.blue_4481e4)//顶部通知栏颜色
                .statusBarDarkFont(false)
                .init();
        // Back finishes the activity given as the argument, which need not be this one.
        activity.findViewById(R.id.iv_back).setOnClickListener(v -> activity.finish());
        TextView tv_title = (TextView) activity.findViewById(R.id.tv_title);
        tv_title.setText(title);
    }

    public void initTitle(Activity activity, String title, String rightTitle, View.OnClickListener listener) {

        ImmersionBar.with(this)
                .statusBarColor(R.color.blue_4481e4)//顶部通知栏颜色
                .statusBarDarkFont(false)
                .init();
        activity.findViewById(R.id.iv_back).setOnClickListener(v -> activity.finish());
        TextView tv_title = (TextView) activity.findViewById(R.id.tv_title);
        tv_title.setText(title);

        // The right-hand title view is made visible here; no method here hides it again.
        TextView tv_title_right = (TextView) activity.findViewById(R.id.tv_title_right);
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText(rightTitle);
        tv_title_right.setOnClickListener(listener);
    }

    //加载框
    public void openLoading() {
        ((RelativeLayout) findViewById(R.id.progressBar)).setVisibility(View.VISIBLE);
    }

    /**
     * Looks up progressBar without a null check, so the current content view must contain it.
     */
    public void CloseLoading() {
        ((RelativeLayout) findViewById(R.id.progressBar)).setVisibility(View.GONE);
    }

    public void setLoading(View rootView, String title) {
        if (rootView == null) return;
        // A null or empty title leaves the label untouched; the panel's own visibility is not
        // changed here.
        if (TextUtils.isEmpty(title)) return;
        TextView tv = rootView.findViewById(R.id.tv_progressBar);
        if (tv == null) return;
        tv.setVisibility(View.VISIBLE);
        tv.setText(title);
    }
    @Override
    protected void onDestroy() {
        // mWmv is null if setBinding was never called, hence the check.
        if (mWmv != null) {
            mWmv.onDestroy();
        }
        super.onDestroy();
    }
}
