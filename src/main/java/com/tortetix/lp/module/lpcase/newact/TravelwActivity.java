/*
 * Lists remote event records in a paged RecyclerView and lets the user narrow them by status, by
 * one of four category tiles with an open/closed sub-filter, and by a typed title. onCreate seeds
 * the filter fields and sends the first request. Every tap, search, pull-to-refresh or load-more
 * rewrites those fields and goes through getData, which posts them with currentPage and a page
 * size of 20. The response callback refills the on-screen counters, replaces or appends rows in
 * caseList, and turns load-more on or off from the reported total. Filter state lives only in the
 * activity's fields, so each request carries whatever the last tap left there.
 */
package com.tortetix.lp.module.lpcase.newact;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tortetix.lp.R;
import com.tortetix.lp.core.util.KeyBoardUtils;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.core.util.startAty.StartAtyUtils;
import com.tortetix.lp.module.base.BaseActivity;
import com.tortetix.lp.module.lpcase.activity.FillActivity;
import com.tortetix.lp.module.lpcase.bean.TravelBean;
import com.tortetix.lp.module.lpcase.newact.util.QUtils;
import com.tortetix.lp.module.roadpay.adapter.TravelListAdapter;
import com.tortetix.lp.module.roadpay.http.getHttp;
import com.utils.NewUserInfoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the click listener for back, search, the search-type popup, both toggle
 * pairs, the four category tiles and tv_left, and dispatches all of them by view id in onClick.
 */
public class TravelwActivity extends BaseActivity implements View.OnClickListener {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private LinearLayout llScreen;
    private LinearLayout llUnFinish;
    private LinearLayout llFinish;
    private RelativeLayout llUnFinish1;
    private RelativeLayout llFinish1;
    /**
     * llTop, llUnFinish and llFinish reflect eventStatus1, while llTop1, llUnFinish1 and llFinish1
     * reflect whether controlType1 came from the first or the second code set; onClick keeps each
     * trio in step with the value it sends.
     */
    private LinearLayout llTop;
    private LinearLayout llTop1;
    private EditText edInput;
    ImageView xianxingbg;
    ImageView fengbibg;

    TextView shoufeizhan;

    TextView shoufeizhanN;

    TextView fuwuqu;

    TextView fuwuquN;

    TextView zhuxian;

    TextView zhuxianN;

    TextView lijiao;

    TextView lijiaoN;

    /**
     * Category tiles; each click sets RegulatoryType1 and restyles all four tiles together with
     * their title and count text views.
     */
    private RelativeLayout shouAll;
    private RelativeLayout fuAll;
    private RelativeLayout zhuAll;
    private RelativeLayout liAll;

