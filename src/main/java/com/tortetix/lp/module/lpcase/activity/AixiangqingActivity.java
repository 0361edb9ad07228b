/*
 * Shows one alert's details from intent extras, read as strings, and lays out its captured media
 * in a three-column grid. eventUrl is a JSON array of path entries. Tapping an entry of type 2
 * opens the player with its path. Tapping any other entry opens a picture dialog over all
 * non-type-2 entries, starting at the tapped one.
 */
package com.tortetix.lp.module.lpcase.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortetix.lp.R;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.core.util.startAty.StartAtyUtils;
import com.tortetix.lp.core.view.dialog.DisPlayPictureDialog;
import com.tortetix.lp.module.base.BaseActivity;
import com.tortetix.lp.module.roadpay.adapter.AiXiangqingAdapter;
import com.tortetix.lp.module.roadpay.bean.ResPathsBean;
import com.tortetix.lp.module.video.SuperPlayerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * AI 告警详情：告警时间、类型、位置、方向、设备和经纬度，以及抓拍图片和视频（图片点开大图，视频点开播放）
 */
public class AixiangqingActivity extends BaseActivity {

    @Override
    public int initLayout() {
        return R.layout.activity_aixiangqing;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("告警详情");
        findViewById(R.id.iv_back).setOnClickListener(v -> finishAty());
        ((TextView) findViewById(R.id.tv_time)).setText(getIntent("creatTime", ""));
        ((TextView) findViewById(R.id.tv_type)).setText(getIntent("classType", ""));
        ((TextView) findViewById(R.id.tv_cam_name)).setText(getIntent("camName", ""));
        ((TextView) findViewById(R.id.tv_direction)).setText(getIntent("direction", ""));
        ((TextView) findViewById(R.id.tv_cam_id)).setText(getIntent("camId", ""));
        ((TextView) findViewById(R.id.tv_lon_lat)).setText(getIntent("lon", "") + "，" + getIntent("lat", ""));

        // A missing eventUrl falls back to "[]", which parses to an empty list.
        List<ResPathsBean.ResPathsDTO> paths = new Gson().fromJson(getIntent("eventUrl", "[]"),
                new TypeToken<List<ResPathsBean.ResPathsDTO>>() {
                }.getType());
        // Gson returns null for empty input or a JSON null, so this check protects both the
        // adapter and the click handler.
        if (paths == null) {
            paths = Collections.emptyList();
        }
        // An effectively final copy, so the click lambda can capture it.
        final List<ResPathsBean.ResPathsDTO> items = paths;
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        AiXiangqingAdapter adapter = new AiXiangqingAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setList(items);
        adapter.setOnItemClickListener((a, view, position) -> {
            ResPathsBean.ResPathsDTO item = items.get(position);
            if (item.getType() == 2) {
                Map<String, Object> map = new HashMap<>();
                map.put("title", "告警视频");
                map.put("url", item.getRespath());
                StartAtyUtils.getInstance().startAty(SuperPlayerActivity.class, map, mContext);
            } else {
                List<String> urls = new ArrayList<>();
                // current counts only the images before the tapped one. For example, with entries
                // [image, video, image], tapping the third gives index 1 in a list of two URLs.
                int current = 0;
                for (ResPathsBean.ResPathsDTO p : items) {
                    if (p.getType() != 2) {
                        // Entries are matched by reference, so two entries with equal paths still
                        // resolve to the tapped one.
                        if (p == item) {
                            current = urls.size();
                        }
                        urls.add(TextUtil.isEmptyConvert(p.getRespath()));
                    }
                }
                new DisPlayPictureDialog.Builder(mContext).setUrls(urls).setCurrentIndex(current)
                        .setCancelable(true).setGlide(Glide.with(this)).create().show();
            }
        });
    }
}
