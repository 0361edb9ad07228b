/*
 * Lists gantry devices for the user's department and opens a detail screen for a tapped row. On
 * view creation it attaches the adapter to mData. It then reads the stored department list JSON,
 * takes an organisation id from it and requests the current gantry status with a bearer token. A
 * successful, non-empty reply refills mData in place and refreshes the adapter; other replies go
 * to getHttpBase's code handler. The host must be a DeviceCheckListActivity, because getActivity()
 * is cast to that type.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bean.GetDepartmentListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.woodenfish.qutils.http.getHttpBase;
import com.google.gson.Gson;
import com.utils.NewUserInfoManager;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.activity.DeviceCheckListActivity;
import com.syredor.android.WisdomRoad.activity.DeviceDetailActivity;
import com.syredor.android.WisdomRoad.adapter.NewDeviceGantryListAdapter;
import com.syredor.android.WisdomRoad.bean.NewDeviceCheckListGantryBean;
import com.syredor.android.WisdomRoad.em.MyToast;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.QUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceGantryFragment extends BaseFragment {
    private Unbinder bind;
    @BindView(R.id.recycler_gantry)
    RecyclerView recycler;
    private NewDeviceGantryListAdapter adapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled, never reassigned, so the
     * adapter always reads the current rows.
     */
    private List<NewDeviceCheckListGantryBean.DataDTO> mData = new ArrayList<>();
    public static DeviceGantryFragment newInstance() {
        DeviceGantryFragment fragment = new DeviceGantryFragment();
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_gantry;
    }

    private DeviceCheckListActivity activity;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (DeviceCheckListActivity) getActivity();

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NewDeviceGantryListAdapter(R.layout.adapter_gantry, mData);
        recycler.setAdapter(adapter);
        // The tapped row is read from mData by position, and its fields are passed as extras to
        // the detail screen, with type fixed to "0".
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(getContext(), DeviceDetailActivity.class);
                intent.putExtra("time", mData.get(position).getCheck_time());
                intent.putExtra("desc", "");
                // Location joins road name and stake number with a single space.
                intent.putExtra("location", mData.get(position).getOpma_road_name() + " " + mData.get(position).getStake_num());
                // Direction 1 maps to the up-direction label; any other value maps to the
                // down-direction label.
                if (mData.get(position).getDirection() == 1) {
                    intent.putExtra("direction", "上行");
                } else {
                    intent.putExtra("direction", "下行");
                }
                intent.putExtra("stakeNum", mData.get(position).getStake_num());
                intent.putExtra("status", mData.get(position).getGateway_netstatus());
                intent.putExtra("lng", mData.get(position).getLng());
                intent.putExtra("lat", mData.get(position).getLat());
                intent.putExtra("type" , "0");
                startActivity(intent);
            }
        });

        getGantry();
    }
    private void getGantry() {
        Map<String, Object> header = new HashMap<>();
        // The stored user token is sent as a bearer Authorization header.
        header.put("Authorization", "Bearer " + NewUserInfoManager.getUserToken(getContext()));

        String orgId = "";
        String departList = NewUserInfoManager.getUserDeptList(getActivity());
        if (!TextUtils.isEmpty( departList)){
            GetDepartmentListBean  bean1 = new Gson().fromJson(departList,
                    GetDepartmentListBean.class);
            // If several departments have type "2", the last one wins, since the loop keeps
            // overwriting orgId.
            for (GetDepartmentListBean.DataDTO dataDTO:bean1.getData()){
                if (dataDTO.getType().equals("2")){
                    orgId = dataDTO.getId();
                }
            }
            // With no type-2 department, or no stored list at all in the else branch, a toast is
            // shown and no request is made, so the list stays as it was.
            if (TextUtils.isEmpty(orgId)){
                Toast.makeText(activity,"当前账户暂无情报板数据",Toast.LENGTH_SHORT).show();;
            return;
            }
            HashMap<String,String>nameValues = new HashMap<>();
            nameValues.put("orgId", orgId);


            QUtils.out("门架位置"+nameValues.toString());

            HttpClient.get(this, "http://203.0.113.11:18088/videomag/luwang/gantryStatusNow",nameValues, header, true,new CallBack<NewDeviceCheckListGantryBean>() {

                @Override
                public void onSuccess(NewDeviceCheckListGantryBean data) {
                    String json = new Gson().toJson(data);
                    QUtils.out("门架位置"+json);

                    // Rows are replaced only when code is 0 and data is non-empty; an empty
                    // success keeps the old rows and goes to the code handler like an error code.
                    if (data.getCode()==0&&data.getData()!=null&&data.getData().size()>0) {
                        mData.clear();
                        mData.addAll(data.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        getHttpBase.getInstance().setCode(getActivity(),data.getCode(),data.getMsg());
                    }
                }

                @Override
                public void onFailure(int i, String string) {
                    super.onFailure(i, string);
                    // A failed request only toasts the message and keeps the current rows.
                    MyToast.INSTANCE.showToast(string);
                }
            });

        }else {
            Toast.makeText(activity,"当前账户暂无情报板数据",Toast.LENGTH_SHORT).show();
            return;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here sets recycler before onViewCreated configures it; onDestroyView releases
        // it.
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
    }
}
