/*
 * Records a road incident report on a form and posts it to a server. Location updates from the
 * AMap client give the current coordinates. The first good fix triggers a pile (station marker)
 * lookup, and that reply triggers a road lookup. The road reply fills the line and direction
 * spinners and the line-to-direction-to-road-id map that submit() needs. Voice input runs in a
 * separate Baidu speech dialog activity, and its recognised text arrives through a Handler and is
 * appended to the detail field. The running flag keeps onPause from closing this screen while that
 * dialog is open.
 */
package com.syredor.android.WisdomRoad.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.BaseActivity;
import com.syredor.android.WisdomRoad.bean.User;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.em.MyToast;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.L;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.PreferencesUtils;
import com.syredor.android.WisdomRoad.view.LoadView;
import com.syredor.android.baiduspeech.dialog.BaiduASRDigitalDialog;
import com.syredor.android.baiduspeech.dialog.DigitalDialogInput;
import com.syredor.android.baiduspeech.recog.ChainRecogListener;
import com.syredor.android.baiduspeech.recog.CommonRecogParams;
import com.syredor.android.baiduspeech.recog.IRecogListener;
import com.syredor.android.baiduspeech.recog.MessageStatusRecogListener;
import com.syredor.android.baiduspeech.recog.MyRecognizer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen also acts as its own location listener. It holds the latest good fix in currentLocation,
 * and both getPile() and submit() depend on that value.
 */
public class InputEmergenciesActivity extends BaseActivity implements AMapLocationListener {

    /**
     * Created once in startlocation() and stopped and destroyed in onDestroy().
     */
    public AMapLocationClient mLocationClient = null;//定位发起端

    private AMapLocationClientOption mLocationOption;//定位参数

    /**
     * Set only by a successful fix while the application's user id is non-zero; submit() refuses
     * to run while it is null.
     */
    private AMapLocation currentLocation;//当前定位

