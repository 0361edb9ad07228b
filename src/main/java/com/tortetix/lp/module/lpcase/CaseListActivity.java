/*
 * Shows cases as paged tabs in two modes, unfinished and finished, which the two header toggles
 * switch between. Each mode clears and refills the shared fragment and title lists, then binds a
 * new adapter to the same ViewPager and SlidingTabLayout, so indexes into mFragmentList refer to
 * the mode built last. The field tabPosition follows the visible page through the tab and page
 * listeners. Search and resume use it to reach the current CaseListFragment. A filter popup sets
 * searchType, which each search passes along with the typed word.
 */
package com.tortetix.lp.module.lpcase;

import android.os.Build;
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
import com.tortetix.lp.module.lpcase.activity.FillActivity;
import com.tortetix.lp.module.roadpay.fragment.CaseListFragment;

import java.util.ArrayList;
import java.util.List;

public class CaseListActivity extends BaseActivity implements View.OnClickListener {


    private TextView tvTitle;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private LinearLayout llScreen, llUnFinish, llFinish, llTop;
    /**
     * Cleared and refilled on every mode switch; its index order matches the tab order, and
     * tabPosition depends on that.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> tabTitleList = new ArrayList<>();
    /**
     * Start tab for unfinished mode, read from the launching intent with 0 as the default; it is
     * kept so that returning to unfinished mode reopens this tab rather than the one last viewed.
     */
    private int position = 0;
    private EditText edInput;
    /**
     * Index of the page now shown, updated by tab clicks, page swipes and mode rebuilds;
     * searchCase and onResume use it to pick the fragment.
     */
    private int tabPosition;
    /**
     * Search field chosen in the filter popup: 0 for mileage, 1 for road name, 2 for time; it
     * starts at 0 until the user picks another.
     */
    private int searchType = 0;

