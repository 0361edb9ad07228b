/*
 * Saves a department name and a token in the preference file user_info_config through SPUtils.
 * While the static isYLSF switch is on, the saved department name is used to classify the user and
 * to filter event types.
 */
package com.example.woodenfish.qutils.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.utils.SPUtils;

public class YLSFUtils {

    /**
     * Global switch. While it is false, isYLSF returns false and isYLSFType returns "0".
     */
    public static boolean isYLSF = false;
    private static String file_name = "user_info_config";

    //deptFullName
    public static void setDeptFullName(Context mContext, String token) {
        SPUtils.put(mContext, file_name, "deptFullName", token);

    }

    public static String getDeptFullName(Context mContext) {
        // A key that was never set reads as the empty default, and the result is returned as a
        // String.
        return String.valueOf(SPUtils.get(mContext, file_name, "deptFullName", ""));
    }

    //YLSF token
    public static void setYLSFToken(Context mContext, String token) {
        SPUtils.put(mContext, file_name, "YLSFToken", token);

    }

    public static String getYLSFToken(Context mContext) {
        return String.valueOf(SPUtils.get(mContext, file_name, "YLSFToken", ""));
    }

    //部门匹配时，事件类型为空或为 17、18 返回 true
    public static boolean isYLSF(Activity activity, String eventType) {
        if (isYLSF) {
            // Three department name fragments are tested in order, and the first one contained in
            // the saved name decides the result. The saved name is read from preferences again for
            // each test.
            if (getDeptFullName(activity).contains("山东高速集团/山东高速淄博发展有限公司")) {
                if (TextUtils.isEmpty(eventType)) {
                    return true;
                }
                return eventType.equals("17") || eventType.equals("18");
            }
            if (getDeptFullName(activity).contains("淄博高速交警")) {
                if (TextUtils.isEmpty(eventType)) {
                    return true;
                }
                return eventType.equals("17") || eventType.equals("18");
            }
            if (getDeptFullName(activity).contains("淄博路政支队")) {
                if (TextUtils.isEmpty(eventType)) {
                    return true;
                }
                return eventType.equals("17") || eventType.equals("18");
            }
        }

        return false;
    }

    /**
     * Maps the first matching department fragment to a type. The first fragment gives "1" and the
     * second or third gives "2". No match, or the switch being off, gives "0".
     */
    public static String isYLSFType(Activity activity) {
        if (isYLSF) {
            if (getDeptFullName(activity).contains("山东高速集团/山东高速淄博发展有限公司")) {
                return "1";
            }
            if (getDeptFullName(activity).contains("淄博高速交警")) {
                return "2";
            }
            if (getDeptFullName(activity).contains("淄博路政支队")) {
                return "2";
            }
        }
        return "0";
    }
}
