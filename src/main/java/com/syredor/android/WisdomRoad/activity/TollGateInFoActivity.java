/*
 * Lets the user tick toll-gate closure options and lanes in two checkbox lists, then posts the
 * ticked labels as one string in a PostSelectTollGateEvent and closes. initData fills both lists
 * with fixed labels. Each checkbox appends its label to degree_name or road_name when checked and
 * strips one copy with removeOnce when unchecked. The result keeps the order in which boxes were
 * ticked.
 */
package com.syredor.android.WisdomRoad.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.BaseActivity;
import com.syredor.android.WisdomRoad.bean.MessageBean;
import com.syredor.android.WisdomRoad.bean.PostSelectTollGateEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TollGateInFoActivity extends BaseActivity {

    @BindView(R.id.recyclerView_degree)
    RecyclerView recyclerViewDegree;
    @BindView(R.id.recyclerView_lane)
    RecyclerView recyclerViewLane;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    private BaseQuickAdapter<MessageBean, BaseViewHolder> degree_adapter;
    private String degree_name = "";
    private boolean isFirst = true;
    private boolean isOneFirst = true;
    private int pageCount;
    private int pageIndex;
    private List<MessageBean> list = new ArrayList<>();
    private List<MessageBean> list2 = new ArrayList<>();
    protected int page = 1;
    protected int pageSize = 10;
    private BaseQuickAdapter<MessageBean, BaseViewHolder> road_adapter;
    private String road_name = "";
    private String select_name = "";

    @Override
    public int getLayoutResource() {
        return R.layout.activity_toll_gate_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setmTitle("收费站");
        initData();
    }

    private void initData() {
        MessageBean messageBean = new MessageBean();
        // All three entries are the same bean instance, so every row shows the same label.
        for (int i = 0; i < 3; i++) {
            messageBean.setTime("收费站封闭");
            list.add(messageBean);
        }
        degree_adapter = new BaseQuickAdapter<MessageBean, BaseViewHolder>(
                R.layout.item_toll_gate_in_fo, list) {
            @Override
            public void convert(BaseViewHolder helper, MessageBean item) {
                helper.setText(R.id.tv_name, item.getTime());

                final CheckBox cb_select = helper.getView(R.id.cb_select);

                cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // Text is appended whenever a box is checked and one copy is removed
                            // again on uncheck.
                            degree_name = degree_name + item.getTime();
                        } else {
                            degree_name = removeOnce(degree_name, item.getTime());
                        }
                        System.out.println("degree_name ====== " + degree_name);
                    }
                });

            }
        };
        recyclerViewDegree.setLayoutManager(new StaggeredGridLayoutManager(StaggeredGridLayoutManager.VERTICAL, StaggeredGridLayoutManager.VERTICAL));
        recyclerViewDegree.setAdapter(degree_adapter);
        degree_adapter.setAnimationEnable(true);

        // Lane labels run from 1车道（小型车） to 7车道（小型车）, each in a new bean.
        for (int i = 0; i < 7; i++) {
            MessageBean messageBean2 = new MessageBean();
            messageBean2.setTime((i + 1) + "车道（小型车）");
            list2.add(messageBean2);
        }
        road_adapter = new BaseQuickAdapter<MessageBean, BaseViewHolder>(
                R.layout.item_toll_gate_in_fo, list2) {
            @Override
            public void convert(BaseViewHolder helper, MessageBean item) {
                helper.setText(R.id.tv_name, item.getTime());

                final CheckBox cb_select = helper.getView(R.id.cb_select);

                cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // Ticking lane 2 and then lane 5 gives "2车道（小型车）5车道（小型车）"; unticking
                            // lane 2 then leaves "5车道（小型车）".
                            road_name = road_name + item.getTime();
                        } else {
                            road_name = removeOnce(road_name, item.getTime());
                        }
                        System.out.println("road_name ====== " + road_name);
                    }
                });

            }
        };
        recyclerViewLane.setLayoutManager(new StaggeredGridLayoutManager(StaggeredGridLayoutManager.VERTICAL, StaggeredGridLayoutManager.VERTICAL));
        recyclerViewLane.setAdapter(road_adapter);
        road_adapter.setAnimationEnable(true);
    }

    /**
     * Deletes only the first occurrence of part, and returns text unchanged when part is absent.
     * This lets the repeated identical degree labels be removed one copy per untick.
     */
    private static String removeOnce(String text, String part) {
        int index = text.indexOf(part);
        if (index < 0) {
            return text;
        }
        return text.substring(0, index) + text.substring(index + part.length());
    }

    @OnClick(R.id.tv_sure)
    public void onViewClicked() {
        // The two strings are joined with no separator, degree labels first.
        EventBus.getDefault().post(new PostSelectTollGateEvent(degree_name + road_name));
        finish();
    }
}