    /**
     * Becomes true once the pile request returns code 200 with an obj. After that, every later
     * location update skips the pile and road lookups.
     */
    private boolean getPile = false;//是否获取到桩号
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.ed_detail)
    EditText ed_detail;
    @BindView(R.id.ed_pile_before)
    EditText ed_pile_before;
    @BindView(R.id.ed_pile_after)
    EditText ed_pile_after;
    @BindView(R.id.sp_event)
    Spinner eventSpinner;
    @BindView(R.id.sp_resource)
    Spinner resourceSpinner;
    @BindView(R.id.sp_line)
    Spinner lineSpinner;
    @BindView(R.id.sp_direction)
    Spinner directionSpinner;
    private LoadView loadView;
    private User user;
    @BindView(R.id.current_time)
    TextView tv_time;
    @BindView(R.id.btn_voice_input)
    TextView btn_voice;
    /**
     * Counts failed fixes for both null results and non-zero error codes. The warning toast
     * appears on the 6th failure and then on every 5th failure after that.
     */
    private int errornum;//定位失败次数
    private Handler handler;
    private DigitalDialogInput input;
    /**
     * True only while the voice dialog activity is open. onPause() checks it so that launching the
     * dialog does not finish this screen.
     */
    private boolean running = false;
    /**
     * Maps road name to a map of direction to road id. It is filled by getLine() and read by
     * submit() to turn the two spinner choices into expresswayId.
     */
    private HashMap<String, Map<String, Integer>> map;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_input_emergencies;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setmTitle("事件录入");
        startlocation();
        user = PreferencesUtils.getObject(this, "userinfo", User.class);
        initView();

        // Runs on the thread that created it and forwards every message to handleMsg(), so
        // recognition results touch the EditText on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                handleMsg(msg);
            }
        };
        // The same chain listener is given to the recognizer and later to the dialog input, so the
        // status listener receives events whichever one drives recognition.
        IRecogListener listener = new MessageStatusRecogListener(handler);
        myRecognizer = new MyRecognizer(this, listener);
        chainRecogListener = new ChainRecogListener();
        chainRecogListener.addListener(listener);
        myRecognizer.setEventListener(chainRecogListener);

        btn_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds fresh recognition parameters on every click. Long speech is enabled so
                // one dialog session can return several results.
                Map<String, Object> params = new HashMap<String, Object>();
                // 识别相关的参数
                params.put("accept-audio-volume", false);// 不需要在音频开始和结束时发送语音音量回调
                params.put("enable.long.speech", true);

                for (String key : params.keySet()) {
                    Log.i("test", key + "--param--" + params.get(key).toString());
                }

                input = new DigitalDialogInput(myRecognizer, chainRecogListener, params);
                BaiduASRDigitalDialog.setInput(input);
                Intent intent1 = new Intent(InputEmergenciesActivity.this, BaiduASRDigitalDialog.class);
                // Set before startActivityForResult, because launching the dialog pauses this
                // activity and onPause() must already see running as true.
                running = true;
                startActivityForResult(intent1, 2);
            }
        });


    }

    // 被识别的文字拼接到EditText中
    private void handleMsg(Message msg) {
        if (msg.what == 6 && msg.arg2 == 1) {
            String voiceStr = msg.obj.toString();
            //识别错误
            if (voiceStr.contains("识别错误, 错误码：")) {
                Toast.makeText(this, "语音识别错误" + voiceStr, Toast.LENGTH_SHORT).show();
                //清零处理，不向ed_detail里添加数据
                voiceStr = "";
            }
            //取出引号之间的识别结果
            int beginIndex = voiceStr.indexOf("”");
            int lastIndex = voiceStr.lastIndexOf("”");
            // Needs at least one character between the two quote marks. With no quote, both
            // indexes are -1; with a single quote, both are equal. In either case the text is kept
            // whole.
            if (lastIndex > beginIndex + 1) {
                voiceStr = voiceStr.substring(beginIndex + 1, lastIndex);
            }
            Log.i("test", "msg " + voiceStr);
            // Compares only with the last appended result. For example, "A", "A", "B" appends "A",
            // then nothing, then "B".
            if (!voiceStr.equals(temp)) {
                temp = voiceStr;
            } else {
                voiceStr = "";
            }
            ed_detail.setText(ed_detail.getText().toString() + voiceStr);
        }
    }

    /**
     * Holds the most recent accepted recognition result and is used only for the duplicate check
     * in handleMsg().
     */
    private String temp = "";//语音输入短时间内会触发很多次消息，将重复的消息过滤

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        running = false;
    }

    public void initView() {
        //携带了编辑的信息时，填充到对应位置
        creatTime = (String) getIntent("creatTime", "");
        classType = (String) getIntent("classType", "");
        camName = (String) getIntent("camName", "");
        L.e("camName===========" + camName);
        if (creatTime != null && creatTime.length() > 0) {
            tv_time.setText(creatTime);
            ed_detail.setText(classType);
            ed_pile_before.setText(classType);
            ed_pile_after.setText(classType);
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String curTime = formatter.format(new Date(System.currentTimeMillis()));
            tv_time.setText(curTime);
        }
        // Fixed choices. submit() later maps the event text 事故 to one type code and every other
        // choice to another.
        String[] events = new String[]{"故障", "事故"};
        String[] resources = new String[]{"路管巡查", "96659服务热线", "交警消防转接",
                "全程监控", "其他"};
        SpinnerAdapter eventAdapter = new ArrayAdapter<>(
                this, android.R.layout.simple_spinner_dropdown_item, events);
        SpinnerAdapter resourceAdapter = new ArrayAdapter<>(
                this, android.R.layout.simple_spinner_dropdown_item, resources);
        eventSpinner.setAdapter(eventAdapter);
        resourceSpinner.setAdapter(resourceAdapter);
        eventSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The selected view can be null, hence the check before recolouring the shown item
                // white.
                TextView tv = (TextView) view;
                if (tv != null) {
                    tv.setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        resourceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                TextView tv = (TextView) view;
                if (tv != null) {
                    tv.setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        
        if (loadView != null) {
            loadView = null;
        }
        // Recreated on each initView() call. submit() uses it to show and hide the progress dialog
        // around the post.
        loadView = new LoadView();
    }

    /**
     * Starts at most one client. It asks for high-accuracy fixes every 5000 ms, and each fix is
     * delivered to onLocationChanged() on this activity. Any exception during setup is only
     * printed, so no location will arrive after it.
     */
    private void startlocation() {
        LogUtil.i("test", "startlocation ");
        if (null == mLocationClient) {//防止重复创建
            try {
                //初始化定位
                mLocationClient = new AMapLocationClient(this);
                //初始化定位参数
                mLocationOption = new AMapLocationClientOption();
                //设置定位监听
                mLocationClient.setLocationListener(this);
                //设置定位模式为高精度模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置定位间隔,单位毫秒
                mLocationOption.setInterval(5000);
                //设置定位参数
                mLocationClient.setLocationOption(mLocationOption);
                //启动定位
                mLocationClient.startLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            // The check comes before the increment. After a toast the count restarts at 1, so the
            // next toast needs five more failures.
            if (errornum == 5) {
                errornum = 0;
                MyToast.INSTANCE.showToast("定位失败，请检查网络和位置信息...");
            }
            errornum++;
        } else if (aMapLocation.getErrorCode() != 0) {
            Log.e("AmapError", "location Error, ErrCode:"
                    + aMapLocation.getErrorCode() + ", errInfo:"
                    + aMapLocation.getErrorInfo());
            if (errornum == 5) {
                errornum = 0;
                MyToast.INSTANCE.showToast("定位失败，请检查网络和位置信息...");
            }
            errornum++;

        } else if (aMapLocation != null && MyApplication.getInstance().getUser_2().getUserId() != 0) {
            currentLocation = aMapLocation;
            getPile();
        }
    }

    private void submit() {
        // Checks run in order: location, pile format, road and direction choice, then a general
        // emptiness check. Each failure shows a toast and returns before any request is made.
        LogUtil.i("test", "submit");
        if (currentLocation == null) {
            Toast.makeText(this, "还未获取定位，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        String lng = String.valueOf(currentLocation.getLongitude());
        String lat = String.valueOf(currentLocation.getLatitude());
        String detail = ed_detail.getText().toString();
        // The two pile fields are joined with a K prefix. For example, 328 and 680 give K328+680.
        String pile = "K" + ed_pile_before.getText().toString() + "+" + ed_pile_after.getText().toString();
        // 匹配K328+680格式的字符串
        String regex = "^K\\d{3}\\+\\d{3}$";
        String regex2 = "^K\\d{4}\\+\\d{4}$";
        // 编译正则表达式
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(pile);
        // The pile must match three digits on both sides or four digits on both sides. K328+680
        // and K1234+5678 pass; K328+5678 fails both patterns.
        if (!matcher.matches()) {
            pattern = Pattern.compile(regex2);
            matcher = pattern.matcher(pile);
        }
        if (!matcher.matches()) {
            Toast.makeText(this, "桩号格式不正确,请重新输入", Toast.LENGTH_SHORT).show();
            return;
        }
        String event = eventSpinner.getSelectedItem().toString();
        String resource = resourceSpinner.getSelectedItem().toString();
        // The map stays null until a road reply arrives. An empty road list leaves both spinners
        // without a selection, and both cases stop here.
        if (map == null || directionSpinner.getSelectedItem() == null || lineSpinner.getSelectedItem() == null) {
            Toast.makeText(this, "信息不完整，请重新输入", Toast.LENGTH_SHORT).show();
            return;
        }
        String direction = directionSpinner.getSelectedItem().toString();
        String line = lineSpinner.getSelectedItem().toString();
        // Looks up the road id of the chosen line and direction in the map built by getLine().
        String expresswayId = String.valueOf(map.get(line).get(direction));
        // Only 事故 yields 3179. Every other event choice, including 故障, yields 3310.
        if ("事故".equals(event)) {
            event = "3179";
        } else {
            event = "3310";
        }
        String deptId = user.getDepartmentId();
        String userId = String.valueOf(user.getUserId());
        String time = tv_time.getText().toString();
        if (TextUtils.isEmpty(lng) || TextUtils.isEmpty(lat) || TextUtils.isEmpty(detail) ||
                TextUtils.isEmpty(resource) || TextUtils.isEmpty(userId) || TextUtils.isEmpty(expresswayId)
                || TextUtils.isEmpty(pile) || TextUtils.isEmpty(deptId) || TextUtils.isEmpty(direction)
                || TextUtils.isEmpty(event) || TextUtils.isEmpty(time)) {
            Toast.makeText(this, "信息不完整，请重新输入", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("lng", lng);
            json.put("lat", lat);
            json.put("desc", detail);
            json.put("infoResource", resource);
            json.put("userId", userId);
            json.put("expresswayId", expresswayId);
            // The pile fields are sent separately as beforePile and afterPile, not as the joined K
            // string that was validated.
            json.put("beforePile", ed_pile_before.getText().toString());
            json.put("afterPile", ed_pile_after.getText().toString());
            json.put("deptId", deptId);
            json.put("direction", direction);
            json.put("type", event);
            json.put("startTime", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("test", json.toString());
        // The progress dialog is closed in both onSuccess and onFailure.
        loadView.buildProgressDialog("正在提交...", this);
        HttpClient.postJson(this, "http://203.0.113.10:8880/sdgs/app/appEventEntry",
                json, new CallBack<String>() {
                    @Override
                    public void onSuccess(String o) {
                        Log.i("test", "submit return:" + o);
                        loadView.cancelProgressDialog();
                        String msg = "";
                        try {
                            JSONObject object = new JSONObject(o);
                            int code = object.getInt("code");
                            // Code 200 becomes the text 录入成功. Otherwise the server's msg is used,
                            // which is empty if absent. If the reply cannot be parsed, the text
                            // becomes 解析失败.
                            if (code == 200) {
                                msg = "录入成功";
                            } else {
                                msg = object.optString("msg");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            msg = "解析失败";
                        }
                        // Success is judged by the message text. Any msg containing 录入成功 shows a
                        // toast and closes the screen; everything else is shown in a dialog whose
                        // button only dismisses it.
                        if (msg.contains("录入成功")) {
                            Toast.makeText(InputEmergenciesActivity.this, msg, Toast.LENGTH_SHORT).show();
                            InputEmergenciesActivity.this.finish();
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(InputEmergenciesActivity.this);
                            builder.setTitle("提示");
                            builder.setMessage(msg);
                            builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            });
                            builder.show();
                        }

                    }

                    @Override
                    public void onFailure(int code, String t) {
                        super.onFailure(code, t);
                        Log.i("testerr", "submit return:" + t);
                        loadView.cancelProgressDialog();
                        // Shows the failure text from the HTTP layer for a long duration, and the
                        // form stays open so the user can retry.
                        Toast.makeText(InputEmergenciesActivity.this, t, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Requests the roads for the user's department and the given pile. It rebuilds the
     * road-direction map, fills the line spinner with unique road names, fills the direction
     * spinner for the first road, and then keeps directions in step with the chosen line.
     */
    public void getLine(String pile) {
        HashMap<String, String> params = new HashMap<>();
        params.put("deptId", user.getDepartmentId());
        params.put("pile", pile);
        // Only warns; the request below is still sent with the same parameters.
        if (TextUtils.isEmpty(user.getDepartmentId())) {
            Toast.makeText(this, "无法获取部门id，请退出重试", Toast.LENGTH_SHORT).show();
        }
        HttpClient.getNew(this, "http://203.0.113.10:8880/sdgs/app/appRoad", params,
                new CallBack<String>() {
                    @Override
                    public void onSuccess(String o) {

                        // Replaced on every reply, so a failed or non-200 reply leaves an empty
                        // but non-null map and empty spinners.
                        map = new HashMap<>();
                        List<String> lines = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(o);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                JSONArray array = jsonObject.getJSONArray("obj");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject obj = array.getJSONObject(i);
                                    String roadName = obj.getString("roadName");
                                    // Rows sharing a road name are merged under one key. For
                                    // example, rows (A, up, 1), (A, down, 2) and (B, up, 3) give A
                                    // → {up:1, down:2} and B → {up:3}.
                                    if (map.containsKey(roadName)) {
                                        Map<String, Integer> value = map.get(roadName);
                                        value.put(obj.getString("direction"), obj.getInt("roadId"));
                                        map.put(obj.getString("roadName"), value);
                                    } else {
                                        Map<String, Integer> value = new HashMap<>();
                                        value.put(obj.getString("direction"), obj.getInt("roadId"));
                                        map.put(obj.getString("roadName"), value);
                                    }
                                    // Keeps each road name once, in the order it first appears, so
                                    // the example above gives the line list [A, B].
                                    if (lines.size() > 0) {
                                        if (!lines.contains(roadName)) {
                                            lines.add(roadName);
                                        }
                                    } else {
                                        lines.add(roadName);
                                    }

                                }
                            } else {
                                Toast.makeText(InputEmergenciesActivity.this, "路线数据解析失败，请退出重试0", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(InputEmergenciesActivity.this, "路线数据解析失败，请退出重试", Toast.LENGTH_LONG).show();
                        }
                        SpinnerAdapter lineAdapter = new ArrayAdapter<>(
                                InputEmergenciesActivity.this, android.R.layout.simple_spinner_dropdown_item, lines);
                        lineSpinner.setAdapter(lineAdapter);

                        List<String> directions = new ArrayList<>();
                        if (lines.size() > 0) {
                            // Setting the adapter selects the first line. Its directions come from
                            // the key set of a HashMap, so their order is not the server's order.
                            Map<String, Integer> directionsMap = map.get(lineSpinner.getSelectedItem().toString());
                            Set<String> key = directionsMap.keySet();
                            for (String s : key) {
                                directions.add(s);
                            }
                        }
                        SpinnerAdapter directionAdapter = new ArrayAdapter<>(
                                InputEmergenciesActivity.this, android.R.layout.simple_spinner_dropdown_item, directions);
                        directionSpinner.setAdapter(directionAdapter);

                        lineSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                TextView tv = (TextView) view;
                                if (tv != null) {
                                    tv.setTextColor(getResources().getColor(R.color.white));
                                }
                                // Reads the spinner's current item rather than the position
                                // argument, then replaces the direction adapter with that road's
                                // directions.
                                String name = lineSpinner.getSelectedItem().toString();
                                List<String> directions = new ArrayList<>();
                                Set<String> key = map.get(name).keySet();
                                for (String s : key) {
                                    directions.add(s);
                                }
                                SpinnerAdapter adapter = new ArrayAdapter<>(
                                        InputEmergenciesActivity.this, android.R.layout.simple_spinner_dropdown_item, directions);
                                directionSpinner.setAdapter(adapter);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                        directionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                TextView tv = (TextView) view;
                                if (tv != null) {
                                    tv.setTextColor(getResources().getColor(R.color.white));
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                    }

                    @Override
                    public void onFailure(int code, String t) {
                        super.onFailure(code, t);
                        Log.i("test", t);
                        Toast.makeText(InputEmergenciesActivity.this, "路线数据获取失败，请退出重试2", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Asks the server for the pile at the current location, at most until one reply succeeds. It
     * then splits the pile into the two edit fields and passes it on to getLine().
     */
    public void getPile() {
        // Location updates keep arriving every 5 seconds, and this flag stops further lookups once
        // a pile reply has been accepted.
        if (getPile) {
            return;
        }
        if (currentLocation == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("lng", String.valueOf(currentLocation.getLongitude()));
        params.put("lat", String.valueOf(currentLocation.getLatitude()));
        // An empty department id is sent when the user could not be read from preferences.
        params.put("deptId", user != null ? user.getDepartmentId() : "");
        Log.i("test", params.get("lng")+"====="+params.get("lat"));
        HttpClient.getNew(this, "http://203.0.113.10:8880/sdgs/app/appLocation",
                params, new CallBack<String>() {
                    @Override
                    public void onSuccess(String o) {
                        Log.i("test", "获取pile" + o);
                        try {
                            JSONObject object = new JSONObject(o);
                            int code = object.getInt("code");
                            if (code == 200) {
                                if (object.getJSONObject("obj") != null) {
                                    // Set before the pile is parsed, so a reply with an empty pile
                                    // still ends the lookups and calls getLine() with an empty
                                    // pile.
                                    getPile = true;
                                    String pile = object.getJSONObject("obj").getString("pile");
                                    if (TextUtils.isEmpty(pile)) {
                                        pile = "";
                                    } else {
                                        // For example, K328+680 splits on + into K328 and 680, and
                                        // splitting K328 on K leaves 328 at index 1.
                                        String front = pile.split("\\+")[0];
                                        String end = pile.split("\\+")[1];
                                        front = front.split("K")[1];
                                        ed_pile_before.setText(front);
                                        ed_pile_after.setText(end);

                                    }
                                    getLine(pile);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int code, String t) {
                        super.onFailure(code, t);
                        // A failure is only logged and getPile stays false, so the next location
                        // update tries again.
                        Log.i("test", t);
                    }
                });
    }

    private CommonRecogParams apiParams;
    protected MyRecognizer myRecognizer;
    private ChainRecogListener chainRecogListener;
    private String creatTime = "";
    private String classType = "";
    private String camName = "";

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Location updates run for the whole life of the screen and end only here.
        mLocationClient.stopLocation();//停止定位
        mLocationClient.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause that is not caused by the voice dialog releases the recognizer and finishes
        // the screen, so leaving this screen discards the form.
        if (!running) {
            myRecognizer.release();
            finish();
        }
    }

}
