/*
 * Shows a calendar above a list of road entries for the chosen day, loaded by posting the user id,
 * the date and, optionally, a comma-joined set of department ids to the server. The calendar's day
 * clicks and the right-hand drawer's closing both re-run the same request. The drawer rows
 * (drawertotals) and the id list sent with the request (selectDept) are shared state: the row
 * handlers and the select-all checkbox keep each row's isopen flag and selectDept in step.
 * drawertotals is filled once, from the first response that lists more than one department, with
 * every department preselected.
 */
package com.syredor.android.WisdomRoad.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.codbking.calendar.CaledarAdapter;
import com.codbking.calendar.CalendarBean;
import com.codbking.calendar.CalendarDateView;
import com.codbking.calendar.CalendarUtil;
import com.codbking.calendar.CalendarView;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.adapter.CalendarListAdapter;
import com.syredor.android.WisdomRoad.base.SuperActivity;
import com.syredor.android.WisdomRoad.bean.RoadCuringList;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.CustomDialogUtils;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.SystemUtils;
import com.syredor.android.WisdomRoad.utils.Tools;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;


/**
 * Handles its own clicks for the back arrow, the map image and the toolbar image that opens the
 * drawer.
 */
public class RoadCuringActivity extends SuperActivity implements View.OnClickListener {

