/*
 * Lists patrol vehicles page by page for the user's department, with pull-to-refresh, load-more
 * and a debounced search sent as carNum. lazyLoadData takes the department id from the stored
 * department list and makes the first request. onResume, the refresh listener, the search debounce
 * and the token retry all call getCaseList with the deptId field and the shared currentPage. A
 * successful response replaces caseList on page 1 and appends to it on later pages, while a failed
 * page rolls currentPage back. Tapping a vehicle whose accState is 0, 1 or 2 starts another
 * activity with its details and finishes the host activity.
 */
package com.tortetix.lp.module.roadpay.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bean.GetDepartmentListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.woodenfish.qutils.http.getHttpBase;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tortetix.lp.R;
import com.tortetix.lp.core.http.ApiManager;
import com.tortetix.lp.core.http.BeanCode;
import com.tortetix.lp.core.http.BeanConvertUtils;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.module.base.BaseLazyFragment;
import com.tortetix.lp.module.lpcase.newact.util.QUtils;
import com.tortetix.lp.module.roadpay.adapter.XunchaListAdapter;
import com.tortetix.lp.module.roadpay.bean.DeptidBean;
import com.tortetix.lp.module.roadpay.bean.XunCarBean;
import com.utils.NewUserInfoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 巡查车辆
 */
public class XunchaListFragment extends BaseLazyFragment {

    /**
     * Read from the "status" argument in initView; it is 0 when there are no arguments or no such
     * key.
     */
    private int status;
    /**
     * Backing list passed to XunchaListAdapter; it is cleared only on page-1 responses and grows
     * with each later page.
     */
    private List<XunCarBean.DataBean.RecordsBean> caseList = new ArrayList<>();
    /**
     * Per-response buffer, recreated in onSuccess and copied into caseList in one addAll.
     */
    private List<XunCarBean.DataBean.RecordsBean> caseList1;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefresh;
    private XunchaListAdapter caseListAdapter;
    private EditText edit;
    private String query = "";
    /**
     * Search text from the edit box; it is null until the first edit and is sent as carNum only
     * when non-empty.
     */
    private String editStr;
    private RelativeLayout layout_no_data;
    /**
     * Department id for every request; it stays empty when the stored department list is empty.
     */
    private String deptId = "";
    /**
     * Page number starting at 1; refresh, search and onResume reset it to 1, load-more raises it,
     * and a failed page lowers it again.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * Lets a token error trigger exactly one repeat request; the next success clears it.
     */
    private boolean tokenRetried = false;

    public XunchaListFragment() {

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_xuncha_list;
    }

    public static XunchaListFragment newInstance() {
        // No arguments are set, so initView leaves status at 0.
        XunchaListFragment deviceGantryFragment = new XunchaListFragment();
        return deviceGantryFragment;
    }

