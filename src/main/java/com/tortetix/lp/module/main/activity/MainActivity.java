/*
 * Hosts the main two-tab screen. It swaps HomeFragment and MineFragment in fl_main by hiding and
 * showing them, so each fragment stays in the container between switches. It also asks for storage
 * and camera permissions once its views are set up. initView reuses fragments found under their
 * class-name tags, opens the home tab through clickFragment, then starts the permission request.
 * showFragment performs each swap and reports whether it happened, and only then does showSelect
 * move the bar's selected state.
 */
package com.tortetix.lp.module.main.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.tortetix.lp.R;
import com.tortetix.lp.module.base.BaseActivity;
import com.tortetix.lp.module.main.fragment.HomeFragment;
import com.tortetix.lp.module.main.fragment.MineFragment;

import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llMain;
    private LinearLayout llMine;
    private HomeFragment homeFragment;
    private MineFragment mineFragment;
    /**
     * Placeholder that is not added anywhere, so the first swap has something to hide. After that
     * it holds whichever fragment is shown.
     */
    private Fragment currentFragment = new Fragment();

    @Override
    public int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        llMain = (LinearLayout) findViewById(R.id.ll_main);
        llMine = (LinearLayout) findViewById(R.id.ll_mine);

        llMain.setOnClickListener(this);
        llMine.setOnClickListener(this);

        // Reuses tab fragments restored by the fragment manager, so they are not added twice.
        FragmentManager fm = getSupportFragmentManager();
        homeFragment = (HomeFragment) fm.findFragmentByTag(HomeFragment.class.getName());
        mineFragment = (MineFragment) fm.findFragmentByTag(MineFragment.class.getName());
        // Pointing currentFragment at a restored MineFragment lets the swap to home below hide it;
        // otherwise the placeholder is what gets hidden.
        if (mineFragment != null) currentFragment = mineFragment;

        // Runs before the permission request, so the home tab is shown whatever the user answers.
        clickFragment(0);


        // Both callbacks are empty, so granting or denying the permissions changes nothing on this
        // screen.
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .permission(Permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_main) {
            // 首页
            clickFragment(0);

        } else if (v.getId() == R.id.ll_mine) {
            // 我的
            clickFragment(1);

        }
    }

    private void clickFragment(int position) {
        switch (position) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                }
                // showSelect runs only when a swap happened; clicking the tab already shown
                // changes nothing.
                if (showFragment(homeFragment)) showSelect(position);
                break;
            case 1:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                if (showFragment(mineFragment)) showSelect(position);
                break;
            case 2:
                break;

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
        }
    }

    // 根据传进来的fragment 判断显示隐藏，如果有新增 则add 否则不添加
    private boolean showFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        // This is a reference comparison. Passing the fragment already shown skips the transaction
        // and returns false.
        if (currentFragment != fragment) {
            // commitAllowingStateLoss lets the swap commit even after the activity state is saved.
            // The cost is that the change can be lost if the activity is later restored.
            FragmentTransaction ft = fm.beginTransaction();
            ft.hide(currentFragment);
            currentFragment = fragment;
            // isAdded separates first use, which adds the fragment under its class-name tag so the
            // lookups in initView can find it, from later uses, which only show it.
            if (!fragment.isAdded()) {
                // 隐藏当前的Fragment，add下一个到Activity中
                ft.add(R.id.fl_main, fragment, fragment.getClass().getName())
                        .show(fragment)
                        .commitAllowingStateLoss();
            } else {
                // 隐藏当前的Fragment，显示下一个
                ft.show(fragment)
                        .commitAllowingStateLoss();
            }
            return true;
        }
        return false;
    }

}
