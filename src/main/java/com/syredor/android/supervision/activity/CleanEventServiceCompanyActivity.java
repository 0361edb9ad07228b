/*
 * Lists outside service units (外协单位) page by page, filtered by the name typed into the search box,
 * and either picks one for a caller or opens its details. The intent's "json" extra sets type and
 * position, and "httpType" selects which list endpoint initHttp calls; both are read before the
 * title, views and first request are set up. Typing, the query button, pull-to-refresh and a
 * CLEANEVENTSERVICECOMPANYDETAIL message each reset page to 1 before calling initHttp, while
 * load-more raises it. onSuccess replaces the adapter data on page 1 and appends it otherwise.
 */
package com.syredor.android.supervision.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tortetix.lp.core.manager.UserInfoManager;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.utils.EventBusMessage;
import com.syredor.android.WisdomRoad.utils.QUtils;
import com.syredor.android.supervision.CleanEventServiceCompanyBinding;
import com.syredor.android.supervision.adapter.CleanEventServiceCompanyAdapter;
import com.syredor.android.supervision.base.TBaseActivity;
import com.syredor.android.supervision.bean.ServiceOrganListBean;
import com.syredor.android.supervision.http.getHttp;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外协单位
 */
public class CleanEventServiceCompanyActivity extends TBaseActivity {
    private CleanEventServiceCompanyBinding binding;


    CleanEventServiceCompanyAdapter adapter;
    private int type;//类型为1的时候，这个页面是控制选中和返回
    private int iPosition;//当前选中position


    private int httpType = 0;//0，正常获取外协单位。1，获取已签约外协

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (CleanEventServiceCompanyBinding) setBinding(this, R.layout.activity_clean_event_service_company);
        EventBus.getDefault().register(this);
        String json = getIntent().getStringExtra("json");
        // A missing extra defaults to 0, the ordinary unit list.
        httpType = getIntent().getIntExtra("httpType", 0);
        // Without json, both type and position stay 0, so the screen runs in browse mode with the
        // add button.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // getInt throws when a key is missing, so a json extra must hold both type and
                // position or onCreate throws the RuntimeException below.
                type = jsonObject.getInt("type");
                iPosition = jsonObject.getInt("position");
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        if (type == 1) {
            initTitle(this, "外协单位");
        } else {
            initTitle(this, "外协单位", "添加", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a clean type of "0" may add units; any other value shows a toast
                    // instead.
                    if (UserInfoManager.getCleanType(CleanEventServiceCompanyActivity.this).equals("0")) {
                        startActivity(new Intent(CleanEventServiceCompanyActivity.this, CleanEventServiceAddActivity.class));
                    } else {
                        Toast.makeText(CleanEventServiceCompanyActivity.this, "您没有添加外协单位权限", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        initViews();
        initHttp();

        binding.edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit, including clearing the box, restarts from page 1 with the new name
                // filter.
                page = 1;
                initHttp();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(EventBusMessage message) {
        if (message.getCode().equals(EventBusMessage.CLEANEVENTSERVICECOMPANYDETAIL)) {
            page = 1;
            initHttp();
        }
    }

    /**
     * Paging state shared by all request paths: after two load-mores, page is 3 and the request
     * sends current=3 with size=10.
     */
    int page = 1, pageSize = 10;

    private void initViews() {
        adapter = new CleanEventServiceCompanyAdapter(null);
        binding.recycle.setLayoutManager(new LinearLayoutManager(this));
        binding.recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Each value is concatenated with an empty string, so a null property becomes the
                // text "null".
                String name = "" + CleanEventServiceCompanyActivity.this.adapter.getData().get(position).getName();
                String id = "" + CleanEventServiceCompanyActivity.this.adapter.getData().get(position).getId();
                String contactPhone = "" + CleanEventServiceCompanyActivity.this.adapter.getData().get(position).getContactPhone();
                String contact = "" + CleanEventServiceCompanyActivity.this.adapter.getData().get(position).getContact();
                String address = "" + CleanEventServiceCompanyActivity.this.adapter.getData().get(position).getAddress();

                // Picker mode sends the chosen unit back as a sticky SPOTOPERATION message,
                // echoing the position received in the json extra; for example, position 2 in
                // comes back as position 2.
                if (type == 1) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("name", name);
                        jsonObject.put("id", id);
                        jsonObject.put("position", iPosition);
                        jsonObject.put("contactPhone", contactPhone);
                        jsonObject.put("contact", contact);
                        jsonObject.put("address", address);

                        // Sticky, so a subscriber that registers later still gets it; the screen
                        // then finishes at once.
                        EventBus.getDefault().postSticky(new EventBusMessage(EventBusMessage.SPOTOPERATION, jsonObject.toString()));
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    finish();
                } else {
                    if (TextUtils.isEmpty(id)) {
                        Toast.makeText(CleanEventServiceCompanyActivity.this, "外协单位ID为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Browse mode opens the detail screen with name, id, contactPhone and contact
                    // as extras.
                    Intent intent = new Intent(CleanEventServiceCompanyActivity.this, CleanEventServiceCompanyDetailActivity.class);
                    intent.putExtra("name", name);
                    intent.putExtra("id", id);

                    intent.putExtra("contactPhone", contactPhone);
                    intent.putExtra("contact", contact);

                    startActivity(intent);
                }

            }
        });

        binding.smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request and is rolled back if the request
                // fails.
                page++;
                initHttp();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initHttp();
            }
        });
        binding.btnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box does nothing here; clearing the box already reloads through the
                // text watcher.
                if (TextUtils.isEmpty(binding.edit.getText().toString())) {
                    return;
                }
                page = 1;
                initHttp();
            }
        });
    }

    private void initHttp() {
        HttpParams httpParams = new HttpParams();
        // The current search text is sent with every request, so load-more pages keep the same
        // filter.
        httpParams.put("name", binding.edit.getText().toString());
        httpParams.put("current", page);
        httpParams.put("size", pageSize);

        String url = "";
        // httpType 0 lists all units; any other value uses the signed-units endpoint.
        if (httpType == 0) {
            url = getHttp.GETSERVICEORGANLIST;
        } else {
            url = getHttp.GETSIGNEDSERVICELISTWITHPAGE;
        }

        // The loading dialog opened here is closed in onFinish.
        openLoading();
        getHttp.getInstance().get(url, httpParams, CleanEventServiceCompanyActivity.this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                QUtils.out("外协单位列表" + response.body());
                ServiceOrganListBean bean = new Gson().fromJson(response.body(), ServiceOrganListBean.class);
                if (bean.getCode() != 0) {
                    getHttp.getInstance().error(response, CleanEventServiceCompanyActivity.this);
                } else {
                    // Page 1 replaces the rows so a new filter or refresh drops the old ones;
                    // later pages append to them.
                    if (page == 1) {
                        adapter.setList(bean.getData().getList());
                    } else {
                        adapter.addData(bean.getData().getList());
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed first request leaves page at 1, so the counter never drops below 1.
                if (page > 1) {
                    page--;
                }
                getHttp.getInstance().error(response, CleanEventServiceCompanyActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and error, and ends the refresh and the load-more
                // indicators, whichever one started the request.
                CloseLoading();
                binding.smart.finishRefresh();
                binding.smart.finishLoadMore();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus stops calling onMessageEvent after the screen is gone.
        EventBus.getDefault().unregister(this);
    }
}
