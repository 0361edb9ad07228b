/*
 * Shows a checkable tree of operating organisations and their sub-units in a RecyclerView, and
 * opens an external list screen for a chosen node. Setup calls initDatas, which fetches a bearer
 * token. The token's success handler picks a department id from the stored user department list
 * and, based on that id's length, chooses the filters passed to getDataList. getDataList fills
 * mDatas from the response and rebuilds the adapter, replacing the empty one set in initView.
 * clickShow forwards either a given id or the last checked node's id as the "gantryId" extra,
 * while click and delete edit the adapter's nodes directly.
 */
package com.tortetix.lp.module.roadpay.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bean.GetDepartmentListBean;
import com.example.woodenfish.qutils.http.getHttpBase;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortetix.lp.R;
import com.tortetix.lp.core.http.ApiManager;
import com.tortetix.lp.core.http.BeanCode;
import com.tortetix.lp.core.http.BeanConvertUtils;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.tortetix.lp.core.util.Utils;
import com.tortetix.lp.module.base.BaseLazyFragment;
import com.tortetix.lp.module.lpcase.newact.util.DateUtilss;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.module.lpcase.newact.util.QUtils;
import com.tortetix.lp.module.roadpay.adapter.SimpleTreeRecyclerMJAdapter;
import com.tortetix.lp.module.roadpay.adapter.TreeRecyclerMJAdapter;
import com.tortetix.lp.module.roadpay.bean.BearerBean;
import com.tortetix.lp.module.roadpay.bean.Node;
import com.tortetix.lp.module.roadpay.bean.TreemostBean;
import com.tortetix.lp.module.roadpay.tree.FileNode;
import com.utils.NewUserInfoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 门架值班情况
 */
