/*
 * Lists gantries in a RecyclerView and opens a detail screen for the tapped one. Loading is a
 * two-step chain: getBearerToken posts an empty JSON body to obtain an access token, and its
 * success handler passes that token to getGantry. getGantry posts the gantryId argument and, on
 * response code 0, replaces mData, the list the adapter renders. Both onViewCreated and onResume
 * start the chain, so a first display sends it twice; because mData is cleared before each fill,
 * repeated responses do not duplicate rows.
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
import com.example.woodenfish.qutils.http.getHttpBase;
import com.google.gson.Gson;
import com.tortetix.lp.core.http.ApiManager;
import com.tortetix.lp.core.http.BeanCode;
import com.tortetix.lp.core.http.BeanConvertUtils;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.tortetix.lp.core.util.Utils;
import com.tortetix.lp.module.lpcase.bean.MenjiaBean;
import com.tortetix.lp.module.roadpay.bean.BearerBean;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.activity.MenjiaDetailActivity;
import com.syredor.android.WisdomRoad.activity.ShangBaoListActivity;
import com.syredor.android.WisdomRoad.adapter.MenjiaListAdapter;
import com.syredor.android.WisdomRoad.em.MyToast;
import com.syredor.android.WisdomRoad.utils.L;
import com.syredor.android.WisdomRoad.utils.QUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MenJiaFragment extends BaseFragment {
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder bind;
    @BindView(R.id.recycler_gantry)
    RecyclerView recycler;
    private MenjiaListAdapter adapter;
    private ShangBaoListActivity activity;
    /**
     * Posts a fixed corp id as a form field with a fixed Authorization header and only logs the
     * returned message.
     */
    private void openCamera(String Bearer){
        HashMap<String, String> map = new HashMap<>();


        map.put("opmaManagerCorpId","1");
        Map<String,Object> headerMap = new HashMap<>();
        headerMap.put("Authorization","Bearer YOUR_ACCESS_TOKEN");

        HttpClient.post(this,"http://10.166.154.213:30001/masterdata2/masterdatainfo/gantrydrectification/list",map,headerMap,true, new CallBack<MenjiaBean>() {
            @Override
            public void onSuccess(MenjiaBean openCameraBean) {
                L.e("openCameraBean"+openCameraBean.getMsg());
            }



            @Override
            public void onFailure(int errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
            }

        });
    }
    /**
     * Read from the fragment arguments. newInstance sets none, so this stays null unless the
     * caller supplies a bundle.
     */
    private String gantryId;
    public static MenJiaFragment newInstance() {
        MenJiaFragment deviceGantryFragment= new MenJiaFragment();
        return deviceGantryFragment;
    }
    private List<MenjiaBean.DataBean> mData=new ArrayList<>();
    private void getGantry1(){
        HashMap<String, String> map = new HashMap<>();

        map.put("opmaManagerCorpId","1");
        Map<String,Object> headerMap = new HashMap<>();
        headerMap.put("Authorization","Bearer YOUR_ACCESS_TOKEN");
        com.syredor.android.WisdomRoad.http.HttpClient.post(getActivity(),"http://10.166.154.213:30001/masterdata2/masterdatainfo/gantrydrectification/list",map,headerMap,true, new com.syredor.android.WisdomRoad.http.CallBack<MenjiaBean>() {
            @Override
            public void onSuccess(MenjiaBean bean) {
                if(bean.getCode()==200){
                    if(bean.getData()!=null){
                        int size = bean.getData().size();

                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
            }

        });
    }
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_menjia;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        activity = (ShangBaoListActivity) getActivity();
        if(getArguments()!=null){
            gantryId = getArguments().getString("gantryId");
        }
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MenjiaListAdapter(R.layout.adapter_gantry,mData);
        recycler.setAdapter(adapter);
        // Copies the tapped row into extras. Longitude, latitude, clique id and stake number are
        // turned into strings by concatenation; the rest are passed as the bean returns them.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                Intent intent=new Intent(getContext(), MenjiaDetailActivity.class);
                intent.putExtra("gantryId",mData.get(position).getGantryId());
                intent.putExtra("gantryName",mData.get(position).getGantryName());
                intent.putExtra("hexCode",mData.get(position).getHexCode());
                intent.putExtra("lng",mData.get(position).getLng()+"");
                intent.putExtra("lat",mData.get(position).getLat()+"");
                intent.putExtra("opmaCliqueId",mData.get(position).getOpmaCliqueId()+"");
                intent.putExtra("opmaCliqueName",mData.get(position).getOpmaCliqueName());
                intent.putExtra("opmaManagerCorpId",mData.get(position).getOpmaManagerCorpId());
                intent.putExtra("opmaManagerCorpName",mData.get(position).getOpmaManagerCorpName());
                intent.putExtra("opmaManagerId",mData.get(position).getOpmaManagerId());
                intent.putExtra("opmaManagerName",mData.get(position).getOpmaManagerName());
                intent.putExtra("remark",mData.get(position).getRemark());
                intent.putExtra("roadId",mData.get(position).getRoadId());
                intent.putExtra("roadName",mData.get(position).getRoadName());
                intent.putExtra("stakeNo",mData.get(position).getStakeNo()+"");
                intent.putExtra("stakeNum",mData.get(position).getStakeNum());
                startActivity(intent);
            }
        });
        getBearerToken();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view comes from BaseFragment's onCreateView; binding it here fills recycler before
        // onViewCreated uses it.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        bind = ButterKnife.bind(this, inflate);
        return inflate;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound recycler field; adapter and mData remain, so a late response still
        // updates them.
        bind.unbind();
    }
    private void getBearerToken(){
        Map<String,Object> map = new HashMap<>();

        // The empty map serialises to an empty JSON object for the token request.
        OkGoUtils.getInstance().UpJsonForJson(ApiManager.BEARERTOKEN, Utils.mapToJson(map), "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                // The access token from the converted bean is handed straight to getGantry. The
                // error callbacks end the chain without any list request.
                BearerBean bean = (BearerBean)BeanConvertUtils.getInstance().convertBean(json,BearerBean.class, BeanCode.CREATE_EVENT);
                getGantry(bean.getAccess_token());
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);

            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();

            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
            }


        });
    }

    private void getGantry(String Bearer){
        JSONObject jsonObject = new JSONObject();

        try{
            // org.json's put with a null value removes the key, so when gantryId is null the body
            // is just {}.
            jsonObject.put("opmaManagerId",gantryId);
        }catch (Exception e){
            e.printStackTrace();
         }
        Map<String,Object> headerMap = new HashMap<>();
        // Uses the token just fetched, so every list request is preceded by a fresh token request.
        headerMap.put("Authorization","Bearer "+Bearer);
        com.syredor.android.WisdomRoad.http.HttpClient.postJson(this, ApiManager.MENJIALIEBIAO, jsonObject, headerMap, true, new com.syredor.android.WisdomRoad.http.CallBack<MenjiaBean>() {
            @Override
            public void onSuccess(MenjiaBean bean) {
                QUtils.out("门架位置上报"+new Gson().toJson(bean));
                // Only code 0 updates the list. Any other code is passed with its message to
                // getHttpBase, and the current rows stay.
                if(bean.getCode()==0){
                    mData.clear();
                    mData.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                }else {
                    getHttpBase.getInstance().setCode(getActivity(), bean.getCode(), bean.getMsg());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                // Transport failures show a toast with the error message appended.
                MyToast.INSTANCE.showToast("当前设备网络状况不佳"+errorMsg);

            }

        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs again on every resume, including the first one right after onViewCreated, so
        // returning from the detail screen reloads the list.
        getBearerToken();
    }
}
