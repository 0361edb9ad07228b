/*
 * Shows the patrol records of one status for the signed-in user, with a search box and
 * pull-to-refresh. initView reads the stored department list and user info, takes status from the
 * fragment arguments, and wires the adapter and listeners. getTodayDataList then posts user id,
 * department id, status, role list and query, and on success replaces the contents of caseList.
 * The list reloads in onStart, after every text change and on each pull. Tapping a row opens one
 * of two activities, chosen by status, with that row's patrol id.
 */
package com.tortetix.lp.module.roadpay.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bean.GetDepartmentListBean;
import com.bean.NewUserInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.woodenfish.qutils.http.getHttpBase;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tortetix.lp.R;
import com.tortetix.lp.core.http.ApiManager;
import com.tortetix.lp.core.http.BeanCode;
import com.tortetix.lp.core.http.BeanConvertUtils;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.module.base.BaseLazyFragment;
import com.tortetix.lp.module.lpcase.newact.util.QUtils;
import com.tortetix.lp.module.roadpay.adapter.IngListAdapter;
import com.tortetix.lp.module.roadpay.bean.DeptidBean;
import com.tortetix.lp.module.roadpay.bean.RecordBean;
import com.utils.NewUserInfoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 进行中
 */

public class IngListFragment extends BaseLazyFragment {
    private RecyclerView recyclerView;
    private IngListAdapter caseListAdapter;
    /**
     * Backing list handed to IngListAdapter. getTodayDataList clears and refills it in place and
     * then notifies the adapter. The click handler reads intent extras from it by position.
     */
    private List<RecordBean.DataBean.RecordsBean> caseList = new ArrayList<>();
    SmartRefreshLayout smartRefreshLayout;
    private RelativeLayout rel;
    private EditText edit;
    private RelativeLayout layout_no_data;
    /**
     * Current search text, sent as the query field. It stays empty until the first edit.
     */
    private String query = "";
    private int currentPage = 1;
    private int pageSize = 10;

    /**
     * Record status taken from the fragment arguments. It sets both the patrolStatus sent to the
     * server and what a row tap does (1 or 2). It stays 0 when no arguments are set.
     */
    private int status;
    String usedId = "";
    String orgCode = "";
    /**
     * Id of the last entry in the stored department list, sent as orgCode. It stays empty when
     * that list is missing.
     */
    private String deptId = "";

    @Override
    public int initLayout() {
        return R.layout.fragment_ing_list;
    }

    public static IngListFragment newInstance() {
        IngListFragment deviceGantryFragment = new IngListFragment();
        return deviceGantryFragment;
    }

