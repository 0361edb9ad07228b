/*
 * Shows a searchable list of dispatch events filtered by the status passed in at creation, and
 * opens a case acceptance screen for a tapped event. newInstance stores type and caseOrgId in the
 * arguments, and initView reads them back and wires up the list, the refresh layout and the search
 * box. lazyLoadData triggers the first request. getDispatchDealList posts the department, the
 * search text and the status as JSON, and on success it replaces eventList with the returned data.
 * Typing is debounced through handler and input_finish_checker, which share last_text_edit and
 * editStr with the request.
 */
package com.tortetix.lp.module.roadpay.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpHeaders;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tortetix.lp.R;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.core.util.Utils;
import com.tortetix.lp.core.util.startAty.StartAtyUtils;
import com.tortetix.lp.module.base.BaseLazyFragment;
import com.tortetix.lp.module.lpcase.activity.CaseAcceptanceActivity;
import com.tortetix.lp.module.lpcase.bean.DispatchClearBean;
import com.tortetix.lp.module.roadpay.adapter.WisdomAdapter;
import com.utils.NewUserInfoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WisdomEventListFragment extends BaseLazyFragment {

    private RecyclerView recyclerView;

    private SmartRefreshLayout smartRefresh;

    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * List handed to WisdomAdapter and read by the item click handler; each successful load clears
     * and refills this same instance rather than replacing it, then notifies the adapter.
     */
    private List<DispatchClearBean.DataDTO> eventList = new ArrayList<>();
    private WisdomAdapter wisdomAdapter;
    private LinearLayout llListEmpty;
    /**
     * Sent as eventStatus; defaults to 1 and is overwritten from the "type" argument in initView.
     */
    private int type = 1;
    private EditText edit;
    /**
     * Arguments survive fragment recreation, so type and caseOrgId travel through the Bundle
     * rather than through setters.
     */
    public static WisdomEventListFragment newInstance(int type,String caseOrgId) {
        Bundle args = new Bundle();
        WisdomEventListFragment fragment = new WisdomEventListFragment();
        args.putInt("type", type);
        args.putString("caseOrgId", caseOrgId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_wisdom_event_list;
    }


    /**
     * Organisation id from the arguments, forwarded unchanged to the acceptance screen; it is the
     * empty string when the argument is absent.
     */
    public String caseOrgId;
    @Override
    public void initView(View view) {
        // Without arguments, type keeps its default of 1 and caseOrgId stays null.
        if (getArguments() != null) {
            type = getArguments().getInt("type", 1);
            caseOrgId = getArguments().getString("caseOrgId", "");
        }
        L.d("type--" + type);
        L.d("caseOrgId--" + caseOrgId);

        llListEmpty = view.findViewById(R.id.ll_list_empty);
        recyclerView = view.findViewById(R.id.recycler);
        smartRefresh = view.findViewById(R.id.smartRefresh);
        edit = view.findViewById(R.id.edit);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        wisdomAdapter = new WisdomAdapter(R.layout.adapter_wisdom_event_list, eventList, getContext());
        recyclerView.setAdapter(wisdomAdapter);

        wisdomAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                L.d("--" + position);
                // The tapped event is serialized whole to JSON so the next screen can rebuild it;
                // the other extras are fixed values with caseId 0 and isCreate false.
                DispatchClearBean.DataDTO listDTO = eventList.get(position);
                String eventBenStr = new Gson().toJson(listDTO);

                Map<String, Object> putExtra = new HashMap<>();
                putExtra.put("caseId", 0);
                putExtra.put("caseType", 1);
                putExtra.put("caseStatus", 0);
                putExtra.put("isCreate", false);
                putExtra.put("eventBenStr", eventBenStr);
                putExtra.put("caseOrgId", caseOrgId);
                StartAtyUtils.getInstance().startAty(CaseAcceptanceActivity.class, putExtra, mContext);
            }
        });

        // Both pull gestures are turned off, so reloads come from lazyLoadData and the search
        // debounce rather than from pulls.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                getDispatchDealList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getDispatchDealList();
            }
        });

        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Drops any pending check so only the delay after the latest keystroke counts.
                handler.removeCallbacks(input_finish_checker);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Record the text and the time of this edit, then schedule the check delay
                // milliseconds later.
                editStr = editable.toString();
                last_text_edit = System.currentTimeMillis();
                handler.postDelayed(input_finish_checker, delay);
            }
        });

    }

    /**
     * Debounce window in milliseconds, used both for the post delay and for the time check in
     * input_finish_checker.
     */
    long delay = 1000;
    long last_text_edit = 0;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment.
     */
    Handler handler = new Handler();

    // Reloads the list once typing has paused
    private Runnable input_finish_checker = new Runnable() {
        public void run() {
            // Runs only when more than delay - 500 ms have passed since the last edit: an edit at
            // 10,000 ms posts the check for about 11,000 ms, and 11,000 > 10,500 lets the reload
            // run.
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                getDispatchDealList();
            }
        }
    };

    @Override
    public void lazyLoadData() {
        // On the first load editStr is still empty, so eventTitle is sent as an empty string.
        getDispatchDealList();
    }

    private String editStr = "";

    /**
     * Builds a JSON body from the department, the search text and type, posts it with a bearer
     * token, and replaces the whole list with the response; errors only dismiss the loading dialog
     * and keep the current list.
     */
    private void getDispatchDealList() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", "Bearer " + NewUserInfoManager.getUserToken(getContext()));

        String deptId = NewUserInfoManager.getDeptId(getContext());
        // Department ids "1" and "9333" are sent as an empty dept value; any other id is read
        // again and sent as it is.
        if (deptId.equals("1") || deptId.equals("9333")) {
            deptId = "";
        } else {
            deptId = NewUserInfoManager.getDeptId(getContext());
        }

        Map<String, Object> body = new HashMap<>();
        body.put("eventType", "");
        body.put("startTime", "");
        body.put("endTime", "");
        body.put("dept", deptId);
        body.put("eventTitle", editStr);
        body.put("eventStatus", type);

        String url = "http://203.0.113.10:18088/emergency/app/dispatchclear/sevenNodeEvent";
        String header = Utils.mapToJson(body);
        L.d("header--" + header);
        // The dialog shown here is dismissed in onSuccess and in each error callback, but not in
        // onLoading.
        showLoadingDialog();
        OkGoUtils.getInstance().POSTWithHeader(url, headers,null, header, "v1", null, new OnResultListener() {

            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                disLoadingDialog();

                Gson gson = new Gson();
                DispatchClearBean eventListBean = gson.fromJson(json, DispatchClearBean.class);
                // A non-zero code shows the server message and leaves the current list as it is.
                if (eventListBean.getCode() != 0) {
                    ToastUtils.getInstance().displayToastShort(eventListBean.getMsg());
                } else {
                    // Clearing before adding makes each response replace the list rather than
                    // append to it; a null data field leaves the list empty.
                    eventList.clear();
                    if (eventListBean.getData() != null) {
                        eventList.addAll(eventListBean.getData());
                    }
                    wisdomAdapter.notifyDataSetChanged();

                    // The empty placeholder follows the response data: it is shown for null or
                    // zero items and hidden otherwise.
                    if (eventListBean.getData() == null || eventListBean.getData().size() == 0) {
                        llListEmpty.setVisibility(View.VISIBLE);
                    } else {
                        llListEmpty.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                disLoadingDialog();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                disLoadingDialog();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                disLoadingDialog();
            }
        });
    }
}
