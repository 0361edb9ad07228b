package com.syredor.android.WisdomRoad.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.adapter.NoticeFragmentAdapter;
import com.syredor.android.WisdomRoad.base.BaseActivity;
import com.syredor.android.WisdomRoad.fragment.CarDisposalFragment;
import com.syredor.android.WisdomRoad.fragment.FireControlFragment;
import com.syredor.android.WisdomRoad.fragment.HospitalFragment;
import com.syredor.android.WisdomRoad.fragment.InsideFragment;
import com.syredor.android.WisdomRoad.fragment.TrafficPoliceFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Resource dispatch of an event (request 10 of the dispatch screen): own vehicles and equipment, fire
 * brigades, hospitals and traffic police. A tab's call button dials the resource; back from the call the
 * user says whether the dispatch worked, and a success returns result 11 with the message for the
 * event's record and the vehicle type.
 */
public class CarDisposalActivity extends BaseActivity {

    @Override
    public int getLayoutResource() {
        return R.layout.activity_otherevent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static fields of the tabs carry the resource last called; a non-empty phone or contact
        // marks a call.
        setmTitle("资源调度");
        // Values left from an earlier visit are wiped, so the first return here does not report a
        // stale call.
        clearCalled();
        TabLayout tab = findView(R.id.tab);
        ViewPager pager = findView(R.id.pager);
        List<String> titles = Arrays.asList("内部资源", "消防", "医院", "交警");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new InsideFragment());
        fragments.add(new FireControlFragment());
        fragments.add(new HospitalFragment());
        fragments.add(new TrafficPoliceFragment());
        NoticeFragmentAdapter adapter = new NoticeFragmentAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        adapter.addItem(titles, fragments);
        // All four tabs stay alive while switching.
        pager.setOffscreenPageLimit(titles.size());
        tab.setupWithViewPager(pager);
    }

    /** back from a call the tabs made: ask how the dispatch went */
    @Override
    protected void onRestart() {
        super.onRestart();
        String called = called();
        if (called == null) {
            return;
        }
        // carType is read before clearCalled wipes it.
        final String carType = CarDisposalFragment.carType;
        // The record is cleared before asking, so later restarts do not ask again. "失败" only
        // closes the dialog and the user can call again.
        clearCalled();
        new AlertDialog.Builder(this).setTitle("资源调度")
                .setMessage("资源是否调度成功")
                .setPositiveButton("成功", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.putExtra("message", "已调度" + called);
                        intent.putExtra("carType", carType);
                        // 11 is the only result set; a success carries the message and vehicle
                        // type.
                        setResult(11, intent);
                        finish();
                    }
                })
                .setNegativeButton("失败", null)
                .show();
    }

    /** the resource last called from a tab, as "name（phone）", or null */
    private static String called() {
        // The order decides which call wins when several are set: vehicle, fire, hospital, traffic
        // police. E.g. name "A" with phone "123" gives "A（123）", with full-width brackets.
        String[][] calls = {{CarDisposalFragment.carType, CarDisposalFragment.carPhone},
                {FireControlFragment.name, FireControlFragment.contact},
                {HospitalFragment.name, HospitalFragment.contact},
                {TrafficPoliceFragment.name, TrafficPoliceFragment.contact}};
        for (String[] c : calls) {
            // An empty string counts as not called, matching the "" that clearCalled writes.
            if (c[1] != null && !c[1].isEmpty()) {
                return c[0] + "（" + c[1] + "）";
            }
        }
        return null;
    }

    /**
     * This uses "" rather than null, which is what called() checks against.
     */
    private static void clearCalled() {
        CarDisposalFragment.carType = "";
        CarDisposalFragment.carPhone = "";
        FireControlFragment.name = FireControlFragment.contact = "";
        HospitalFragment.name = HospitalFragment.contact = "";
        TrafficPoliceFragment.name = TrafficPoliceFragment.contact = "";
    }
}
