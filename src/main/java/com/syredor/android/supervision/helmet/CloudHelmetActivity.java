/*
 * Shows the cloud helmets offered for one event and sends back which of them are picked. onCreate
 * reads the event id, wires up the list, pull-to-refresh and the submit button, then loads the
 * list. A row click flips that helmet's bound flag only locally, and bind() posts the ids of every
 * flagged helmet. After a successful post the list is fetched again, so the check marks then show
 * the server's state rather than the local toggles.
 */
package com.syredor.android.supervision.helmet;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.utils.QUtils;
import com.syredor.android.supervision.ActivityCloudHelmetBind;
import com.syredor.android.supervision.base.TBaseActivity;
import com.syredor.android.supervision.http.getHttp;
import com.utils.NewUserInfoManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云头盔：事件调度页（事件类型 17、18）打开，列出可用的云头盔，勾选后绑定到该事件（extra eventId）
 */
public class CloudHelmetActivity extends TBaseActivity {

    /**
     * Base of both endpoints; "list" and "bind" are appended to it.
     */
    private static final String URL = "http://203.0.113.10:18088/emergency/app/cloudHelmet/";
    private ActivityCloudHelmetBind binding;
    private HelmetAdapter adapter;
    private String eventId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = setBinding(this, R.layout.activity_cloud_helmet);
        initTitle(this, "云头盔");
        // Sent with both the list request and the bind request.
        eventId = getIntent().getStringExtra("eventId");
        adapter = new HelmetAdapter(null);
        binding.recy.setLayoutManager(new LinearLayoutManager(this));
        binding.recy.setAdapter(adapter);
        // Changes only the in-memory flag, and nothing is sent until submit; notifyItemChanged
        // re-runs convert so the check box follows the flag.
        adapter.setOnItemClickListener((a, view, position) -> {
            HelmetBean.DataDTO helmet = adapter.getData().get(position);
            helmet.bound = !helmet.bound;
            adapter.notifyItemChanged(position);
        });
        // A pull-to-refresh reloads from the server, which drops any toggles not yet submitted.
        binding.swip.setOnRefreshListener(this::initHttp);
        binding.submit.setOnClickListener(v -> bind());
        initHttp();
    }

    private HttpHeaders headers() {
        HttpHeaders headers = new HttpHeaders();
        // The token is read again on every call, so each request carries whatever token is stored
        // at that moment, sent with a "Bearer " prefix.
        headers.put("Authorization", "Bearer " + NewUserInfoManager.getUserToken(this));
        return headers;
    }

    private void initHttp() {
        HttpParams params = new HttpParams();
        params.put("eventId", eventId);
        getHttp.getInstance().get(URL + "list", params, headers(), this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                QUtils.out("云头盔列表" + response.body());
                HelmetBean bean = new Gson().fromJson(response.body(), HelmetBean.class);
                // A non-zero code counts as failure and goes to the shared error handler, which
                // leaves the rows already on screen.
                if (bean.code != 0) {
                    getHttp.getInstance().error(response, CloudHelmetActivity.this);
                    return;
                }
                adapter.setList(bean.data);
                // Shows the empty-state layout when the reply has no helmets, for example when
                // data is null or [].
                binding.layoutNoData.setVisibility(bean.data == null || bean.data.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                getHttp.getInstance().error(response, CloudHelmetActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after success and after error alike, so the refresh spinner always
                // stops.
                binding.swip.setRefreshing(false);
            }
        });
    }

    /** 勾选的头盔绑定到事件，未勾选的解绑 */
    private void bind() {
        JSONObject body = new JSONObject();
        try {
            JSONArray ids = new JSONArray();
            // Unflagged helmets are simply left out, so rows A (bound), B (not bound) and C
            // (bound) send helmetIds [A, C].
            for (HelmetBean.DataDTO helmet : adapter.getData()) {
                if (helmet.bound) {
                    ids.put(helmet.id);
                }
            }
            body.put("eventId", eventId);
            body.put("helmetIds", ids);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // The button stays disabled until onFinish, so repeated taps do not post again while a
        // request is in flight.
        binding.submit.setEnabled(false);
        openLoading();
        getHttp.getInstance().Post(URL + "bind", body, headers(), this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                QUtils.out("云头盔绑定" + response.body());
                try {
                    // Only the reply's code is read; a body that is not JSON goes to the error
                    // handler, just like a non-zero code.
                    if (new JSONObject(response.body()).getInt("code") == 0) {
                        Toast.makeText(CloudHelmetActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                        // Reloads so the rows show what the server now holds.
                        initHttp();
                    } else {
                        getHttp.getInstance().error(response, CloudHelmetActivity.this);
                    }
                } catch (JSONException e) {
                    getHttp.getInstance().error(response, CloudHelmetActivity.this);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                getHttp.getInstance().error(response, CloudHelmetActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or error, so the button and the loading dialog are always
                // restored.
                binding.submit.setEnabled(true);
                CloseLoading();
            }
        });
    }

    /** 云头盔列表 */
    static class HelmetBean {
        int code;
        String msg;
        List<DataDTO> data;

        /**
         * Fields are filled by name from the reply; bound stays false when the reply has no such
         * key, so that helmet starts unchecked.
         */
        static class DataDTO {
            String id;
            String name;
            /** 1 在线 */
            int online;
            /** 是否已绑定到本事件 */
            boolean bound;
        }
    }

    private static class HelmetAdapter extends BaseQuickAdapter<HelmetBean.DataDTO, BaseDataBindingHolder> {
        HelmetAdapter(List<HelmetBean.DataDTO> data) {
            super(R.layout.item_cloud_helmet, data);
        }

        @Override
        protected void convert(BaseDataBindingHolder holder, HelmetBean.DataDTO helmet) {
            ItemCloudHelmetBinding itemBinding = (ItemCloudHelmetBinding) holder.getDataBinding();
            itemBinding.name.setText(helmet.name);
            // Only 1 counts as online; 0 or any other value shows 离线 in the hint colour.
            itemBinding.status.setText(helmet.online == 1 ? "在线" : "离线");
            itemBinding.status.setTextColor(getContext().getColor(helmet.online == 1 ? R.color.blue_4481e4 : R.color.sup_hint));
            itemBinding.check.setChecked(helmet.bound);
        }
    }
}
