/*
 * Fetches the list of gantry equipment for a fixed manager id and shows it in a RecyclerView.
 * Tapping a row opens a detail screen with that row's fields. The adapter and the network callback
 * share mData: the callback refills it in place and notifies the adapter, so the adapter always
 * reads the same list object. The request is sent each time the view is created.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.activity.MenjiaDetailActivity;
import com.syredor.android.WisdomRoad.activity.RenGongListActivity;
import com.syredor.android.WisdomRoad.adapter.DeviceGantryListAdapter;
import com.syredor.android.WisdomRoad.bean.DeviceCheckListGantryBean;
import com.syredor.android.WisdomRoad.bean.DeviceCheckLoginBean;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RenGongFragment extends BaseFragment {

    private Unbinder bind;

    /**
     * Passed to the adapter by reference, so it must be changed in place, never reassigned, or the
     * adapter keeps showing the old list.
     */
    private List<DeviceCheckListGantryBean.DataDTO> mData = new ArrayList<>();

    @BindView(R.id.recycler_gantry)
    RecyclerView recycler;

    private RenGongListActivity activity;
    private DeviceGantryListAdapter adapter;

    /**
     * No arguments are set; the fragment needs none.
     */
    public static RenGongFragment newInstance() {
        RenGongFragment fragment = new RenGongFragment();
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_menjia;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (RenGongListActivity) getActivity();
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row is drawn from adapter_gantry using the shared mData.
        adapter = new DeviceGantryListAdapter(R.layout.adapter_gantry, mData);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes mData directly, which holds because the adapter was given this
                // same list.
                Intent intent = new Intent(getContext(), MenjiaDetailActivity.class);
                intent.putExtra("time",mData.get(position).getStartTime());//开始时间
                intent.putExtra("desc",mData.get(position).getDescription());//描述
                // Location is the direction name and the stake number joined by one space, such as
                // a direction, then a space, then the stake.
                intent.putExtra("location",mData.get(position).getDirname() + " " +mData.get(position).getOpmaStakeNum());//位置
                intent.putExtra("direction",mData.get(position).getDirname());//方向
                intent.putExtra("stakeNum",mData.get(position).getOpmaStakeNum());//桩号
                // Status is 0 only when the description is exactly "正常"; any other text gives 1,
                // and a null description throws NullPointerException.
                if(mData.get(position).getDescription().equals("正常")){
                    intent.putExtra("status",0);//正常
                }else{
                    intent.putExtra("status",1);//非正常
                }
                intent.putExtra("lng",mData.get(position).getLng());
                intent.putExtra("lat",mData.get(position).getLat());

                startActivity(intent);
            }
        });
        // Runs on every view creation, so returning to this view fetches the list again.
        getGantry();



    }

    private void deviceDoLogin(){
        Map<String,String> map = new HashMap<>();
        map.put("appId","YOUR_APP_ID");
        map.put("clientSecret","YOUR_CLIENT_SECRET");
        HttpClient.post(this, "http://203.0.113.20:30001/auth/client/token", map, null, true,
                new CallBack<DeviceCheckLoginBean>() {
                    @Override
                    public void onSuccess(DeviceCheckLoginBean bean) {
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);

                    }
                });
    }

    private void getGantry(){
        JSONObject jsonObject = new JSONObject();
        // put with a literal key cannot really fail here; the catch exists because JSONException
        // is checked.
        try {
            jsonObject.put("managerId", "YG110");
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.postJson(this, "http://203.0.113.10:8880/sdgsInterface/app/resources/equipment/gantryInfoList", jsonObject, null, true,
                new CallBack<DeviceCheckListGantryBean>() {
                    @Override
                    public void onSuccess(DeviceCheckListGantryBean bean) {
                        // The list is replaced only for code 200 with non-empty data; an empty
                        // result or any other code leaves the rows already shown in place.
                        if(bean.getCode() == 200){
                            if(bean.getData() != null && bean.getData().size() > 0){
                                mData.clear();
                                mData.addAll( bean.getData());
                                // The whole list is redrawn, because the old and new lists are not
                                // compared.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        // A failure only reaches the base callback, and the current rows stay as
                        // they are.
                        super.onFailure(code, msg);
                    }
                });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Sets the recycler field, which onViewCreated uses right away, so it must run before
        // onViewCreated.
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the recycler field, so no code may touch it after this.
        bind.unbind();
    }
}
