/*
 * Shows the details of one travel-service event. When the view is set up, it posts the intent's
 * eventId to the TRAVEL_DETAILS endpoint, maps the reply's data object onto a record bean and
 * fills seven text views from it. A reply without a data object only raises a toast. Network
 * errors go to the shared error handler of getHttp.
 */
package com.tortetix.lp.module.lpcase.newact;

import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tortetix.lp.R;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.module.base.BaseActivity;
import com.tortetix.lp.module.lpcase.bean.TravelBean;
import com.tortetix.lp.module.roadpay.http.getHttp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 出行服务详情：按 extra "eventId" 取一条管控事件（getHttp.TRAVEL_DETAILS），显示时间、管控方式、原因和位置
 */
public class TraveldetailsActivity extends BaseActivity {

    @Override
    public int initLayout() {
        return R.layout.activity_travel_details;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("出行服务详情");
        findViewById(R.id.iv_back).setOnClickListener(v -> finishAty());
        // The request body is a JSON object with the single key eventId, read with an empty-string
        // default for a missing extra.
        JSONObject json = new JSONObject();
        try {
            json.put("eventId", getIntent("eventId", ""));
        } catch (JSONException e) {
            // JSONObject.put with a non-null key and a String value does not fail, so the checked
            // exception is rethrown unchecked instead of being handled.
            throw new IllegalStateException(e);
        }
        getHttp.getInstance().Post(getHttp.TRAVEL_DETAILS, json, this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // An empty body is parsed as "{}", so it reaches the no-data branch below instead
                // of failing to parse.
                JsonObject body = JsonParser.parseString(TextUtil.isEmpty(response.body()) ? "{}" : response.body()).getAsJsonObject();
                JsonElement data = body.get("data");
                // This branch covers a missing data key and a data value that is null, an array or
                // a primitive. It shows the server's msg when present, otherwise a fixed
                // no-details text.
                if (data == null || !data.isJsonObject()) {
                    ToastUtils.getInstance().toast(body.has("msg") ? body.get("msg").getAsString() : "暂无详情");
                    return;
                }
                // The data object is mapped onto the record type of the travel list, so its keys
                // must match that bean's fields.
                show(new Gson().fromJson(data, TravelBean.DataBean.ListBean.RecordsBean.class));
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                getHttp.getInstance().error(response, TraveldetailsActivity.this);
            }
        });
    }

    /**
     * Each value passes through TextUtil.isEmptyConvert before display. Gson returns a non-null
     * bean for a JSON object, so record is set here.
     */
    private void show(TravelBean.DataBean.ListBean.RecordsBean record) {
        ((TextView) findViewById(R.id.tv_time)).setText(TextUtil.isEmptyConvert(record.getEventStartTime()));
        ((TextView) findViewById(R.id.tv_control)).setText(TextUtil.isEmptyConvert(record.getControlTypeOutName()));
        ((TextView) findViewById(R.id.tv_reason)).setText(TextUtil.isEmptyConvert(record.getReasonType()));
        ((TextView) findViewById(R.id.tv_road)).setText(TextUtil.isEmptyConvert(record.getRoadName()));
        ((TextView) findViewById(R.id.tv_direction)).setText(TextUtil.isEmptyConvert(record.getDirection()));
        ((TextView) findViewById(R.id.tv_pile)).setText(TextUtil.isEmptyConvert(record.getStartPileNo()));
        ((TextView) findViewById(R.id.tv_station)).setText(TextUtil.isEmptyConvert(record.getStationName()));
    }
}
