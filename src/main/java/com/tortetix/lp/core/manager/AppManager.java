/*
 * Keeps a process-wide stack of open Activities behind a lazily created singleton. Pages register
 * with addActivity and leave through removeActivity, or through finishActivity, which also ends
 * the page when that is still needed.
 */
package com.tortetix.lp.core.manager;

import android.app.Activity;

import java.util.Stack;

/**
 * 打开的 Activity 栈
 */
public class AppManager {
    private static AppManager instance;
    /**
     * Holds strong references, so each added Activity stays reachable here until it is removed or
     * finished.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 移出栈并结束（已在结束中或正在因配置变化重建的只移出）
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing() && !activity.isChangingConfigurations()) {
                activity.finish();
            }
        }
    }

    /**
     * 只移出栈（页面销毁时）
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }
}
