/*
 * Shows the track points of one patrol. initView reads the patrol id and org name from the
 * arguments and binds an adapter over caseList. lazyLoadData then requests the details with the
 * user token as a Bearer header. A response with code 1 fills the header texts and appends the
 * returned points. Other codes go to a shared handler, and a token error triggers one repeat
 * request guarded by caseListTokenRetried, which a success clears.
 */
package com.tortetix.lp.module.roadpay.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.woodenfish.qutils.http.getHttpBase;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortetix.lp.R;
import com.tortetix.lp.core.http.ApiManager;
import com.tortetix.lp.core.http.BeanCode;
import com.tortetix.lp.core.http.BeanConvertUtils;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.module.base.BaseLazyFragment;
import com.tortetix.lp.module.roadpay.adapter.XunchadetrailsAdapter;
import com.tortetix.lp.module.roadpay.bean.DetailssBean;
import com.utils.NewUserInfoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XunchadeailsFragment extends BaseLazyFragment {
    private SmartRefreshLayout smartRefresh;
    private RecyclerView recyclerView;
    private XunchadetrailsAdapter caseListAdapter;
    /**
     * The adapter holds this same list instance, so it is changed in place and each change is
     * followed by notifyDataSetChanged.
     */
    private List<DetailssBean.DataBean.TosInspectionLocusEntityListBean> caseList=new ArrayList<>();
    private String patrolid="";
    private String orgName="";
    /**
     * Nothing in this class changes currentPage, so it stays 1 and every empty result takes the
     * clearing branch.
     */
    private int currentPage = 1;
    //令牌错误后是否已重发过一次
    private boolean caseListTokenRetried = false;

    @Override
    public int initLayout() {
        return R.layout.fragment_xuncha_details;
    }

    /**
     * Creates the fragment without arguments, so initView keeps the empty defaults unless the
     * caller adds them. When arguments exist but lack a key, getString gives null, which replaces
     * the default.
     */
    public static XunchadeailsFragment newInstance() {
        XunchadeailsFragment deviceGantryFragment = new XunchadeailsFragment();
        return deviceGantryFragment;
    }
    TextView tv_name,tv_car_num;
    @Override
    public void initView(View view) {
        if (getArguments() != null) {
            getArguments().getString("type");
            patrolid = getArguments().getString("patrolid");
            orgName = getArguments().getString("orgName");

        }
        tv_name=view.findViewById(R.id.tv_name);
        tv_car_num=view.findViewById(R.id.tv_car_num);
        recyclerView = view.findViewById(R.id.recycler);
        smartRefresh = view.findViewById(R.id.smartRefresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        caseListAdapter = new XunchadetrailsAdapter(R.layout.adapter_xuncha_deails, caseList);
        recyclerView.setAdapter(caseListAdapter);
        caseListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?,?> baseQuickAdapter, View view, int i) {

                Map<String, String> pkgMap = new HashMap<>();

                Intent mIntent = new Intent();
                mIntent.setAction(Intent.ACTION_VIEW);

            }
        });
    }


    @Override
    public void lazyLoadData() {
        // The callback writes to tv_name, tv_car_num and caseListAdapter, so this must run only
        // after initView has bound them.
        getCaseList(10);
    }

    private void getCaseList(int status) {
        Map<String,Object> map=new HashMap<>();
        map.put("patrolId",patrolid);
        // The patrol id travels as the patrolId parameter, and the stored token is prefixed with
        // "Bearer ".
        OkGoUtils.getInstance().GetTe(ApiManager.XUNCHADETAILS,null,map,"Bearer " + NewUserInfoManager.getUserToken(getContext()), new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Clearing the flag on success lets a later token error get its own single retry.
                caseListTokenRetried = false;
                DetailssBean bean =
                        BeanConvertUtils.getInstance().convertBean(result, DetailssBean.class, BeanCode.CREATE_EVENT);
                // Code 1 counts as success; any other code and its message go to the shared
                // getHttpBase handler.
                if (bean.getCode() == 1) {
                    if (bean.getData().getTosInspectionLocusEntityList()!=null&&bean.getData().getTosInspectionLocusEntityList().size()>0){
                        tv_name.setText(""+bean.getData().getTosInspectionLocusEntityList().get(0).getOrgName());
                        // This second setText replaces the first, so the title shows the orgName
                        // argument.
                        tv_name.setText(orgName);
                        tv_car_num.setText(bean.getData().getPlateNumber());
                        // Points are appended, not replaced: with 3 rows shown and 4 returned, the
                        // list holds 7.
                        caseList.addAll(bean.getData().getTosInspectionLocusEntityList());
                        caseListAdapter.notifyDataSetChanged();
                    }else {
                        // With no points, the list is emptied and a "no data" toast appears, while
                        // the header texts keep any earlier values.
                        if (currentPage == 1) {
                            caseList.clear();
                            caseListAdapter.notifyDataSetChanged();
                            ToastUtils.getInstance().toast("暂无数据");
                        }
                    }
                } else {
                    getHttpBase.getInstance().setCode(getActivity(), bean.getCode(), bean.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Plain errors and network failures only run the base listener and leave the list
                // unchanged.
                super.onError(errorMsg);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // The first token error sets the flag and sends the same request again. A second
                // one in a row stops, so each load makes at most two requests until one succeeds.
                if (!caseListTokenRetried) {
                    caseListTokenRetried = true;
                    getCaseList(status);
                }
            }
        });

    }

}
