package com.syredor.android.WisdomRoad.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syredor.android.WisdomRoad.location.LongRunningService;

/**
 * The alarm that LongRunningService sets for itself: starts it again, so the patrol position is
 * reported once a minute.
 */
public class AlarmReceiverll extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Starting a service that is already running calls its onStartCommand again; it does not
        // create a second instance.
        context.startService(new Intent(context, LongRunningService.class));
    }
}
