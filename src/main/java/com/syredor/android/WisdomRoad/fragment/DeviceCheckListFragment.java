/*
 * Shows a scrolling list of cases fetched from the server for one status value. onCreateView binds
 * the views, then onViewCreated reads the status from the arguments, attaches an adapter backed by
 * caseList and calls getCaseList. The request callback refills that shared list and notifies the
 * adapter, so the adapter's rows always mirror caseList. A token error triggers at most one
 * automatic resend, tracked by a flag that a success clears.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tortetix.lp.core.http.ApiManager;
import com.tortetix.lp.core.http.BeanCode;
import com.tortetix.lp.core.http.BeanConvertUtils;
import com.tortetix.lp.core.http.CallBackCheckBean;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.tortetix.lp.core.manager.UserInfoManager;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.module.roadpay.adapter.CaseListAdapter;
import com.tortetix.lp.module.roadpay.bean.CaseListBean;
import com.syredor.android.WisdomRoad.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceCheckListFragment extends BaseFragment {
    private Unbinder bind;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    private CaseListAdapter caseListAdapter;
    /**
     * The adapter is built over this same list, so the callback changes it in place with clear and
     * addAll rather than replacing it, then notifies the adapter.
     */
    private List<CaseListBean.DataDTO.ListDTO> caseList = new ArrayList<>();
    /**
     * Stays 0 when the fragment has no arguments, and that 0 is still sent as the status filter.
     */
    private int status;

    //令牌错误后是否已重发过一次
    private boolean caseListTokenRetried = false;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_device_check_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("type");
            status = getArguments().getInt("status");
        }
        // recyclerView is already bound here because onCreateView, which runs first, performs the
        // ButterKnife binding.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        caseListAdapter = new CaseListAdapter(R.layout.adapter_case_list, caseList);
        recyclerView.setAdapter(caseListAdapter);
        caseListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                L.d("Hy", "onItemClick");
            }
        });
        getCaseList(status);
    }

    /**
     * Requests only the first page of 10 cases, with an empty query and the user's org id, so any
     * cases past the tenth are never fetched.
     */
    private void getCaseList(int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        map.put("query", "");
        map.put("orgId", UserInfoManager.getOrgId(getContext()));
        map.put("current", 1);
        map.put("size", 10);
        OkGoUtils.getInstance().Get(ApiManager.CASE_LIST,
                null,
                map,
                "v1",
                new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String json) {
                        super.onSuccess(json);
                        // Clearing the flag here lets a token error after any later success earn
                        // its own single retry.
                        caseListTokenRetried = false;
                        CaseListBean dto = BeanConvertUtils.getInstance().convertBean(json, CaseListBean.class, BeanCode.CREATE_EVENT);
                        if (CallBackCheckBean.isSuccess(dto)) {
                            // A null data block or a missing or empty list is treated as no
                            // results: earlier rows are cleared and a "no data" toast is shown.
                            if (dto.getData() != null && dto.getData().getList() != null && dto.getData().getList().size() > 0) {
                                caseList.clear();
                                caseList.addAll(dto.getData().getList());
                                caseListAdapter.notifyDataSetChanged();
                            } else {
                                caseList.clear();
                                caseListAdapter.notifyDataSetChanged();
                                ToastUtils.getInstance().toast("暂无数据");
                            }
                        } else {
                            // When the server reports failure, its message is shown and the
                            // current rows are left as they are.
                            ToastUtils.getInstance().toast(dto.getMsg());
                        }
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
                        // For example, a first token error sets the flag and resends, and a second
                        // token error in a row stops there because the flag is still true.
                        if (!caseListTokenRetried) {
                            caseListTokenRetried = true;
                            getCaseList(status);
                        }
                    }
                }
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen on the inflated view before onViewCreated reads recyclerView, and
        // the returned Unbinder is kept for onDestroyView.
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references once the view is gone.
        bind.unbind();
    }
}
