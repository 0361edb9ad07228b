/*
 * Hosts the user's case lists as swipeable tabs in two modes: unfinished, with six pages filtered
 * by status 10, 0, 1, 3, 4 and 5, and finished, with one page for status 6. Switching mode clears
 * mFragmentList and tabTitleList, rebuilds the pager over them and returns to the first page.
 * tabPosition follows tab taps and swipes, and both search and the reload on return act on the
 * page at that index. A drop-down menu sets searchType, which is passed with the typed text to
 * that page's search.
 */
package com.tortetix.lp.module.roadpay.fragment;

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
import com.gyf.immersionbar.ImmersionBar;
import com.tortetix.lp.R;
import com.tortetix.lp.core.util.KeyBoardUtils;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.module.base.BaseFragment;
import com.tortetix.lp.module.common.adapter.ViewPagerAdapter;
import com.tortetix.lp.module.roadpay.activity.ApprovalActivity;
import com.tortetix.lp.module.roadpay.activity.RoadPayManagerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的工作
 */
public class MyWorkFragment extends BaseFragment implements View.OnClickListener {
    private TextView tvTitle;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Index into mFragmentList of the visible page. Every mode switch resets it to 0, so it cannot
     * point past the single finished page.
     */
    private int tabPosition;
    /**
     * Pages and their tab titles, which the pager pairs by index, so both lists must be filled in
     * the same order and to the same length.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> tabTitleList = new ArrayList<>();
    private RoadPayManagerActivity activity;
    private LinearLayout llScreen;
    private LinearLayout llUnFinish;
    private LinearLayout llFinish;
    private LinearLayout llTop;
    private EditText edInput;
    /**
     * 0 means stake number, 1 road name and 2 time, as picked in the drop-down and shown in the
     * input hint; it is passed unchanged to CaseListFragment.search, and the default 0 matches the
     * first option.
     */
    private int searchType = 0;//查詢類型
    /**
     * Counts onResume calls. Only the first call, while the value is still 1, skips the reload.
     */
    private int firstCome = 1;

    @Override
    public int initLayout() {
        return R.layout.fragment_my_work;
    }

