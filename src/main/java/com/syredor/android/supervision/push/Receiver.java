/*
 * Handles JPush callbacks: custom messages are written out through QUtils.out, notification,
 * registration and connection events are ignored, and the settings-check and alias results go to
 * the base class.
 */
package com.syredor.android.supervision.push;

import android.content.Context;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.syredor.android.WisdomRoad.utils.QUtils;

public class Receiver extends JPushMessageReceiver {
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // Concatenation calls the message's toString, and a null message is logged as the text
        // followed by null.
        QUtils.out("极光推送-自定义消息接收" + customMessage);
    }

    /**
     * Arrived, opened and dismissed notifications all get empty bodies, so nothing here reacts to
     * them.
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {

    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {

    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {

    }

    /**
     * The registration ID is discarded and not stored anywhere in this class.
     */
    @Override
    public void onRegister(Context context, String registrationId) {

    }

    @Override
    public void onConnected(Context context, boolean isConnected) {

    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source
    ) {
        super.onNotificationSettingsCheck(context, isOn, source
        );
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

}
