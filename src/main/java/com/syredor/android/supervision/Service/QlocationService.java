/*
 * Runs a background Android service that takes the device location every 30 seconds through the
 * AMap client and reports each fix as JSON to an MQTT broker. Creating the service starts location
 * updates, and each start command supplies the rescue, event and phone values, sets the topic from
 * the phone and starts a connection. The linkType flag ties the two halves together: connection
 * callbacks set it, and each location fix either publishes while it is true or tears down and
 * rebuilds the MQTT client while it is false. Messages arriving on the same topic can stop the
 * service, and each connection change is posted on the default EventBus.
 */
package com.syredor.android.supervision.Service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.http.ServerSetting;
import com.syredor.android.WisdomRoad.utils.QUtils;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONException;
import org.json.JSONObject;

// 定位并通过MQTT上报位置信息的服务
public class QlocationService extends Service {
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Static so that the static publish method can reach it; it is shared by every instance and
     * set back to null in onDestroy and in the reconnect path.
     */
    private static MqttAndroidClient mqttAndroidClient;
    private MqttConnectOptions mMqttConnectOptions;
    /**
     * True only between a successful connect and the next failure, lost connection or missing
     * network; location fixes read it to choose between publishing and reconnecting.
     */
    private boolean linkType = false;
    private String rescueId;
    private String eventId;
    private String phone;
    private String HOST = "tcp://203.0.113.10:8084";
    private String USERNAME = "YOUR_MQTT_USERNAME";
    private String PASSWORD = "YOUR_MQTT_PASSWORD";
    /**
     * Static so publish can read it; onStartCommand replaces it, so the value here is used only if
     * initMQTT runs before any start command.
     */
    private  static String PUBLISH_TOPIC = "sunshineRescue/locationFormAPP/";//订阅消息的主题
    private  static String RESPONSE_TOPIC = "sunshineRescue/locationFormAPP/";//发送消息默认主题
    /**
     * A new random id is made for each service instance, so a restarted service appears to the
     * broker as a different client.
     */
    private String CLIENTID = "Android" + UUID.randomUUID().toString();

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        QUtils.out("QlocationService服务启动了");
        initLocation();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent gives no extras to read, so the topic is left unchanged and no connection
        // is started.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // A missing extra leaves the field null rather than throwing.
        try {
            rescueId = intent.getStringExtra("rescueId");
            eventId = intent.getStringExtra("eventId");
            phone = intent.getStringExtra("phone");
        } catch (Exception e) {

        }
        // With phone "123" the topic is "sunshineRescue/linkApp/123"; with an empty or missing
        // phone it is "sunshineRescue/linkApp/".
        PUBLISH_TOPIC = "sunshineRescue/linkApp/"+(TextUtils.isEmpty(phone)?"":phone);
        RESPONSE_TOPIC = "sunshineRescue/linkApp/"+(TextUtils.isEmpty(phone)?"":phone);
        // Called after the topics are set, because the subscribe on a successful connect reads
        // PUBLISH_TOPIC.
        initMQTT();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        QUtils.out("QlocationServiceDestroy");
        // Stops location updates so no further fixes try to publish or reconnect.
        mlocationClient.onDestroy();
        if (mqttAndroidClient != null) {
            // Unregisters and disconnects before nulling the static client, so the next instance
            // builds a fresh one.
            mqttAndroidClient.unregisterResources();
            try {
                mqttAndroidClient.disconnect();
            } catch (MqttException e) {

            }
            mqttAndroidClient = null;
        }
    }

    private void initLocation(){
        //初始化client
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
        }
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔 30秒
        mLocationOption.setInterval(1000*30);
        // 设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
        // Created once and reused by every fix; the pattern gives the date and 24-hour time down
        // to seconds.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // While connected each fix is published; otherwise the fix is dropped and a
                // reconnect is tried, so reconnect attempts happen at most once per fix, about
                // every 30 seconds.
                if (linkType) {
                    // A fix with either coordinate exactly 0 is not sent.
                    if (aMapLocation.getLatitude() == 0 || aMapLocation.getLongitude() == 0) {
                        QUtils.out("QlocationService获取经纬度为0，不像服务器发送数据");
                    } else {
                        try {
                            Date date = new Date();
                            String time = dateFormat.format(date.getTime());
                            JSONObject json = new JSONObject();
                            json.put("os", "Android");
                            // Values are stored as strings; concatenating with "" turns a null
                            // rescueId, eventId or phone into the text "null".
                            json.put("type", "1");
                            json.put("time", time + "");
                            json.put("latitude", aMapLocation.getLatitude() + "");
                            json.put("longitude", aMapLocation.getLongitude() + "");
                            json.put("rescueId", rescueId + "");
                            json.put("eventId", eventId + "");
                            json.put("phone", phone + "");
                            QUtils.out("QlocationService获取位置发送数据" + json.toString());
                            QUtils.out("QlocationService订阅的主题是" + PUBLISH_TOPIC);
                            publish(json.toString());
                        } catch (JSONException e) {
                            Toast.makeText(QlocationService.this, "发送位置消息异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // 未连接时重建MQTT客户端并重新连接
                    QUtils.out("QlocationService获取位置从新链接");
                    // The old client is discarded before initMQTT so a new one is created; if
                    // disconnect throws, the fields stay set and initMQTT reuses the existing
                    // client and options.
                    if (mqttAndroidClient != null) {
                        mqttAndroidClient.unregisterResources();
                        try {
                            mqttAndroidClient.disconnect();
                            mqttAndroidClient = null;
                            mMqttConnectOptions = null;

                        } catch (MqttException e) {
                        }
                    }
                    initMQTT();
                }
            }
        });
    }

    // 初始化物联网
    private void initMQTT(){
        QUtils.out("QlocationService初始化开始");
        QUtils.out("QlocationService使用的主题"+PUBLISH_TOPIC);
        //初始化物联网，链接物联网
        String message = "{\"terminal_uid\":\""+CLIENTID+"\"}";
        String topic = PUBLISH_TOPIC;
        Integer qos = 2;
        Boolean retained = false;
        if("release".equals("debug")){
            HOST = "tcp://203.0.113.10:8084";
        }else if("release".equals("release18092")){
            HOST = "tcp://203.0.113.10:8084";
        }else{
            HOST = "tcp://203.0.113.10:8084";
        }
        String hosturl = ServerSetting.broker(HOST);
        boolean doConnect = true;
        // 创建客户端
        if (mqttAndroidClient == null) {
            mqttAndroidClient = new MqttAndroidClient(QlocationService.this, hosturl, CLIENTID);
        }
        // 连接配置信息
        if (mMqttConnectOptions == null) {
            mMqttConnectOptions = new MqttConnectOptions();
        }
        // Automatic reconnect is off, so reconnection depends only on the location listener seeing
        // linkType false.
        mMqttConnectOptions.setAutomaticReconnect(false);
        // With a clean session the broker keeps no subscriptions across connections, which is why
        // onSuccess subscribes again after each connect.
        mMqttConnectOptions.setCleanSession(true);
        // Both values are in seconds: 10 to give up connecting, 20 between keep-alive pings.
        mMqttConnectOptions.setConnectionTimeout(10);
        mMqttConnectOptions.setKeepAliveInterval(20);
        mMqttConnectOptions.setUserName(USERNAME);
        mMqttConnectOptions.setPassword(PASSWORD.toCharArray());
        if (!message.equals("")) {
        }
        if (!topic.equals("")) {

        }
        if (doConnect) {
            doClientConnection();
        }
        // The callback is set on every call, so a reused client ends up with only the newest
        // callback.
        mqttAndroidClient.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
                QUtils.out("QlocationService收到消息 连接断开");
                // Clearing the flag makes the next location fix rebuild the connection.
                linkType = false;
                sendLineType(0);
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) throws Exception {
                final String  number = message.toString();
                QUtils.out("QlocationService收到消息---"+number);
                // A cheap text check before parsing; text that holds "type" only in another key
                // still reaches getString, which throws JSONException for a missing "type" key.
                if (!number.contains("type")){
                    QUtils.out("QlocationService收到消息 type==3 type1==null");
                    return;
                }
                JSONObject jsonObject = new JSONObject(number);
                String type = jsonObject.getString("type");//消息类型
                if (TextUtils.isEmpty(type)){
                    QUtils.out("QlocationService收到消息 type==3 type2==null");
                    return;
                }
                if (type.equals("3")){
                    if (!number.contains("content")){
                        QUtils.out("QlocationService收到消息 type==3 content1==null");
                        return;
                    }
                    String content   = jsonObject.getString("content");
                    if (TextUtils.isEmpty(content)){
                        QUtils.out("QlocationService收到消息 type==3 content2==null");
                        return;
                    }
                    // content is itself a JSON string, for example
                    // {"type":"3","content":"{\"ifGetPosition\":\"N\"}"}, which reaches the
                    // stopService call below.
                    JSONObject jsonObject1 = new JSONObject(content);
                    String ifGetPosition = jsonObject1.getString("ifGetPosition");
                    if (TextUtils.isEmpty(ifGetPosition)){
                        QUtils.out("QlocationService收到消息 type==3 ifGetPosition==null");
                        return;
                    }
                    // "Y" means keep reporting, so nothing changes.
                    if (ifGetPosition.equals("Y")){
                        return;
                    }
                    // N表示停止获取位置，结束本服务
                    if (ifGetPosition.equals("N")){
                        if (MyApplication.getContext() != null) {
                            // Stopping the service runs onDestroy, which ends location updates and
                            // disconnects.
                            stopService(new Intent(MyApplication.getContext(), QlocationService.class));
                        }
                    }
                }
            }
            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        QUtils.out("QlocationService初始化结束");
    }

    // 建立链接
    private void doClientConnection() {
        try {
            // Connecting is skipped when the client is already connected or no network is
            // available; in the second case isConnectIsNomarl has already cleared linkType.
            if (!mqttAndroidClient.isConnected() && isConnectIsNomarl()) {
                QUtils.out("QlocationService开始链接");
                mqttAndroidClient.connect(mMqttConnectOptions, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        linkType = true;
                        QUtils.out("QlocationService链接成功");
                        try {
                            // Subscribes to the same topic used for publishing, so this device
                            // also receives its own reports; they have no "type" of "3" and so
                            // change nothing.
                            mqttAndroidClient.subscribe(PUBLISH_TOPIC, 2);//订阅消息
                        } catch (MqttException e) {
                            QUtils.out("QlocationService订阅主题出错了");
                            Toast.makeText(QlocationService.this, "订阅主题出错了", Toast.LENGTH_SHORT).show();
                        }
                        // Subscribers receive the text {"linkType":1} on success and
                        // {"linkType":0} on failure or loss.
                        sendLineType(1);
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        QUtils.out("QlocationService连接失败");
                        linkType = false;
                        sendLineType(0);
                    }
                });
            } else {
                QUtils.out("QlocationService开始链接失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 判断网络是否正常
    private boolean isConnectIsNomarl() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // Only the active network is checked; its type name is logged and not otherwise used.
        if (info != null && info.isAvailable()) {
            String name = info.getTypeName();
            QUtils.out("QlocationService当前网络名称：" + name);
            return true;
        } else {
            QUtils.out("QlocationService没有可用网络");
            linkType = false;
            return false;
        }
    }

    //通过EventBus发送连接状态
    private void sendLineType(int type){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("linkType",type);
        } catch (JSONException e) {
            // Putting an int under a fixed non-null key is not expected to fail, so the checked
            // exception is rethrown unchecked.
            throw new RuntimeException(e);
        }
        EventBus.getDefault().post(jsonObject.toString());
    }

    /**
     * Reads the static client and topic, so it needs a client created by initMQTT; a failed
     * publish is only printed.
     */
    public static void publish(String msg) {
        String topic = PUBLISH_TOPIC;
        String message = msg;
        Integer qos = 2;
        Boolean retained = false;
        try {
            // QoS 2 asks for delivery exactly once, and retained false means the broker does not
            // keep the message for later subscribers.
            mqttAndroidClient.publish(topic, message.getBytes(), qos.intValue(), retained.booleanValue());
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    //回复消息
    public void response(String msg) {
        // Sends to RESPONSE_TOPIC, which onStartCommand sets to the same value as PUBLISH_TOPIC.
        String topic = RESPONSE_TOPIC;
        String message = msg;
        Integer qos = 2;
        Boolean retained = false;
        try {
            mqttAndroidClient.publish(topic, message.getBytes(),qos.intValue(), retained.booleanValue());

        } catch (MqttException e) {
            e.printStackTrace();
        }
    }
}