    @Override
    public void initView(View view) {
        String s = NewUserInfoManager.getUserDeptList(getActivity());

        if (!TextUtils.isEmpty(s)) {
            GetDepartmentListBean iit = new Gson().fromJson(s, GetDepartmentListBean.class);
            // Walks every department and overwrites deptId each time, so only the last entry's id
            // is kept; entries A then B leave B's id.
            for (GetDepartmentListBean.DataDTO item : iit.getData()) {

                L.d(item.getFullName());
                deptId = item.getId();
            }
        }

        smartRefreshLayout = view.findViewById(R.id.smartRefresh);
        rel = view.findViewById(R.id.rel);
        edit = view.findViewById(R.id.edit);
        layout_no_data = view.findViewById(R.id.layout_no_data);


        // Without stored user info the method shows a toast and returns here, before the recycler,
        // adapter and listeners are set up.
        String s1 = NewUserInfoManager.getUserInfo(getContext());
        if (TextUtils.isEmpty(s1)) {
            ToastUtils.getInstance().displayToastShort("暂无该用户菜单权限");
            return;
        }
        NewUserInfoBean.DataDTO newUserInfoBean = new Gson().fromJson(s1, NewUserInfoBean.DataDTO.class);

        usedId = newUserInfoBean.getId();


        // The arguments supply status and make the rel container visible; the type string is only
        // logged.
        if (getArguments() != null) {
            String type = getArguments().getString("type");
            status = getArguments().getInt("status");
            rel.setVisibility(View.VISIBLE);
            L.d(type);
        }

        recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        caseListAdapter = new IngListAdapter(caseList, getActivity());
        recyclerView.setAdapter(caseListAdapter);


        caseListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Map<String, String> map = new HashMap<>();
                // 等待复勘  这时如果当前用户的id和创建人id 相同 则可操作复勘
                if (status == 1) {
                    String userId = NewUserInfoManager.getUserId(getActivity());
                    if (caseListAdapter.getData().get(position).getUserId().equals(userId)) {
                        // The target activity is named by a class-name string through
                        // ComponentName, so it is resolved at runtime. The extras carry the row's
                        // patrol id and plate number.
                        ComponentName comp = new ComponentName(getActivity(),
                                "com.syredor.android.WisdomRoad.activity.RenHomeActivity");
                        Intent intent = new Intent();
                        intent.putExtra("patrolid", caseList.get(position).getPatrolId());
                        intent.putExtra("carNum", caseList.get(position).getPlateNumber());
                        intent.setComponent(comp);
                        intent.setAction("android.intent.action.VIEW");
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), "只能操作自己的巡查任务", Toast.LENGTH_SHORT).show();
                    }


                } else if (status == 2) {
                    // Status 2 opens the details activity with the row's patrol id and
                    // organisation name, with no ownership check. Taps on rows of any other status
                    // do nothing.
                    ComponentName comp = new ComponentName(getActivity(),
                            "com.syredor.android.WisdomRoad.activity.patrolDetailsActivity");
                    Intent intent = new Intent();
                    intent.putExtra("patrolid", caseList.get(position).getPatrolId());
                    intent.putExtra("orgName", caseList.get(position).getOrgName());
                    intent.setComponent(comp);
                    intent.setAction("android.intent.action.VIEW");
                    startActivity(intent);
                }


            }
        });

        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit stores the whole current text and sends a new request at once, so
                // typing "ab" sends one request for "a" and one for "ab".
                query = editable.toString();
                getTodayDataList();
            }
        });


        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reuses the same request, and the response handlers close the
                // refresh indicator.
                getTodayDataList();
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();

        // Reloading in onStart refreshes the list each time the fragment restarts, including on
        // return from an activity opened by a row tap.
        getTodayDataList();
    }

    @Override
    public void lazyLoadData() {

    }


    /**
     * Requests the departments for usedId asynchronously and stores a result in orgCode only when
     * the success callback runs.
     */
    private String getDeptId() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", usedId);


        OkGoUtils.getInstance().GetTe(ApiManager.DEPTIDY, null, map, "Bearer " + NewUserInfoManager.getUserToken(getContext()), new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                DeptidBean bean = BeanConvertUtils.getInstance().convertBean(json, DeptidBean.class, BeanCode.CREATE_EVENT);
                // This needs at least two entries in data; the id of the entry at index 1 becomes
                // orgCode.
                orgCode = bean.getData().get(1).getId() + "";
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);


            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
            }
        });


        // Returned at once, before the response arrives, so callers get the empty string and have
        // to read orgCode later.
        return "";


    }


    /**
     * Builds the list request from the current fields and posts it as JSON with the stored bearer
     * token. Results go into caseList and decide whether the no-data layout shows.
     */
    private void getTodayDataList() {


        JSONObject json = new JSONObject();

        JSONArray jsonArray = new JSONArray();


        // The role list is read again from stored user info on every call. With no stored info,
        // roleList is sent as an empty array.
        String s = NewUserInfoManager.getUserInfo(getActivity());
        if (!TextUtil.isEmpty(s)) {
            NewUserInfoBean.DataDTO newUserInfoBean = new Gson().fromJson(s, NewUserInfoBean.DataDTO.class);
            for (String item : newUserInfoBean.getRoleList()) {
                jsonArray.put(item);
            }
        }
        try {
            json.put("userID", usedId);//用户id
            // The orgCode key carries deptId from initView, not the orgCode field.
            json.put("orgCode", deptId);//机构/组织节点编码
            json.put("patrolStatus", status + "");//状态
            // Page 1 with limit 5000 asks for all records in one response. Both numbers are sent
            // as strings, like status.
            json.put("page", "1");//当前页号
            json.put("limit", "5000");//页行数
            json.put("roleList", jsonArray);//用户角色列表
            json.put("query", query);//模糊查询字段

        } catch (JSONException e) {
            // JSONObject.put throws only for a null name or a non-finite number, and neither
            // occurs with these literal keys; any such error is rethrown unchecked.
            throw new RuntimeException(e);
        }

        QUtils.out("巡查列表请求参数" + json);
        L.d("===== 【请求参数】 =====" + json.toString());

        OkGoUtils.getInstance().UpJsonForJsonTe4(ApiManager.XUNCHAJILU, json.toString(), "Bearer " + NewUserInfoManager.getUserToken(getContext()), new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                // The refresh indicator is closed as soon as a response arrives, before the code
                // is checked.
                smartRefreshLayout.finishRefresh();

                QUtils.out("巡查列表数据" + json);
                RecordBean bean = BeanConvertUtils.getInstance().convertBean(json, RecordBean.class, BeanCode.CREATE_EVENT);
                // This endpoint reports success with code 1. Any other code is passed to
                // getHttpBase together with the server message.
                if (bean.getCode() == 1) {// 成功

                    // Clearing before addAll replaces the rows instead of appending them, so
                    // repeated loads never duplicate entries.
                    caseList.clear();
                    caseList.addAll(bean.getData().getRecords());
                    caseListAdapter.notifyDataSetChanged();

                    // An empty result shows the no-data layout, and one or more rows hide it.
                    if (caseList.size() == 0) {
                        layout_no_data.setVisibility(View.VISIBLE);
                    } else {
                        layout_no_data.setVisibility(View.GONE);
                    }

                } else {

                    getHttpBase.getInstance().setCode(getActivity(), bean.getCode(), bean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Failures close the indicator with false, which marks the refresh as failed, and
                // the old rows stay in place.
                smartRefreshLayout.finishRefresh(false);

            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                smartRefreshLayout.finishRefresh(false);
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                smartRefreshLayout.finishRefresh(false);
            }
        });
    }


}
