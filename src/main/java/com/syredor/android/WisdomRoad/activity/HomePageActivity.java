/*
 * Hosts a two-tab home screen in which a home fragment and a "mine" fragment share the fl_main
 * container and are switched by hiding and showing them, never by replacing them. On creation it
 * takes back any tab fragments the fragment manager recreated and then shows the home tab. It also
 * requests location, camera, audio and storage permissions, checks for an app update, and forwards
 * push-notification extras to the event scheduling screen. clickFragment, showFragment and
 * showSelect share the two tab fields and currentFragment, and showFragment reports whether a
 * switch really happened. The back key finishes the activity only on a second press within 2
 * seconds.
 */
package com.syredor.android.WisdomRoad.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.recordevent.activity.RecordEventSchedulingActivity;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.pgyer.pgyersdk.PgyerSDKManager;
import com.pgyer.pgyersdk.callback.CheckoutCallBack;
import com.pgyer.pgyersdk.model.CheckSoftModel;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.SuperActivity;
import com.syredor.android.WisdomRoad.bean.DictBean;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.dialog.upDataDialog;
import com.syredor.android.WisdomRoad.fragment.DispatchHomeFragment;
import com.syredor.android.WisdomRoad.fragment.DispatchMineFragment;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.PreferencesUtils;

import java.util.List;

/**
 * 首页
 */
