/*
 * Case detail screen with two tabs over a view pager: case info (detailFragment) and documents
 * (fundFragment). Both tabs receive the case id as a string and the type. The id, status and type
 * come from the intent. Status 3 adds a title-bar action that opens the callback screen, using the
 * name, phone and time that the case info page writes into the public fields. Back is refused
 * while detailFragment's isFinish is false.
 */
package com.syredor.android.supervision.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.utils.EventBusMessage;
import com.syredor.android.supervision.ActivityCleanSupervisionDetailBinding;
import com.syredor.android.supervision.base.TBaseActivity;
import com.syredor.android.supervision.fragment.CleanSupervisionDetailFragment;
import com.syredor.android.supervision.fragment.CleanSupervisionDetailFundFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 清障事案详情：事案信息（复核）与单证信息两个页签。extras：id（long）、status、type（1 补录发票）。
 * 已结束的事案可从标题栏进入回访记录。
 */
public class CleanSupervisionDetailActivity extends TBaseActivity {
    /**
     * 司乘人员姓名、电话与结束时间，由事案信息页加载后填入，回访记录使用
     */
    public String name;
    public String phone;
    public String time;

    private ActivityCleanSupervisionDetailBinding binding;
    private CleanSupervisionDetailFragment detailFragment;
    private CleanSupervisionDetailFundFragment fundFragment;
    private long id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityCleanSupervisionDetailBinding) setBinding(this, R.layout.activity_clean_supervision_detail);
        // A missing id defaults to 0 and is passed on as "0".
        id = getIntent().getLongExtra("id", 0);
        int status = getIntent().getIntExtra("status", 0);
        int type = getIntent().getIntExtra("type", 0);
        if (status == 3) {
            initTitle(this, "事案详情", "回访记录", v -> openCallback());
        } else {
            initTitle(this, "事案详情");
        }

        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(id));
        bundle.putInt("type", type);
        detailFragment = new CleanSupervisionDetailFragment(this);
        detailFragment.setArguments(bundle);
        fundFragment = new CleanSupervisionDetailFundFragment();
        // The documents tab gets its own copy of the bundle, so argument changes in one fragment
        // do not reach the other.
        fundFragment.setArguments(new Bundle(bundle));
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(detailFragment);
        fragments.add(fundFragment);
        binding.tabLayout.setViewPager(binding.viewPager, new String[]{"事案信息", "单证信息"}, this, fragments);
        //待开票或补录发票时直接打开单证信息
        setBindingViewPage(type == 1 || status == 1 || status == 2 ? 1 : 0);
    }

    /**
     * Worked case: onCreate with status 1 selects page 1. The documents fragment has no view yet,
     * so initHttp is skipped. Later calls with page 1, after the view exists, reload it.
     */
    public void setBindingViewPage(int page) {
        binding.viewPager.setCurrentItem(page);
        //单证信息页已加载过时重新加载（事案信息提交后事案已变）
        if (page == 1 && fundFragment.getView() != null) {
            fundFragment.initHttp();
        }
    }

    /**
     * 回访记录：联系人信息以粘性消息交给回访页面
     */
    private void openCallback() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Null fields become empty strings, so the message always carries all four keys. They
            // are still null if the info page has not filled them yet.
            jsonObject.put("name", name == null ? "" : name);
            jsonObject.put("phone", phone == null ? "" : phone);
            jsonObject.put("time", time == null ? "" : time);
            jsonObject.put("id", String.valueOf(id));
            // A sticky post stays on the bus, so the callback activity started just below can
            // still receive it after it registers.
            EventBus.getDefault().postSticky(new EventBusMessage(EventBusMessage.CALLBACK, jsonObject.toString()));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        Intent intent = new Intent(this, CleanEventCallbackSaveActivity.class);
        // The id also travels as a string extra, alongside its copy in the sticky message.
        intent.putExtra("id", String.valueOf(id));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        //视频压缩中不能离开
        if (!detailFragment.isFinish) {
            Toast.makeText(this, "视频压缩中，请稍候", Toast.LENGTH_SHORT).show();
            return;
        }
        super.onBackPressed();
    }
}
