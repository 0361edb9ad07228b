/*
 * Loads a tree of staff nodes for the user from the server, lets them tick nodes, and turns the
 * ticked ids into a duty shift and its group chat. initView reads userId from the host activity's
 * intent, starts getDataList and wires the create button to clickShow. getDataList fills mDatas
 * asynchronously and then swaps in a new adapter built on it. clickShow joins the ticked ids and
 * asks for confirmation, then addShift posts the shift. Unless the server answers 500, creatTalk
 * follows with the same ids and date and then leaves the screen.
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
import com.tortetix.lp.core.util.L;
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

public class JIngzhun1Fragment extends BaseLazyFragment implements View.OnClickListener {


    private SmartRefreshLayout smartRefresh;
    private RecyclerView recyclerView;
    private TextView chuangjian;
    private TreeRecyclerAdapter mAdapter;

    /**
     * Flat node list of id, parent id and name. getDataList appends to it, and the tree adapter is
     * built from it.
     */
    List<Node> mDatas;


    String userId;
    String shiftDate;

    /**
     * Counts calls to click. It becomes the suffix of the generated node ids, and node 22 is added
     * only while it is 0.
     */
    int num = 0;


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
        // Read before initDatas because getDataList puts userId into its request map straight
        // away. It is null when the extra is absent.
        userId = getActivity().getIntent().getStringExtra("usedId");

        // mDatas has to exist before getDataList runs, since the success callback appends to it.
        mDatas = new ArrayList<>();
        initDatas();
        recyclerView = view.findViewById(R.id.recycler_zhiban);
        chuangjian = view.findViewById(R.id.tv_chuangjian);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This first adapter is built on the list before the asynchronous response arrives, and
        // the success handler later replaces it.
        mAdapter = new SimpleTreeRecyclerAdapter(recyclerView, getActivity(), mDatas, 1, R.mipmap.tree_ex,
                R.mipmap.tree_ec);
        recyclerView.setAdapter(mAdapter);


        chuangjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickShow(v);
            }
        });


    }


    private void getCaseList(int i) {

    }

    private void initDatas() {

        getDataList();


    }


    /**
     * Collects every ticked node across the whole tree, each name and id followed by a comma, then
     * asks for confirmation before creating the shift.
     */
    public void clickShow(View v) {

        StringBuilder sb = new StringBuilder();
        StringBuilder sb4id = new StringBuilder();
        List<Node> allNodes = mAdapter.getAllNodes();

        for (int i = 0; i < allNodes.size(); i++) {
            if (allNodes.get(i).isChecked()) {

                sb.append(allNodes.get(i).getName() + ",");
                sb4id.append(allNodes.get(i).getId() + ",");
            }
        }

        String strNodesName = sb.toString();
        String strNodesid = sb4id.toString();


        // An empty id string means no node is ticked, so the user is asked to pick staff and
        // nothing is sent.
        if (StringUtils.isEmpty(strNodesid) || strNodesid.length() == 0) {
            Toast.makeText(mContext, "请选择报送人员", Toast.LENGTH_SHORT).show();
            return;
        }

        // The trailing comma is cut before DateUtilss.getString is applied; ticked ids 5 and 9
        // give "5,9," and then "5,9".
        strNodesid = DateUtilss.getString(
                strNodesid.substring(0, strNodesid.length() - 1));
        if (!TextUtils.isEmpty(strNodesName)) {

            // strNodesid is reassigned above, so the dialog's anonymous listener needs an
            // effectively final copy.
            String finalStrNodesid = strNodesid;

            new AlertDialog.Builder(getActivity()).setTitle("确认")
                    .setMessage("是否建立今日值班群").setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();

                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {


                            // Only the positive button posts. The shift date comes from
                            // DateUtilss.getmoutianYMD(0).
                            addShift(finalStrNodesid, DateUtilss.getmoutianYMD(0));

                            dialog.dismiss();
                        }
                    }).show();

        }


    }

    /**
     * Removes the last node returned by getAllNodes and does nothing when the tree is empty.
     */
    public void delete(View view) {
        if (mAdapter.getAllNodes().size() > 0) {
            mAdapter.removeData(mAdapter.getAllNodes().get(mAdapter.getAllNodes().size() - 1));
        }
    }

    //动态添加节点
    public void click(View v) {

        // Builds demo nodes and inserts them at position 0. With num 0 the batch is id 22 under 0,
        // id 223 under 0, ids 3330 and 444440 under 22, and 4444540 under 1. With num 1, node 22
        // is skipped, the suffixed ids become 3331, 444441 and 4444541, and 223 is added again.
        List<Node> mlist = new ArrayList<>();
        if (num == 0) {
            mlist.add(new Node("22", "0", " ", new FileNode()));

        }

        mlist.add(new Node("223", "0", "我也是添加的root节点", new FileNode()));
        mlist.add(new Node("333" + num, "22", "我是添加的1" + num));
        mlist.add(new Node("44444" + num, "22", "我是添加的2" + num));
        mlist.add(new Node("444454" + num, "1", "我是添加的3" + num));

        num++;
        mAdapter.addData(0, mlist);

    }


    /**
     * Required by View.OnClickListener and left empty. The create button uses its own listener set
     * in initView.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void lazyLoadData() {

    }


    /**
     * Posts userId to the tree endpoint with the header value v1. Code 0 means success.
     */
    private void getDataList() {

        Map<String, Object> map = new HashMap<>();

        map.put("userId", userId);
        OkGoUtils.getInstance().UpJsonForJson("http://203.0.113.10:8880/appInterface/app/appShift/treeInfo", Utils.mapToJson(map),
                "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String json) {
                        super.onSuccess(json);


                        TreeBean bean = BeanConvertUtils.getInstance().convertBean(json, TreeBean.class, BeanCode.CREATE_EVENT);


                        if (bean.getCode() == 0) {// 成功

                            if (bean.getData() != null) {

                                // Ids and parent ids become strings through + "". Nodes are
                                // appended and never cleared, so a second call would add the whole
                                // tree again.
                                for (int i = 0; i < bean.getData().size(); i++) {

                                    mDatas.add(new Node(bean.getData().get(i).getId() + "", bean.getData().get(i).getPid() + "", bean.getData().get(i).getName()));
                                }
                            }


                            // A new adapter lays out the tree from the filled list; the adapter
                            // from initView was built before the response came.
                            mAdapter = new SimpleTreeRecyclerAdapter(recyclerView, getActivity(), mDatas, 1, R.mipmap.tree_ex,
                                    R.mipmap.tree_ec);
                            recyclerView.setAdapter(mAdapter);

                        } else {

                            // Other codes go to getHttpBase with the message. Network, token and
                            // other errors only run the base handlers.
                            com.example.woodenfish.qutils.http.getHttpBase.getInstance().setCode(getActivity(), bean.getCode(), bean.getMsg());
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
     * Creates the group chat for the same user ids and date as the shift, with userId sent as the
     * requester.
     */
    private void creatTalk(String shiftOper, String shiftDate) {

        Map<String, Object> map = new HashMap<>();

        map.put("shiftDate", shiftDate);
        map.put("userIds", shiftOper);
        map.put("userId", userId);
        OkGoUtils.getInstance().UpJsonForJson("http://203.0.113.20:8086/appInterface/app/appShift/creatTalk", Utils.mapToJson(map), "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);

                AddShiftBean bean = BeanConvertUtils.getInstance().convertBean(json, AddShiftBean.class, BeanCode.CREATE_EVENT);


                // The fragment may be detached when the response arrives. Without an activity,
                // nothing is shown.
                if (getActivity() == null) {
                    return;
                }

                // Both branches show the server's message. Only a code other than 500 also closes
                // the screen through onBackPressed.
                if (bean.getCode() == 500) {

                    Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_LONG).show();


                } else {

                    Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_LONG).show();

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
     * Posts the ticked ids as shiftOper together with the date. It runs first, so the group is
     * created only after the shift is accepted.
     */
    private void addShift(String shiftOper, String shiftDate) {

        Map<String, Object> map = new HashMap<>();

        map.put("shiftDate", shiftDate);
        map.put("shiftOper", shiftOper);
        map.put("userId", userId);


        OkGoUtils.getInstance().UpJsonForJson("http://203.0.113.20:8086/appInterface/app/appShift/addShift", Utils.mapToJson(map), "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);


                System.out.println("addShift--" + json);


                AddShiftBean bean = BeanConvertUtils.getInstance().convertBean(json, AddShiftBean.class, BeanCode.CREATE_EVENT);


                // Code 500 is reported as a duplicate shift and ends the chain. Any other code
                // moves on to creatTalk with the same arguments.
                if (bean.getCode() == 500) {
                    Toast.makeText(getActivity(), "请勿重复排班", Toast.LENGTH_LONG).show();

                } else {
                    creatTalk(shiftOper, shiftDate);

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
     * Posts a one-entry map to a gantry list endpoint and only logs the raw response.
     */
    private void addShift11() {

        Map<String, Object> map = new HashMap<>();

        map.put("", "");


        OkGoUtils.getInstance().UpJsonForJson("http://203.0.113.30:30001/masterdata2/masterdatainfo/gantrydrectification/list", Utils.mapToJson(map), "YOUR_API_TOKEN", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);

                L.e(json + "json");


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
