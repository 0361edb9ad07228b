/*
 * Shows the duty-report screen with two views, unfinished and finished. Each view rebuilds the
 * shared fragment and title lists and gives them to a new ViewPagerAdapter bound to the
 * SlidingTabLayout. initView wires the click handlers and opens the unfinished view at the tab
 * index passed in the intent extra "position". tabPosition is set only by the tab listeners and
 * tells searchCase which fragment to look at. The screen row opens a filter popup anchored under
 * it.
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
import com.tortetix.lp.module.roadpay.fragment.JIngzhun1Fragment;
import com.tortetix.lp.module.roadpay.fragment.JIngzhun3Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 值班报送
 */
public class ZhiActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private LinearLayout llScreen;
    private LinearLayout llUnFinish;
    private LinearLayout llFinish;
    private EditText edInput;
    private LinearLayout llTop;
    /**
     * Index of the last tab chosen through a tab listener. It starts at 0 and is not reset when
     * the lists are rebuilt, so searchCase checks it against the list size before using it.
     */
    private int tabPosition;

    /**
     * Both views share these lists. Each rebuild clears both and refills them in step, so the
     * title at index i labels the fragment at index i.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> tabTitleList = new ArrayList<>();
    /**
     * Starting tab for the unfinished view, read once from the intent. Clicking the unfinished
     * toggle later reopens this same tab, not the last one viewed.
     */
    private int position=0;
    @Override
    public int initLayout() {
        return R.layout.activity_zhiban;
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
        findViewById(R.id.tv_search).setOnClickListener(this);

        llScreen.setOnClickListener(this);
        llUnFinish.setOnClickListener(this);
        llFinish.setOnClickListener(this);

        tvTitle.setText("值班报送");

         // Falls back to 0, the first tab, when the intent has no "position" extra.
         position = (int) getIntent("position", 0);
        // These selected states must match the view built below; the finished branch of onClick
        // sets the reverse.
        llTop.setSelected(true);
        llUnFinish.setSelected(true);
        llFinish.setSelected(false);

        initUnFinishFragmentData(position);
    }

    @Override
    public void onClick(View v) {
        // One listener serves the back, search and screen views and both toggles, so it dispatches
        // by view id.
        if (v.getId() == R.id.iv_back) {
            // 返回
            finishAty();
        } else if (v.getId() == R.id.tv_search) {
            // 搜索－－案件

            searchCase(edInput.getText().toString());
        } else if (v.getId() == R.id.ll_screen) {
            showPopUpWindow();
        } else if (v.getId() == R.id.ll_un_finish) {
            // 未办结
            llTop.setSelected(true);
            llUnFinish.setSelected(true);
            llFinish.setSelected(false);

            // Creates new fragment instances on every click, so the pages shown before the toggle
            // are replaced, not reused.
            initUnFinishFragmentData(position);
        } else if (v.getId() == R.id.ll_finish) {
            // 已办结
            llTop.setSelected(false);
            llUnFinish.setSelected(false);
            llFinish.setSelected(true);

            // Clears both lists and attaches an adapter with no items, so this view shows no
            // pages.
            initFinishFragmentData();
        }
    }

    // 搜索案件
    private void searchCase(String searchWord) {
        // The keyboard is hidden before the checks, so it closes even when the search returns
        // early.
        KeyBoardUtils.hideSoftKeyBoard(this);
        // Returns early when the tab index is past the current list or that page is not an
        // AiListFragment. For example, tabPosition 1 after the finished view emptied the list is
        // past the end.
        if (tabPosition >= mFragmentList.size()
                || !(mFragmentList.get(tabPosition) instanceof AiListFragment)) {
            return;
        }
        AiListFragment fragment = (AiListFragment) mFragmentList.get(tabPosition);
    }

    /**
     * 展示筛选窗口
     */
    private void showPopUpWindow() {
        // Inflated with no parent; the popup is then sized by the WRAP_CONTENT values passed
        // below.
        View inflate = LayoutInflater.from(this).inflate(R.layout.popupwin_screen, null);
        TextView tvCloseCase = inflate.findViewById(R.id.tv_close_case);
        TextView tvOpenCase = inflate.findViewById(R.id.tv_open_case);
        // The last argument makes the popup focusable, and with setOutsideTouchable a touch
        // outside it closes it.
        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(null);
        tvCloseCase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both options only log and dismiss the popup.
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
        // Anchors the popup below the screen row, aligned to its bottom-left corner.
        popupWindow.showAsDropDown(llScreen);
    }

    /**
     * 未办结
     */
    private void initUnFinishFragmentData(int p) {
        mFragmentList.clear();
        tabTitleList.clear();

        JIngzhun1Fragment caseListFragment = new JIngzhun1Fragment();
        Bundle bundle = new Bundle();
        caseListFragment.setArguments(bundle);
        // Titles are added in the same order as the fragments, so index 0 pairs with
        // JIngzhun1Fragment and index 1 with JIngzhun3Fragment.
        tabTitleList.add(DateUtilss.getmoutianMD(0));
        mFragmentList.add(caseListFragment);

        JIngzhun3Fragment caseListFragment3 = new JIngzhun3Fragment();
         bundle = new Bundle();
        caseListFragment3.setArguments(bundle);
        tabTitleList.add(DateUtilss.getmoutianMD(1));
        mFragmentList.add(caseListFragment3);
        // A new adapter is needed because the lists were cleared and refilled. setViewPager then
        // rebuilds the tab strip for that adapter.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, tabTitleList));
        tabLayout.setViewPager(viewPager);
        // Both callbacks store the index and move the tab and the page, so selecting or
        // reselecting a tab leaves tab, page and tabPosition in agreement.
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
        // Selects the start tab only after the adapter and tabs exist; for example, position 1
        // opens the second page.
        viewPager.setCurrentItem(p);
        tabLayout.setCurrentTab(p);
    }

    /**
     * 已办结
     */
    private void initFinishFragmentData() {
        mFragmentList.clear();
        tabTitleList.clear();

        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, tabTitleList));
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
        // With no pages, this just resets both widgets to index 0.
        viewPager.setCurrentItem(0);
        tabLayout.setCurrentTab(0);
    }
}
