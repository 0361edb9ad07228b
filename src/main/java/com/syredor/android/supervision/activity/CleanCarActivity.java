/*
 * Lists the user's cars page by page from the car-list endpoint, filtered by the text typed in the
 * search box, with pull-to-refresh and load-more. The page number in current is the shared state.
 * Refresh, a search edit and a CARLIST event all reset it to 1 so the response replaces the list,
 * while load-more raises it so the response is appended. The type extra sets the mode: 0 opens a
 * tapped car's details, and 1 asks only for cars with usageState 1 and returns the tapped car
 * through a sticky event before closing.
 */
package com.syredor.android.supervision.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.utils.EventBusMessage;
import com.syredor.android.WisdomRoad.utils.QUtils;
import com.syredor.android.supervision.ActivityCleanCarBinding;
import com.syredor.android.supervision.adapter.CleanCarAdapter;
import com.syredor.android.supervision.base.TBaseActivity;
import com.syredor.android.supervision.bean.CarListBean;
import com.syredor.android.supervision.http.getHttp;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CleanCarActivity extends TBaseActivity {

    private ActivityCleanCarBinding binding;
    CleanCarAdapter adapter;
    /**
     * Read once in onCreate; defaults to 0 when the extra is missing.
     */
    private int type;

    /**
     * One-based page index sent as the current parameter; reset to 1 for every fresh query.
     */
    int current = 1;
    /**
     * Fixed page size of 20 rows per request.
     */
    int size = 20;
    /**
     * Search text; null until the user first edits the box.
     */
    String carNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityCleanCarBinding) setBinding(this, R.layout.activity_clean_car);
        // Registered here and unregistered in onDestroy, so the CARLIST subscription lasts exactly
        // as long as the activity.
        EventBus.getDefault().register(this);

        initTitle(this, "车辆管理", "添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CleanCarActivity.this, CleanCarDetailsActivity.class);
                // Opens the details screen with type 1 and no id, unlike a row tap in list mode,
                // which passes type 0 and the car id.
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });

        type = getIntent().getIntExtra("type", 0);//0 默认列表 1 选择车辆

        initViews();
        initHttp();
    }

    private void initViews() {
        adapter = new CleanCarAdapter(null);
        binding.recy.setLayoutManager(new LinearLayoutManager(this));
        binding.recy.setAdapter(adapter);
        binding.smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request, and rolled back if the request fails.
                current++;
                initHttp();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                current = 1;
                initHttp();
            }
        });

        binding.edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit resets to page 1 and fires a new request, so typing two characters
                // sends two requests.
                carNum = s.toString();
                current = 1;
                initHttp();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (type == 0) {
                    Intent intent = new Intent(CleanCarActivity.this, CleanCarDetailsActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("id", CleanCarActivity.this.adapter.getData().get(position).getId());
                    startActivity(intent);
                } else {
                    // The chosen car is posted as JSON text with id and name keys. Sticky posting
                    // keeps the last such event, so a subscriber that registers after this screen
                    // finishes still receives it.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("id", CleanCarActivity.this.adapter.getData().get(position).getId());
                        jsonObject.put("name", CleanCarActivity.this.adapter.getData().get(position).getCarNum());
                        EventBus.getDefault().postSticky(new EventBusMessage(EventBusMessage.CLEANCAR, "" + jsonObject.toString()));
                        finish();
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        });
    }

    private void initHttp() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("current", current);
        httpParams.put("size", size);
        httpParams.put("carNum", carNum);

        if (type == 1){
            httpParams.put("usageState",1);
        }

        getHttp.getInstance().get(getHttp.GETQZCARLIST, httpParams, this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                QUtils.out("车辆列表数据" + response.body());
                CarListBean bean = new Gson().fromJson(response.body(), CarListBean.class);
                if (bean.getCode() == 0) {
                    List<CarListBean.MyQzCarListDTO.ListDTO> list = bean.getMyQzCarList().getList();
                    // Page 1 replaces the list, so a refresh or a new search drops old rows, while
                    // later pages are appended. Example: after pages 1 and 2 have loaded (40
                    // rows), a refresh shows only the new first 20.
                    if (current == 1) adapter.setList(list);
                    else adapter.addData(list);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Undoes the load-more increment so the next load-more asks for the same page
                // again; page 1 is never lowered to 0.
                if (current > 1) {
                    current--;
                }
                QUtils.out("车辆列表数据onError" + response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both are called whichever gesture started the request, so both indicators stop
                // after success or failure.
                binding.smart.finishRefresh();
                binding.smart.finishLoadMore();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(EventBusMessage event) {
        // Any other event code is ignored; CARLIST reloads from page 1 and keeps the current
        // search text.
        if (event.getCode().equals(EventBusMessage.CARLIST)) {
            current = 1;
            initHttp();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
