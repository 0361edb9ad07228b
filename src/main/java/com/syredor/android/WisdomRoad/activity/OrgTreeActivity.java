/*
 * Loads the camera organisation tree for the signed-in user's department, turns it into a linked
 * tree of SellerViewModel nodes shown in a RecyclerView, and opens a live video player when a
 * camera item is tapped. onCreate reads the stored user info, wires the adapter's item click to
 * openCameraNew, shows the loading dialog and calls getCameraTree. getCameraTree parses the first
 * element of the response's data array into an OrgBean, stores it in orgBeanTree and
 * MyApplication.orgBean, and passes it to initData. initData then has setupTree rebuild the node
 * graph, with the root kept in node. The shared loading dialog is opened before requests and
 * closed by their callbacks, by the handler, or by an OrgTreeEvent. The file also holds helpers
 * for a second video back end: a token login, a device check and an older stream request, plus
 * position-to-organisation name lookups.
 */
package com.syredor.android.WisdomRoad.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bean.NewUserInfoBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.tortetix.lp.core.http.BeanCode;
import com.tortetix.lp.core.http.BeanConvertUtils;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.core.util.Utils;
import com.tortetix.lp.core.view.dialog.LoadingDialog;
import com.tortetix.lp.module.login.bean.LoginBean;
import com.tortetix.lp.module.video.SuperPlayerActivity;
import com.utils.NewUserInfoManager;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.activity.gateway.LoginNewActivity;
import com.syredor.android.WisdomRoad.adapter.SellerMultiSelectAdapter;
import com.syredor.android.WisdomRoad.base.SuperActivity;
import com.syredor.android.WisdomRoad.bean.GetDeptIdByUserIdBean;
import com.syredor.android.WisdomRoad.bean.GetDeviceIdStatusBean;
import com.syredor.android.WisdomRoad.bean.NewOpenCameraBean;
import com.syredor.android.WisdomRoad.bean.OpenCameraBean;
import com.syredor.android.WisdomRoad.bean.OrgBean;
import com.syredor.android.WisdomRoad.bean.OrgTreeEvent;
import com.syredor.android.WisdomRoad.bean.SellerViewModel;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.em.MyToast;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.QUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 组织的树
 */
public class OrgTreeActivity extends SuperActivity {

    /**
     * Root OrgBean from the last successful tree request; the same object is also placed in
     * MyApplication.orgBean.
     */
    private OrgBean orgBeanTree;
    /**
     * Created in onCreate before the first request, so network callbacks can always call setData
     * on it.
     */
    private SellerMultiSelectAdapter adapter;
    /**
     * Filled by ButterKnife.bind in onCreate; it is null before that call.
     */
    @BindView(R.id.list_view)
    RecyclerView recyclerView;
    /**
     * Created on first use by showLoadingDialog and reused afterwards, so every show and dismiss
     * acts on one dialog.
     */
    private LoadingDialog loadingDialog;
    private OrgBean companyOrgBeanTree;
    /**
     * Root view model built by setupTree when it is called with a null parent; each rebuild
     * replaces it and it is what the adapter receives.
     */
    private SellerViewModel node;
    /**
     * Set by the video platform login callbacks when the response code is 200.
     */
    private String token;

    /**
     * Stays null when no user info is stored; openCameraNew and getCameraTree check it and stop
     * with a toast instead of sending a request.
     */
    private NewUserInfoBean.DataDTO userInfoBean = null;
    /**
     * Camera id of the item tapped most recently.
     */
    private String camId;


