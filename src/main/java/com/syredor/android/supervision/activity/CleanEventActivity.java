/*
 * Shows a list of events fetched from a server, filtered by a status tab, a search text and the
 * user's department, and lets the user pick one. onCreate sets up the list, the tabs and the
 * search box, then initHttp posts the filter as JSON with a bearer token and fills the adapter
 * from the reply. Tab clicks change warningStatus and typing changes editStr, and both paths run
 * initHttp again, typing through a debounced Runnable on a Handler. Tapping a row packs that
 * event's fields into JSON, posts it on the EventBus under CLEANEVENT and closes the screen.
 */
package com.syredor.android.supervision.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.utils.NewUserInfoManager;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.utils.EventBusMessage;
import com.syredor.android.WisdomRoad.utils.QUtils;
import com.syredor.android.supervision.ActivityCleanEventBinding;
import com.syredor.android.supervision.adapter.CleanEventAdapter2;
import com.syredor.android.supervision.base.TBaseActivity;
import com.syredor.android.supervision.bean.CleanEventBean2;
import com.syredor.android.supervision.http.getHttp;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class CleanEventActivity extends TBaseActivity implements View.OnClickListener {
    private ActivityCleanEventBinding binding;
    private CleanEventAdapter2 adapter;
    /**
     * Status filter sent as eventStatus: "1" while the unfinished tab is selected, "2" while the
     * finished tab is selected.
     */
    private String warningStatus="1";
    /**
     * 搜素输入框搜索词
     */
    private String editStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityCleanEventBinding) setBinding(this, R.layout.activity_clean_event);
        initTitle(this, "事件列表");
        initViews();
        // Sets the unfinished status before the first request, matching the unfinished tab that
        // initViews marks as selected.
        warningStatus = "1";
        initHttp();
    }

    /**
     * Builds the query from the current editStr and warningStatus, so callers set those fields
     * first and then call this. Each call sends a new request and shows the loading indicator
     * until onFinish.
     */
    private void initHttp() {
        JSONObject jsonObject= new JSONObject();

        // 部门为 1 或 9333 时不按部门过滤
        String s = NewUserInfoManager.getDeptId(this);
        // Any other id, for example "42", is sent unchanged as dept.
        if (s.equals("1")||s.equals("9333")){
            s="";
        }else {
            s=NewUserInfoManager.getDeptId(this);
        }

        try {
            jsonObject.put("eventType","");
            jsonObject.put("startTime","");
            jsonObject.put("endTime","");
            jsonObject.put("dept",s);
            // editStr stays null until the first text change, and org.json's put drops a key whose
            // value is null, so the first request sends no eventTitle.
            jsonObject.put("eventTitle",editStr);
            jsonObject.put("eventStatus",warningStatus);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        HttpHeaders headers = new HttpHeaders();
        // The stored user token goes in a bearer Authorization header.
        headers.put("Authorization","Bearer "+NewUserInfoManager.getUserToken(this));

        QUtils.out("清障监管事件列表参数"+jsonObject.toString());
        QUtils.out("清障监管事件列表地址"+ "http://203.0.113.10:18088/emergency/app/dispatchclear/sevenNodeEvent");

        // Closed in onFinish, which runs after either onSuccess or onError.
        openLoading();


        getHttp.getInstance().Post("http://203.0.113.10:18088/emergency/app/dispatchclear/sevenNodeEvent",jsonObject,headers,this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                try {
                    QUtils.out("清障监管事件列表"+response.body());
                    JSONObject response1 = new JSONObject(response.body());
                    int code=response1.getInt("code");
                    // Only code 0 counts as success; any other code shows the server's msg text as
                    // a toast.
                    if (code==0){
                        CleanEventBean2 cleanEventBean = new Gson().fromJson(response.body(), CleanEventBean2.class);
                        // Old rows are cleared before the returned list is set, so switching tabs
                        // or searching does not mix results from different queries.
                        adapter.getData().clear();
                        adapter.setList(cleanEventBean.getData());


                        // The no-data layout shows when data is null or empty and hides otherwise.
                        if (cleanEventBean.getData()==null) {
                            binding.layoutNoData.setVisibility(View.VISIBLE);
                        }else if (cleanEventBean.getData().size()==0){
                            binding.layoutNoData.setVisibility(View.VISIBLE);
                        }else {
                            binding.layoutNoData.setVisibility(View.GONE);
                        }
                    }else {//请求失败代码
                        String msg=response1.getString("msg");
                        Toast.makeText(CleanEventActivity.this,msg,Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    // A body that is not JSON, or that lacks code or msg, ends here as a
                    // parse-error toast.
                    Toast.makeText(CleanEventActivity.this,"解析出错",Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

                // Network errors are only logged; the list keeps the rows it already had.
                QUtils.out("事件列表error"+response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                CloseLoading();
            }
        });

        // Set on each call to initHttp, replacing the listener from initViews, so row taps reach
        // this handler from the first request on.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {


                try {
                    JSONObject jsonObject= new JSONObject();
                    // Reads the tapped row from the adapter's current data by position i.
                    jsonObject.put("eventId", adapter.getData().get(i).getEventId());
                    jsonObject.put("eventTitle", adapter.getData().get(i).getEventTitle());
                    jsonObject.put("startDate", adapter.getData().get(i).getStartDate());
                    jsonObject.put("startPileno", adapter.getData().get(i).getStartPileNo());
                    jsonObject.put("eventType", adapter.getData().get(i).getEventTypeCode());
                    // eventState is always "1" here, whichever tab the row came from, and time
                    // repeats startDate.
                    jsonObject.put("eventState", "1");
                    jsonObject.put("time", adapter.getData().get(i).getStartDate());
                    jsonObject.put("roadAndDirection", adapter.getData().get(i).getDirection());
                    jsonObject.put("expresswayname", adapter.getData().get(i).getExpresswayName());//上报的路段名称
                    jsonObject.put("locationRoadCode", adapter.getData().get(i).getRoadId());
                    // The event travels as a JSON string under the CLEANEVENT code, then finish()
                    // closes this list.
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.CLEANEVENT,""+jsonObject.toString()));
                    finish();
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }



            }


        });



    }


    /**
     * Wires the RecyclerView, the two status tabs and the search box. The unfinished tab starts
     * selected, matching warningStatus "1".
     */
    private void initViews() {
        adapter = new CleanEventAdapter2(null);

        binding.recy.setLayoutManager(new LinearLayoutManager(this));
        binding.recy.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            finish();
        });
        binding.llUnFinish.setOnClickListener(this);
        binding.llFinish.setOnClickListener(this);
        binding.llTop.setSelected(true);
        binding. llUnFinish.setSelected(true);
        binding. llFinish.setSelected(false);


        binding.edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                /*---handler 移除队列---*/
                handler.removeCallbacks(input_finish_checker);


            }

            @Override
            public void afterTextChanged(Editable s) {

                editStr = s.toString();

                //记录最后一次输入框内容变化的时刻
                last_text_edit = System.currentTimeMillis();

                //handler 延迟执行
                handler.postDelayed(input_finish_checker, delay);


            }
        });
    }


    /**
     * Each tab updates the selection states, sets the status and fetches again. The top bar llTop
     * is selected together with the unfinished tab.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.example.recordevent.R.id.ll_finish) {//已完成
            binding.llTop.setSelected(false);
            binding.llUnFinish.setSelected(false);
            binding. llFinish.setSelected(true);
            warningStatus="2";
            initHttp();
        } else if (id == com.example.recordevent.R.id.ll_un_finish) {
            binding.llTop.setSelected(true);
            binding. llUnFinish.setSelected(true);
            binding. llFinish.setSelected(false);
            warningStatus="1";
            initHttp();
        }
    }

    /**
     * 延迟搜索
     */
    long delay = 1000;
    /**
     * Time of the latest edit. afterTextChanged writes it and input_finish_checker reads it.
     */
    long last_text_edit = 0;
    /**
     * Created with the looper of the thread that builds the activity, so the checker runs on that
     * thread.
     */
    Handler handler = new Handler();


    private Runnable input_finish_checker = new Runnable() {

        public void run() {
            // Example: an edit at t=0 posts the check for t=1000, and 1000 > 0+1000-500 holds, so
            // initHttp runs. An edit at t=300 removes that post and queues one for t=1300 instead.
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                initHttp();
            }
        }
    };


}
