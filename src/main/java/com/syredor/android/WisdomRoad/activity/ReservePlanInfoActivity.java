/*
 * Shows the message lines of one plan, fetched by the planId extra, and can confirm that plan as
 * the selection. If no "dis" extra is present, the screen offers a right-hand select action and
 * queries with type 0; otherwise it omits the action and queries with type 1. Tapping the action
 * posts FinishReservePlanEvent, which lets the plan list screen return its choice, and then closes
 * this screen.
 */
package com.syredor.android.WisdomRoad.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.BaseActivity;
import com.syredor.android.WisdomRoad.bean.FinishReservePlanEvent;
import com.syredor.android.WisdomRoad.bean.ReservPlanInfoBean;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.CustomDialogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReservePlanInfoActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private BaseQuickAdapter<ReservPlanInfoBean.MessageBean, BaseViewHolder> baseQuickAdapter;
    /**
     * Backing list for the adapter; onSuccess replaces it with the response's list.
     */
    private List<ReservPlanInfoBean.MessageBean> list = new ArrayList<>();

    @Override
    public int getLayoutResource() {
        return R.layout.activity_plan_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setmTitle("预案详情");
        // ReservePlanActivity starts this screen without "dis", so the select action is shown when
        // coming from that list.
        if (getIntent().getStringExtra("dis") == null){
            setmRigthText("选择预案");
        }
        initAdapter();
        getData();
    }

    private void getData() {
        // The progress dialog is dismissed in both onSuccess and onFailure.
        CustomDialogUtils.startCustomProgressDialog(this, "请稍等...");
        Map<String, String> map = new HashMap<>();
        map.put("planId", getIntent().getStringExtra("planId"));
        if (getIntent().getStringExtra("dis") == null){
            map.put("type", "0");
        }else {
            map.put("type", 1 + "");
        }
        HttpClient.get(this, "http://203.0.113.10:8881/qljtApp/client/queryPlanMessage", map, new CallBack<ReservPlanInfoBean>() {
            @Override
            public void onSuccess(ReservPlanInfoBean result) {
                CustomDialogUtils.stopCustomProgressDialog(ReservePlanInfoActivity.this);
                list.clear();
                // Because the field now points to a different list, the adapter is rebuilt over
                // it; notifying the old adapter would still bind the old, cleared list.
                list = result.getMessage();
                initAdapter();
                baseQuickAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                CustomDialogUtils.stopCustomProgressDialog(ReservePlanInfoActivity.this);
            }
        });
    }

    private void initAdapter() {
        // Each row shows one message string from the response.
        baseQuickAdapter = new BaseQuickAdapter<ReservPlanInfoBean.MessageBean, BaseViewHolder>(R.layout.item_plan_info, list) {
            @Override
            public void convert(BaseViewHolder helper, ReservPlanInfoBean.MessageBean item) {
                helper.setText(R.id.tv_info, item.getMessage());
            }
        };
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setAnimationEnable(true);
    }

    @Override
    public void onRightTextClick(View view) {
        super.onRightTextClick(view);
        // The plan list screen handles this event by returning its remembered plan and finishing,
        // and this screen finishes too.
        EventBus.getDefault().post(new FinishReservePlanEvent());
        finish();
    }
}