    @Override
    public void initView(View view) {
        // Colours the status bar with blue_4481e4 and keeps its text light.
        ImmersionBar.with(this)
                .barAlpha(0.0f)
                .statusBarColor(R.color.blue_4481e4)
                .statusBarDarkFont(false)
                .init();

        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        edInput = (EditText) view.findViewById(R.id.ed_input);
        llScreen = (LinearLayout) view.findViewById(R.id.ll_screen);
        llUnFinish = (LinearLayout) view.findViewById(R.id.ll_un_finish);
        llFinish = (LinearLayout) view.findViewById(R.id.ll_finish);
        llTop = (LinearLayout) view.findViewById(R.id.ll_top);

        view.findViewById(R.id.ll_top).setOnClickListener(this);
        view.findViewById(R.id.tv_search).setOnClickListener(this);
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        view.findViewById(R.id.tv_left).setOnClickListener(this);
        llScreen.setOnClickListener(this);
        llUnFinish.setOnClickListener(this);
        llFinish.setOnClickListener(this);

        tvTitle.setText("我的工作");
        // The host must be a RoadPayManagerActivity, since any other host makes this cast throw
        // ClassCastException; back relies on its finishAty.
        activity = (RoadPayManagerActivity) getActivity();
        // In unfinished mode ll_top and ll_un_finish are selected together, and in finished mode
        // both are cleared, so the header shows the current mode.
        llTop.setSelected(true);
        llUnFinish.setSelected(true);
        llFinish.setSelected(false);
        //默认未完成
        initUnFinishFragmentData();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            activity.finishAty();
        } else if (id == R.id.tv_search) {
            // Searches the visible page with the current text and the type last picked from the
            // drop-down.
            searchCase(edInput.getText().toString());
        } else if (id == R.id.ll_screen) {
            showPopupWindow(llScreen);
        } else if (id == R.id.ll_un_finish) {
            // Rebuilds the pager even when this mode is already shown, so the pages start again
            // from the first tab.
            llTop.setSelected(true);
            llUnFinish.setSelected(true);
            llFinish.setSelected(false);
            initUnFinishFragmentData();
        } else if (id == R.id.ll_finish) {
            llTop.setSelected(false);
            llUnFinish.setSelected(false);
            llFinish.setSelected(true);
            initFinishFragmentData();
        } else if (id == R.id.tv_left) {
            // Opens ApprovalActivity through the base class helper; coming back triggers the
            // reload in onResume.
            startAty(ApprovalActivity.class);
        }
    }

    /**
     * 创建PopupWindow
     *
     * @param view
     */
    private void showPopupWindow(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.part_shadow_popup, null);
        TextView tvMileage = (TextView) contentView.findViewById(R.id.tv_mileage);
        TextView tvRoadName = (TextView) contentView.findViewById(R.id.tv_road_name);
        TextView tvTime = (TextView) contentView.findViewById(R.id.tv_time);
        contentView.setBackgroundColor(getResources().getColor(R.color.white));
        // Created without a size; width and height are set below, before it is shown.
        PopupWindow mPopupWindow = new PopupWindow(contentView);
        tvMileage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option sets searchType and a matching input hint, then closes the popup.
                // The choice lasts until another option is picked.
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

        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes input focus while it is open.
        mPopupWindow.setFocusable(true);
        // Below SDK 19 the popup is configured but never shown.
        if (Build.VERSION.SDK_INT >= 19) {
            mPopupWindow.showAsDropDown(view);
        }
        mPopupWindow.update();
    }

    /**
     * 展示popUp
     */
    private void showPopUpWindow() {
        // 加载弹出框的布局
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popupwin_screen, null);
        // 设置按钮的点击事件
        TextView tvCloseCase = (TextView) contentView.findViewById(R.id.tv_close_case);
        TextView tvOpenCase = (TextView) contentView.findViewById(R.id.tv_open_case);

        // The trailing true makes the window focusable from construction, and the null background
        // leaves only the layout's own look.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置外部可点击
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(null);

        /**
         * 处理弹出框的点击事件
         */
        tvCloseCase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭案件
                L.d("---tvCloseCase");
                popupWindow.dismiss();
            }
        });

        tvOpenCase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.d("---tvOpenCase");
                //开启案件
                popupWindow.dismiss();
            }
        });
        //设置popupWindow的显示位置
        popupWindow.showAsDropDown(llScreen);
    }

    /**
     * 查询案件
     */
    private void searchCase(String searchWord) {
        KeyBoardUtils.hideSoftKeyBoard(getActivity());
        // The cast holds because both modes fill mFragmentList only with CaseListFragment
        // instances. tabPosition stays a valid index because it is reset after each rebuild and is
        // otherwise set only from tab and page callbacks.
        CaseListFragment fragment = (CaseListFragment) mFragmentList.get(tabPosition);
        fragment.search(searchWord, searchType);
    }

    /**
     * 初始化未完成的数据
     */
    private void initUnFinishFragmentData() {
        // Clearing first keeps the lists from growing across mode switches and drops the pages of
        // the previous mode.
        mFragmentList.clear();
        tabTitleList.clear();
        CaseListFragment caseListFragment = new CaseListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "全部");
        // Each page receives its label under "type" and its filter under "status" in its
        // arguments; the "全部" page uses 10.
        bundle.putInt("status", 10);
        caseListFragment.setArguments(bundle);
        tabTitleList.add("全部");
        mFragmentList.add(caseListFragment);

        caseListFragment = new CaseListFragment();
        bundle = new Bundle();
        bundle.putString("type", "待勘查");
        bundle.putInt("status", 0);
        caseListFragment.setArguments(bundle);
        tabTitleList.add("待勘查");
        mFragmentList.add(caseListFragment);

        caseListFragment = new CaseListFragment();
        bundle = new Bundle();
        bundle.putString("type", "待定损");
        bundle.putInt("status", 1);
        caseListFragment.setArguments(bundle);
        tabTitleList.add("待定损");
        mFragmentList.add(caseListFragment);

        // Here the title is added before setArguments, and on the next page the fragment is added
        // before its title. Each pair is still added together, so the indices stay aligned.
        caseListFragment = new CaseListFragment();
        bundle = new Bundle();
        bundle.putString("type", "待确认");
        bundle.putInt("status", 3);
        tabTitleList.add("待确认");
        caseListFragment.setArguments(bundle);
        mFragmentList.add(caseListFragment);

        caseListFragment = new CaseListFragment();
        bundle = new Bundle();
        bundle.putString("type", "待支付");
        bundle.putInt("status", 4);
        caseListFragment.setArguments(bundle);
        mFragmentList.add(caseListFragment);
        tabTitleList.add("待支付");

        caseListFragment = new CaseListFragment();
        bundle = new Bundle();
        bundle.putString("type", "待开票");
        bundle.putInt("status", 5);
        caseListFragment.setArguments(bundle);
        tabTitleList.add("待开票");
        mFragmentList.add(caseListFragment);

        // setViewPager comes after setAdapter, so the tab bar is built from the new pages and
        // titles.
        viewPager.setAdapter(new ViewPagerAdapter(getActivity().getSupportFragmentManager(), mFragmentList, tabTitleList));
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping or re-tapping a tab records its index and moves both the tab bar and the
                // pager to it.
                tabPosition = position;
                tabLayout.setCurrentTab(position);
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                tabPosition = position;
                viewPager.setCurrentItem(position);
                tabLayout.setCurrentTab(position);
            }
        });

        // Swipes change the page without a tab tap, so this listener keeps tabPosition in step. A
        // new listener is added on every unfinished rebuild and each writes the same value.
        // Finished mode adds none of its own and relies on the ones added earlier, starting with
        // the one from initView.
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

        // The pager, the tab bar and tabPosition are reset to the first tab after the pages are rebuilt.
        tabPosition = 0;
        viewPager.setCurrentItem(0);
        tabLayout.setCurrentTab(0);
    }

    /**
     * 初始化已完成fragment
     */
    private void initFinishFragmentData() {
        mFragmentList.clear();
        tabTitleList.clear();
        CaseListFragment caseListFragment = new CaseListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "已完成");
        // This is the only page, so tabPosition can only be 0 in this mode.
        bundle.putInt("status", 6);
        caseListFragment.setArguments(bundle);
        tabTitleList.add("已完成");
        mFragmentList.add(caseListFragment);

        viewPager.setAdapter(new ViewPagerAdapter(getActivity().getSupportFragmentManager(), mFragmentList, tabTitleList));
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabPosition = position;
                tabLayout.setCurrentTab(position);
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                tabPosition = position;
                viewPager.setCurrentItem(position);
                tabLayout.setCurrentTab(position);
            }
        });
        tabPosition = 0;
        viewPager.setCurrentItem(0);
        tabLayout.setCurrentTab(0);
    }

    /**
     * Reloads the visible page on every resume after the first, such as returning from
     * ApprovalActivity. The first resume sees firstCome 1 and raises it to 2, so every later
     * resume reloads.
     */
    @Override
    public void onResume() {
        super.onResume();
        super.onResume();
        // 首次进入不刷新，之后返回时刷新当前页
        if (firstCome != 1) {
            // Uses the same index as searchCase, so the reloaded page is the one on screen.
            CaseListFragment fragment = (CaseListFragment) mFragmentList.get(tabPosition);
            fragment.reload();
        }
        firstCome++;
    }
}
