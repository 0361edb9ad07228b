package com.example.recordevent.common.util

import android.content.Context
import com.syredor.android.WisdomRoad.http.ServerSetting
import com.tortetix.lp.module.lpcase.newact.util.QUtils
import de.greenrobot.event.EventBus
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.json.JSONObject
import java.util.UUID

/**
 * The live updates of the event scheduling screens: an MQTT client (started in their onResume, stopped in
 * onPause) whose connection state and event messages reach their onMessageEvent(String) through EventBus:
 * {"linkType":1} when connected, {"linkType":0} when the connection fails or is lost, and every message of
 * the topic that carries "eventId" and "sendType" as it came ("0" a new event, "1" the event finished, "2"
 * a new timeline entry of the event). Built like supervision's QlocationService, with Paho's own client
 * (no Android service to bind), so EventBus brings the messages to the main thread.
 */
class MyMqttService private constructor() {

    companion object {
        private const val USERNAME = "YOUR_MQTT_USERNAME"
        private const val PASSWORD = "YOUR_MQTT_PASSWORD"
        private const val MQTT_PORT = 8084
        private const val TOPIC = "emergency/timeAxis"

        private val shared by lazy { MyMqttService() }

        @JvmStatic
        fun getInstance(): MyMqttService = shared
    }

    /**
     * One id is used for the instance's lifetime, and every client it makes reuses it.
     */
    private val clientId = "Android" + UUID.randomUUID().toString()
    /**
     * Read from Paho's callback threads, hence volatile.
     */
    @Volatile
    private var client: MqttAsyncClient? = null

    /**
     * The broker: the host of the server setting when it is set, else the code's own.
     */
    private val host: String
        get() = ServerSetting.broker("tcp://203.0.113.10:$MQTT_PORT")

    fun startService(context: Context) {
        // A client that is still connecting is not connected, so another start makes a new client.
        // The old one, no longer current, stops itself once connected.
        if (client?.isConnected == true) return
        // MemoryPersistence keeps in-flight QoS state only in memory.
        val mqttClient = MqttAsyncClient(host, clientId, MemoryPersistence())
        // Stored before connecting, so the callbacks can tell whether their client is still the
        // current one.
        client = mqttClient
        mqttClient.setCallback(object : MqttCallback {
            override fun connectionLost(cause: Throwable?) {
                QUtils.out("MyMqttService连接断开")
                sendLinkType(0)
            }

            override fun messageArrived(topic: String, message: MqttMessage) {
                val text = message.toString()
                QUtils.out("MyMqttService收到消息---$text")
                // A message that isn't JSON is dropped.
                val json = try {
                    JSONObject(text)
                } catch (e: Exception) {
                    return
                }
                // The text is posted as it came, and only when it has both keys.
                if (json.has("eventId") && json.has("sendType")) {
                    EventBus.getDefault().post(text)
                }
            }

            override fun deliveryComplete(token: IMqttDeliveryToken?) {
            }
        })
        val options = MqttConnectOptions().apply {
            // There is no automatic reconnect, so after a loss only a new startService connects
            // again. A clean session keeps no subscription, so each connect subscribes anew.
            isAutomaticReconnect = false
            isCleanSession = true
            // The connection timeout and the keep-alive interval are both in seconds.
            connectionTimeout = 10
            keepAliveInterval = 20
            userName = USERNAME
            password = PASSWORD.toCharArray()
        }
        try {
            mqttClient.connect(options, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    QUtils.out("MyMqttService链接成功")
                    if (client !== mqttClient) {
                        // stopped while connecting
                        stop(mqttClient)
                        return
                    }
                    try {
                        // QoS 2 asks for each message to be delivered exactly once.
                        mqttClient.subscribe(TOPIC, 2)
                    } catch (e: MqttException) {
                        QUtils.out("MyMqttService订阅主题出错了$e")
                    }
                    // linkType 1 is posted even when subscribing failed.
                    sendLinkType(1)
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    QUtils.out("MyMqttService连接失败$exception")
                    // A failure of a replaced or stopped client is not reported.
                    if (client === mqttClient) sendLinkType(0)
                }
            })
        } catch (e: MqttException) {
            QUtils.out("MyMqttService连接失败$e")
            sendLinkType(0)
        }
    }

    fun stopService(context: Context) {
        val mqttClient = client ?: return
        // Cleared before stopping, so a connect that succeeds later sees that its client is no
        // longer current.
        client = null
        stop(mqttClient)
        QUtils.out("MyMqttService已停止")
    }

    private fun stop(mqttClient: MqttAsyncClient) {
        // The callback is removed first, so a late connectionLost or message from this client
        // posts nothing.
        mqttClient.setCallback(null)
        try {
            // a client still connecting can't be closed: it stops itself once connected
            if (mqttClient.isConnected) mqttClient.disconnect() else mqttClient.close()
        } catch (e: MqttException) {
            QUtils.out("MyMqttService断开出错$e")
        }
    }

    private fun sendLinkType(type: Int) {
        // For example, {"linkType":1}.
        EventBus.getDefault().post(JSONObject().put("linkType", type).toString())
    }
}
