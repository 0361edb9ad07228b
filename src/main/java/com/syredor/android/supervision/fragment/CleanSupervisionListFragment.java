/*
 * Shows one status's supervision events as a paged list, fetched with the host activity's
 * protocolNo and the optional startTime and endTime. initHttp requests the current page and, on
 * success, appends rows to the adapter, clearing them first when page is 1. Pull-to-refresh resets
 * page to 1 and load-more advances it. Tapping a row opens the detail screen unless the row's
 * status is -1. The row's btn asks for confirmation and then withdraws the event through
 * withdrawEvent, removing the row on success, while btn1 opens the detail screen with fixed
 * extras.
 */
package com.syredor.android.supervision.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.utils.QUtils;
import com.syredor.android.supervision.FragmentCleanSupervisionListBinding;
import com.syredor.android.supervision.activity.CleanSupervisionDetailActivity;
import com.syredor.android.supervision.activity.CleanSupervisionListActivity;
import com.syredor.android.supervision.adapter.CleanSupervisionListAdapter;
import com.syredor.android.supervision.base.TBaseFragment;
import com.syredor.android.supervision.bean.QueryMyEventListBean;
import com.syredor.android.supervision.http.getHttp;

import org.json.JSONException;
import org.json.JSONObject;

public class CleanSupervisionListFragment extends TBaseFragment {

    private FragmentCleanSupervisionListBinding binding;
    /**
     * page is 1-based and sent as "current"; pageSize is sent as "size" with every request.
     */
    public int page = 1, pageSize = 20;
    /**
     * Sent as the status filter of every query, and also kept in the arguments so a recreated
     * fragment gets it back.
     */
    public int status;
    private CleanSupervisionListAdapter adapter;
    /**
     * Read for protocolNo on each request, so it must be non-null whenever initHttp runs.
     */
    CleanSupervisionListActivity activity;
    public CleanSupervisionListFragment() {
    }

    /**
     * Only status goes into the arguments; the activity reference lives in a field and is lost if
     * the system recreates the fragment.
     */
    public CleanSupervisionListFragment(int status, CleanSupervisionListActivity activity) {
        this.status = status;
        this.activity = activity;
        Bundle arguments = new Bundle();
        arguments.putInt("status", status);
        setArguments(arguments);
    }

    /**
     * Both stay null unless a caller sets them, and they are put into the query as they are; a new
     * range takes effect on the next initHttp call.
     */
    public String startTime;
    public String endTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (FragmentCleanSupervisionListBinding) setBinding(inflater, container, R.layout.fragment_clean_supervision_list);
        // A fragment the system restores comes without the constructor's values: its status is in
        // the arguments and its activity is the new host.
        if (activity == null && getActivity() instanceof CleanSupervisionListActivity) {
            activity = (CleanSupervisionListActivity) getActivity();
            status = getArguments().getInt("status");
        }
        // Order matters: initViews creates the adapter that the success handler of initHttp clears
        // and fills.
        initViews();
        initHttp();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void initHttp() {
        HttpParams params = new HttpParams();
        params.put("status", status);
        params.put("current", page);
        params.put("size", pageSize);
        params.put("protocolNo", activity.protocolNo);
        params.put("startTime", startTime);
        params.put("endTime", endTime);

        // Loading is shown here and closed in onSuccess, onError and again in onFinish, so the
        // early return below still ends with it hidden.
        openLoading(binding.getRoot());
        //获取监管事件列表
        getHttp.getInstance().get(getHttp.QUERYMYEVENTLIST, params, getActivity(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                QUtils.out("清障列表" + response.body());
                // An empty body returns before anything changes: rows stay and page is not rolled
                // back, so after a load-more to page 3 the next load-more asks for page 4.
                if (TextUtils.isEmpty(response.body())) {
                    return;
                }
                // Rows are cleared once a non-empty page-1 reply arrives, before its code is
                // checked, so a page-1 reply with a non-zero code still empties the list.
                if (page == 1) {
                    if (adapter != null) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                }
                QueryMyEventListBean bean = new Gson().fromJson(response.body(), QueryMyEventListBean.class);
                // A non-zero code undoes the load-more increment; for example, a refused page 3
                // becomes 2, and the next load-more asks for 3 again. Page 1 is never lowered.
                if (bean.getCode() != 0) {
                    if (page > 1) {
                        page--;
                    }
                    Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    // Appends rows, so page 2 and later extend the list; page is rolled back
                    // when a request fails or is refused.
                    adapter.addData(bean.getMyQzList().getList());
                }
                closeLoading(binding.getRoot());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (page > 1) {
                    page--;
                }
                closeLoading(binding.getRoot());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both the refresh and the load-more animations are stopped, whichever gesture
                // started the request.
                closeLoading(binding.getRoot());
                binding.smart.finishRefresh();
                binding.smart.finishLoadMore();
            }
        });
    }

    private void initViews() {
        adapter = new CleanSupervisionListAdapter(null);
        binding.recy.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recy.setAdapter(adapter);

        // Row data is read by position i at tap time; a status of -1 only shows a message and
        // opens nothing.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            Intent intent = new Intent(getActivity(), CleanSupervisionDetailActivity.class);
            intent.putExtra("id", adapter.getData().get(i).getId());
            int status = adapter.getData().get(i).getStatus();
            if (status == -1) {
                Toast.makeText(activity, "事案已撤回，无法查看。", Toast.LENGTH_SHORT).show();
                return;
            }
            intent.putExtra("status", status);

            startActivity(intent);
        });
        // Only these two child ids reach the child-click listener below.
        adapter.addChildClickViewIds(R.id.btn, R.id.btn1);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn:
                        QUtils.getInstance().setDialog(getActivity(), "确定撤回事案", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The row is looked up by position when the dialog is confirmed,
                                // not when the button was tapped, so the id and object come from
                                // whatever row sits at that position then.
                                withdrawEvent(adapter.getData().get(position).getId() + "", adapter.getData().get(position));
                            }
                        });
                        break;
                    case R.id.btn1:
                        Intent intent = new Intent(getActivity(), CleanSupervisionDetailActivity.class);
                        intent.putExtra("id", adapter.getData().get(position).getId());
                        // The detail screen gets status 1 and type 1, whatever the row's own
                        // status is.
                        intent.putExtra("status", 1);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        break;

                }
            }
        });

        binding.smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page advances before the request, and a failed load-more rolls it back.
                page++;
                initHttp();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success handler clear the old rows before adding the
                // first page.
                page = 1;
                initHttp();
            }
        });
    }

    /**
     * Posts {"mainId": id} to the withdraw endpoint. On code 0 it removes the given row object
     * from the adapter (by object, not position) and leaves page unchanged. Other codes and failed
     * requests go to the shared error handler.
     */
    private void withdrawEvent(String id, QueryMyEventListBean.MyQzListDTO.ListDTO listDTO) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mainId", id);

            getHttp.getInstance().Post(getHttp.withdrawEvent, jsonObject, getActivity(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                    QUtils.out("清障监管撤回接口" + response.body());
                    try {
                        int code = new JSONObject(response.body()).getInt("code");
                        if (code != 0) {
                            getHttp.getInstance().error(response, getActivity());
                        } else {
                            adapter.getData().remove(listDTO);
                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        getHttp.getInstance().error(response, getActivity());
                        // A reply that is not JSON or has no int code is shown as an error.
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    getHttp.getInstance().error(response, getActivity());
                    QUtils.out("清障监管撤回接口onError" + response.body());
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        } catch (JSONException e) {
            // An exception while building the request body is rethrown unchecked.
            throw new RuntimeException(e);
        }

    }

}
