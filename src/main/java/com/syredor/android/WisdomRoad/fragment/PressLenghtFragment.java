/*
 * Loads counts grouped into five length ranges for one year from the server and draws them as a
 * funnel chart. On the first view creation the year is set to the current one and a request is
 * sent. Later calls to setData replace the year and send the request again, and the retry button
 * on the status view repeats it. initData adds the user's company and group filters when both are
 * present and shows a progress dialog. On success InflaterData turns list positions 0 to 4 into
 * labelled funnel slices. The ButterKnife binding made in onCreateView is released in
 * onDestroyView.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.bean.ChartSceenSelect;
import com.syredor.android.WisdomRoad.bean.PresslenghtList;
import com.syredor.android.WisdomRoad.bean.User;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.CustomDialogUtils;
import com.syredor.android.WisdomRoad.utils.DateUtils;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.Tools;
import com.syredor.android.WisdomRoad.view.FunnelChart01View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xclcharts.chart.FunnelData;

@SuppressLint("NonConstantResourceId")
public class PressLenghtFragment extends BaseFragment {

    /**
     * Created in onCreateView and released in onDestroyView, so the bound views are valid only
     * between those two calls.
     */
    private Unbinder bind;
    /**
     * Stays true for the whole life of this instance, so a recreated view neither resets the year
     * nor sends a new request from onViewCreated.
     */
    private boolean init;
    /**
     * The host passed to the progress dialog calls; onAttach sets it by casting, which throws
     * ClassCastException if the context is not an Activity.
     */
    private Activity mcontext;
    @BindView(R.id.title)
    TextView title;
    /**
     * Sent as the "year" request parameter, in whatever format DateUtils returns.
     */
    private String nowYear;

    @BindView(R.id.press_chart)
    FunnelChart01View pressChart;

    /**
     * Repeats the request with the current nowYear and filters.
     */
    private final View.OnClickListener onRetryClickListener = v -> initData();

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_presslenght;
    }


    /**
     * The Bundle is empty and nothing in this class reads arguments.
     */
    public static final PressLenghtFragment newInstance() {

        PressLenghtFragment fragment = new PressLenghtFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取上下文
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mcontext = (Activity) context;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup runs once per fragment instance, not once per view.
        if (!init) {
            init = true;
            nowYear = DateUtils.getNowYear();
            multiplestatus.setOnRetryClickListener(onRetryClickListener);
            initData();
        }
    }

    //加载数据之前设置参数(传入到fragment中)
    public void setData(ChartSceenSelect select) {
        LogUtil.i("test", "setData" + select);
        // Changes the year used by every later request, including retries; select must be
        // non-null.
        nowYear = DateUtils.getYearFormat(select.getYear());
        initData();
    }

    //网络请求获取数据
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        User user = MyApplication.getInstance().getUser_2();
        // Both filters are sent only when both are non-null; if either is missing, or there is no
        // user, only the year is sent.
        if (user != null) {
            if (user.getSubJectionCompany() != null && user.getSubJectionGroup() != null) {
                map.put("subJectionCompany", user.getSubJectionCompany());
                map.put("subJectionGroup", user.getSubJectionGroup());
            }
        }
        map.put("year", nowYear);
        LogUtil.i("test", "map" + map);
        // Each callback path closes this dialog before it updates the status view.
        CustomDialogUtils.startCustomProgressDialog(mcontext, "请稍等...");
        HttpClient.post(this, "http://203.0.113.10:8881/qljtApp/client/countBlokLengthNumber",
                map, new CallBack<List<PresslenghtList>>() {
                    @Override
                    public void onSuccess(List<PresslenghtList> list) {
                        CustomDialogUtils.stopCustomProgressDialog(mcontext);
                        // A list that Tools.ListisNull rejects shows the empty state and leaves
                        // the chart unchanged.
                        if (!Tools.ListisNull(list)) {
                            InflaterData(list);
                            multiplestatus.showContent();
                        } else {
                            multiplestatus.showEmpty();
                        }

                    }


                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // Closes the dialog opened before the request, then shows the error state,
                        // whose retry button calls initData.
                        CustomDialogUtils.stopCustomProgressDialog(mcontext);
                        multiplestatus.showError();
                    }
                });
    }

    //网络请求返回的数据进行页面刷新
    public void InflaterData(List<PresslenghtList> list) {
        LogUtil.i("test", "InflaterData" + list);
        // The slice sizes are fixed at 80 for the first slice and 20 for the rest; the counts
        // appear only in the labels. For example, if list.get(0).getNumber() is 12, the first
        // label reads "≤1KM(12)". Indexes 0 to 4 map to the ranges ≤1, 1-3, 3-5, 5-10 and >10 KM,
        // but the slices are added in the order 0, 4, 3, 2, 1.
        List<FunnelData> mPoint = new ArrayList<>();
        try {
            mPoint.add(new FunnelData("≤1KM(" + list.get(0).getNumber() + ")", (float) 80, Color.parseColor("#FF6666")));
            mPoint.add(new FunnelData(">10KM(" + list.get(4).getNumber() + ")", (float) 20, Color.parseColor("#90ed7d")));
            mPoint.add(new FunnelData("5-10KM(" + list.get(3).getNumber() + ")", (float) 20, Color.parseColor("#2b903f")));
            mPoint.add(new FunnelData("3-5KM(" + list.get(2).getNumber() + ")", (float) 20, Color.parseColor("#f7a35c")));
            mPoint.add(new FunnelData("1-3KM(" + list.get(1).getNumber() + ")", (float) 20, Color.parseColor("#999eff")));

        } catch (Exception e) {
            LogUtil.e("test", "Exception" + e);
            multiplestatus.showError();
        }
        pressChart.setData(mPoint);
    }


    //ButterKnife绑定
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields marked @BindView against the view the base class inflated.
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so callbacks that reach them after the view
        // is destroyed will fail.
        bind.unbind();
    }
}
