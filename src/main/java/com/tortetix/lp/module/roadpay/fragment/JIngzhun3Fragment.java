/*
 * Loads a tree of nodes for the user id from the host activity's intent and shows it in a tree
 * list. After the user confirms a dialog, it sends the checked node ids in two chained requests.
 * getDataList fills the shared mDatas, points allNodes at it and swaps in a new adapter, and
 * clickShow reads check state from allNodes. On confirmation addShift posts the ids as shiftOper,
 * and only if its reply code is not 500 does creatTalk post the same ids as userIds with the same
 * date. A non-500 reply from creatTalk closes the screen via onBackPressed.
 */
package com.tortetix.lp.module.roadpay.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.woodenfish.qutils.http.getHttpBase;
import com.mabeijianxi.smallvideorecord2.StringUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortetix.lp.R;
import com.tortetix.lp.core.http.BeanCode;
import com.tortetix.lp.core.http.BeanConvertUtils;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.tortetix.lp.core.util.Utils;
import com.tortetix.lp.module.base.BaseLazyFragment;
import com.tortetix.lp.module.lpcase.newact.util.DateUtilss;
import com.tortetix.lp.module.roadpay.adapter.SimpleTreeRecyclerAdapter;
import com.tortetix.lp.module.roadpay.adapter.TreeRecyclerAdapter;
import com.tortetix.lp.module.roadpay.bean.AddShiftBean;
import com.tortetix.lp.module.roadpay.bean.Node;
import com.tortetix.lp.module.roadpay.bean.TreeBean;
import com.tortetix.lp.module.roadpay.tree.FileNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JIngzhun3Fragment extends BaseLazyFragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private TextView chuangjian;
    int num = 0;
    private TreeRecyclerAdapter mAdapter;
    List<Node> mDatas;
    String userId;
    String shiftDate;
    private SmartRefreshLayout smartRefresh;
    /**
     * Refers to the same list object as mDatas once set, so it is an alias, not a copy; it is the
     * list clickShow reads.
     */
    List<Node> allNodes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_jingzhun1;
    }

    @Override
    public void initView(View view) {
        // Reads the extra under the key "usedId"; when it is missing, userId is null and goes into
        // each request map as such.
        userId = getActivity().getIntent().getStringExtra("usedId");
        mDatas = new ArrayList<>();
        // Starts the request before recyclerView is looked up below; the success callback uses
        // recyclerView, which is only assigned later in this method.
        initDatas();
        recyclerView = view.findViewById(R.id.recycler_zhiban);
        chuangjian = view.findViewById(R.id.tv_chuangjian);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Built over mDatas as it stands; replaced in getDataList's success callback.
        mAdapter = new SimpleTreeRecyclerAdapter(recyclerView, getActivity(), mDatas, 1, R.mipmap.tree_ex, R.mipmap.tree_ec);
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
        getDataList();
    }

    /**
     * 获取所有List
     */
    public void clickShow(View view) {
        StringBuilder sb = new StringBuilder();
        StringBuilder sb4id = new StringBuilder();
        // allNodes stays null until the tree data has been loaded
        if (allNodes != null) {
            for (int i = 0; i < allNodes.size(); i++) {
                Node node = allNodes.get(i);
                // Check state is read from the Node objects in mDatas, the same list handed to the
                // adapter.
                if (node.isChecked()) {
                    sb.append(node.getName() + ",");
                    sb4id.append(node.getId() + ",");
                }
            }
        }
        String strNodesName = sb.toString();
        String strNodesid = sb4id.toString();

        // Either test catches the no-selection case; the toast asks the user to pick people and no
        // request is made.
        if (StringUtils.isEmpty(strNodesid) || strNodesid.length() == 0) {
            Toast.makeText(mContext, "请选择报送人员", Toast.LENGTH_SHORT).show();
        } else {
            // The trailing comma is cut before DateUtilss.getString, e.g. "5,7," becomes "5,7".
            strNodesid = DateUtilss.getString(strNodesid.substring(0, strNodesid.length() - 1));
            // Every checked node also adds at least a comma to the name string, so this holds
            // whenever the id string was non-empty.
            if (!TextUtils.isEmpty(strNodesName)) {
                // Effectively final copy, needed because strNodesid is reassigned and the
                // anonymous listener can only capture effectively final locals.
                String finalStrNodesid = strNodesid;
                new AlertDialog.Builder(getActivity()).setTitle("确认").setMessage(
                        "是否建立今日值班群")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The requests start only from the confirm button, while cancel
                                // just dismisses; both chained requests use this same date value.
                                addShift(finalStrNodesid, DateUtilss.getmoutianYMD(1));
                                dialog.dismiss();

                            }
                        }).show();
            }
        }

    }

    public void delete(View view) {
        // Removes the last node of the adapter's full list; with an empty list nothing happens.
        if (mAdapter.getAllNodes().size() > 0)
            mAdapter.removeData(mAdapter.getAllNodes().get(mAdapter.getAllNodes().size() - 1));
    }

    public void click(View view) {
        List<Node> mlist = new ArrayList<>();
        // The root "22" is added only while num is 0; later calls add children with num-suffixed
        // ids such as "3331", plus another "223" node with the same id.
        if (num == 0)
            mlist.add(new Node("22", "0", "我是添加的root", new FileNode()));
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

    private void getDataList() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        // Sends only userId; no date is part of this request.
        OkGoUtils.getInstance().UpJsonForJson("http://203.0.113.10:8880/sdgsInterface/app/appShift/treeInfo", Utils.mapToJson(map), "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                TreeBean bean = BeanConvertUtils.getInstance().convertBean(json, TreeBean.class, BeanCode.CREATE_EVENT);
                // Code 0 is the success path; any other code is passed with the server message to
                // getHttpBase.setCode.
                if (bean.getCode() == 0) {
                    if (bean.getData() != null) {
                        for (int i = 0; i < bean.getData().size(); i++) {
                            // Unlike JIngzhun2Fragment, every entry becomes a node, with no id
                            // filter.
                            mDatas.add(new Node("" + bean.getData().get(i).getId(), "" + bean.getData().get(i).getPid(), bean.getData().get(i).getName()));
                            // Set inside the loop, so an empty or null data list leaves allNodes
                            // null and clickShow then shows the selection toast.
                            allNodes = mDatas;
                        }
                    }

                    // The new adapter replaces the one from initView and is built over the
                    // now-filled mDatas.
                    mAdapter = new SimpleTreeRecyclerAdapter(recyclerView, getActivity(), mDatas, 1, R.mipmap.tree_ex, R.mipmap.tree_ec);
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

    //建立今日值班群
    private void creatTalk(String shiftOper, String shiftDate) {
        // Called only from addShift's success path with the same ids and date; the ids go out as
        // userIds here.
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
                AddShiftBean homeBean = BeanConvertUtils.getInstance().convertBean(json, AddShiftBean.class, BeanCode.CREATE_EVENT);
                // The reply is parsed first; if the fragment has been detached, no toast or
                // navigation happens.
                if (getActivity() == null) {
                    return;
                }
                // Both branches show the server message, but only a code other than 500 also
                // leaves the screen through onBackPressed.
                if (homeBean.getCode() == 500) {
                    Toast.makeText(getActivity(), homeBean.getMsg(), Toast.LENGTH_LONG).show();

                } else {
                    Toast.makeText(getActivity(), homeBean.getMsg(), Toast.LENGTH_LONG).show();
                    getActivity().onBackPressed();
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
     * First of the two chained requests: posts the selected ids as shiftOper, and only a reply
     * code other than 500 goes on to creatTalk.
     */
    private void addShift(String shiftOper, String shiftDate) {
        Map<String, Object> map = new HashMap<>();
        map.put("shiftDate", shiftDate);
        map.put("shiftOper", shiftOper);
        map.put("userId", userId);
        OkGoUtils.getInstance().UpJsonForJson("http://10.168.26.122:8086/sdgsInterface/app/appShift/addShift", Utils.mapToJson(map), "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                AddShiftBean homeBean = BeanConvertUtils.getInstance().convertBean(json, AddShiftBean.class, BeanCode.CREATE_EVENT);
                // Code 500 is shown as a repeated-scheduling message and stops the chain, so
                // creatTalk is not called.
                if (homeBean.getCode() == 500) {
                    Toast.makeText(getActivity(), "请勿重复排班", Toast.LENGTH_LONG).show();

                } else {
                    // Forwards the same shiftOper and shiftDate, so both requests carry identical
                    // ids and date.
                    creatTalk(shiftOper, shiftDate);
                }

            }

            @Override
            public void onError(String errorMsg) {
                // On any error callback the chain stops here and nothing runs beyond the listener
                // defaults.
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
