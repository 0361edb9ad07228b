// Stand-in for JPush's API (a push service; no network): keeps the registration, alias, tags and stopped state
// in the app's preferences and reports success locally, to the callback or, as broadcasts, to the app's
// JPushMessageReceiver, on the main thread, as the real service would.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import cn.jpush.android.service.JPushMessageReceiver;

public final class JPushInterface {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private JPushInterface() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
    }

    private static void broadcast(Context context, String event, Intent extras) {
        Intent intent = extras.setAction(JPushMessageReceiver.ACTION).setPackage(context.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_EVENT, event);
        context.getApplicationContext().sendBroadcast(intent);
    }

    /** Registers the device (an id made once and kept) and reports it and the connection to the receiver. */
    public static void init(Context context) {
        final Context app = context.getApplicationContext();
        SharedPreferences p = prefs(app);
        if (!p.contains("registrationId")) {
            p.edit().putString("registrationId", UUID.randomUUID().toString().replace("-", "").substring(0, 18)).apply();
        }
        final String id = p.getString("registrationId", "");
        MAIN.post(() -> {
            broadcast(app, JPushMessageReceiver.EVENT_REGISTER, new Intent().putExtra("registrationId", id));
            broadcast(app, JPushMessageReceiver.EVENT_CONNECTED, new Intent().putExtra("connected", true));
        });
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        setAliasAndTags(context, alias, null, callback);
    }

    /** A null alias or null tags leave the kept value as it is, as in the real API. */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags, final TagAliasCallback callback) {
        SharedPreferences.Editor e = prefs(context).edit();
        if (alias != null) {
            e.putString("alias", alias);
        }
        if (tags != null) {
            e.putStringSet("tags", new HashSet<>(tags));
        }
        e.apply();
        if (callback != null) {
            MAIN.post(() -> callback.gotResult(0, alias, tags));
        }
    }

    /** Reports the kept alias to the app's JPushMessageReceiver.onAliasOperatorResult. */
    public static void getAlias(Context context, final int sequence) {
        final Context app = context.getApplicationContext();
        final String alias = prefs(app).getString("alias", "");
        MAIN.post(() -> broadcast(app, JPushMessageReceiver.EVENT_ALIAS,
                new Intent().putExtra("alias", alias).putExtra("sequence", sequence).putExtra("errorCode", 0)));
    }

    /** Page statistics hooks: the stand-in keeps no statistics. */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