    /**
     * Rebuilds the list from the application-wide MyApplication.orgBean whenever any message
     * arrives, so that field must already hold a tree, for example one set by getCameraTree.
     * Returning false lets the Handler's own handleMessage run as well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            setupTree(MyApplication.orgBean, 1, null);
            adapter.setData(node);
            disLoadingDialog();
            return false;
        }
    });

    /**
     * ImmersionBar runs before super.onCreate so the transparent status bar with dark icons is set
     * up before the layout is attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentBar()
                .barAlpha(0.0f)
                .statusBarDarkFont(true)
                .init();
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, or the bound views would not exist
        // yet.
        setContentView(R.layout.activity_org_tree);
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy and is needed for
        // onEventMainThread to receive OrgTreeEvent.
        EventBus.getDefault().register(this);

        // 解析出userinfo
        String userInfo = NewUserInfoManager.getUserInfo(this);
        // If the stored JSON is empty, userInfoBean stays null and later requests stop early.
        if(!TextUtil.isEmpty(userInfo)) {
            userInfoBean = new Gson().fromJson(userInfo, NewUserInfoBean.DataDTO.class);
        }


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SellerMultiSelectAdapter(getBaseContext());
        // Tapping a camera item saves its camId and requests a stream for it through the newer
        // endpoint.
        adapter.setOnInnerItemClickListener(new SellerMultiSelectAdapter.OnInnerItemClickListener() {
            @Override
            public void onClick(SellerViewModel data) {
                camId = data.getCamId();
                openCameraNew(camId);
            }
        });
        recyclerView.setAdapter(adapter);
        // The dialog is shown before the tree request; the request callbacks close it.
        showLoadingDialog();
        getCameraTree();
    }

    /**
     * @param camId 新的打开视频的接口
     */
    private void openCameraNew(String camId) {

        // Without user info there is no user name or department to send, so the method stops with
        // a toast and shows no dialog.
        if(userInfoBean == null) {
            MyToast.INSTANCE.showToast("获取用户信息失败");
            return;
        }
        showLoadingDialog();
        JSONObject jsonObject = new JSONObject();
        // Any put failure is only logged, so the request still goes out with whatever keys were
        // added before the failure.
        try {
            jsonObject.put("type", "1");
            jsonObject.put("camId", camId);
            jsonObject.put("userName", userInfoBean.getUsername());
            jsonObject.put("phoneId", Utils.getPhoneCode(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        L.d("----" + userInfoBean.getUsername());
        L.d("----" + Utils.getPhoneCode(this));
        Map<String, Object> headerMap = new HashMap<>();
        // The bearer token comes from the stored login and must be current, or the server will
        // reject the stream request.
        headerMap.put("Authorization", "Bearer " + NewUserInfoManager.getUserToken(this));
        HttpClient.postJson(this, "http://203.0.113.1:18088/videomag/video/videoStreaming", jsonObject, headerMap, true, new CallBack<NewOpenCameraBean>() {
            @Override
            public void onSuccess(NewOpenCameraBean openCameraBean) {
                System.out.println("tsq---高清视频" + new Gson().toJson(openCameraBean));
                disLoadingDialog();

                // When index is above 1, the response is ignored and the user is sent to the login
                // screen and this activity is finished.
                if(index > 1) {
                    startActivity(new Intent(OrgTreeActivity.this, LoginNewActivity.class));
                    finish();
                    return;
                }

                // Success needs all three: code 0, msg exactly "success", and non-null data. The
                // live URL from data is then passed to the player as the "url" extra.
                if(openCameraBean.getCode() == 0 && openCameraBean.getMsg().equals("success") &&
                        openCameraBean.getData() != null) {
                    Intent intent = new Intent(OrgTreeActivity.this, SuperPlayerActivity.class);
                    intent.putExtra("title", "视频监控");
                    intent.putExtra("url", openCameraBean.getData().getLiveUrl());
                    startActivity(intent);
                    // Resetting index after a successful open lets the next tap start from a clean
                    // count.
                    index = 0;
                } else if(openCameraBean.getMsg().contains("另一台设备登录")) {
                    AlertDialog alertDialog = new AlertDialog.Builder(OrgTreeActivity.this)
                            .setMessage("您的账号已在另一台设备登录，" + "如需继续查看请退出账号重新登录")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
                    alertDialog.show();
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(OrgTreeActivity.this)
                            .setMessage(openCameraBean.getMsg())
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
                    alertDialog.show();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // The failure text from the client is added to the poor-network toast, and the
                // dialog is closed so the screen does not stay blocked.
                super.onFailure(code, msg);
                showToast("当前设备网络状况不佳" + msg);
                disLoadingDialog();
            }
        });

    }

    /**
     * Sends the current user name and phone code to check whether this device is allowed to use
     * the account before opening a stream.
     */
    private void checkDeviceIdStatus(String camId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userName", MyApplication.getInstance().getUser_2().getUserName());
            jsonObject.put("deviceId", Utils.getPhoneCode(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.postJson(this, "http://203.0.113.2:8880/appInterface/app/earlyWarning/queryIsLegitimate",
                jsonObject, null, true,
                new CallBack<GetDeviceIdStatusBean>() {
                    @Override
                    public void onSuccess(GetDeviceIdStatusBean getDeviceIdStatusBean) {
                        // Code 200 means the check ran; only a legitimate device goes on to
                        // openCamera.
                        if (getDeviceIdStatusBean.getCode() == 200) {
                            if (getDeviceIdStatusBean.isIsLegitimate()) {
                                openCamera(camId);
                            } else {
                                // For a device that is not legitimate, confirming the dialog
                                // finishes the activity rather than just closing the dialog.
                                AlertDialog alertDialog = new AlertDialog.Builder(OrgTreeActivity.this)
                                        .setMessage("您的账号在另外一台设备上登录！")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                            }
                                        }).create();
                                alertDialog.show();
                            }
                        } else {
                            // A code other than 200 shows the server message, and the activity
                            // stays open.
                            MyToast.INSTANCE.showToast(getDeviceIdStatusBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        showToast("当前设备网络状况不佳" + msg);
                        // A network failure during the check closes the screen.
                        finish();
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only the back icon is bound, but the id is checked again before finishing.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Logs in to the video platform with fixed credentials and stores the returned token. It does
     * not touch the loading dialog.
     */
    private void getTokenByVideoPlateFirst() {
        Map<String, Object> parms = new HashMap<>();
        parms.put("username", "<video-username>");
        parms.put("password", "<video-password>");
        OkGoUtils.getInstance().UpJsonForJson
                ("http://203.0.113.3:9021/apiLogin", Utils.mapToJson
                                (parms), "v1",
                        new OnResultListener() {
                            // The overridden callbacks only pass through to the base listener.
                            @Override
                            public void onLoading() {
                                super.onLoading();
                            }

                            @Override
                            public void onSuccess(String value) {
                                super.onSuccess(value);
                                // convertBean turns the raw response into a LoginBean using the
                                // USER_TOKEN bean code; the token is kept only when the code is
                                // 200.
                                LoginBean beanJAVA = BeanConvertUtils.getInstance().convertBean(value, LoginBean.class, BeanCode.USER_TOKEN);
                                if(beanJAVA.getCode() == 200) {
                                    token = beanJAVA.getToken();

                                } else {
                                    ToastUtils.getInstance().toast(beanJAVA.getMsg());
                                }
                            }

                            @Override
                            public void onError(String str) {
                                super.onError(str);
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

    // 需要校验设备的账号
    private boolean checkUserName() {
        // Returns true only when the user name exactly matches one of the listed accounts; an
        // empty name returns false.
        String userName = MyApplication.getInstance().getUser_2().getUserName();
        if(!TextUtil.isEmpty(userName)) {
            return userName.equals("user01") ||
                    userName.equals("user02") ||
                    userName.equals("user03") ||
                    userName.equals("user04") ||
                    userName.equals("user05") ||
                    userName.equals("user06") ||
                    userName.equals("user07") ||
                    userName.equals("user08") ||
                    userName.equals("user09") ||
                    userName.equals("user10") ||
                    userName.equals("user11") ||
                    userName.equals("user12") ||
                    userName.equals("user13") ||
                    userName.equals("user14") ||
                    userName.equals("user15") ||
                    userName.equals("user16") ||
                    userName.equals("user17") ||
                    userName.equals("user18") ||
                    userName.equals("user19") ||
                    userName.equals("user20") ||
                    userName.equals("user21") ||
                    userName.equals("user22") ||
                    userName.equals("user23") ||
                    userName.equals("user24") ||
                    userName.equals("user25") ||
                    userName.equals("user26") ||
                    userName.equals("user27") ||
                    userName.equals("user28") ||
                    userName.equals("user29");
        }
        return false;
    }

    /**
     * Same login as getTokenByVideoPlateFirst, but it shows the loading dialog while loading and
     * then asks for the user's department using the new token.
     */
    private void getTokenByVideoPlate() {
        L.d("hy", "--");
        Map<String, Object> parms = new HashMap<>();
        parms.put("username", "<video-username>");
        parms.put("password", "<video-password>");
        OkGoUtils.getInstance().UpJsonForJson
                ("http://203.0.113.3:9021/apiLogin", Utils.mapToJson
                                (parms), "v1",
                        new OnResultListener() {
                            @Override
                            public void onLoading() {
                                super.onLoading();
                                // The dialog opens from the listener's loading callback, so each
                                // error callback below has to close it.
                                showLoadingDialog();

                            }

                            @Override
                            public void onSuccess(String value) {
                                super.onSuccess(value);
                                L.d("hy", "--");
                                LoginBean beanJAVA = BeanConvertUtils.getInstance().convertBean(value, LoginBean.class, BeanCode.USER_TOKEN);
                                if(beanJAVA.getCode() == 200) {
                                    // The token is passed as an argument, so assigning the field
                                    // afterwards does not change what getDeptIdByUserId gets.
                                    getDeptIdByUserId(beanJAVA.getToken());
                                    token = beanJAVA.getToken();
                                } else {
                                    ToastUtils.getInstance().toast(beanJAVA.getMsg());
                                }
                            }

                            @Override
                            public void onError(String str) {
                                super.onError(str);
                                disLoadingDialog();
                            }

                            @Override
                            public void onErrorNet() {
                                super.onErrorNet();
                                disLoadingDialog();
                            }

                            @Override
                            public void onErrorToken() {
                                super.onErrorToken();
                                disLoadingDialog();
                            }
                        });
    }

    /**
     * Requests the department authority for the current user id, sent as a string. Only the
     * non-200 branch acts: it shows a toast and closes the dialog.
     */
    private void getDeptIdByUserId(String token) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(MyApplication.getInstance().getUser_2().getUserId()));
        HttpClient.get(this, "http://203.0.113.2:8880/appInterface/app/earlyWarning/camTreeselectAppAuthority",
                map, null, false, new CallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The body is parsed by hand with Gson, because the callback is typed to
                        // String.
                        GetDeptIdByUserIdBean getDeptIdByUserIdBean =
                                new Gson().fromJson(s, GetDeptIdByUserIdBean.class);
                        if(getDeptIdByUserIdBean.getCode() != 200) {
                            showToast("未找到用户部门信息！");
                            disLoadingDialog();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        showToast("当前设备网络状况不佳" + msg);
                        disLoadingDialog();
                    }
                });
    }

    /**
     * Maps the user's position name to an organisation name, with a pair of position names per
     * city. For each city, the name ending in the emergency suffix and the name ending in the
     * monitoring suffix return the same result. Any other name returns an empty string.
     */
    private String getCompanyName() {
        String userName = MyApplication.mInstance.getUser_2().getPositionName();
        if(userName.equals("济南应急") || userName.equals("济南监控")) {
            return "济南发展公司";
        } else if(userName.equals("青岛应急") || userName.equals("青岛监控")) {
            return "青岛发展公司";
        } else if(userName.equals("淄博应急") || userName.equals("淄博监控")) {
            return "淄博发展公司";
        } else if(userName.equals("枣庄应急") || userName.equals("枣庄监控")) {
            return "枣庄发展公司";
        } else if(userName.equals("东营应急") || userName.equals("东营监控")) {
            return "东营发展公司";
        } else if(userName.equals("烟台应急") || userName.equals("烟台监控")) {
            return "烟台发展公司";
        } else if(userName.equals("潍坊应急") || userName.equals("潍坊监控")) {
            return "潍坊发展公司";
        } else if(userName.equals("济宁应急") || userName.equals("济宁监控")) {
            return "济宁发展公司";
        } else if(userName.equals("泰安应急") || userName.equals("泰安监控")) {
            return "泰安发展公司";
        } else if(userName.equals("日照应急") || userName.equals("日照监控")) {
            return "日照发展公司";
        } else if(userName.equals("临沂应急") || userName.equals("临沂监控")) {
            return "临沂发展公司";
        } else if(userName.equals("德州应急") || userName.equals("德州监控")) {
            return "德州发展公司";
        } else if(userName.equals("威海应急") || userName.equals("威海监控")) {
            return "威海发展公司";
        } else if(userName.equals("聊城应急") || userName.equals("聊城监控")) {
            return "聊城发展公司";
        } else if(userName.equals("滨州应急") || userName.equals("滨州监控")) {
            return "滨州发展公司";
        } else if(userName.equals("菏泽应急") || userName.equals("菏泽监控")) {
            return "菏泽发展公司";
        } else {
            return "";
        }
    }





    /**
     * Maps a single position name to an operations-centre name, mostly by replacing the emergency
     * suffix with the centre suffix. Two different position names map to the same centre, one name
     * maps to a company name, and anything unmatched returns an empty string.
     */
    private String getGuFenCompanyName() {
        String userName = MyApplication.mInstance.getUser_2().getPositionName();

        if(userName.equals("济南运管应急")) {
            return "济南运管中心";
        } else if(userName.equals("青岛运管应急")) {
            return "青岛运管中心";
        } else if(userName.equals("淄博运管应急")) {
            return "淄博运管中心";
        } else if(userName.equals("枣庄运管应急")) {
            return "枣庄运管中心";
        } else if(userName.equals("东营运管应急")) {
            return "东营运管中心";
        } else if(userName.equals("烟台运管应急")) {
            return "烟台运管中心";
        } else if(userName.equals("潍坊运管应急")) {
            return "潍坊运管中心";
        } else if(userName.equals("济宁运管应急")) {
            return "济宁运管中心";
        } else if(userName.equals("泰安运管应急")) {
            return "泰安运管中心";
        } else if(userName.equals("日照运管应急")) {
            return "日照运管中心";
        } else if(userName.equals("临沂运管应急")) {
            return "临沂运管中心";
        } else if(userName.equals("德州运管应急")) {
            return "德州运管中心";
        } else if(userName.equals("威海运管应急")) {
            return "威海运管中心";
        } else if(userName.equals("聊城运管应急")) {
            return "聊城运管中心";
        } else if(userName.equals("滨州运管应急")) {
            return "滨州运管中心";
        } else if(userName.equals("菏泽运管应急")) {
            return "菏泽运管中心";
        } else if(userName.equals("京沪济南运管应急")) {
            return "京沪济南运管中心";
        } else if(userName.equals("济青济南运管应急")) {
            return "济青济南运管中心";
        } else if(userName.equals("潍日运管应急")) {
            return "潍日运管中心";
        } else if(userName.equals("潍莱运管应急")) {
            return "潍莱运管中心";
        } else if(userName.equals("夏津运管应急")) {
            return "夏津运管中心";
        } else if(userName.equals("京台济南运管应急")) {
            return "京台济南运管中心";
        } else if(userName.equals("临枣运管应急")) {
            return "临枣运管中心";
        } else if(userName.equals("泰东运管应急")) {
            return "泰东运管中心";
        } else if(userName.equals("烟威公路")) {
            return "烟威公路公司";
        } else if(userName.equals("泰曲路运管应急")) {
            return "泰曲路运管中心";
        } else if(userName.equals("泰东路管应急")) {
            return "泰东运管中心";
        } else {
            return "";
        }
    }

    /**
     * Fetches the camera tree for the user's department with the bearer token. It stops with a
     * toast, and without opening a dialog, if user info is missing.
     */
    private void getCameraTree() {

        if(userInfoBean == null) {
            MyToast.INSTANCE.showToast("获取用户信息失败");
            return;
        }
        Map<String, Object> headerMap = new HashMap<>();
        headerMap.put("Authorization", "Bearer " + NewUserInfoManager.getUserToken(this));


        HashMap<String, String> map = new HashMap<>();
        // The department id from the stored user info decides which part of the tree the server
        // returns.
        map.put("deptId", userInfoBean.getDeptId());
        QUtils.out("高清视频请求参数" + map.toString());
        HttpClient.get(this, "http://203.0.113.1:18088/videomag/video/camTreeselect",
                map, headerMap, false, new CallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        L.d("hy", "---");
                        L.d("hy", "---");
                        QUtils.out("高清视频数据" + s);
                        // Gson reads code and msg first, so both fields must be in the response. A
                        // missing one would throw here, outside the try block.
                        JsonObject jsonObject = (JsonObject) new JsonParser().parse(s);
                        int code = jsonObject.get("code").getAsInt();
                        String msg = jsonObject.get("msg").getAsString();

                        // Code 0 is success; any other code shows the server msg and closes the
                        // dialog.
                        if(code == 0) {
                            try {
                                // The body is parsed a second time with org.json to reach the data
                                // array.
                                JSONTokener jsonParser = new JSONTokener(s);
                                // data
                                JSONObject json2 = (JSONObject) jsonParser.nextValue();
                                JSONArray dataJsonArray = json2.getJSONArray("data");
                                if(dataJsonArray.length() > 0) {
                                    // Only the first element of data is used, as the tree's root.
                                    // Its JSON text is converted to an OrgBean with Gson.
                                    Object object = dataJsonArray.get(0);
                                    String s1 = object.toString();
                                    Gson gson = new Gson();

                                    OrgBean orgBean = gson.fromJson(s1, new TypeToken<OrgBean>() {
                                    }.getType());
                                    orgBeanTree = orgBean;
                                    // Publishing the root lets the handler rebuild the list later
                                    // without another request.
                                    MyApplication.orgBean = orgBeanTree;
                                    initData(orgBeanTree);
                                } else {
                                    showToast("数据解析失败！");
                                    disLoadingDialog();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToast("数据解析失败！");
                                disLoadingDialog();
                            }
                        } else {
                            showToast(msg);
                            disLoadingDialog();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        L.d(msg);
                        showToast("当前设备网络状况不佳" + msg);
                        disLoadingDialog();
                    }
                });
    }

    /**
     * Older stream request with no auth header. Here the code is compared as the string "200" and
     * the message field itself is used as the stream URL.
     */
    private void openCamera(String camId) {
        showLoadingDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "1");
            jsonObject.put("camId", camId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.postJson(this, "http://203.0.113.2:8880/appInterface/app/earlyWarning/videoStreamingApp",
                jsonObject, null, true,
                new CallBack<OpenCameraBean>() {
                    @Override
                    public void onSuccess(OpenCameraBean openCameraBean) {
                        disLoadingDialog();
                        // Both checks must pass. Otherwise the message is shown as a toast instead
                        // of being opened.
                        if(openCameraBean.getCode().equals("200") && openCameraBean.getMessage() != null) {
                            Intent intent = new Intent(OrgTreeActivity.this, SuperPlayerActivity.class);
                            intent.putExtra("title", "视频监控");
                            intent.putExtra("url", openCameraBean.getMessage());
                            startActivity(intent);
                        } else {
                            showToast(openCameraBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        showToast("当前设备网络状况不佳" + msg);
                        disLoadingDialog();
                    }
                });
    }

    /**
     * Rebuilds the node graph from the given root, gives the new root to the adapter, refreshes
     * the whole list and closes the dialog.
     */
    private void initData(OrgBean bean) {
        setupTree(bean, 1, null);
        adapter.setData(node);
        adapter.notifyDataSetChanged();
        disLoadingDialog();
    }

    // 递归构建树节点，根节点保存到node
    private void setupTree(OrgBean root, int nodeth, SellerViewModel pNode) {
        // A node with null children is a leaf: it is linked to its parent and never stored in
        // node. A non-null but empty child list goes to the other branch, so an empty-list root
        // still becomes node.
        if(root.getChildren() == null) {
            // Nodes with id -1 advance childNum, which starts at 20000000.
            if(root.getId() == -1) {
                int num = childNum++;
            }
            // The view model copies id, depth, label and camera fields from the OrgBean; depth is
            // 1 at the root and grows by one per level.
            SellerViewModel model = new SellerViewModel(root.getId(), nodeth, root.getLabel(),
                    root.getCamId(), root.getCamName(), root.getPtzCtrl(), root.getStatus());
            if(pNode != null) {
                model.dataBinding(pNode, model);
            }

        } else {
            if(root.getId() == -1) {
                int num = childNum++;
            }
            SellerViewModel model = new SellerViewModel(root.getId(), nodeth, root.getLabel(),
                    root.getCamId(), root.getCamName(), root.getPtzCtrl(), root.getStatus());
            // A child is attached to its parent through dataBinding. A parentless node becomes the
            // new root and starts expanded, so its first level is visible.
            if(pNode != null) {
                model.dataBinding(pNode, model);
            } else {
                node = null;
                node = model;
                node.setExpand(true);
            }
            // Example: a root with children A and B, where A has child C. The root is stored at
            // depth 1; A and B are bound to it at depth 2; C is bound to A at depth 3.
            for(int i = 0; i < root.getChildren().size(); i++) {
                setupTree(root.getChildren().get(i), nodeth + 1, model);
            }

        }
    }

    /**
     * The dialog is created only once and shown again on later calls.
     */
    public void showLoadingDialog() {
        if(loadingDialog == null) {
            loadingDialog = LoadingDialog.show(this);
            loadingDialog.show();
        } else {
            loadingDialog.show();
        }
    }

    /**
     * Closes only a dialog that is showing, so later calls after it is closed do nothing.
     */
    public void disLoadingDialog() {
        if(loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Converts dp to pixels and rounds half up. For example, at density 1.5, 15dp gives 15 × 1.5 +
     * 0.5 = 23.0, so 23 px.
     */
    public int dip2px(float dpValue) {
        final float scale = this.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Any OrgTreeEvent closes the loading dialog. In this EventBus version the method name selects
     * delivery on the main thread.
     */
    @Subscribe
    public void onEventMainThread(OrgTreeEvent event) {
        disLoadingDialog();
    }

    /**
     * Read by openCameraNew to decide whether to redirect to login, and reset to 0 after a stream
     * opens.
     */
    private int index = 0;
    /**
     * Starting value for the counter that setupTree advances for nodes with id -1.
     */
    private int childNum = 20000000;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering balances the register in onCreate, so EventBus does not keep this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
