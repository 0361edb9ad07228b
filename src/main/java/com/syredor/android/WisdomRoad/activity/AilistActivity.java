/*
 * Shows a vertical list of early-warning records. The RecyclerView gets an adapter over an
 * initially empty list, and then a JSON request for company "1230" is posted. On success, each
 * returned record is appended to that same list and the adapter is notified. A progress dialog is
 * shown from the start of the request until the response arrives.
 */
package com.syredor.android.WisdomRoad.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.adapter.BigCarOnDutyAdapter;
import com.tortetix.lp.module.roadpay.bean.AiBean;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.CustomDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AilistActivity extends Activity {

    @BindView(R.id.record_recyclerView)
    RecyclerView recordRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
      private BigCarOnDutyAdapter bigCarOnDutyAdapter;
    /**
     * Passed to the adapter's constructor, then appended to in onSuccess just before
     * notifyDataSetChanged is called.
     */
    private List<AiBean.DataBean> bigCarCheckInforShiftList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ailist);
        // Binding must follow setContentView so that the bound views already exist.
        ButterKnife.bind(this);
        initData();
    }
    private void initData() {
        bigCarCheckInforShiftList = new ArrayList<>();
        mLinearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        bigCarOnDutyAdapter = new BigCarOnDutyAdapter(this,bigCarCheckInforShiftList);
        recordRecyclerView.setLayoutManager(mLinearLayoutManager);
        recordRecyclerView.setAdapter(bigCarOnDutyAdapter);
        // The request is sent only after the adapter is attached, so the list is ready when
        // results arrive.
        getNetworkData();
    }

    private void getNetworkData() {
        Map<String, String> map = new HashMap<>();
        map.put("company", "1230");
        // Shown here and dismissed only in onSuccess.
        CustomDialogUtils.startCustomProgressDialog(this, "请稍等...");
        Map<String, String> params = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {

            // The request body sent below is therefore {"company":"1230"}.
            jsonObject.put("company", "1230");
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpClient.postJson(this, "http://10.166.132.76:8080/sdgsInterface/earlyWarning/earlyWarningList", jsonObject, new CallBack<AiBean>() {
            @Override
            public void onSuccess(AiBean aiBean) {
                CustomDialogUtils.stopCustomProgressDialog(AilistActivity.this);
                // Records are appended after any existing rows, in the order the server returned
                // them.
                for(int i=0;i<aiBean.getData().size();i++){
                    bigCarCheckInforShiftList.add(aiBean.getData().get(i));
                }
                bigCarOnDutyAdapter.notifyDataSetChanged();
            }
        });
    }
}
