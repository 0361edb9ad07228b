/*
 * Small static helpers. They provide a click throttle based on one shared timestamp and a stdout
 * log with a fixed prefix. Instance methods, reached through a lazily created single instance,
 * build a numeric string list or show a date picker.
 */
package com.tortetix.lp.module.lpcase.newact.util;

import android.app.Activity;
import android.app.DatePickerDialog;

import java.util.ArrayList;
import java.util.List;

public class QUtils {
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static QUtils qUtils;

    public static QUtils getInstance() {
        if (qUtils == null) {
            qUtils = new QUtils();
        }
        return qUtils;
    }


    //日志
    public static void out(String str) {

        System.out.println("tsq------" + str);
    }

    /**
     * Returns true only when at least 1000 ms have passed since the previous call of either
     * overload, and records the time of every call, even rejected ones. Calls at t, t+500 and
     * t+1200 give true, false, false, because the last gap is measured from t+500.
     */
    public static boolean isButton() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    public static boolean isButton(int time) {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= time) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }


    /**
     * getData(3) gives "0", "1", "2"; a count of 0 or less gives an empty list.
     */
    public List<String> getData(int i) {
        List<String> list = new ArrayList<>();
        for (int j = 0; j < i; j++) {
            list.add(j + "");
        }
        return list;
    }

    public void getTiming(Activity mActivity) {
        DatePickerDialog dialog = new DatePickerDialog(mActivity);
        dialog.show();
    }


}
