/*
 * Runs a screen with a title, a search box, a filter popup and two header switches above a tab
 * strip bound to a ViewPager. On start, and on each tap of the unfinished switch, mFragmentList
 * and tabTitleList are cleared and refilled with one Menjia1Fragment. That fragment gets an empty
 * arguments bundle and a tab title from DateUtilss.getmoutianMD(0). The finished switch leaves
 * both lists empty. Every rebuild hands the lists to a new ViewPagerAdapter and reattaches the tab
 * strip. tabPosition is written only by the tab listeners and is read by searchCase after a bounds
 * and type check.
 */
package com.tortetix.lp.module.lpcase.newact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tortetix.lp.R;
import com.tortetix.lp.core.util.KeyBoardUtils;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.module.base.BaseActivity;
import com.tortetix.lp.module.common.adapter.ViewPagerAdapter;
import com.tortetix.lp.module.lpcase.newact.util.DateUtilss;
import com.tortetix.lp.module.roadpay.fragment.AiListFragment;
import com.tortetix.lp.module.roadpay.fragment.Menjia1Fragment;

import java.util.ArrayList;
import java.util.List;

public class MJActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llScreen;
    private LinearLayout llUnFinish;
    private LinearLayout llFinish;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private LinearLayout llTop;
    private TextView tvTitle;
    private EditText edInput;

    /**
     * Parallel lists where entry i of each describes tab i. They hold one entry on the unfinished
     * side and none on the finished side.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> tabTitleList = new ArrayList<>();
    /**
     * Last index chosen through the tab strip. No rebuild method resets it.
     */
    private int tabPosition;
    /**
     * Start index reused on every rebuild of the unfinished view. With one tab there, only 0 names
     * an existing page.
     */
    private int position=0;

    @Override
    public int initLayout() {
        return R.layout.activity_menjia1;
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        llScreen = findViewById(R.id.ll_screen);
        llUnFinish = findViewById(R.id.ll_un_finish);
        llFinish = findViewById(R.id.ll_finish);
        llTop = findViewById(R.id.ll_top);
        edInput = findViewById(R.id.ed_input);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        llScreen.setOnClickListener(this);
        llUnFinish.setOnClickListener(this);
        llFinish.setOnClickListener(this);

        tvTitle.setText("门架位置");
        // The "position" value is cast to Integer and unboxed, then handed to the first build of
        // the tabs.
        position=(Integer) getIntent("position",0);
        // Opening header state: llTop and llUnFinish are selected and llFinish is not, the same as
        // the unfinished branch of onClick.
        llTop.setSelected(true);
        llUnFinish.setSelected(true);
        llFinish.setSelected(false);
        initUnFinishFragmentData(position);

    }

    @Override
    public void onClick(View view) {
        // Each branch matches one of the five views registered for clicks in initView.
        int id = view.getId();
        if (id == R.id.iv_back) {
            finishAty();

        } else if (id == R.id.tv_search) {
            searchCase(edInput.getText().toString());

        } else if (id == R.id.ll_screen) {
            showPopUpWindow();

        } else if (id == R.id.ll_un_finish) {
            llTop.setSelected(true);
            llUnFinish.setSelected(true);
            llFinish.setSelected(false);

            // Rebuilds the one-tab view at the start index from initView rather than the last tab
            // viewed.
            initUnFinishFragmentData(position);

        } else if (id == R.id.ll_finish) {
            llTop.setSelected(false);
            llUnFinish.setSelected(false);
            llFinish.setSelected(true);
            // Switches to the finished side, which shows no pages.
            initFinishFragmentData();
        }
    }

    /**
     * 搜索案件
     */
    private void searchCase(String keyword) {
        // The keyboard is hidden before the check.
        KeyBoardUtils.hideSoftKeyBoard(this);
        // Only an upper bound is checked; tabPosition comes only from tab indices, which start at
        // 0. On the finished side the list is empty, so a tabPosition of 0 gives 0 < 0, which is
        // false, and nothing is read. The cast runs only when the entry is an AiListFragment.
        if (tabPosition < mFragmentList.size() && mFragmentList.get(tabPosition) instanceof AiListFragment) {
            AiListFragment fragment = (AiListFragment) mFragmentList.get(tabPosition);
        }
    }

    /**
     * 弹出筛选弹框
     */
    private void showPopUpWindow() {
        View inflateView = LayoutInflater.from(this).inflate(R.layout.popupwin_screen, null);
        TextView tvCloseCase = inflateView.findViewById(R.id.tv_close_case);
        TextView tvOpenCase = inflateView.findViewById(R.id.tv_open_case);
        // The window is focusable and is told of touches outside it. A new one is created on each
        // tap of the filter button.
        final PopupWindow popupWindow = new PopupWindow(inflateView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(null);
        // Both options only log a tag and dismiss the popup. Neither changes the lists or the
        // header state.
        tvCloseCase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                L.d("---tvCloseCase");
                popupWindow.dismiss();
            }
        });
        tvOpenCase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                L.d("---tvOpenCase");
                popupWindow.dismiss();
            }
        });
        // Opens below the filter button.
        popupWindow.showAsDropDown(llScreen);
    }

    /**
     * 初始化未结束的Fragment数据
     */
    private void initUnFinishFragmentData(int is) {
        // Clearing first keeps a repeated tap on the unfinished switch from stacking a second tab.
        mFragmentList.clear();
        tabTitleList.clear();

        Menjia1Fragment caseListFragment = new Menjia1Fragment();
        Bundle bundle = new Bundle();
        // The fragment receives an arguments bundle that has no keys in it.
        caseListFragment.setArguments(bundle);
        // The tab title is whatever DateUtilss.getmoutianMD(0) returns.
        tabTitleList.add(DateUtilss.getmoutianMD(0));
        mFragmentList.add(caseListFragment);


        // The strip reads its tabs from the pager's adapter, so the adapter has to be set before
        // setViewPager.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, tabTitleList));
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                tabPosition = i;
                tabLayout.setCurrentTab(i);
                viewPager.setCurrentItem(i);
            }

            @Override
            public void onTabReselect(int i) {
                tabPosition = i;
                viewPager.setCurrentItem(i);
                tabLayout.setCurrentTab(i);
            }
        });

        // The same index goes to both the pager and the strip. With one page, only 0 selects an
        // existing one.
        viewPager.setCurrentItem(is);
        tabLayout.setCurrentTab(is);
    }

    /**
     * 初始化结束的的Fragment数据
     */
    private void initFinishFragmentData() {
        // Both lists stay empty, so the new adapter gives the pager no pages and the strip no
        // tabs.
        mFragmentList.clear();
        tabTitleList.clear();

        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, tabTitleList));
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                tabPosition = i;
                tabLayout.setCurrentTab(i);
                viewPager.setCurrentItem(i);
            }

            @Override
            public void onTabReselect(int i) {
                tabPosition = i;
                viewPager.setCurrentItem(i);
                tabLayout.setCurrentTab(i);
            }
        });
        // Index 0 is passed to both the pager and the strip, as on the other rebuilds. tabPosition
        // keeps its old value.
        viewPager.setCurrentItem(0);
        tabLayout.setCurrentTab(0);
    }

}
