/*
 * Stores this module's login, organisation, payment, clean and dispatch settings as key-value
 * pairs through SPUtils, all in one named preference file. Each value has a static getter and
 * setter that read or write one key, and the getters fall back to an empty string, false or 0 when
 * the key is absent. cleanUserLoginInfo resets only the login-related keys.
 */
package com.tortetix.lp.core.manager;

import android.content.Context;

import com.utils.SPUtils;

/*
 * 路赔模块用户信息配置文件（与 com.utils.NewUserInfoManager 同样的写法，单独的文件：路赔登录有自己的 token）
 * */
public class UserInfoManager {
    /**
     * Every get and put in this class passes this name, so all keys share one preference file;
     * changing it would leave values saved under the old name unreachable.
     */
    private static String file_name = "lp_user_info_config";

    /**
     * 清空用户登录信息
     */
    public static void cleanUserLoginInfo(Context mContext) {
        // Only the login keys are reset here; orgId, orgName, payRoomStatus and the clean and
        // dispatch values survive a logout and are still returned afterwards.
        setLoginState(mContext, false);
        setUserNamePaw(mContext, "");
        setUserToken(mContext, "");
        setUserId(mContext, "");
        setUserName(mContext, "");
    }

    public static boolean getLoginState(Context mContext) {
        // The cast expects a Boolean under this key, which setLoginState writes; when the key is
        // missing, the default false is returned.
        return (boolean) SPUtils.get(mContext, file_name, "loginState", false);
    }

    public static void setLoginState(Context mContext, boolean loginState) {
        SPUtils.put(mContext, file_name, "loginState", loginState);
    }

    /**
     * 账号与密码，"账号,密码"
     */
    public static String getUserNamePaw(Context mContext) {
        // String.valueOf turns the stored object into text; when the key is absent, the default
        // empty string comes back.
        return String.valueOf(SPUtils.get(mContext, file_name, "userNamePwd", ""));
    }

    public static void setUserNamePaw(Context mContext, String userNamePaw) {
        SPUtils.put(mContext, file_name, "userNamePwd", userNamePaw);
    }

    public static String getUserToken(Context mContext) {
        return String.valueOf(SPUtils.get(mContext, file_name, "userToken", ""));
    }

    public static void setUserToken(Context mContext, String token) {
        SPUtils.put(mContext, file_name, "userToken", token);
    }

    public static String getUserId(Context mContext) {
        return String.valueOf(SPUtils.get(mContext, file_name, "userId", ""));
    }

    public static void setUserId(Context mContext, String userId) {
        SPUtils.put(mContext, file_name, "userId", userId);
    }

    public static void setUserName(Context mContext, String userName) {
        SPUtils.put(mContext, file_name, "userName", userName);
    }

    /**
     * 当前选择的组织机构
     */
    public static String getOrgId(Context mContext) {
        return String.valueOf(SPUtils.get(mContext, file_name, "orgId", ""));
    }

    public static void setOrgId(Context mContext, String orgId) {
        SPUtils.put(mContext, file_name, "orgId", orgId);
    }

    public static String getOrgName(Context mContext) {
        return String.valueOf(SPUtils.get(mContext, file_name, "orgName", ""));
    }

    public static void setOrgName(Context mContext, String orgName) {
        SPUtils.put(mContext, file_name, "orgName", orgName);
    }

    /**
     * 是否显示支付机构选择（1 显示）
     */
    public static int getPayRoomStatus(Context mContext) {
        // A missing key gives 0, which means hidden; the int cast relies on setPayRoomStatus
        // having stored an Integer under this key.
        return (int) SPUtils.get(mContext, file_name, "payRoomStatus", 0);
    }

    public static void setPayRoomStatus(Context mContext, int payRoomStatus) {
        SPUtils.put(mContext, file_name, "payRoomStatus", payRoomStatus);
    }

    /**
     * 清障监管 token、类型、手机号
     */
    public static String getCleanToken(Context mContext) {
        return String.valueOf(SPUtils.get(mContext, file_name, "cleanToken", ""));
    }

    public static void setCleanToken(Context mContext, String cleanToken) {
        // A null argument is saved as an empty string, so getCleanToken reads back "" and does not
        // depend on how SPUtils stores null.
        SPUtils.put(mContext, file_name, "cleanToken", cleanToken == null ? "" : cleanToken);
    }

    public static String getCleanType(Context mContext) {
        return String.valueOf(SPUtils.get(mContext, file_name, "cleanType", ""));
    }

    public static String getCleanMobile(Context mContext) {
        return String.valueOf(SPUtils.get(mContext, file_name, "cleanMobile", ""));
    }

    public static void setCleanType(Context mContext, String cleanType) {
        SPUtils.put(mContext, file_name, "cleanType", cleanType == null ? "" : cleanType);
    }

    public static void setCleanMobile(Context mContext, String cleanMobile) {
        SPUtils.put(mContext, file_name, "cleanMobile", cleanMobile == null ? "" : cleanMobile);
    }

    /**
     * 调度用户信息（调度事件接口的参数）
     */
    public static String getDispatchUserId(Context mContext) {
        return String.valueOf(SPUtils.get(mContext, file_name, "dispatchUserId", ""));
    }

    /**
     * Unlike the clean setters, the dispatch setters pass the value through as given, with no null
     * check.
     */
    public static void setDispatchUserId(Context mContext, String value) {
        SPUtils.put(mContext, file_name, "dispatchUserId", value);
    }

    public static String getDispatchEventType(Context mContext) {
        return String.valueOf(SPUtils.get(mContext, file_name, "dispatchEventType", ""));
    }

    public static void setDispatchEventType(Context mContext, String value) {
        SPUtils.put(mContext, file_name, "dispatchEventType", value);
    }

    public static String getDispatchGroup(Context mContext) {
        return String.valueOf(SPUtils.get(mContext, file_name, "dispatchGroup", ""));
    }

    public static void setDispatchGroup(Context mContext, String value) {
        SPUtils.put(mContext, file_name, "dispatchGroup", value);
    }

    public static String getDispatchCompany(Context mContext) {
        return String.valueOf(SPUtils.get(mContext, file_name, "dispatchCompany", ""));
    }

    public static void setDispatchCompany(Context mContext, String value) {
        SPUtils.put(mContext, file_name, "dispatchCompany", value);
    }

    public static String getDispatchCenter(Context mContext) {
        return String.valueOf(SPUtils.get(mContext, file_name, "dispatchCenter", ""));
    }

    public static void setDispatchCenter(Context mContext, String value) {
        SPUtils.put(mContext, file_name, "dispatchCenter", value);
    }
}