public class HomePageActivity extends SuperActivity {

    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.ll_mine)
    LinearLayout llMine;

    /**
     * Starts as a placeholder that was never added, so the first showFragment call hides nothing
     * visible and then adds the real tab. It is compared by identity to detect a tab that is
     * already shown.
     */
    private Fragment currentFragment = new Fragment();
    /**
     * Created lazily in clickFragment, or taken from the fragment manager after recreation so that
     * a second copy is not added.
     */
    private DispatchHomeFragment homeFragment;
    private DispatchMineFragment mineFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_home);
        ButterKnife.bind(this);
        // After recreation the manager already holds the old tab fragments. Reusing and hiding
        // them keeps duplicates from stacking in fl_main. currentFragment is still the placeholder
        // here, so clickFragment(0) below shows homeFragment again.
        if (savedInstanceState != null) {
            FragmentTransaction restoredFt = getSupportFragmentManager().beginTransaction();
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof DispatchHomeFragment) {
                    homeFragment = (DispatchHomeFragment) f;
                    restoredFt.hide(f);
                } else if (f instanceof DispatchMineFragment) {
                    mineFragment = (DispatchMineFragment) f;
                    restoredFt.hide(f);
                }
            }
            restoredFt.commit();
        }
        // Opens on the home tab and highlights ll_main.
        clickFragment(0);
        XXPermissions.with(this)
                // 申请多个权限
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .permission(Permission.CAMERA)
                .permission(Manifest.permission.RECORD_AUDIO)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {

                    }
                });
        upDate();
        getPushData();
    }

    private void getPushData() {
        // Runs only when the launching intent carries a non-empty eventId. Each other extra is
        // passed on through + "", so a missing extra arrives as the text "null".
        String eventId = getIntent().getStringExtra("eventId");
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        String eventTitle = getIntent().getStringExtra("eventTitle");
        String startDate = getIntent().getStringExtra("startDate");
        String startPileno = getIntent().getStringExtra("startPileno");
        String endPileno = getIntent().getStringExtra("endPileno");
        String eventType = getIntent().getStringExtra("eventType");
        String eventStyle = getIntent().getStringExtra("eventStyle");
        String roadAndDirection = getIntent().getStringExtra("roadAndDirection");
        String isHistoricalData = getIntent().getStringExtra("isHistoricalData");

        Intent intent = new Intent(this, RecordEventSchedulingActivity.class);
        intent.putExtra("eventId", eventId + "");
        intent.putExtra("eventTitle", eventTitle + "");
        intent.putExtra("startDate", startDate + "");
        intent.putExtra("startPileno", startPileno + "");
        intent.putExtra("endPileno", endPileno + "");
        intent.putExtra("eventType", eventType + "");
        intent.putExtra("eventStyle", eventStyle + "");
        // The event state sent on is always "2", whatever the push carried.
        intent.putExtra("eventState", "2");
        intent.putExtra("roadAndDirection", roadAndDirection + "");
        intent.putExtra("isHistoricalData", isHistoricalData + "");

        startActivity(intent);
    }

    private void upDate() {
        // Only a new version leads to any action, which is showing the update dialog. The "no new
        // version" and failure callbacks do nothing.
        PgyerSDKManager.checkVersionUpdate(new CheckoutCallBack() {
            @Override
            public void onNewVersionExist(CheckSoftModel checkSoftModel) {
                upDataDialog.getInstance().show(HomePageActivity.this, checkSoftModel);
            }

            @Override
            public void onNonentityVersionExist(String s) {

            }

            @Override
            public void onFail(String s) {

            }
        });

    }

    /**
     * Fetches the dictionary, keeps it on the application instance for in-memory use, and stores
     * it under "dictinfo" in preferences so it outlasts the process.
     */
    private void getDictData() {
        HttpClient.get(this, "http://203.0.113.10:8881/qljtApp/client" + "/queryDict", null, new CallBack<DictBean>() {
            @Override
            public void onSuccess(DictBean dictBean) {
                Log.d("Hy", "" + dictBean.getSJLX().getTFSJ());
                MyApplication.mInstance.setDictBean(dictBean);
                Log.d("Hy", "" + MyApplication.mInstance.getDictBean().getSJLX().getTFSJ());
                //设置字典表的使用
                PreferencesUtils.putObject(HomePageActivity.this, "dictinfo", dictBean);
            }
        });

    }

    /**
     * Both bottom tabs are routed here, and the view id picks the tab index.
     */
    @OnClick({R.id.ll_main, R.id.ll_mine})
    public void OnCLick(View view) {
        switch (view.getId()) {
            case R.id.ll_main:
                clickFragment(0);
                break;
            case R.id.ll_mine:
                clickFragment(1);
                break;
            default:
        }
    }

    /**
     * Position 0 is home and 1 is mine; any other value is ignored. The highlight changes only
     * when showFragment actually switched, so tapping the current tab again does nothing.
     */
    private void clickFragment(int position) {
        switch (position) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new DispatchHomeFragment();
                }
                if (showFragment(homeFragment)) {
                    showSelect(position);
                }
                break;
            case 1:
                if (mineFragment == null) {
                    mineFragment = new DispatchMineFragment();
                }
                if (showFragment(mineFragment)) {
                    showSelect(position);
                }
                break;
            default:
        }
    }

    private void showSelect(int position) {
        switch (position) {
            case 0:
                llMain.setSelected(true);
                llMine.setSelected(false);
                break;
            case 1:
                llMain.setSelected(false);
                llMine.setSelected(true);
                break;
            default:
        }
    }

    /**
     * Returns false if the target is already current. Otherwise it hides the current fragment,
     * makes the target current, adds it to fl_main on its first show, and shows it in the same
     * transaction. commitAllowingStateLoss lets a switch go through even after the activity state
     * was saved.
     */
    private boolean showFragment(Fragment aimFragment) {
        FragmentManager fm = getSupportFragmentManager();
        if (currentFragment != aimFragment) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.hide(currentFragment);
            currentFragment = aimFragment;
            if (!aimFragment.isAdded()) {
                ft.add(R.id.fl_main, aimFragment).show(aimFragment).commitAllowingStateLoss();
            } else {
                ft.show(aimFragment).commitAllowingStateLoss();
            }
            return true;
        }
        return false;
    }

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long exitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            //控制在2秒内点击两次back退出
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // 让back事件到此为止不继续传递了:已处理，不继续传递
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Looks at no more than 200 running services and returns true on an exact class-name match
     * with ServiceName, otherwise false.
     */
    public static boolean isServiceRunning(Context context, String ServiceName) {
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager
                .getRunningServices(200);
        if (runningService.size() <= 0) {
            return false;
        }
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().equals(ServiceName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
