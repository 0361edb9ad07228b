/*
 * Lists the information-board devices for the user's department and opens a detail screen for a
 * tapped row. onCreateView binds the recycler, then onViewCreated attaches an adapter over mData,
 * installs the click handler and calls getGantry. getGantry picks a department id from the stored
 * department list and requests the device rows with the stored token. On success it clears and
 * refills the same mData list that the adapter was given and that the click handler indexes by
 * position, then notifies the adapter. The small helpers turn direction and network-status codes
 * into the labels and codes passed to the detail screen.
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
import com.tortetix.lp.core.util.L;
import com.utils.NewUserInfoManager;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.activity.DeviceCheckListActivity;
import com.syredor.android.WisdomRoad.activity.DeviceDetailActivity;
import com.syredor.android.WisdomRoad.adapter.DeviceInfoBoardListAdapter;
import com.syredor.android.WisdomRoad.bean.NewDeviceCheckListInfoBoardBean;
import com.syredor.android.WisdomRoad.em.MyToast;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceInfoBoardFragment extends BaseFragment {
    private Unbinder bind;
    /**
     * Set in onViewCreated by casting the host, so the fragment must be hosted by
     * DeviceCheckListActivity or a ClassCastException is thrown; getGantry uses it as the Toast
     * context.
     */
    private DeviceCheckListActivity activity;
    private DeviceInfoBoardListAdapter adapter;
    /**
     * Starts empty, so the list shows no rows until a successful response fills it.
     */
    private List<NewDeviceCheckListInfoBoardBean.DataDTO> mData = new ArrayList<>();

    @BindView(R.id.recycler_info)
    RecyclerView recycler;

    public static DeviceInfoBoardFragment newInstance() {
        DeviceInfoBoardFragment fragment = new DeviceInfoBoardFragment();
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_device_info_board;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        activity = (DeviceCheckListActivity) getActivity();

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built over mData before getGantry runs, so the response callback only has
        // to refill mData and notify.
        adapter = new DeviceInfoBoardListAdapter(R.layout.adapter_info_board, mData);
        recycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(getContext(), DeviceDetailActivity.class);
                intent.putExtra("time", mData.get(position).getCheck_time());
                // Appending "" turns the status into a string before the lookup, so a value of 1
                // gives "1", then the online label here and status 1 on the next extra.
                intent.putExtra("desc", getStatusStr(mData.get(position).getGateway_netstatus() + ""));
                intent.putExtra("location", mData.get(position).getRoad_name() + " " + mData.get(position).getStake_num());
                intent.putExtra("direction", getDirction(mData.get(position).getRoad_direction()));
                intent.putExtra("stakeNum", mData.get(position).getStake_num());
                intent.putExtra("status", getStatus(mData.get(position).getGateway_netstatus() + ""));
                // Coordinates are only added when the text is non-empty, so the detail screen gets
                // no lng or lat extra for such rows; non-numeric text makes Double.parseDouble
                // throw NumberFormatException.
                if (!TextUtils.isEmpty(mData.get(position).getLng()))
                    intent.putExtra("lng", Double.parseDouble(mData.get(position).getLng()));
                if (!TextUtils.isEmpty(mData.get(position).getLat()))
                    intent.putExtra("lat", Double.parseDouble(mData.get(position).getLat()));
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });
        getGantry();
    }

    /**
     * Maps "1", "2" and "3" to the up, down and both-direction labels; "0" and any other code give
     * the unknown label. The argument must not be null, since equals is called on it.
     */
    private String getDirction(String road_direction) {
        if (road_direction.equals("0")) {
            return "未知";
        } else if (road_direction.equals("1")) {
            return "上行";
        } else if (road_direction.equals("2")) {
            return "下行";
        } else if (road_direction.equals("3")) {
            return "上下行";
        }
        return "未知";
    }

    /**
     * Keeps the same "1" and "2" cases as getStatusStr, so the status code and the description
     * always agree; anything else gives 0.
     */
    private int getStatus(String devStatus) {
        if (devStatus.equals("1")) {
            return 1;
        } else if (devStatus.equals("2")) {
            return 2;
        }
        return 0;
    }

    private String getStatusStr(String devStatus) {
        if (devStatus.equals("1")) {
            return "在线";
        } else if (devStatus.equals("2")) {
            return "离线";
        }
        return "未知";
    }

    /**
     * Sends no request and shows the no-board-data toast when there is no stored department list
     * or no department of type "2".
     */
    private void getGantry() {
        Map<String, Object> hashMap1 = new HashMap<>();
        // Every request carries the stored user token as a Bearer Authorization header.
        hashMap1.put("Authorization", "Bearer " + NewUserInfoManager.getUserToken(getContext()));

        String deptlist = NewUserInfoManager.getUserDeptList(getActivity());
        String departId = null;

        if (!TextUtils.isEmpty(deptlist)) {
            GetDepartmentListBean getDepartmentListBean = new Gson().fromJson(deptlist, GetDepartmentListBean.class);

            List<GetDepartmentListBean.DataDTO> deptList = getDepartmentListBean.getData();

            // The loop does not stop at the first match, so the last type "2" entry wins: with
            // types "1", "2", "2" the third entry's id is used.
            for (GetDepartmentListBean.DataDTO dataDTO : deptList) {
                if (dataDTO.getType().equals("2")) {
                    departId = dataDTO.getId();
                }
            }
        } else {
            Toast.makeText(activity, "当前账户暂无情报板数据", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(departId)) {
            Toast.makeText(activity, "当前账户暂无情报板数据", Toast.LENGTH_SHORT).show();
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("orgId", departId);

        HttpClient.get(this, "http://203.0.113.10:18088/videomag/luwang/bdcamStatusNow", params, hashMap1, true, new CallBack<NewDeviceCheckListInfoBoardBean>() {
            @Override
            public void onSuccess(NewDeviceCheckListInfoBoardBean homePageListBean) {
                String json = new Gson().toJson(homePageListBean);
                System.out.println("tsq------" + json);

                // Rows are replaced only when the code is 0 and the data is non-empty. Otherwise
                // the code and message go to getHttpBase and mData keeps its previous rows, so a
                // code-0 reply with an empty list also leaves the old rows shown.
                if (homePageListBean.getCode() == 0 && homePageListBean.getData() != null && homePageListBean.getData().size() > 0) {
                    mData.clear();
                    mData.addAll(homePageListBean.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    getHttpBase.getInstance().setCode(getActivity(), homePageListBean.getCode(), homePageListBean.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                L.d(msg);
                // The failure message is appended to the poor-network toast text.
                MyToast.INSTANCE.showToast("当前设备网络状况不佳" + msg);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the base class inflates the view, and the Unbinder is kept so that
        // onDestroyView can release the recycler field.
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
    }

}