    private ImageView rightImage, mapImg;
    private ImageView back;
    private RoadCuringActivity mcontext;
    /**
     * Set and cleared by the drawer listener; onKeyDown reads it to decide whether back closes the
     * drawer or the screen.
     */
    private boolean drawerIsOpen = false;
    private RecyclerView recyclerView;
    private CheckBox drawerAllCb;
    /**
     * The same list instance is handed to drawerAdapter, so changing it and calling
     * notifyDataSetChanged redraws the drawer rows.
     */
    private List<RoadCuringList.DeptListBean> drawertotals = new ArrayList<RoadCuringList.DeptListBean>();
    /**
     * Ids as strings, sent as departmentIds; when empty the request carries no department filter
     * at all.
     */
    private List<String> selectDept = new ArrayList<String>();
    private RelativeLayout titleView;
    ListView mList;
    TextView mTitle;
    CalendarDateView mCalendarDateView;
    private TextView currentDay;
    private BaseQuickAdapter<RoadCuringList.DeptListBean, BaseViewHolder> drawerAdapter;
    private DrawerLayout drawerLayout;
    private CalendarListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_road_curing);
        mcontext = RoadCuringActivity.this;
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        mapImg = (ImageView) findViewById(R.id.map_img);
        mapImg.setOnClickListener(this);
        rightImage = (ImageView) findViewById(R.id.right_image);
        rightImage.setVisibility(View.GONE);
        rightImage.setOnClickListener(this);
        currentDay = (TextView) findViewById(R.id.current_day);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mCalendarDateView = findViewById(R.id.calendarDateView);
        mList = findViewById(R.id.list);
        // Inflated without a parent and added as the list header here, before initView sets the
        // list's adapter.
        titleView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.item_title, null);
        mList.addHeaderView(titleView);
        mTitle = findViewById(R.id.title);
        // Order matters: initView writes today's date into currentDay before initData reads it,
        // and drawerAdapter must exist before a response calls notifyDataSetChanged on it.
        initView();
        initDrawerdapter();
        initData();
    }

    private void initView() {
        mCalendarDateView.setAdapter(new CaledarAdapter() {
            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_calendar, null);
                    // The fixed px(48) square size is applied only on first inflation; recycled
                    // cells keep the params they already have.
                    convertView.setLayoutParams(new ViewGroup.LayoutParams(SystemUtils.px(48), SystemUtils.px(48)));
                }
                TextView textView = (TextView) convertView.findViewById(R.id.text);
                TextView chinaText = (TextView) convertView.findViewById(R.id.chinaText);
                textView.setText(bean.day + "");
                // Both branches set a color because cells are recycled, so a cell reused from a
                // nonzero-mothFlag day must be reset to white.
                if (bean.mothFlag != 0)
                {
                    textView.setTextColor(Color.parseColor("#97c4de"));
                    chinaText.setTextColor(Color.parseColor("#97c4de"));
                }
                else
                {
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    chinaText.setTextColor(Color.parseColor("#ffffff"));
                }
                chinaText.setText(bean.chinaDay);
                return convertView;
            }
        });

        mCalendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, CalendarBean bean) {
                LogUtil.i("test", "postion" + position + ",bean" + bean);
                // Rebuilds the request date from the clicked cell, e.g. moth 3 and day 7 give
                // "<year>-03-07", then reloads the list for it.
                currentDay.setText(bean.year + "-" + getDisPlayNumber(bean.moth) + "-" + getDisPlayNumber(bean.day));
                initData();
            }
        });

        // getYMD's result is read as year, month, day, so the screen opens on today's entries.
        int[] today = CalendarUtil.getYMD(new Date());
        currentDay.setText(today[0] + "-" + getDisPlayNumber(today[1]) + "-" + getDisPlayNumber(today[2]));
        adapter = new CalendarListAdapter(mcontext);
        mList.setAdapter(adapter);
    }

    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", MyApplication.getInstance().getUser_2().getUserId() + "");
        // The request date is whatever currentDay shows, so the displayed text and the queried day
        // cannot differ.
        map.put("time", currentDay.getText() + "");

        // Ids are joined with a comma after each one, e.g. ["12","15"] becomes "12,15,".
        if (!Tools.ListisNull(selectDept)) {
            String depart = "";
            for (int i = 0; i < selectDept.size(); i++) {
                depart = depart + selectDept.get(i) + ",";
            }
            map.put("departmentIds", depart);
        }
        LogUtil.i("test", "map" + map);
        // Shown before the post; both onSuccess and onFailure close it.
        CustomDialogUtils.startCustomProgressDialog(mcontext, "请稍等...");
        HttpClient.post(this, "http://203.0.113.10:8881/qljtApp/client/roadList", map, new CallBack<RoadCuringList>() {
            @Override
            public void onSuccess(RoadCuringList bean) {
                if (!Tools.ListisNull(bean.getDeptList())) {
                    if (bean.getDeptList().size() > 1) {
                        // Filled only while empty, so later responses neither replace the drawer's
                        // departments nor reset the user's choices; on first fill every department
                        // starts selected and its id is added to selectDept.
                        if (Tools.ListisNull(drawertotals)) {
                            drawertotals.addAll(bean.getDeptList());
                            for (RoadCuringList.DeptListBean deptListBean : bean.getDeptList()) {
                                deptListBean.setIsopen(true);
                                selectDept.add(deptListBean.getSubjectionCompany() + "");
                            }
                            drawerAdapter.notifyDataSetChanged();
                        }
                        // Any response with more than one department shows the drawer button; one
                        // department hides it, and an empty or missing list leaves it as it was.
                        rightImage.setImageResource(R.mipmap.toolbar);
                        rightImage.setVisibility(View.VISIBLE);
                    } else {
                        rightImage.setVisibility(View.GONE);
                    }
                }
                // Runs whether or not a department list came back, so the road list always
                // reflects the latest response.
                adapter.setData(bean.getRoadList());
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                super.onFailure(statusCode, msg);
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
            }
        });
    }

    private void initDrawerdapter() {
        drawerAllCb = (CheckBox) findViewById(R.id.drawer_all_cb);
        drawerAllCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAllCbClick();
            }
        });

        drawerAdapter = new BaseQuickAdapter<RoadCuringList.DeptListBean, BaseViewHolder>(R.layout.nav_road, drawertotals) {
            @Override
            public void convert(BaseViewHolder helper, final RoadCuringList.DeptListBean item) {
                int position = helper.getLayoutPosition();
                helper.setText(R.id.tv_name, item.getDepartmentName());
                CheckBox checkBox = ((CheckBox) helper.getView(R.id.sb_status));
                // Check state and background are re-applied from item on every bind because
                // holders are reused across rows.
                checkBox.setChecked(item.isopen());
                helper.setImageResource(R.id.nav_iv, R.mipmap.drawer_branceoffice);
                if (item.isopen())
                    helper.getView(R.id.sb_status).setBackgroundResource(R.mipmap.list_cb_select);
                else
                    helper.getView(R.id.sb_status).setBackgroundResource(R.mipmap.list_cb_bg);

                // The row and its checkbox share the same toggle: flip isopen, add or remove the
                // id (List.remove drops the first equal string), then refresh the select-all box
                // and the rows.
                helper.getView(R.id.nav_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isopen()) {
                            item.setIsopen(false);
                            selectDept.remove(item.getSubjectionCompany() + "");
                        } else {
                            item.setIsopen(true);
                            selectDept.add(item.getSubjectionCompany() + "");
                        }
                        setAllCbState();
                        drawerAdapter.notifyDataSetChanged();
                    }
                });
                helper.getView(R.id.sb_status).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isopen()) {
                            item.setIsopen(false);
                            selectDept.remove(item.getSubjectionCompany() + "");
                        } else {
                            item.setIsopen(true);
                            selectDept.add(item.getSubjectionCompany() + "");
                        }
                        setAllCbState();
                        drawerAdapter.notifyDataSetChanged();
                    }
                });
                // Re-evaluated on each bind so the select-all box follows the rows as they are
                // drawn.
                setAllCbState();
            }
        };

        // One column in vertical orientation, which lays the departments out as a plain list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(drawerAdapter);
        drawerAdapter.setAnimationEnable(true);
        // With drawertotals still empty, getAllCbState returns true, so the select-all box starts
        // checked.
        setAllCbState();
    }

    private void setAllCbState() {
        if (getAllCbState()) {
            drawerAllCb.setChecked(true);
            drawerAllCb.setBackgroundResource(R.mipmap.cb_select_writh);
        } else {
            drawerAllCb.setChecked(false);
            drawerAllCb.setBackgroundResource(R.mipmap.cb_bg_writh);
        }
    }

    /**
     * True only when every row is open; an empty list also returns true, since the loop never
     * runs.
     */
    private boolean getAllCbState() {
        for (int i = 0; i < drawertotals.size(); i++) {
            if (!drawertotals.get(i).isopen())
                return false;
        }
        return true;
    }

    /**
     * The click has already toggled the checkbox, so isChecked holds the new state. selectDept is
     * cleared first so re-adding every id leaves no duplicates; unchecking leaves it empty, so the
     * next request sends no departmentIds.
     */
    public void setAllCbClick() {
        selectDept.clear();
        if (drawerAllCb.isChecked()) {
            drawerAllCb.setBackgroundResource(R.mipmap.cb_select_writh);
            for (int i = 0; i < drawertotals.size(); i++) {
                drawertotals.get(i).setIsopen(true);
                selectDept.add(drawertotals.get(i).getSubjectionCompany() + "");
            }
        } else {
            drawerAllCb.setBackgroundResource(R.mipmap.cb_bg_writh);
            for (int i = 0; i < drawertotals.size(); i++) {
                drawertotals.get(i).setIsopen(false);
            }
        }
        // Refreshed only when the drawer list is not scrolling; otherwise rows keep their old look
        // until they are next bound.
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            drawerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Pads to two digits: 7 gives "07", 12 gives "12".
     */
    private String getDisPlayNumber(int number) {
        return number < 10 ? "0" + number : number + "";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.map_img:

                break;
            case R.id.right_image:
                showDrawer();
                break;
        }
    }

    /**
     * Opens the drawer from the right edge and registers a listener whose close callback reloads
     * the list, so a changed department choice takes effect when the drawer is dismissed.
     */
    private void showDrawer() {
        drawerLayout.openDrawer(Gravity.RIGHT);
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerIsOpen = true;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerIsOpen = false;
                initData();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * Back closes an open drawer, which fires onDrawerClosed and its reload, or else finishes with
     * the slide-bottom animation; in both cases it returns false without calling super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (drawerIsOpen)
                {
                    drawerLayout.closeDrawers();
                } else
                {
                    finish();
                    overridePendingTransition(R.anim.slide_bottom_in,
                            R.anim.slide_bottom_out);
                }
                return false;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
