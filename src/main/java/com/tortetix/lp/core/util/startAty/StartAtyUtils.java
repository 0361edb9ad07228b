/*
 * Builds an explicit Intent for a target class, copies typed extras from a map into it and starts
 * it from the given context, through one lazily created shared instance. A nested holder pairs a
 * registered result launcher with the Intent it should launch.
 */
package com.tortetix.lp.core.util.startAty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import java.util.Map;

/**
 * 启动 Activity，参数按类型放入 Intent（Integer、Long、String、Boolean、Double）
 */
public class StartAtyUtils {
    private static StartAtyUtils instance;

    /**
     * Synchronized so that two threads calling it for the first time at once cannot create two
     * instances.
     */
    public static synchronized StartAtyUtils getInstance() {
        if (instance == null) {
            instance = new StartAtyUtils();
        }
        return instance;
    }

    public void startAty(Class<?> cls, Context context) {
        startAty(cls, null, context);
    }

    /**
     * Integer, Long, Boolean and Double values keep their types. Any other non-null value is
     * stored as its String.valueOf text, so a Float 1.5f arrives as "1.5". Null values are
     * skipped, and their key is absent from the Intent.
     */
    public void startAty(Class<?> cls, Map<String, Object> extras, Context context) {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            for (Map.Entry<String, Object> entry : extras.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof Integer) {
                    intent.putExtra(entry.getKey(), (Integer) value);
                } else if (value instanceof Long) {
                    intent.putExtra(entry.getKey(), (Long) value);
                } else if (value instanceof Boolean) {
                    intent.putExtra(entry.getKey(), (Boolean) value);
                } else if (value instanceof Double) {
                    intent.putExtra(entry.getKey(), (Double) value);
                } else if (value != null) {
                    intent.putExtra(entry.getKey(), String.valueOf(value));
                }
            }
        }
        // Starting an activity from a non-Activity context, such as an Application or Service,
        // needs the new-task flag. An Activity context launches into its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 已注册的结果启动器和它要启动的 Intent
     */
    public static class ActivityResultLauncherBean {
        private final ActivityResultLauncher<Intent> resultLauncher;
        private final Intent intent;

        public ActivityResultLauncherBean(ActivityResultLauncher<Intent> resultLauncher, Intent intent) {
            this.resultLauncher = resultLauncher;
            this.intent = intent;
        }

        public Intent getIntent() {
            return intent;
        }

        public ActivityResultLauncher<Intent> getResultLauncher() {
            return resultLauncher;
        }
    }
}
