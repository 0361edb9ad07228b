/*
 * Shows the details of one gantry passed in through intent extras, lets the user edit its stake
 * number, and posts the edit together with the device's current position. onCreate binds the
 * views, requests a bearer token in the background and starts location updates. It then copies the
 * extras into string fields and the views, and splits the stake number into two editable parts.
 * The location callback fills lat1 and lng1. The submit button joins the two parts back into a
 * stake number, and sumbitData posts it with the token in an Authorization header; a reply with
 * code 0 and data closes the screen.
 */
package com.syredor.android.WisdomRoad.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.example.woodenfish.qutils.http.getHttpBase;
import com.gyf.immersionbar.ImmersionBar;
import com.tortetix.lp.core.http.ApiManager;
import com.tortetix.lp.core.http.BeanCode;
import com.tortetix.lp.core.http.BeanConvertUtils;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.tortetix.lp.core.util.Utils;
import com.tortetix.lp.core.util.location.LocationUtils;
import com.tortetix.lp.module.common.interfaceCallBack.LocationCallBack;
import com.tortetix.lp.module.roadpay.bean.BearerBean;
import com.tortetix.lp.module.roadpay.bean.Gong1Bean;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.SuperActivity;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MenjiaDetailActivity extends SuperActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.main_title)
    RelativeLayout mainTitle;
    @BindView(R.id.tv_party_flag_1)
    TextView tvPartyFlag1;
    @BindView(R.id.tv_party_flag)
    TextView tvPartyFlag;
    @BindView(R.id.tv_discover_gantryId)
    TextView tvDiscoverGantryId;
    @BindView(R.id.tv_gantryName)
    TextView tvGantryName;
    @BindView(R.id.tv_discover_hexCode)
    TextView tvDiscoverHexCode;
    @BindView(R.id.tv_discover_lat)
    TextView tvDiscoverLat;
    @BindView(R.id.tv_discover_lng)
    TextView tvDiscoverLng;
    @BindView(R.id.tv_discover_opmaCliqueId)
    TextView tvDiscoverOpmaCliqueId;
    @BindView(R.id.tv_discover_opmaCliqueName)
    TextView tvDiscoverOpmaCliqueName;
    @BindView(R.id.tv_discover_opmaManagerCorpId)
    TextView tvDiscoverOpmaManagerCorpId;
    @BindView(R.id.tv_discover_opmaManagerCorpName)
    TextView tvDiscoverOpmaManagerCorpName;
    @BindView(R.id.tv_discover_opmaManagerId)
    TextView tvDiscoverOpmaManagerId;
    @BindView(R.id.tv_discover_opmaManagerName)
    TextView tvDiscoverOpmaManagerName;
    @BindView(R.id.tv_discover_remark)
    TextView tvDiscoverRemark;
    @BindView(R.id.tv_discover_roadId)
    TextView tvDiscoverRoadId;
    @BindView(R.id.tv_discover_roadName)
    TextView tvDiscoverRoadName;
    @BindView(R.id.tv_discover_stakeNo)
    TextView tvDiscoverStakeNo;
    @BindView(R.id.tv_discover_stakeNum)
    TextView tvDiscoverStakeNum;
    /**
     * Picks the marker icon in addMarkersToMap: 1 gives the abnormal icon, and any other value,
     * including the default 0, gives the normal one.
     */
    private int status;
    @BindView(R.id.ed_pile_before)
    EditText edPileBefore;
    @BindView(R.id.ed_pile_after)
    EditText edPileAfter;
    @BindView(R.id.tv_tijiao)
    TextView tvTijiao;
    private String edBefore = "", edAfter = "";
    private AMap aMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_menjia_detail);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout and every view access below depends on it.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .barAlpha(0.0f)
                .statusBarColor(R.color.blue_4481e4)
                .statusBarDarkFont(false)
                .init();
        // The reply arrives asynchronously, so bearer keeps its "" default until the token request
        // succeeds.
        getBearerToken();
        initLocation();
        // Each extra replaces the field's "" default; an absent extra becomes null, which setText
        // below shows as empty text.
        gantryId = getIntent().getStringExtra("gantryId");
        gantryName = getIntent().getStringExtra("gantryName");
        hexCode = getIntent().getStringExtra("hexCode");
        opmaCliqueId = getIntent().getStringExtra("opmaCliqueId");
        opmaCliqueName = getIntent().getStringExtra("opmaCliqueName");
        opmaManagerCorpId = getIntent().getStringExtra("opmaManagerCorpId");
        opmaManagerCorpName = getIntent().getStringExtra("opmaManagerCorpName");
        opmaManagerId = getIntent().getStringExtra("opmaManagerId");
        opmaManagerName = getIntent().getStringExtra("opmaManagerName");
        remark = getIntent().getStringExtra("remark");
        roadId = getIntent().getStringExtra("roadId");
        roadName = getIntent().getStringExtra("roadName");
        stakeNo = getIntent().getStringExtra("stakeNo");
        stakeNum = getIntent().getStringExtra("stakeNum");
        // Expects a stake number shaped like "K12+345". The first character is dropped and the
        // rest is split on "+", so "K12+345" gives "12" and "345". A string with no "+" after the
        // first character leaves the fields empty. A missing extra is null, so length() would
        // throw before the check.
        if (stakeNum.length() > 2 && stakeNum.indexOf('+') > 0) {
            edPileBefore.setText(stakeNum.substring(1, stakeNum.length()).split("\\+")[0]);
            // The -1 limit keeps a trailing empty part: "K12+" gives "12+" after the substring,
            // which splits into "12" and "", so index 1 exists; without the limit the split would
            // yield only "12".
            edPileAfter.setText(stakeNum.substring(1, stakeNum.length()).split("\\+", -1)[1]);
        }

        tvTitle.setText("门架详情");
        tvDiscoverGantryId.setText(gantryId);
        tvGantryName.setText(gantryName);
        tvDiscoverHexCode.setText(hexCode);
        tvDiscoverOpmaCliqueId.setText(opmaCliqueId);
        tvDiscoverOpmaCliqueName.setText(opmaCliqueName);
        tvDiscoverOpmaManagerCorpId.setText(opmaManagerCorpId);
        tvDiscoverOpmaManagerCorpName.setText(opmaManagerCorpName);
        tvDiscoverOpmaManagerId.setText(opmaManagerId);
        tvDiscoverOpmaManagerName.setText(opmaManagerName);
        tvDiscoverRemark.setText(remark);
        tvDiscoverRoadId.setText(roadId);
        tvDiscoverRoadName.setText(roadName);
        tvDiscoverStakeNo.setText(stakeNo);
        // The full stake number is shown unchanged here while the two edit fields hold its parts.
        tvDiscoverStakeNum.setText(stakeNum);
        initLocation();
    }

    //添加图标
    private void addMarkersToMap(LatLng latLng) {
        // Zooms to level 12 around the point, animated over 500 ms with no completion callback,
        // before the marker is added.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12), 500, null);
        int res;
        if (status == 1 ) {
            res = R.mipmap.icon_abnormal_gantry;
        } else {
            res = R.mipmap.icon_normal_gantry;
        }
        // The marker is placed at the given point and can be dragged by the user.
        MarkerOptions markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(res)).
                position(latLng).draggable(true);
        aMap.addMarker(markerOption);
    }

    @OnClick(R.id.iv_back)
    public void OnClick(View v) {
        // The binding attaches this method only to the back arrow, so the id check guards against
        // other views being wired to it later.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    private AMapLocationClient locationClient = null;//声明AMapLocationClient类对象

    private void initLocation() {
        // Each fix overwrites lat1 and lng1 and shows the raw double values in the two coordinate
        // views.
        LocationUtils.getInstance().getLocation(this, new LocationCallBack() {
            @Override
            public void locationInfo(AMapLocation aMapLocation) {
                // lat1 and lng1 stay 0 until a fix arrives. A submit before then is refused.
                lat1 = aMapLocation.getLatitude();
                lng1 = aMapLocation.getLongitude();
                tvDiscoverLat.setText("" + lat1);
                tvDiscoverLng.setText("" + lng1);
            }

            @Override
            public void locationError() {

            }
        }, 10);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.tv_discover_stakeNum, R.id.tv_tijiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A click on the full stake number view is accepted but does nothing.
            case R.id.tv_discover_stakeNum:
                break;
            case R.id.tv_tijiao:
                // Rebuilds the shape that onCreate splits: "12" and "345" give "K12+345", and two
                // empty fields give "K+".
                String zhuanghao = "K" + edPileBefore.getText().toString() + "+" + edPileAfter.getText().toString();
                sumbitData(zhuanghao);
                break;
        }
    }




    /**
     * Last known coordinates; both being exactly 0 is the no-fix marker that sumbitData tests.
     */
    private double lat1 = 0, lng1 = 0;
    /**
     * Defaults for the intent extras read in onCreate; of these, only gantryId and stakeNo are
     * sent back by sumbitData.
     */
    String gantryId = "", gantryName = "", hexCode = "", opmaCliqueId = "",
            opmaCliqueName = "",
            opmaManagerCorpId = "",
            opmaManagerCorpName = "",
            opmaManagerId = "",
            opmaManagerName = "",
            remark = "",
            roadId = "",
            roadName = "",
            stakeNo = "",
            stakeNum = "";

    /**
     * Set only by the success branch of getBearerToken; any error leaves it empty.
     */
    String bearer = "";

    /**
     * 请求令牌
     */
    private void getBearerToken() {

        // The token request sends no fields of its own, since the map stays empty.
        Map<String, Object> map = new HashMap<>();
        OkGoUtils.getInstance().UpJsonForJson(ApiManager.BEARERTOKEN, Utils.
                        mapToJson(map), "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // The access token from the converted reply is stored for later use in the
                        // Authorization header of sumbitData.
                        BearerBean bean = BeanConvertUtils.getInstance().convertBean(data, BearerBean.class, BeanCode.CREATE_EVENT);
                        bearer = bean.getAccess_token();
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
                }
        );
    }

    private void sumbitData(String zhuanghao) {
        // Both coordinates at exactly 0 mean no fix yet: the user is told to wait, location is
        // requested again, and nothing is sent.
        if (lat1 == 0 && lng1 == 0) {
            Toast.makeText(getApplicationContext(), "正在定位，请稍后再试", Toast.LENGTH_SHORT).show();
            initLocation();
            return;
        }
        //创建一个JSON对象
        JSONObject jsonObject = new JSONObject();
        // If a put throws, the exception is only printed and the post still goes ahead with
        // whatever keys were already added.
        try {
            jsonObject.put("gantryId", gantryId);
            jsonObject.put("lat", Double.valueOf(lat1));
            jsonObject.put("lng", Double.valueOf(lng1));
            jsonObject.put("stakeNo", stakeNo);
            jsonObject.put("stakeNum", zhuanghao);
        } catch (Exception e) {

            e.printStackTrace();
        }


//带token
        Map<String, Object> headerMap = new HashMap<>();
        // If the token reply has not arrived yet, this header is just "Bearer " with nothing after
        // it.
        headerMap.put("Authorization", "Bearer " + bearer);


        HttpClient.postJson(this, ApiManager.GENGXIN, jsonObject, headerMap, true, new CallBack<Gong1Bean>() {
            @Override
            public void onSuccess(Gong1Bean gong1bean) {
                // Success needs both code 0 and non-null data; any other reply is passed with its
                // code and message to getHttpBase, and the screen stays open.
                if (gong1bean.getCode() == 0 && gong1bean.getData() != null) {
                    Toast.makeText(getApplicationContext(), "修改成功！", Toast.LENGTH_LONG).show();
                    finish();

                } else {
                    getHttpBase.getInstance().setCode(MenjiaDetailActivity.this, gong1bean.getCode(), gong1bean.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Transport failures get only the default handling of CallBack, so the screen
                // stays open.
                super.onFailure(code, msg);
            }
        });
    }


}
