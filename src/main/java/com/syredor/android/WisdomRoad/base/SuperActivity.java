/*
 * Base activity that applies a transparent status bar, keeps the screen on, and overlays a
 * watermark with the stored user's department and real name. It also registers itself in the
 * application-wide activity list from create until destroy. On each touch down outside the filter
 * views, it hides the soft keyboard and clears focus if a listed EditText has focus. Subclasses
 * opt in by overriding hideSoftByEditViewIds and filterViewByIds. Push SDK resume and pause calls
 * follow the lifecycle, and destroy cancels this activity's HTTP requests and releases the
 * watermark view.
 */
package com.syredor.android.WisdomRoad.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import com.bean.NewUserInfoBean;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.utils.NewUserInfoManager;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.em.MyToast;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.tortetix.lp.core.util.KeyBoardUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import me.aurelion.x.ui.view.watermark.WaterMarkManager;
import me.aurelion.x.ui.view.watermark.WaterMarkView;

public class SuperActivity extends AppCompatActivity {
    /**
     * Watermark overlay added by setContentView and released in onDestroy; it stays null until a
     * layout resource is set.
     */
    protected WaterMarkView mWmv;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        /**
         *  屏幕常亮 、常开
         */
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Creation time in epoch milliseconds, set during onCreate and 0 before it.
     */
    long timecurrentTimeMillis = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Configured before super.onCreate, so the transparent bar with dark icons is in place
        // before any layout is set.
        ImmersionBar.with(this).transparentBar().statusBarDarkFont(true).init();
        super.onCreate(savedInstanceState);
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
        formatter1.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        Date date = new Date(System.currentTimeMillis());
        timecurrentTimeMillis = System.currentTimeMillis();
        String userInfo = NewUserInfoManager.getUserInfo(this);
        // If no user info is stored, the watermark text is skipped. Otherwise the JSON is parsed
        // to get the real name, which is shown with the department.
        if (!"".equals(userInfo)) {
            String deptFullNameShow = NewUserInfoManager.getDeptFullNameShow(this);
            Gson gson = new Gson();
            NewUserInfoBean.DataDTO dataDTO = gson.fromJson(userInfo, NewUserInfoBean.DataDTO.class);
            WaterMarkManager.setTextColor(Color.parseColor("#4DC8C8C8"));
            WaterMarkManager.setText(deptFullNameShow, dataDTO.getRealName());
        }
        // Pairs with the removal in onDestroy, so the list holds each activity only between its
        // create and destroy.
        MyApplication.getInstance().activities.add(this);
        int version = Build.VERSION.SDK_INT;
    }

    /**
     * 设置沉浸式状态栏
     *
     * @param on
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * The result is cast to whatever type the caller assigns it to; a mismatched type fails there
     * with ClassCastException.
     */
    public <V extends View> V findView(int resourceId) {
        return (V) findViewById(resourceId);
    }

    /**
     * 清除 EditText 的焦点.
     *
     * @param view         view
     * @param viewResIdArr view id array
     */
    public void clearViewFocus(View view, int... viewResIdArr) {
        if (view != null && viewResIdArr != null && viewResIdArr.length > 0) {
            for (int resId : viewResIdArr) {
                // Focus is cleared only when the view's id is one of the listed ids.
                if (view.getId() == resId) {
                    //clear focus
                    view.clearFocus();
                    break;
                }
            }
        }
    }

    /**
     * 返回获得焦点时，点击其外部需要隐藏软键盘的 EditText id 数组.
     *
     * @return EditText id array, null if none
     */
    public int[] hideSoftByEditViewIds() {
        // Returning null turns off keyboard hiding in dispatchTouchEvent; subclasses return their
        // EditText ids to turn it on.
        return null;
    }

    /**
     * return filter views
     *
     * @return View array
     */
    public View[] filterViewByIds() {
        // Touches inside these views leave the keyboard alone; null by default, meaning there are
        // none.
        return null;
    }

    /**
     * whether the given view is an EditText whose id is in the given array
     *
     * @param view
     * @return
     */
    public boolean isFocusEditText(View view, int... viewResIdArr) {
        // A null view, or any view that is not an EditText, returns false.
        if (view instanceof EditText) {
            for (int resId : viewResIdArr) {
                if (((EditText) view).getId() == resId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * whether the touch point lies inside one of the given views.
     *
     * @return true if inside one of the views
     */
    public boolean isTouchView(View[] views, MotionEvent ev) {
        if (views == null || views.length == 0) {
            return false;
        }
        int[] location = new int[2];
        for (View view : views) {
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = left + view.getWidth();
            int bottom = top + view.getHeight();
            // Strict comparisons exclude the edges: for a 50x40 view at (100, 200), only touches
            // with 100 < x < 150 and 200 < y < 240 count.
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                // 点击的是过滤的区域，保留其点击事件
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first contact of a gesture is checked, so moves and lifts pass straight
        // through.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //是否过滤某些view
            if (isTouchView(filterViewByIds(), ev)) {
                return super.dispatchTouchEvent(ev);
            }
            if (hideSoftByEditViewIds() == null || hideSoftByEditViewIds().length == 0) {
                return super.dispatchTouchEvent(ev);
            }
            View v = getCurrentFocus();
            //当前焦点是否为指定的输入框
            if (isFocusEditText(v, hideSoftByEditViewIds())) {
                KeyBoardUtils.hideSoftKeyBoard(this);
                //清除editText的焦点
                clearViewFocus(v, hideSoftByEditViewIds());
            }
        }
        // The event is always dispatched, so hiding the keyboard does not swallow the tap.
        return super.dispatchTouchEvent(ev);
    }

    public void showToast(String title) {
        MyToast.INSTANCE.showToast(title);
    }

    /**
     * 极光推送放到所有的Activity中
     */
    @Override
    public void onResume() {
        super.onResume();
        // Paired with JPushInterface.onPause below, so each period in which the activity is in the
        // foreground is reported.
        JPushInterface.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().activities.remove(this);
        HttpClient.cancelRequest(this);
        // The watermark view is released only if setContentView created one.
        if (mWmv != null) {
            mWmv.onDestroy();
        }
    }

    //重写setContentView，使各个Activity的界面都统一添加水印浮层。
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        //获取加载了的水印View
        mWmv = WaterMarkManager.getView(this);
        //将加载的水印View添加到画面中去
        ViewGroup group = (ViewGroup) findViewById(android.R.id.content);
        // Added last, so the watermark sits above the layout content; each call adds one more
        // watermark view.
        group.addView(mWmv);
    }

    /**
     * loading
     *
     * @param isShow
     */
    public void setLoading(Activity activity, boolean isShow) {
        // The given activity's layout must contain a RelativeLayout with id progressBar, or this
        // throws a NullPointerException.
        RelativeLayout progressBar = activity.findViewById(R.id.progressBar);
        progressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
