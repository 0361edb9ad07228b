/*
 * Lets the user collect several loss items and send them as one JSON list. initView opens the
 * picker at once. Each picker result with code 10001 and a non-empty "json" extra is parsed and
 * appended as LossDetermineBean rows. Rows can be deleted, and the title-bar right button opens
 * the picker again to add more. Confirming needs at least one row and a positive num on every row;
 * it then posts the list's JSON on the EventBus and finishes.
 */
package com.tortetix.lp.module.lpcase.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortetix.lp.R;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.module.base.BaseActivity;
import com.tortetix.lp.module.lpcase.adapter.MultiLossAdapter;
import com.tortetix.lp.module.lpcase.bean.LossDetermineBean;
import com.tortetix.lp.module.lpcase.bean.RoadPayLossListBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 批量添加路赔项：在路赔项树中勾选多项（RecyclerViewMultiActivity），逐项填写数量，确定后把 List&lt;LossDetermineBean&gt;
 * 的 JSON 发给定损页（LossDeterminationFragment.setMessage）
 */
public class AddMultiLossActivity extends BaseActivity implements View.OnClickListener {
    private final List<LossDetermineBean> lossList = new ArrayList<>();
    private MultiLossAdapter adapter;
    private LinearLayout llListEmpty;

    /**
     * Registered in a field initializer so the launcher exists before the activity starts, which
     * registerForActivityResult requires.
     */
    private final ActivityResultLauncher<Intent> pickLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                Intent data = result.getData();
                // Any other result code, or an empty json extra, leaves the list as it was.
                if (result.getResultCode() == 10001 && data != null && !TextUtils.isEmpty(data.getStringExtra("json"))) {
                    List<RoadPayLossListBean.DataDTO> picked = new Gson().fromJson(data.getStringExtra("json"),
                            new TypeToken<List<RoadPayLossListBean.DataDTO>>() {
                            }.getType());
                    // Picked items are appended, not merged, so picking the same item twice gives
                    // two rows.
                    for (RoadPayLossListBean.DataDTO dto : picked) {
                        // Picker values are copied field by field. The two BigDecimal arguments
                        // start at 0.0 and the two int arguments start at 0.
                        lossList.add(new LossDetermineBean(dto.getId(), dto.getName(), dto.getPrice(), dto.getUnit(),
                                new BigDecimal("0.0"), new BigDecimal("0.0"), 0, dto.getCommit(), dto.getThreshold(),
                                dto.getValue(), dto.getDamage(), 0, dto.getIsZdyPrice()));
                    }
                    adapter.notifyDataSetChanged();
                    // The empty-state view shows only when no rows remain.
                    llListEmpty.setVisibility(lossList.isEmpty() ? View.VISIBLE : View.GONE);
                }
            });

    @Override
    public int initLayout() {
        return R.layout.activity_add_multi_loss;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("批量添加路赔项");
        llListEmpty = findViewById(R.id.ll_list_empty);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_title_right).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiLossAdapter(R.layout.adapter_multi_loss, lossList);
        recyclerView.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.iv_delete);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // position is the adapter position of the tapped delete icon. The full refresh keeps
            // the positions of later rows consistent.
            lossList.remove(position);
            adapter.notifyDataSetChanged();
            llListEmpty.setVisibility(lossList.isEmpty() ? View.VISIBLE : View.GONE);
        });
        pickLauncher.launch(new Intent(this, RecyclerViewMultiActivity.class));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finishAty();
        } else if (id == R.id.tv_title_right) {
            pickLauncher.launch(new Intent(this, RecyclerViewMultiActivity.class));
        } else if (id == R.id.tv_sure) {
            if (lossList.isEmpty()) {
                ToastUtils.getInstance().displayToastShort("请添加路赔项");
                return;
            }
            for (int i = 0; i < lossList.size(); i++) {
                // The negated comparison treats zero and negative values alike as missing. For
                // example, num 0.0 on the second row gives the prompt for item 2.
                if (!(lossList.get(i).num.doubleValue() > 0)) {
                    ToastUtils.getInstance().displayToastShort("请填写第" + (i + 1) + "项路赔信息数量");
                    return;
                }
            }
            // Posts a String event, so subscribers receive the JSON array of all rows.
            EventBus.getDefault().post(new Gson().toJson(lossList));
            finishAty();
        }
    }
}