    @Override
    public int initLayout() {
        return R.layout.activity_case_list;
    }

    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        llScreen = (LinearLayout) findViewById(R.id.ll_screen);
        llUnFinish = (LinearLayout) findViewById(R.id.ll_un_finish);
        llFinish = (LinearLayout) findViewById(R.id.ll_finish);
        llTop = (LinearLayout) findViewById(R.id.ll_top);
        edInput = (EditText) findViewById(R.id.ed_input);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_left).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        llScreen.setOnClickListener(this);
        llUnFinish.setOnClickListener(this);
        llFinish.setOnClickListener(this);
        tvTitle.setText("事案清单");
        // Read before the tabs are built, because initUnFinishFragmentData opens the tab at this
        // index.
        position = (int) getIntent("position", 0);
        // Unfinished mode is the initial state, so its toggles are marked selected before its tabs
        // are built.
        llTop.setSelected(true);
        llUnFinish.setSelected(true);
        llFinish.setSelected(false);
        initUnFinishFragmentData(position);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finishAty();
        } else if (id == R.id.tv_search) {
            // The raw text is passed on unchanged, including an empty string; how an empty word is
            // matched is left to the fragment.
            searchCase(edInput.getText().toString());
        } else if (id == R.id.ll_screen) {
            showPopupWindow(llScreen);
        } else if (id == R.id.ll_un_finish) {
            // Each switch builds new fragments for the chosen mode, and the selected states mark
            // which toggle is active.
            llTop.setSelected(true);
            llUnFinish.setSelected(true);
            llFinish.setSelected(false);
            initUnFinishFragmentData(position);
        } else if (id == R.id.ll_finish) {
            llTop.setSelected(false);
            llUnFinish.setSelected(false);
            llFinish.setSelected(true);
            initFinishFragmentData();
        } else if (id == R.id.tv_left) {
            startAty(FillActivity.class);
        }
    }

    /**
     * Hides the keyboard first, then hands the word and the current searchType to the fragment at
     * tabPosition. For example, with road name chosen on the unfinished third tab, the fragment
     * built with status 1 receives search(word, 1).
     */
    private void searchCase(String searchWord){
        KeyBoardUtils.hideSoftKeyBoard(this);

        CaseListFragment fragment = (CaseListFragment) mFragmentList.get(tabPosition);
        fragment.search(searchWord,searchType);
    }

    private void showPopUpWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.popupwin_screen, null);
        TextView tvCloseCase = (TextView) view.findViewById(R.id.tv_close_case);
        TextView tvOpenCase = (TextView) view.findViewById(R.id.tv_open_case);
        PopupWindow popupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(null);
        tvCloseCase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.d("---tvCloseCase");
                popupWindow.dismiss();
            }
        });
        tvOpenCase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.d("---tvOpenCase");
                popupWindow.dismiss();
            }
        });
        popupWindow.showAsDropDown(llScreen);
    }

    //初始化未结案页面的Fragment
    private void initUnFinishFragmentData(int position) {
        // Set up front because the listeners below only fire on later user actions. Six tabs
        // follow, at index 0 all (status 10) and at indexes 1 to 5 with statuses 0, 1, 3, 4 and 5.
        tabPosition = position;
        mFragmentList.clear();
        tabTitleList.clear();

        CaseListFragment caseListFragment = new CaseListFragment();
        Bundle bundle = new Bundle();
        // Each fragment gets its tab label as "type" and a status code as arguments. Labels and
        // fragments are appended in step, so index i of both lists describes the same tab.
        bundle.putString("type", "全部");
        bundle.putInt("status", 10);
        caseListFragment.setArguments(bundle);
        tabTitleList.add("全部");
        mFragmentList.add(caseListFragment);

        //待查勘
        caseListFragment = new CaseListFragment();
        bundle = new Bundle();
        bundle.putString("type", "待查勘");
        bundle.putInt("status", 0);
        caseListFragment.setArguments(bundle);
        tabTitleList.add("待查勘");
        mFragmentList.add(caseListFragment);

        //待定损
        caseListFragment = new CaseListFragment();
        bundle = new Bundle();
        bundle.putString("type", "待定损");
        bundle.putInt("status", 1);
        caseListFragment.setArguments(bundle);
        tabTitleList.add("待定损");
        mFragmentList.add(caseListFragment);

        //待确认
        caseListFragment = new CaseListFragment();
        bundle = new Bundle();
        bundle.putString("type", "待确认");
        bundle.putInt("status", 3);
        caseListFragment.setArguments(bundle);
        tabTitleList.add("待确认");
        mFragmentList.add(caseListFragment);

        //待支付
        caseListFragment = new CaseListFragment();
        bundle = new Bundle();
        bundle.putString("type", "待支付");
        bundle.putInt("status", 4);
        caseListFragment.setArguments(bundle);
        tabTitleList.add("待支付");
        mFragmentList.add(caseListFragment);

        //待开票
        caseListFragment = new CaseListFragment();
        bundle = new Bundle();
        bundle.putString("type", "待开票");
        bundle.putInt("status", 5);
        caseListFragment.setArguments(bundle);
        tabTitleList.add("待开票");
        mFragmentList.add(caseListFragment);


        // A new adapter is set on each rebuild so the ViewPager shows the refilled fragment list;
        // setViewPager then redraws the tabs from the adapter's titles.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, tabTitleList));
        tabLayout.setViewPager(viewPager);
        // Clicking a tab, or clicking it again, records the index and moves both widgets to it.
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
        // A swipe changes the page without a tab callback, so this listener keeps tabPosition in
        // step with swipes.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Applies the requested start tab after binding; for example, position 2 opens the 待定损
        // tab.
        viewPager.setCurrentItem(position);
        tabLayout.setCurrentTab(position);
    }

    //初始化结案页面的Fragment
    private void initFinishFragmentData() {
        // Finished mode has a single tab, so the index resets to 0; the page-change listener added
        // in unfinished mode stays attached to the ViewPager.
        tabPosition = 0;
        mFragmentList.clear();
        tabTitleList.clear();

        CaseListFragment caseListFragment = new CaseListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "已结案");
        bundle.putInt("status", 6);
        caseListFragment.setArguments(bundle);
        tabTitleList.add("已结案");
        mFragmentList.add(caseListFragment);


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
        viewPager.setCurrentItem(0);
        tabLayout.setCurrentTab(0);
    }

    /**
     * Builds the filter menu anchored under the given view. Each option sets searchType and a
     * matching input hint, then closes the popup. The choice only takes effect on the next search.
     */
    private void showPopupWindow(View view) {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.part_shadow_popup, null);
        TextView tvMileage = (TextView) contentView.findViewById(R.id.tv_mileage);
        TextView tvRoadName = (TextView) contentView.findViewById(R.id.tv_road_name);
        TextView tvTime = (TextView) contentView.findViewById(R.id.tv_time);

        contentView.setBackgroundColor(getResources().getColor(R.color.white));

        // Width and height are set further down, before the popup is shown.
        PopupWindow mPopupWindow = new PopupWindow(contentView);

        tvMileage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchType = 0;
                edInput.setHint("请输入桩号：如10.10");
                mPopupWindow.dismiss();
            }
        });

        tvRoadName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchType = 1;
                edInput.setHint("请输入道路名称");
                mPopupWindow.dismiss();

            }
        });
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchType = 2;
                edInput.setHint("请输入时间：如 2022-11-11");
                mPopupWindow.dismiss();

            }
        });
        // WRAP_CONTENT sizes the popup to its three options, and focusable lets it take the back
        // key and touches so it can be dismissed.
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);

        // The popup is shown as a dropdown only on SDK 19 or later; update() then applies the size
        // and focus settings.
        if (Build.VERSION.SDK_INT >= 19) {
            mPopupWindow.showAsDropDown(view);
        }

        mPopupWindow.update();
    }

    /**
     * Counts resumes. The first resume skips the reload, and every later one reloads the fragment
     * on the current tab, for example after returning from FillActivity.
     */
    private int firstCome = 1;
    @Override
    protected void onResume() {
        super.onResume();
        if (firstCome != 1){
            CaseListFragment fragment = (CaseListFragment) mFragmentList.get(tabPosition);
            fragment.reload();
        }
        firstCome++;

    }
}
