/*
 * Fetches a tree of nodes for the user id carried in the host activity's intent and shows it in a
 * checkable tree list. When the create text view is tapped, it posts the ids of the checked nodes
 * to a second endpoint. initView creates the shared mDatas list and starts the fetch through
 * initDatas. The success callback appends filtered entries to mDatas and swaps in a fresh adapter.
 * clickShow reads checked nodes back from the current mAdapter and hands them to addShift, while
 * click and delete edit the adapter's node list in place.
 */
package com.tortetix.lp.module.roadpay.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortetix.lp.R;
import com.tortetix.lp.core.http.BeanCode;
import com.tortetix.lp.core.http.BeanConvertUtils;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.Utils;
import com.tortetix.lp.module.base.BaseLazyFragment;
import com.tortetix.lp.module.lpcase.newact.util.DateUtilss;
import com.tortetix.lp.module.roadpay.adapter.SimpleTreeCheckRecyclerAdapter;
import com.tortetix.lp.module.roadpay.adapter.TreeCheckRecyclerAdapter;
import com.tortetix.lp.module.roadpay.bean.Node;
import com.tortetix.lp.module.roadpay.bean.TreeBean;
import com.tortetix.lp.module.roadpay.tree.FileNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JIngzhun2Fragment extends BaseLazyFragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private TextView chuangjian;
    int num = 0;
    /**
     * Reassigned when the fetch succeeds, so clickShow, click and delete act on the newest adapter
     * rather than the one made in initView.
     */
    private TreeCheckRecyclerAdapter mAdapter;
    List<Node> mDatas;
    String userId;
    String shiftDate;
    private SmartRefreshLayout smartRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_jingzhun2;
    }

    @Override
    public void initView(View view) {
        // Null when the intent has no "userId" extra; the value is then put into both request maps
        // unchanged.
        userId = getActivity().getIntent().getStringExtra("userId");
        // Must exist before initDatas runs, because the fetch callback appends to this list.
        mDatas = new ArrayList<>();
        // Starts the request before recyclerView is looked up below; the success callback uses
        // recyclerView, which is only assigned later in this method.
        initDatas();
        recyclerView = view.findViewById(R.id.recycler_zhiban);
        chuangjian = view.findViewById(R.id.tv_chuangjian);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Built over mDatas as it stands now; getTodayDataList's success callback replaces this
        // adapter with one over the filled list.
        mAdapter = new SimpleTreeCheckRecyclerAdapter(recyclerView, getActivity(), mDatas, 1, R.mipmap.tree_ex, R.mipmap.tree_ec);
        recyclerView.setAdapter(mAdapter);

        chuangjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickShow(v);
            }
        });
    }

    @Override
    public void lazyLoadData() {

    }

    private void getCaseList(int status) {

    }

    private void initDatas() {
        getTodayDataList();
    }

    /**
     * 获取所有List
     */
    public void clickShow(View view) {
        // Builds two comma-terminated strings from the checked nodes, e.g. checked ids 5 and 7
        // give "5,7," in sb4id.
        StringBuilder sb = new StringBuilder();
        StringBuilder sb4id = new StringBuilder();
        List<Node> allNodes = mAdapter.getAllNodes();
        for (int i = 0; i < allNodes.size(); i++) {
            Node node = allNodes.get(i);
            if (node.isChecked()) {
                sb.append(node.getName() + ",");
                sb4id.append(node.getId() + ",");
            }
        }
        String strNodesName = sb.toString();
        String strNodesid = sb4id.toString();
        // The id string goes through DateUtilss.getString before its last character is cut off
        // below.
        strNodesid = DateUtilss.getString(strNodesid);

        // The name string is empty only when no node is checked, since each checked node adds at
        // least a comma, so nothing is sent in that case.
        if (!TextUtils.isEmpty(strNodesName)) {
            // substring drops the final character of the converted id string, and any '-' in the
            // value from DateUtilss.getmoutianYMD(0) becomes '.' before it is sent as shiftDate.
            addShift(strNodesid.substring(0, strNodesid.length() - 1), DateUtilss.getmoutianYMD(0).replaceAll("-", "."));
        }

    }

    public void delete(View view) {
        // Removes the last node of the adapter's full list; with an empty list nothing happens.
        if (mAdapter.getAllNodes().size() > 0)
            mAdapter.removeData(mAdapter.getAllNodes().get(mAdapter.getAllNodes().size() - 1));
    }

    public void click(View view) {
        List<Node> mlist = new ArrayList<>();
        // The root with id "22" is added only on the first call, as num is 0 only then; the two
        // children below name "22" as their parent.
        if (num == 0)
            mlist.add(new Node("22", "0", "我是添加的root", new FileNode()));
        mlist.add(new Node("223", "0", "我也是添加的root节点", new FileNode()));
        // Ids get num appended, so the first call adds "3330" and the second "3331"; the "223"
        // node above keeps the same id on every call.
        mlist.add(new Node("333" + num, "22", "我是添加的1" + num));
        mlist.add(new Node("44444" + num, "22", "我是添加的2" + num));
        mlist.add(new Node("444454" + num, "1", "我是添加的3" + num));
        num++;
        // Inserts the whole batch at position 0 of the adapter's data.
        mAdapter.addData(0, mlist);
    }

    @Override
    public void onClick(View v) {

    }

    private void getTodayDataList() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        // Same date call as clickShow uses, but here the value is sent without replacing '-' by
        // '.'.
        map.put("shiftDate", DateUtilss.getmoutianYMD(0));
        OkGoUtils.getInstance().UpJsonForJson("http://203.0.113.10:8880/sdgsInterface/app/appShift/getShiftTree", Utils.mapToJson(map), "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                L.e("json===" + json);
                TreeBean bean = BeanConvertUtils.getInstance().convertBean(json, TreeBean.class, BeanCode.CREATE_EVENT);
                // A null data list leaves mDatas unchanged, but the adapter below is still
                // rebuilt.
                if (bean.getData() != null) {
                    for (int i = 0; i < bean.getData().size(); i++) {
                        // Only entries whose id passes DateUtilss.check become nodes; id and pid
                        // are turned into strings by concatenation with "".
                        if (DateUtilss.check(bean.getData().get(i).getId())) {
                            // mDatas is appended to and not cleared here, so a second successful
                            // fetch would add its entries after the first.
                            mDatas.add(new Node("" + bean.getData().get(i).getId(), "" + bean.getData().get(i).getPid(), bean.getData().get(i).getName()));
                        }
                    }
                }

                // The new adapter is built over the now-filled mDatas and replaces the one set in
                // initView.
                mAdapter = new SimpleTreeCheckRecyclerAdapter(recyclerView, getActivity(), mDatas, 1, R.mipmap.tree_ex, R.mipmap.tree_ec);
                recyclerView.setAdapter(mAdapter);
            }

            @Override
            public void onError(String errorMsg) {
                // Error paths only delegate to the listener's defaults; mDatas and the adapter
                // stay as they were.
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
     * shiftOper is sent in the request as userIds.
     */
    private void addShift(String shiftOper, String shiftDate) {
        Map<String, Object> map = new HashMap<>();
        map.put("shiftDate", shiftDate);
        map.put("userIds", shiftOper);
        map.put("userId", userId);
        OkGoUtils.getInstance().UpJsonForJson("http://10.168.26.122:8086/sdgsInterface/app/appShift/creatTalk", Utils.mapToJson(map), "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                // Skips the toast once the fragment is detached, since there is no activity to
                // show it in.
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "创建成功", Toast.LENGTH_LONG).show();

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
