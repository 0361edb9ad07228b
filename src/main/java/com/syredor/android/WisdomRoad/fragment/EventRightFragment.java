/*
 * Shows the details of a single road event, passed as a serializable argument, as labelled lines
 * of text. onCreate reads the argument. onViewCreated then fills the bound TextViews once per
 * instance, or shows the empty state of the inherited multiplestatus view when no details were
 * given.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.bean.RoadMap;

public class EventRightFragment extends BaseFragment {
    @BindView(R.id.recovery_time)
    TextView recoveryTime;
    @BindView(R.id.happen_time)
    TextView happenTime;
    @BindView(R.id.shijianmiaosu)
    TextView shijianmiaosu;
    @BindView(R.id.tv_casualties)
    TextView tvCasualties;
    @BindView(R.id.tv_direction)
    TextView tvDirection;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.tv_Section)
    TextView tvSection;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_pile)
    TextView tvPile;
    @BindView(R.id.tv_influence)
    TextView tvInfluence;
    @BindView(R.id.tv_influence_road)
    TextView tvInfluenceRoad;

    private Unbinder bind;
    private boolean init;
    private Activity mcontext;
    private RoadMap.RoadMapEventBean.ViewInfoBean viewinfo;

    public static final EventRightFragment newInstance(RoadMap.RoadMapEventBean.ViewInfoBean viewInfoBean) {
        EventRightFragment fragment = new EventRightFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("viewinfo", viewInfoBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_eventright;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity.
        mcontext = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays null when the argument is missing, which leads onViewCreated to the empty
            // state.
            viewinfo = (RoadMap.RoadMapEventBean.ViewInfoBean) getArguments().getSerializable("viewinfo");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the first view this instance creates is filled; later view creations skip it.
        if (!init) {
            if (viewinfo != null) {
                initData();
                multiplestatus.showContent();
            } else {
                multiplestatus.showEmpty();

            }
            init = true;
        }
    }

    private void initData() {
        // Each line is a fixed label followed by the field value; string concatenation turns a
        // null field into the text null.
        shijianmiaosu.setText("事件描述：" + viewinfo.getEventDescrible());
        happenTime.setText("发生时间：" + viewinfo.getReceiveTime());
        recoveryTime.setText("恢复时间：" + viewinfo.getFinishDate());
        tvCasualties.setText("伤亡情况：" + viewinfo.getRenyuan());
        tvCar.setText("车辆损失：" + viewinfo.getCheliang());
        tvPile.setText("桩号：" + viewinfo.getStartPileNo());
        tvInfluence.setText("影响程度：" + viewinfo.getEffectRangeName());
        tvInfluenceRoad.setText("影响道路：" + viewinfo.getExpresswayName());
        tvDirection.setText("方向：" + viewinfo.getDirection());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view returned by the base class; the unbinder is
        // released in onDestroyView.
        bind = ButterKnife.bind(this, onCreateView);
        return onCreateView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
    }

}
