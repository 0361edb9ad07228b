/*
 * Hosts a two-item bottom bar that swaps HomeFragment and MineFragment in the fl_main container by
 * hiding one and showing the other. initView sets a transparent status bar, looks up fragments the
 * fragment manager already holds by their class-name tags, hides a restored MineFragment and opens
 * the home tab. clickFragment creates a tab's fragment on first use. showFragment performs the
 * swap and reports whether anything changed, and only then does showSelect update which bar item
 * is selected.
 */
package com.tortetix.lp.module.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.tortetix.lp.R;
import com.tortetix.lp.module.base.BaseActivity;
import com.tortetix.lp.module.main.fragment.HomeFragment;
import com.tortetix.lp.module.main.fragment.MineFragment;

public class HelloActivity extends BaseActivity implements View.OnClickListener {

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
        return R.layout.activity_hello;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .init();

        llMain = (LinearLayout) findViewById(R.id.ll_main);
        llMine = (LinearLayout) findViewById(R.id.ll_mine);

        llMain.setOnClickListener(this);
        llMine.setOnClickListener(this);

        FragmentManager fm = getSupportFragmentManager();
        // These tags are the class names that showFragment uses when adding. After a restore,
        // these lookups therefore return the earlier instances instead of leading to duplicates.
        homeFragment = (HomeFragment) fm.findFragmentByTag(HomeFragment.class.getName());
        mineFragment = (MineFragment) fm.findFragmentByTag(MineFragment.class.getName());
        // A restored MineFragment must be hidden here because currentFragment still points at the
        // placeholder, so the swap to home below would not hide it.
        if (mineFragment != null) {
            fm.beginTransaction().hide(mineFragment).commitAllowingStateLoss();
        }

        clickFragment(0);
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
