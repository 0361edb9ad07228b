/*
 * Shows the callback (回访) records of one event and passes the caller details on to the add screen.
 * The event id arrives in the intent extra "id" and drives a single request for page 1 of up to 50
 * records. The response fills the adapter or shows the no-data layout. The activity stays
 * registered on the default EventBus from onCreate to onDestroy. A QZEVENTCALLBACKSAVE message
 * reloads the list, and a CALLBACK message fills the name, phone and time fields that the "添加"
 * button later packs into a sticky CALLBACK message before it opens
 * CleanEventAddCallbackSaveActivity.
 */
package com.syredor.android.supervision.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.utils.EventBusMessage;
import com.syredor.android.WisdomRoad.utils.QUtils;
import com.syredor.android.supervision.ActivityEventCallbackSaveBinding;
import com.syredor.android.supervision.adapter.CleanEventCallbackListAdapter;
import com.syredor.android.supervision.base.TBaseActivity;
import com.syredor.android.supervision.bean.CleanEventCallbackListBean;
import com.syredor.android.supervision.http.getHttp;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回访记录
 */
public class CleanEventCallbackSaveActivity extends TBaseActivity {
    private ActivityEventCallbackSaveBinding binding;
    private CleanEventCallbackListAdapter adapter;

    /**
     * Event id from the intent; it is the query key of the list request and is also passed on to
     * the add screen.
     */
    private String id;
    //回电
    private String name;
    private String phone;
    private String time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityEventCallbackSaveBinding) setBinding(this, R.layout.activity_event_callback_save);
        // Registering with a sticky subscriber delivers the most recent sticky EventBusMessage to
        // onMessageEvent at once, so the fields can already hold values from an earlier CALLBACK
        // message before the button is pressed.
        EventBus.getDefault().register(this);
        initTitle(this, "回访记录", "添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // Null fields are sent as empty strings, while id is concatenated, so a null
                    // id becomes the text "null".
                    jsonObject.put("name", name == null ? "" : name);
                    jsonObject.put("phone", phone == null ? "" : phone);
                    jsonObject.put("time", time == null ? "" : time);
                    jsonObject.put("id", "" + id);

                    // Sticky, so the add screen still gets the message when it registers after
                    // starting; this activity is also a subscriber and receives the same values
                    // back through onMessageEvent.
                    EventBus.getDefault().postSticky(new EventBusMessage(EventBusMessage.CALLBACK, jsonObject.toString()));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                startActivity(new Intent(CleanEventCallbackSaveActivity.this, CleanEventAddCallbackSaveActivity.class));
            }
        });
        initViews();
        initHttp();
    }

    private void initViews() {
        // Read here rather than in initHttp, so initViews must run before initHttp, which sends
        // this id as qzEventId.
        id = getIntent().getStringExtra("id");
        adapter = new CleanEventCallbackListAdapter(null);
        binding.recy.setLayoutManager(new LinearLayoutManager(this));
        binding.recy.setAdapter(adapter);
    }

    private void initHttp() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("qzEventId", id);
        // Only the first page of at most 50 records is requested; there is no paging beyond it.
        httpParams.put("current", 1);
        httpParams.put("size", 50);
        getHttp.getInstance().get(getHttp.GETQZEVENTCALLBACKLIST, httpParams, this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                QUtils.out("回访记录" + response.body());
                CleanEventCallbackListBean bean = new Gson().fromJson(response.body(), CleanEventCallbackListBean.class);
                // A nonzero code goes to the shared error handler and leaves the adapter's current
                // rows unchanged.
                if (bean.getCode() != 0) {
                    getHttp.getInstance().error(response, CleanEventCallbackSaveActivity.this);
                } else {
                    // The adapter gets the list before the empty check; the no-data layout is
                    // shown when the list is null or has no rows and hidden otherwise.
                    adapter.setList(bean.getMyQzEventCallbackList().getList());
                    if (bean.getMyQzEventCallbackList().getList() == null || bean.getMyQzEventCallbackList().getList().size() == 0) {
                        binding.layoutNoData.setVisibility(View.VISIBLE);
                    } else {
                        binding.layoutNoData.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                getHttp.getInstance().error(response, CleanEventCallbackSaveActivity.this);
                QUtils.out("回访记录onError" + response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    //回调
    @Subscribe(threadMode = ThreadMode.PostThread, sticky = true)
    public void onMessageEvent(EventBusMessage event) {
        // The two codes are checked with separate ifs; a save message re-runs the same page-1
        // request.
        if (event.getCode().equals(EventBusMessage.QZEVENTCALLBACKSAVE)) {
            initHttp();
        }
        if (event.getCode().equals(EventBusMessage.CALLBACK)) {
            try {
                JSONObject jsonObject = new JSONObject(event.getMessage());
                // A missing key leaves the field null, as it was before any callback message.
                name = jsonObject.optString("name", null);
                phone = jsonObject.optString("phone", null);
                time = jsonObject.optString("time", null);
                // Throws JSONException when the message has no id key, which ends in the
                // RuntimeException below.
                jsonObject.getString("id");
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus stops delivering messages to the destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
