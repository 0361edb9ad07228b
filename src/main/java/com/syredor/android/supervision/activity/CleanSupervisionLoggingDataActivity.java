/*
 * Entry screen for recording clearance evidence: a tab strip over a pager holding the on-site
 * operation fragment and the electronic data fragment, in that order. Only the on-site fragment is
 * kept in a field. Back presses are refused with a toast while its isFinish flag is false.
 */
package com.syredor.android.supervision.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.supervision.base.TBaseActivity;
import com.syredor.android.supervision.fragment.ElectronicDataUploadingFragment;
import com.syredor.android.supervision.fragment.SpotOperationFragment;

import java.util.ArrayList;

/**
 * 清障质证录入：现场作业（SpotOperationFragment）与电子资料两个页签。
 */
public class CleanSupervisionLoggingDataActivity extends TBaseActivity {
    private ActivityCleanSupervisionLoggingDataBinding binding;
    private SpotOperationFragment spotOperationFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityCleanSupervisionLoggingDataBinding) setBinding(this, R.layout.activity_clean_supervision_logging_data);
        initTitle(this, "清障质证录入");

        spotOperationFragment = new SpotOperationFragment();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(spotOperationFragment);
        // The fragment order must match the titles array below: index 0 takes the first title,
        // index 1 the second.
        fragments.add(new ElectronicDataUploadingFragment());
        binding.tabLayout.setViewPager(binding.viewPager, new String[]{"现场作业", "电子资料"}, this, fragments);
    }

    @Override
    public void onBackPressed() {
        //视频压缩中不能离开
        if (!spotOperationFragment.isFinish) {
            Toast.makeText(this, "视频压缩中，请稍候", Toast.LENGTH_SHORT).show();
            return;
        }
        super.onBackPressed();
    }
}
