/*
 * Runs a screen with a title, a search box, a filter popup and two header switches above a tab
 * strip bound to a ViewPager. initView reads a start index from the intent and builds the
 * unfinished view. onClick switches between that view and the finished view. Each switch empties
 * mFragmentList and tabTitleList, refills them and hands them to a new ViewPagerAdapter: eight
 * AiListFragment tabs on the unfinished side, one CaseListFragment tab on the finished side. Each
 * fragment gets a "type" string in its arguments, and all but the first also get a "status"
 * number. tabPosition is written only by the tab listeners and by the finished view's reset, and
 * it tells searchCase which entry of the current list to use.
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
import com.tortetix.lp.module.roadpay.fragment.AiListFragment;
import com.tortetix.lp.module.roadpay.fragment.CaseListFragment;

import java.util.ArrayList;
import java.util.List;

public class AIIActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llScreen;
    private LinearLayout llUnFinish;
    private LinearLayout llFinish;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private LinearLayout llTop;
    private TextView tvTitle;
    private EditText edInput;

    /**
     * Pages and titles are parallel lists, so entry i of one belongs with entry i of the other.
     * Both are emptied and refilled together on every switch between the two views.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> tabTitleList = new ArrayList<>();
    /**
     * Index of the tab last picked through the tab strip listener, or 0 right after the finished
     * view is built. searchCase uses it directly as an index into mFragmentList.
     */
    private int tabPosition;
    /**
     * Start index for the unfinished view, read once in initView and reused on every rebuild of
     * that view. Coming back from the finished view therefore lands on the tab the screen was
     * opened with, not on the last one viewed.
     */
    private int position=0;

    @Override
    public int initLayout() {
        return R.layout.activity_ai_list;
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

        tvTitle.setText("AI告警");
        // The "position" value is cast to Integer and unboxed, then picks the first tab shown. For
        // example, 2 opens on the third tab, whose bundle holds status 51.
        position=(Integer) getIntent("position",0);
        // llTop and llUnFinish start selected and llFinish unselected, the same states the
        // unfinished branch of onClick sets.
        llTop.setSelected(true);
        llUnFinish.setSelected(true);
        llFinish.setSelected(false);
        initUnFinishFragmentData(position);

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id, with one branch for each of the five views
        // registered for clicks in initView.
        int id = view.getId();
        if (id == R.id.iv_back) {
            finishAty();

        } else if (id == R.id.tv_search) {
            searchCase(edInput.getText().toString());

        } else if (id == R.id.ll_screen) {
            showPopUpWindow();

        } else if (id == R.id.ll_un_finish) {
            // Repeats the header state from initView, then rebuilds all eight tabs at the start
            // index kept in position.
            llTop.setSelected(true);
            llUnFinish.setSelected(true);
            llFinish.setSelected(false);

            initUnFinishFragmentData(position);

        } else if (id == R.id.ll_finish) {
            // The reverse of the unfinished branch: llTop and llUnFinish are cleared and only
            // llFinish is selected.
            llTop.setSelected(false);
            llUnFinish.setSelected(false);
            llFinish.setSelected(true);
            initFinishFragmentData();
        }
    }

    /**
     * 搜索案件
     */
    private void searchCase(String keyword) {
        // The keyboard is hidden before the lookup. tabPosition must be a valid index into the
        // list currently shown, because the get below has no bounds check.
        KeyBoardUtils.hideSoftKeyBoard(this);
        Fragment fragment = mFragmentList.get(tabPosition);
    }

    /**
     * 弹出筛选弹框
     */
    private void showPopUpWindow() {
        // Inflated with no parent, so the window size comes from the two WRAP_CONTENT values given
        // to the PopupWindow.
        View inflateView = LayoutInflater.from(this).inflate(R.layout.popupwin_screen, null);
        TextView tvCloseCase = inflateView.findViewById(R.id.tv_close_case);
        TextView tvOpenCase = inflateView.findViewById(R.id.tv_open_case);
        // The last argument makes the window focusable, and setOutsideTouchable lets it be told of
        // touches outside its bounds. A fresh window is created each time the filter button is
        // tapped.
        final PopupWindow popupWindow = new PopupWindow(inflateView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(null);
        // Both options only log a tag and dismiss the popup. Neither changes the tab lists,
        // tabPosition or the header state.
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
        // Opens directly below the filter button, which acts as its anchor.
        popupWindow.showAsDropDown(llScreen);
    }

    /**
     * 初始化未结束的Fragment数据
     */
    private void initUnFinishFragmentData(int isposition) {
        // Clearing first keeps a repeated tap on the unfinished switch from appending a second set
        // of eight tabs to the lists.
        mFragmentList.clear();
        tabTitleList.clear();
        AiListFragment caseListFragment = new AiListFragment();
        Bundle bundle = new Bundle();
        // The first tab carries only a "type" entry. Each of the other seven also puts a distinct
        // "status" number: 15, then 51 through 56.
        bundle.putString("type", "全部");
        caseListFragment.setArguments(bundle);
        tabTitleList.add("全部");
        mFragmentList.add(caseListFragment);


        caseListFragment = new AiListFragment();
        bundle = new Bundle();
        bundle.putString("type", "拥堵");
        bundle.putInt("status",15);
        caseListFragment.setArguments(bundle);
        tabTitleList.add("拥堵");
        mFragmentList.add(caseListFragment);

        caseListFragment = new AiListFragment();
        bundle = new Bundle();
        bundle.putString("type", "行人");
        bundle.putInt("status",51);
        caseListFragment.setArguments(bundle);
        tabTitleList.add("行人");
        mFragmentList.add(caseListFragment);

        caseListFragment = new AiListFragment();
        bundle = new Bundle();
        bundle.putString("type", "非机动车");
        bundle.putInt("status",52);
        caseListFragment.setArguments(bundle);
        tabTitleList.add("非机动车");
        mFragmentList.add(caseListFragment);

        caseListFragment = new AiListFragment();
        bundle = new Bundle();
        bundle.putString("type", "停车");
        bundle.putInt("status",53);
        caseListFragment.setArguments(bundle);
        tabTitleList.add("停车");
        mFragmentList.add(caseListFragment);

        caseListFragment = new AiListFragment();
        bundle = new Bundle();
        bundle.putString("type", "倒车");
        bundle.putInt("status",54);
        caseListFragment.setArguments(bundle);
        tabTitleList.add("倒车");
        mFragmentList.add(caseListFragment);

        caseListFragment = new AiListFragment();
        bundle = new Bundle();
        bundle.putString("type", "烟火");
        bundle.putInt("status",55);
        caseListFragment.setArguments(bundle);
        tabTitleList.add("烟火");
        mFragmentList.add(caseListFragment);

        caseListFragment = new AiListFragment();
        bundle = new Bundle();
        bundle.putString("type", "抛洒物");
        bundle.putInt("status",56);
        caseListFragment.setArguments(bundle);
        tabTitleList.add("撒落物");
        mFragmentList.add(caseListFragment);

        // A new adapter is created on every rebuild. The tab strip builds its tabs from the
        // pager's adapter, so setAdapter has to come before setViewPager.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, tabTitleList));
        tabLayout.setViewPager(viewPager);
        // Both callbacks store the index and move the strip and the pager to it, so tapping the
        // current tab again behaves the same as selecting it.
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
        // With eight pages, a limit of 4 keeps up to four pages alive on each side of the current
        // one. At tab 0 that is pages 0 to 4; at tab 3 it is all of pages 0 to 7.
        viewPager.setOffscreenPageLimit(4);
        // isposition goes to both the pager and the strip so they agree. It is meant to lie from 0
        // to 7 here. tabPosition is left as it was; on this side only the listeners change it.
        viewPager.setCurrentItem(isposition);
        tabLayout.setCurrentTab(isposition);
    }

    /**
     * 初始化结束的的Fragment数据
     */
    private void initFinishFragmentData() {
        // Replaces the eight tabs with a single CaseListFragment tab, whose bundle holds "type"
        // and status 6.
        mFragmentList.clear();
        tabTitleList.clear();
        CaseListFragment caseListFragment = new CaseListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "已完成");
        bundle.putInt("status", 6);
        caseListFragment.setArguments(bundle);
        tabTitleList.add("已完成");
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
        // Set to 0 because the list now has exactly one element, so a search on this side reads
        // index 0.
        tabPosition = 0;
        viewPager.setCurrentItem(0);
        tabLayout.setCurrentTab(0);
    }

}