    private LinearLayout llListEmpty;
    private RecyclerView recyclerView;
    private TextView tvTitle;
    /**
     * limit and close show counters taken from the response data, and both are reset to 0 when the
     * reply has no data block.
     */
    TextView limit;
    TextView close;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> tabTitleList = new ArrayList<>();
    /**
     * Read from the launching intent's "position" extra in initView, defaulting to 0.
     */
    private int position = 0;
    /**
     * Set to 0, 1 or 2 by the three options in showPopupWindow, each time together with a matching
     * input hint.
     */
    private int searchType = 0;
    private int firstCome = 1;
    /**
     * Sent as eventStatus: "1" by default and from ll_un_finish, "2" from ll_finish.
     */
    private String eventStatus1;
    /**
     * Sent as RegulatoryType; one of four codes chosen by the category tiles, "26302" by default.
     * It must be non-null before ll_un_finish1 or ll_finish1 is tapped, because both branches
     * switch on it; onCreate sets it before any click can arrive.
     */
    private String RegulatoryType1;
    /**
     * Sent as controlTypeIn and always derived from RegulatoryType1 through the switches in
     * onClick: one code set for ll_un_finish1 and the tiles, a second set for ll_finish1. It has
     * to be recomputed whenever RegulatoryType1 changes, or the two would disagree.
     */
    private String controlType1;
    private int tabPosition;
    private TravelListAdapter caseListAdapter;
    TextView historicalSituation;
    TextView currentSituation;
    private SmartRefreshLayout smartRefresh;
    /**
     * Department filter; onCreate blanks it for two specific ids, so those accounts send an empty
     * deptId.
     */
    private String deptId = "";
    /**
     * 1-based page number. Every filter, search and refresh resets it to 1. Load-more increments
     * it before the request, and onError steps it back.
     */
    private int currentPage = 1;
    private String keyword = "";
    /**
     * Rows shown by caseListAdapter, which is constructed with this list. getData clears it for
     * page 1 and appends later pages, then calls notifyDataSetChanged. Item clicks read eventId
     * from it by adapter position.
     */
    private List<TravelBean.DataBean.ListBean.RecordsBean> caseList = new ArrayList<>();
    private List<TravelBean.DataBean.ListBean.RecordsBean> caseList1 = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_travelw_list;
    }

    /**
     * Binds views and listeners and sets the initial selected states to match the defaults
     * onCreate sends (status "1", first code set). It builds the list only when stored user info
     * is present.
     */
    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tv_title);
        fengbibg = findViewById(R.id.fengbibg);
        xianxingbg = findViewById(R.id.xianxingbg);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        llScreen = findViewById(R.id.ll_screen);
        llUnFinish = findViewById(R.id.ll_un_finish);
        llFinish = findViewById(R.id.ll_finish);
        llUnFinish1 = findViewById(R.id.ll_un_finish1);
        llFinish1 = findViewById(R.id.ll_finish1);
        llTop = findViewById(R.id.ll_top);
        llTop1 = findViewById(R.id.ll_top1);
        edInput = findViewById(R.id.ed_input);
        fuAll = findViewById(R.id.fuAll);
        shouAll = findViewById(R.id.shouAll);
        zhuAll = findViewById(R.id.zhuAll);
        liAll = findViewById(R.id.liAll);

        shoufeizhan = findViewById(R.id.shoufeizhan);
        shoufeizhanN = findViewById(R.id.shoufeizhanN);
        fuwuqu = findViewById(R.id.fuwuqu);
        fuwuquN = findViewById(R.id.fuwuquN);
        zhuxian = findViewById(R.id.zhuxian);
        zhuxianN = findViewById(R.id.zhuxianN);
        lijiao = findViewById(R.id.lijiao);
        lijiaoN = findViewById(R.id.lijiaoN);

        llListEmpty = findViewById(R.id.ll_list_empty);

        recyclerView = findViewById(R.id.recycler);
        smartRefresh = findViewById(R.id.smartRefresh);
        limit = findViewById(R.id.limit);
        close = findViewById(R.id.close);
        historicalSituation = findViewById(R.id.historicalSituation);
        currentSituation = findViewById(R.id.currentSituation);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_left).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        llScreen.setOnClickListener(this);
        llUnFinish.setOnClickListener(this);
        llFinish.setOnClickListener(this);
        llUnFinish1.setOnClickListener(this);
        llFinish1.setOnClickListener(this);
        shouAll.setOnClickListener(this);
        fuAll.setOnClickListener(this);
        zhuAll.setOnClickListener(this);
        liAll.setOnClickListener(this);

        tvTitle.setText("出行服务");
        position = (int) getIntent("position", 0);
        llTop.setSelected(true);
        llTop1.setSelected(true);
        llUnFinish.setSelected(true);
        llFinish.setSelected(false);
        llUnFinish1.setSelected(true);
        llFinish1.setSelected(false);

        String userInfo = NewUserInfoManager.getUserInfo(this);
        // Without user info the method stops after a toast. initRv then never runs,
        // caseListAdapter stays null, and getData's callback drops every response.
        if (TextUtils.isEmpty(userInfo)) {
            ToastUtils.getInstance().displayToastShort("暂无该用户菜单权限");
            return;
        }

        initRv();
    }

    /**
     * Wires the list adapter and the refresh layout. Both gestures call getData with the current
     * filter fields and keyword and differ only in how currentPage moves.
     */
    private void initRv() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        caseListAdapter = new TravelListAdapter(R.layout.adapter_travel_list, caseList);
        recyclerView.setAdapter(caseListAdapter);
        caseListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Map<String, Object> stringObjectMap = new HashMap<>();
                // position here is the adapter position, not the activity field. It indexes
                // caseList directly, and the eventId goes to TraveldetailsActivity as the only
                // extra.
                stringObjectMap.put("eventId", caseList.get(position).getEventId());
                StartAtyUtils.getInstance().startAty(TraveldetailsActivity.class, stringObjectMap, TravelwActivity.this.mContext);
            }
        });

        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request; if the request fails, onError decrements it so
                // the next swipe asks for the same page. Example: page 2 is shown, the swipe makes
                // it 3, an error returns it to 2, and the next swipe requests 3 again.
                currentPage++;
                getData(deptId, keyword, eventStatus1, RegulatoryType1, controlType1, "" + currentPage);

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset to 1 so the callback clears caseList before adding the new rows.
                currentPage = 1;

                getData(deptId, keyword, eventStatus1, RegulatoryType1, controlType1, "" + currentPage);
            }
        });
    }

    /**
     * Each filter branch resets currentPage to 1 and passes "" as the title, so switching a filter
     * drops any typed search and starts again from the first page.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finishAty();
        } else if (v.getId() == R.id.tv_search) {
            searchCase(edInput.getText().toString());
        } else if (v.getId() == R.id.ll_screen) {
            showPopupWindow(llScreen);
        } else if (v.getId() == R.id.ll_un_finish) {
            // Status toggle: updates eventStatus1 and the three selected states together so the
            // highlighted option matches what is sent.
            eventStatus1 = "1";
            currentPage = 1;
            llTop.setSelected(true);
            llUnFinish.setSelected(true);
            llFinish.setSelected(false);
            getData(deptId, "", eventStatus1, RegulatoryType1, controlType1, "" + currentPage);

        } else if (v.getId() == R.id.ll_finish) {
            eventStatus1 = "2";
            currentPage = 1;
            llTop.setSelected(false);
            llUnFinish.setSelected(false);
            llFinish.setSelected(true);
            getData(deptId, "", eventStatus1, RegulatoryType1, controlType1, "" + currentPage);

        } else if (v.getId() == R.id.ll_un_finish1) {
            currentPage = 1;
            // Open sub-filter: maps the current category to its first-set control code
            // (26301→16001, 26302→16003, 26303→16002, 26304→16004). A value outside the four cases
            // leaves controlType1 unchanged.
            switch (RegulatoryType1) {
                case "26301":
                    controlType1 = "16001";
                    break;
                case "26302":
                    controlType1 = "16003";
                    break;
                case "26303":
                    controlType1 = "16002";
                    break;
                case "26304":
                    controlType1 = "16004";
                    break;
            }
            llTop1.setSelected(true);
            llUnFinish1.setSelected(true);
            llFinish1.setSelected(false);
            getData(deptId, "", eventStatus1, RegulatoryType1, controlType1, "" + currentPage);

        } else if (v.getId() == R.id.ll_finish1) {
            currentPage = 1;
            // Closed sub-filter: the same categories map to the second set (26301→16005,
            // 26302→16007, 26303→16006, 26304→16008).
            switch (RegulatoryType1) {
                case "26301":
                    controlType1 = "16005";
                    break;
                case "26302":
                    controlType1 = "16007";
                    break;
                case "26303":
                    controlType1 = "16006";
                    break;
                case "26304":
                    controlType1 = "16008";
                    break;
            }
            llTop1.setSelected(false);
            llUnFinish1.setSelected(false);
            llFinish1.setSelected(true);
            getData(deptId, "", eventStatus1, RegulatoryType1, controlType1, "" + currentPage);

        } else if (v.getId() == R.id.shouAll) {
            // Category tile: fixes RegulatoryType1 and then runs the first-set switch, so picking
            // a tile always falls back to the open sub-filter; the selected states at the end of
            // the branch are reset to match. Here 26302 yields 16003.
            RegulatoryType1 = "26302";
            currentPage = 1;
            switch (RegulatoryType1) {
                case "26301":
                    controlType1 = "16001";
                    break;
                case "26302":
                    controlType1 = "16003";
                    break;
                case "26303":
                    controlType1 = "16002";
                    break;
                case "26304":
                    controlType1 = "16004";
                    break;
            }
            getData(deptId, "", eventStatus1, RegulatoryType1, controlType1, "" + currentPage);
            // Highlights the tapped tile with the lan background and #FEFEFF text and greys the
            // other three with hui and #4F677F. Each tile branch repeats this pattern for its own
            // tile.
            shouAll.setBackgroundResource(R.drawable.lan);
            shoufeizhan.setTextColor(Color.parseColor("#FEFEFF"));
            shoufeizhanN.setTextColor(Color.parseColor("#FEFEFF"));
            fuAll.setBackgroundResource(R.drawable.hui);
            fuwuqu.setTextColor(Color.parseColor("#4F677F"));
            fuwuquN.setTextColor(Color.parseColor("#4F677F"));
            zhuAll.setBackgroundResource(R.drawable.hui);
            zhuxian.setTextColor(Color.parseColor("#4F677F"));
            zhuxianN.setTextColor(Color.parseColor("#4F677F"));
            liAll.setBackgroundResource(R.drawable.hui);
            lijiao.setTextColor(Color.parseColor("#4F677F"));
            lijiaoN.setTextColor(Color.parseColor("#4F677F"));
            llTop1.setSelected(true);
            llUnFinish1.setSelected(true);
            llFinish1.setSelected(false);
        } else if (v.getId() == R.id.fuAll) {
            // Same tile flow; 26304 yields 16004.
            RegulatoryType1 = "26304";
            currentPage = 1;
            switch (RegulatoryType1) {
                case "26301":
                    controlType1 = "16001";
                    break;
                case "26302":
                    controlType1 = "16003";
                    break;
                case "26303":
                    controlType1 = "16002";
                    break;
                case "26304":
                    controlType1 = "16004";
                    break;
            }
            getData(deptId, "", eventStatus1, RegulatoryType1, controlType1, "" + currentPage);
            fuAll.setBackgroundResource(R.drawable.lan);
            fuwuqu.setTextColor(Color.parseColor("#FEFEFF"));
            fuwuquN.setTextColor(Color.parseColor("#FEFEFF"));
            shouAll.setBackgroundResource(R.drawable.hui);
            shoufeizhan.setTextColor(Color.parseColor("#4F677F"));
            shoufeizhanN.setTextColor(Color.parseColor("#4F677F"));
            zhuAll.setBackgroundResource(R.drawable.hui);
            zhuxian.setTextColor(Color.parseColor("#4F677F"));
            zhuxianN.setTextColor(Color.parseColor("#4F677F"));
            liAll.setBackgroundResource(R.drawable.hui);
            lijiao.setTextColor(Color.parseColor("#4F677F"));
            lijiaoN.setTextColor(Color.parseColor("#4F677F"));
            llTop1.setSelected(true);
            llUnFinish1.setSelected(true);
            llFinish1.setSelected(false);

        } else if (v.getId() == R.id.zhuAll) {
            // Same tile flow; 26301 yields 16001.
            RegulatoryType1 = "26301";
            currentPage = 1;
            switch (RegulatoryType1) {
                case "26301":
                    controlType1 = "16001";
                    break;
                case "26302":
                    controlType1 = "16003";
                    break;
                case "26303":
                    controlType1 = "16002";
                    break;
                case "26304":
                    controlType1 = "16004";
                    break;
            }
            getData(deptId, "", eventStatus1, RegulatoryType1, controlType1, "" + currentPage);
            zhuAll.setBackgroundResource(R.drawable.lan);
            zhuxian.setTextColor(Color.parseColor("#FEFEFF"));
            zhuxianN.setTextColor(Color.parseColor("#FEFEFF"));
            fuAll.setBackgroundResource(R.drawable.hui);
            fuwuqu.setTextColor(Color.parseColor("#4F677F"));
            fuwuquN.setTextColor(Color.parseColor("#4F677F"));
            shouAll.setBackgroundResource(R.drawable.hui);
            shoufeizhan.setTextColor(Color.parseColor("#4F677F"));
            shoufeizhanN.setTextColor(Color.parseColor("#4F677F"));
            liAll.setBackgroundResource(R.drawable.hui);
            lijiao.setTextColor(Color.parseColor("#4F677F"));
            lijiaoN.setTextColor(Color.parseColor("#4F677F"));
            llTop1.setSelected(true);
            llUnFinish1.setSelected(true);
            llFinish1.setSelected(false);

        } else if (v.getId() == R.id.liAll) {
            // Same tile flow; 26303 yields 16002.
            RegulatoryType1 = "26303";
            currentPage = 1;
            switch (RegulatoryType1) {
                case "26301":
                    controlType1 = "16001";
                    break;
                case "26302":
                    controlType1 = "16003";
                    break;
                case "26303":
                    controlType1 = "16002";
                    break;
                case "26304":
                    controlType1 = "16004";
                    break;
            }
            getData(deptId, "", eventStatus1, RegulatoryType1, controlType1, "" + currentPage);
            liAll.setBackgroundResource(R.drawable.lan);
            lijiao.setTextColor(Color.parseColor("#FEFEFF"));
            lijiaoN.setTextColor(Color.parseColor("#FEFEFF"));
            fuAll.setBackgroundResource(R.drawable.hui);
            fuwuqu.setTextColor(Color.parseColor("#4F677F"));
            fuwuquN.setTextColor(Color.parseColor("#4F677F"));
            shouAll.setBackgroundResource(R.drawable.hui);
            shoufeizhan.setTextColor(Color.parseColor("#4F677F"));
            shoufeizhanN.setTextColor(Color.parseColor("#4F677F"));
            zhuAll.setBackgroundResource(R.drawable.hui);
            zhuxian.setTextColor(Color.parseColor("#4F677F"));
            zhuxianN.setTextColor(Color.parseColor("#4F677F"));
            llTop1.setSelected(true);
            llUnFinish1.setSelected(true);
            llFinish1.setSelected(false);

        } else if (v.getId() == R.id.tv_left) {
            startAty(FillActivity.class);
        }
    }

    /**
     * Hides the keyboard, restarts at page 1 and sends the typed text as eventTitle with the
     * current filters. getData then stores it as keyword, so later refreshes keep the search.
     */
    private void searchCase(String searchWord) {
        KeyBoardUtils.hideSoftKeyBoard(this);
        currentPage = 1;

        getData(deptId, searchWord, eventStatus1, RegulatoryType1, controlType1, "" + currentPage);
    }

    private void showPopUpWindow() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.popupwin_screen, null);
        TextView tvCloseCase = inflate.findViewById(R.id.tv_close_case);
        TextView tvOpenCase = inflate.findViewById(R.id.tv_open_case);

        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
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

    /**
     * Shows a white popup below downView with three search-type options. Each option sets
     * searchType, swaps the input hint and dismisses the popup.
     */
    private void showPopupWindow(View downView) {
        View contentView = LayoutInflater.from(TravelwActivity.this).inflate(
                R.layout.part_shadow_popup, null);
        TextView tvMileage = (TextView) contentView.findViewById(R.id.tv_mileage);
        TextView tvRoadName = (TextView) contentView.findViewById(R.id.tv_road_name);
        TextView tvTime = (TextView) contentView.findViewById(R.id.tv_time);

        contentView.setBackgroundColor(getResources().getColor(R.color.white));
        final PopupWindow mPopupWindow = new PopupWindow(contentView);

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
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        // showAsDropDown runs only on API 19 and up; on older versions the popup is built but
        // never shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mPopupWindow.showAsDropDown(downView);
        }
        mPopupWindow.update();
    }

    /**
     * Reads deptId, seeds the three filter codes with the same defaults initView highlights, and
     * sends the page-1 request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deptId = NewUserInfoManager.getDeptId(this);
        // Department ids "1" and "9333" are sent as an empty deptId; any other id is sent as
        // stored.
        if (deptId.equals("1") || deptId.equals("9333")) {
            deptId = "";
        } else {
            deptId = NewUserInfoManager.getDeptId(this);
        }

        eventStatus1 = "1";

        RegulatoryType1 = "26302";

        controlType1 = "16003";

        // currentPage is still 1 here, so this request replaces the list and sets the initial
        // counters.
        getData(deptId, "", eventStatus1, RegulatoryType1, controlType1, currentPage + "");

    }

    /**
     * Builds the request body from its arguments rather than from the fields, so each caller
     * chooses whether to pass the stored keyword or "". page and the fixed limit are sent as
     * strings.
     */
    private void getData(String deptId, String eventTitle, String eventStatus, String RegulatoryType, String controlTypeIn, String page) {
        // Refresh and load more repeat the title of the last request, so a filter tap ("") also ends a search.
        keyword = eventTitle;
        try {
            JSONObject user_json = new JSONObject();
            user_json.put("deptId", deptId);
            user_json.put("eventTitle", eventTitle);
            user_json.put("eventStatus", eventStatus);
            user_json.put("RegulatoryType", RegulatoryType);
            user_json.put("controlTypeIn", controlTypeIn);
            user_json.put("page", page);
            // This 20 must match the 20 in the load-more test in onSuccess, or load-more would
            // switch off too early or too late.
            user_json.put("limit", "20");

            getHttp.getInstance().Post("http://203.0.113.10:18088/emergency/public/hpage/getFinishedSceneFinal", user_json, TravelwActivity.this, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    QUtils.out("出行服务" + response.body());
                    // Null only when initRv was skipped for missing user info; the response is
                    // then ignored.
                    if (caseListAdapter == null) {
                        return;
                    }
                    // An empty body shows a toast and returns before the refresh indicators below
                    // are stopped; onFinish stops them instead.
                    if (TextUtils.isEmpty(response.body())) {
                        Toast.makeText(getApplicationContext(), "数据为空", Toast.LENGTH_SHORT).show();

                        return;
                    }

                    Gson gson = new Gson();

                    TravelBean bean = gson.fromJson(response.body(), TravelBean.class);

                    // Stops both indicators before any later branch returns, so a reply without
                    // data also ends the spinner.
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();

                    // Reply without a data block: every counter shows 0 and the list is emptied,
                    // whatever the code.
                    if (bean.getData() == null) {
                        historicalSituation.setText("历史查询(" + 0 + ")");
                        currentSituation.setText("当前情况(" + 0 + ")");
                        shoufeizhanN.setText("(" + 0 + ")");
                        fuwuquN.setText("(" + 0 + ")");
                        zhuxianN.setText("(" + 0 + ")");
                        lijiaoN.setText("(" + 0 + ")");
                        close.setText("封闭(" + 0 + ")");
                        limit.setText("限行(" + 0 + ")");
                        caseList.clear();
                        caseListAdapter.notifyDataSetChanged();
                        return;
                    }


                    if (bean.getData().getList() != null && !TextUtils.isEmpty(bean.getData().getList().getTotal())) {
                        // Load-more stays on while the rows already requested are fewer than
                        // total. Example: total 45 on page 2 gives 40 < 45, so it stays on; on
                        // page 3, 60 ≥ 45 turns it off. When total is missing the previous setting
                        // is kept.
                        if (currentPage * 20 < Integer.parseInt(bean.getData().getList().getTotal())) {
                            smartRefresh.setEnableLoadMore(true);
                        } else {
                            smartRefresh.setEnableLoadMore(false);
                        }
                    }

                    // Code 0 counts as success, and counters update only here. Any other code
                    // shows the server's msg and leaves the list unchanged.
                    if (bean.getCode() == 0) {
                        llListEmpty.setVisibility(View.GONE);
                        historicalSituation.setText("历史查询(" + bean.getData().getHistoricalSituation() + ")");
                        currentSituation.setText("当前情况(" + bean.getData().getCurrentSituation() + ")");
                        shoufeizhanN.setText("(" + bean.getData().getTollStation() + ")");
                        fuwuquN.setText("(" + bean.getData().getServiceArea() + ")");
                        zhuxianN.setText("(" + bean.getData().getPrincipalLine() + ")");
                        lijiaoN.setText("(" + bean.getData().getOverpassRoad() + ")");
                        close.setText("封闭(" + bean.getData().getClose() + ")");
                        limit.setText("限行(" + bean.getData().getLimit() + ")");

                        // Page 1 replaces the list; later pages append to it.
                        if (currentPage == 1) {
                            caseList.clear();
                        }
                        if (bean.getData().getList() != null && bean.getData().getList().getRecords() != null && bean.getData().getList().getRecords().size() > 0) {
                            caseList.addAll(bean.getData().getList().getRecords());
                            caseListAdapter.notifyDataSetChanged();
                        } else {
                            // An empty first page shows the empty view. An empty later page only
                            // toasts that loading is done and keeps the rows already shown.
                            if (currentPage == 1) {
                                caseList.clear();
                                caseListAdapter.notifyDataSetChanged();
                                llListEmpty.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtils.getInstance().toast("数据加载完毕");
                            }
                        }
                    } else {
                        ToastUtils.getInstance().toast(bean.getMsg());
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    QUtils.out("出行列表onError" + response.body());
                    // Undoes the load-more increment so the failed page is requested again; page 1
                    // is left as it is.
                    if (currentPage > 1) currentPage--;
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                }

                // Also stops both indicators, which covers the early empty-body return in
                // onSuccess.
                @Override
                public void onFinish() {
                    super.onFinish();
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                }
            });
        } catch (JSONException e) {
            // A JSONException from building the body is rethrown unchecked, and no request is
            // sent.
            throw new RuntimeException(e);
        }
    }


}