    @Override
    public void initView(View view) {
        if (getArguments() != null) {
            getArguments().getString("type");
            status = getArguments().getInt("status");
        }
        recyclerView = view.findViewById(R.id.recycler);
        smartRefresh = view.findViewById(R.id.smartRefresh);
        edit = view.findViewById(R.id.edit);
        layout_no_data = view.findViewById(R.id.layout_no_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        caseListAdapter = new XunchaListAdapter(R.layout.adapter_xuncha_list, caseList);
        recyclerView.setAdapter(caseListAdapter);
        caseListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only vehicles whose accState is "0", "1" or "2" react to a tap; taps on any
                // other state are ignored.
                if (caseListAdapter.getData().get(position).getAccState().equals("0") || caseListAdapter.getData().get(position).getAccState().equals("1") || caseListAdapter.getData().get(position).getAccState().equals("2")) {
                    Map<String, Object> putExtra = new HashMap<>();
                    putExtra.put("carNum", caseList.get(position).getCarNum());
                    // ComponentName(Context, String) takes the package name from the context, so
                    // the named activity is looked up in this app's package.
                    ComponentName comp = new ComponentName(XunchaListFragment.this.getActivity(), "com.syredor.android.WisdomRoad.activity.RenHomeActivity");
                    Intent intent = new Intent();
                    intent.putExtra("carNum", caseList.get(position).getCarNum());
                    intent.putExtra("carId", caseList.get(position).getId());
                    // String concatenation turns a null location name into the text "null" rather
                    // than passing null.
                    intent.putExtra("zhudian", caseList.get(position).getLocationName() + "");
                    intent.putExtra("isbind", caseList.get(position).getIsBind());
                    intent.setComponent(comp);
                    intent.setAction("android.intent.action.VIEW");
                    startActivity(intent);
                    // Because the host activity is finished, Back from the opened screen does not
                    // return to this list.
                    getActivity().finish();
                }
            }
        });

        // Each spinner is stopped through finishRefresh and finishLoadMore in getCaseList's
        // callbacks.
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next page with the same department and search text; if that page
                // fails, the error callbacks roll currentPage back.
                currentPage++;
                getCaseList(deptId);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                getCaseList(deptId);
            }
        });

        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Cancels the pending check so only the delay after the last keystroke counts.
                handler.removeCallbacks(input_finish_checker);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Record the text and the edit time, then schedule the check delay milliseconds
                // later.
                editStr = editable.toString();
                last_text_edit = System.currentTimeMillis();
                handler.postDelayed(input_finish_checker, delay);
            }
        });

    }

    long delay = 1000;
    long last_text_edit = 0;
    Handler handler = new Handler();

    // Reloads the first page once typing has paused
    private Runnable input_finish_checker = new Runnable() {
        public void run() {
            // More than delay - 500 ms must have passed since the last edit; a check posted 1000
            // ms after an edit passes. A new search restarts at page 1, so its result replaces the
            // list.
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                currentPage = 1;
                getCaseList(deptId);
            }
        }
    };

    @Override
    public void lazyLoadData() {
        // Without stored user info a toast is shown and no request is made, so the list stays
        // empty.
        String str = NewUserInfoManager.getUserInfo(getActivity());
        if (TextUtils.isEmpty(str)) {
            ToastUtils.getInstance().displayToastShort("暂无该用户菜单权限");
            return;
        }
        String deptList = NewUserInfoManager.getUserDeptList(getActivity());
        if (!TextUtils.isEmpty(deptList)) {
            Gson gson = new Gson();
            GetDepartmentListBean dataListBean = gson.fromJson(deptList, GetDepartmentListBean.class);
            // Each item overwrites deptId, so the last department in the stored list is the one
            // used.
            for (GetDepartmentListBean.DataDTO item : dataListBean.getData()) {
                deptId = item.getId();
            }
        }
        getCaseList(deptId);
    }

    private String getDeptId(String userId) {
        // Queries the DEPTIDY endpoint with userid and the bearer token, and converts the response
        // to a DeptidBean inside onSuccess; the method itself returns the empty string in every
        // case.
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userId);
        OkGoUtils.getInstance().GetTe(ApiManager.DEPTIDY, null, map, "Bearer " + NewUserInfoManager.getUserToken(getContext()), new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                DeptidBean bean = BeanConvertUtils.getInstance().convertBean(json, DeptidBean.class, BeanCode.CREATE_EVENT);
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
        return "";
    }

    // 查询巡查车辆列表
    private void getCaseList(String deptId) {
        // Sends deptId, currentPage, pageSize and, when present, the search text by GET with a
        // bearer token; the parameter shadows the deptId field, and every caller passes that
        // field.
        Map<String, Object> map = new HashMap<>();
        map.put("deptId", deptId);
        map.put("current", currentPage);
        map.put("size", pageSize);
        if (!TextUtils.isEmpty(editStr)) {
            map.put("carNum", editStr);
        }

        QUtils.out("巡查车列表参数" + map);

        OkGoUtils.getInstance().GetTe(ApiManager.XUNCHACAR, null, map, "Bearer " + NewUserInfoManager.getUserToken(getContext()), new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                QUtils.out("tsq---巡查车列表：" + json);
                // A success shows the token works, so a later token error may retry once again.
                tokenRetried = false;
                caseList1 = new ArrayList<>();
                XunCarBean bean = BeanConvertUtils.getInstance().convertBean(json, XunCarBean.class, BeanCode.CREATE_EVENT);
                // Both spinners stop before the code is checked, so they end even when the code is
                // not 200.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                // Code 200 is the only success code here; any other code goes to
                // getHttpBase.setCode together with the server message.
                if (bean.getCode() == 200) {
                    // Null data or a null size counts as no data. For example, page 1 clears the
                    // list and 10 records fill it, then page 2 appends another 10 for a total of
                    // 20.
                    if (bean.getData() != null && bean.getData().getSize() != null) {
                        if (currentPage == 1) {
                            caseList.clear();
                        }
                        for (XunCarBean.DataBean.RecordsBean item : bean.getData().getRecords()) {
                            caseList1.add(item);
                        }
                        caseList.addAll(caseList1);
                        caseListAdapter.notifyDataSetChanged();
                    } else {
                        // No data on page 1 empties the list and shows a toast; on later pages
                        // nothing changes, so earlier pages stay visible.
                        if (currentPage == 1) {
                            caseList.clear();
                            caseListAdapter.notifyDataSetChanged();
                            ToastUtils.getInstance().toast("暂无可用车辆");
                        }
                    }

                    // The no-data layout follows the whole list after this response rather than
                    // the response alone, so an empty later page keeps it hidden.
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
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                System.out.println("tsq---巡查车列表onError：" + errorMsg);
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                // Undo the load-more increment so the next pull asks for the failed page again: if
                // page 3 fails, currentPage returns to 2 and the next load-more asks for 3. Page 1
                // is never lowered.
                if (currentPage > 1) currentPage--;
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                System.out.println("tsq---巡查车列表onErrorNet：");
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                if (currentPage > 1) currentPage--;
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                System.out.println("tsq---巡查车列表onErrorToken");
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                // The request is repeated once with the same page; tokenRetried stops a second
                // token error from looping until a success resets it.
                if (!tokenRetried) {
                    tokenRetried = true;
                    getCaseList(deptId);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, so returning to this screen replaces the list with fresh
        // data.
        currentPage = 1;
        getCaseList(deptId);
    }

}