public class Menjia1Fragment extends BaseLazyFragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private TreeRecyclerMJAdapter mAdapter;
    /**
     * Flat list of nodes that the tree adapter is built from. getDataList appends to it and
     * nothing clears it, so each successful response adds its nodes after those already present.
     */
    List<Node> mDatas;
    private SmartRefreshLayout smartRefresh;
    private TextView chuangjian;
    String shiftDate, userId;
    /**
     * Counter used by click: it is suffixed to the demo node ids so each call adds new ids, and
     * zero marks the first call.
     */
    int num = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_menjia1;
    }

    @Override
    public void initView(View view) {

        // Read from the host activity's launch intent; a missing extra leaves it null.
        userId = getActivity().getIntent().getStringExtra("userId");

        mDatas = new ArrayList<>();
        // The token request is asynchronous, so the tree is still empty when the adapter below is
        // created; the real data arrives later through getDataList.
        initDatas();

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_zhiban);
        chuangjian = (TextView) view.findViewById(R.id.tv_chuangjian);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Built over the still-empty mDatas so the list has an adapter before the network reply;
        // getDataList later replaces it with a new instance.
        mAdapter = new SimpleTreeRecyclerMJAdapter(recyclerView, getActivity(), mDatas, 1, R.mipmap.tree_ex, R.mipmap.tree_ec);
        recyclerView.setAdapter(mAdapter);
        chuangjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty id makes clickShow fall back to the checked nodes.
                clickShow("");
            }
        });

    }

    @Override
    public void lazyLoadData() {

    }

    private void getCaseList(int status) {

    }

    /**
     * 初始化展示的数据
     */
    private void initDatas() {


        getBearerToken();


    }


    /**
     * With a non-empty deptId it opens the list screen for that id directly. Otherwise it joins
     * the ids of all checked nodes into a comma list and uses the last one, or shows a toast if
     * none is checked. The target activity is named by a class string, so startActivity throws
     * ActivityNotFoundException if it cannot be resolved.
     */
    public void clickShow(String deptId) {
        if (deptId != null && deptId.length() > 0) {
            // The screen is started through an explicit component with the VIEW action, and the id
            // travels as the "gantryId" string extra.
            ComponentName comp = new ComponentName(getActivity(), "com.syredor.android.WisdomRoad.activity.ShangBaoListActivity");

            Intent intent = new Intent();
            intent.putExtra("gantryId", deptId);
            intent.setComponent(comp);
            intent.setAction("android.intent.action.VIEW");
            startActivity(intent);

        } else {


            StringBuilder sb = new StringBuilder();
            StringBuilder sb4id = new StringBuilder();

            List<Node> allNodes = mAdapter.getAllNodes();
            // The order follows getAllNodes, so "last" means the last checked node in that list.
            for (int i = 0; i < allNodes.size(); i++) {
                if (allNodes.get(i).isChecked()) {
                    sb.append(allNodes.get(i).getName() + ",");
                    sb4id.append(allNodes.get(i).getId() + ",");
                }
            }

            sb.toString();
            String strNodesid = sb4id.toString();

            // Every id is followed by a comma, so checked ids "a1" and "b2" give "a1,b2," and
            // trimming leaves "a1,b2". A single checked node with an empty id yields only ",",
            // which counts as nothing checked.
            if (strNodesid.length() > 1) {
                String str5 = strNodesid.substring(0, strNodesid.length() - 1);

                // The id is the trimmed text after the last comma of the converted string. For
                // "a1,b2", lastIndexOf returns 2 and the id is "b2"; with no comma, lastIndexOf
                // returns -1 and the whole string is kept.
                String str55 = DateUtilss.getString(str5);

                // 取最后一个选中节点的 id
                String str6 = str55.substring(str55.lastIndexOf(',') + 1).trim();


                ComponentName comp = new ComponentName(getActivity(), "com.syredor.android.WisdomRoad.activity.ShangBaoListActivity");
                Intent intent = new Intent();
                intent.putExtra("gantryId", str6);
                intent.setComponent(comp);
                intent.setAction("android.intent.action.VIEW");
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "请选择查询机构", Toast.LENGTH_SHORT).show();
            }


        }
    }


    /**
     * Removes the node at the end of getAllNodes and does nothing on an empty tree.
     */
    public void delete(View view) {
        if (mAdapter.getAllNodes().size() > 0) {
            mAdapter.removeData(mAdapter.getAllNodes().get(mAdapter.getAllNodes().size() - 1));
        }
    }


    /**
     * Inserts demo nodes at position 0. Root "22" is added only on the first call, because later
     * calls reuse it as a parent, while root "223" is added on every call. On the second call (num
     * 1) the new ids are "3331" and "444441" under "22", and "4444541" under parent "1".
     */
    public void click(View v) {

        List<Node> mlist = new ArrayList<>();
        if (num == 0) {


            mlist.add(new Node("22", "0", "我是添加的root", new FileNode()));
        }

        mlist.add(new Node("223", "0", "我也是添加的root节点", new FileNode()));

        mlist.add(new Node("333" + num, "22", "我是添加的1" + num));
        mlist.add(new Node("44444" + num, "22", "我是添加的2" + num));

        mlist.add(new Node("444454" + num, "1", "我是添加的3" + num));


        num++;

        mAdapter.addData(0, mlist);


    }


    @Override
    public void onClick(View v) {

    }


    /**
     * Posts an empty JSON object to the token endpoint. Only the success path continues; the error
     * callbacks just defer to OnResultListener's defaults.
     */
    private void getBearerToken() {

        Map<String, Object> map = new HashMap<>();

        OkGoUtils.getInstance().UpJsonForJson(ApiManager.BEARERTOKEN, Utils.mapToJson(map), "v1",
                new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String json) {
                        super.onSuccess(json);
                        // The reply can arrive after the fragment has left its activity, and in
                        // that case getActivity() below would return null.
                        if (getActivity() == null) {
                            return;
                        }
                        BearerBean bean = BeanConvertUtils.getInstance().convertBean(json, BearerBean.class, BeanCode.CREATE_EVENT);

                        NewUserInfoManager.getUserInfo(getActivity());

                        String deptId = "";

                        String bean11 = NewUserInfoManager.getUserDeptList(getActivity());
                        if (!TextUtils.isEmpty(bean11)) {


                            GetDepartmentListBean bean1 = new Gson().fromJson(bean11, GetDepartmentListBean.class);

                            // Each pass overwrites deptId, so the last entry of the stored list
                            // wins. An empty list leaves it "", and then no tree request is made.
                            for (GetDepartmentListBean.DataDTO item : bean1.getData()) {
                                deptId = item.getId();
                            }

                            if (deptId != null && deptId.length() > 0) {

                                // 按部门 id 的长度区分层级
                                int length = deptId.length();
                                // For a 7-character id "ABCDEFG", the request uses corp "ABCDE"
                                // and manager "ABCDEFG", and the list screen opens immediately. A
                                // 5-character id filters by corp only, a 3-character id sends both
                                // filters empty, and any other length is treated like 5.
                                switch (length) {
                                    case 3:

                                        getDataList(bean.getAccess_token(), "", "");
                                        break;
                                    case 5:
                                        getDataList(bean.getAccess_token(), deptId, "");

                                        break;
                                    case 7:


                                        getDataList(bean.getAccess_token(), deptId.substring(0, deptId.length() - 2), deptId);
                                        clickShow(deptId);


                                        break;
                                    default:

                                        getDataList(bean.getAccess_token(), deptId, "");
                                        break;
                                }
                            }
                            L.e("deptId---------" + deptId);


                        }


                    }

                    @Override
                    public void onError(String errorMsg) {
                        super.onError(errorMsg);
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
    }


    /**
     * Requests the tree for clique "YG1", narrowed by the corp and manager ids (either may be ""),
     * and authorises with "Bearer " plus the token.
     */
    private void getDataList(String Bearer, String opmaManagerCorpId, String opmaManagerId) {
        Map<String, Object> map = new HashMap<>();
        map.put("opmaCliqueId", "YG1");
        map.put("opmaManagerCorpId", opmaManagerCorpId);
        map.put("opmaManagerId", opmaManagerId);

        QUtils.out("门架位置" + map);
        QUtils.out("门架位置" + Bearer);
        OkGoUtils.getInstance().UpJsonForJsonTe4(ApiManager.YUNGUANZHONGXIN, Utils.mapToJson(map), "Bearer " + Bearer, new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                if (getActivity() == null) {
                    return;
                }
                TreemostBean bean = BeanConvertUtils.getInstance().convertBean(json, TreemostBean.class, BeanCode.CREATE_EVENT);
                // Code 0 is success; any other code is passed with its message to
                // getHttpBase.setCode.
                if (bean.getCode() == 0) {

                    if (bean.getData() != null) {
                        // A fixed root "YG1" with parent "-1" is added first. Each corp then takes
                        // its clique id as parent and each child takes its corp id, so the ids
                        // form the links root, corp, manager.
                        mDatas.add(new Node("YG1", "-1", "示例运营机构"));

                        for (int i = 0; i < bean.getData().size(); i++) {

                            mDatas.add(new Node(bean.getData().get(i).getOpmaManagerCorpId() + "", bean.getData().get(i).getOpmaCliqueId(), bean.getData().get(i).getOpmaManagerCorpName()));


                            for (int j = 0; j < bean.getData().get(i).getChildren().size(); j++) {


                                mDatas.add(new Node(bean.getData().get(i).getChildren().get(j).getOpmaManagerId() + "", bean.getData().get(i).getOpmaManagerCorpId(), bean.getData().get(i).getChildren().get(j).getOpmaManagerName()));


                            }

                        }


                    }


                    // A new adapter is needed because the old one was built before the data
                    // arrived. It is created even when getData() is null, over whatever mDatas
                    // already holds.
                    mAdapter = new SimpleTreeRecyclerMJAdapter(recyclerView, getActivity(), mDatas, 1, R.mipmap.tree_ex, R.mipmap.tree_ec);
                    recyclerView.setAdapter(mAdapter);


                } else {
                    getHttpBase.getInstance().setCode(getActivity(), bean.getCode(), bean.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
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

    }

}
