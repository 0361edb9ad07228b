package com.utils;

import android.content.Context;

/*
 *﻿用户信息配置文件
 * */
public class NewUserInfoManager {
    private static String file_name = "user_info_config";

    /**
     * 清空用户登录信息
     */
    public static void cleanUserLoginInfo(Context mContext) {
        setLoginState(mContext, false);
        setUserNamePaw(mContext, "");
        setUserToken(mContext, "");
        setUserInfo(mContext, "");
        setUserAlias(mContext, "");
        setRole(mContext, "");
    }

    /**
     * 是否登录
     *
     * @return true 已登录
     */
    public static boolean getLoginState(Context mContext) {
        return (boolean) SPUtils.get(mContext, file_name, "loginState", false);

    }

    public static void setLoginState(Context mContext, boolean loginState) {
        SPUtils.put(mContext, file_name, "loginState", loginState);
    }


    /**
     * 获取用户密码
     *
     * @return
     */
    public static String getUserNamePaw(Context mContext) {
        return String.valueOf(SPUtils.get(mContext, file_name, "userNamePwd", ""));
    }

    public static void setUserNamePaw(Context mContext, String userNamePaw) {
        SPUtils.put(mContext, file_name, "userNamePwd", userNamePaw);
    }

    /**
     * 获取用户姓名
     *
     * @return
     */
    public static String getUserNameCenter(Context mContext) {
        return String.valueOf(SPUtils.get(mContext, file_name, "userNameCenter", ""));
    }

    public static void setUserNameCenter(Context mContext, String userNameCenter) {
        SPUtils.put(mContext, file_name, "userNameCenter", userNameCenter);
    }


    /**
     * 用户部门fullName
     *
     * @param mContext
     * @param deptFullName
     */
    public static void setDeptFullName(Context mContext, String deptFullName) {
        SPUtils.put(mContext, file_name, "deptFullName", deptFullName);
    }

    public static String getDeptFullName(Context mContext) {
        return String.valueOf(SPUtils.get(mContext, file_name, "deptFullName", ""));
    }

    //重新封装
    public static void setDeptFullNameShow(Context mContext, String deptFullName) {
        SPUtils.put(mContext, file_name, "deptFullNameShow", deptFullName);
    }

    public static String getDeptFullNameShow(Context mContext) {
        return String.valueOf(SPUtils.get(mContext, file_name, "deptFullNameShow", ""));
    }

    /**
     * 用户Token
     *
     * @return
     */
    public static String getUserToken(Context mContext) {
        return String.valueOf(SPUtils.get(mContext, file_name, "userToken", ""));
    }

    public static void setUserToken(Context mContext, String token) {
        SPUtils.put(mContext, file_name, "userToken", token);
    }

    /**
     * 用户信息
     *
     * @return
     */
    public static String getUserInfo(Context mContext) {
        return String.valueOf(SPUtils.get(mContext, file_name, "userInfo", ""));
    }

    public static void setUserInfo(Context mContext, String userInfo) {
        SPUtils.put(mContext, file_name, "userInfo", userInfo);
    }

    /*
     *部门id
     * */

    public static void setDeptId(Context mContext, String deptId) {
        SPUtils.put(mContext, file_name, "deptId", deptId);
    }

    public static String getDeptId(Context mContext) {
        return String.valueOf(SPUtils.get(mContext, file_name, "deptId", ""));

    }

    /**
     * 用户昵称
     */
    public static void setUserAlias(Context mContext, String userAlias) {
        SPUtils.put(mContext, file_name, "userAlias", userAlias);
    }

    public static String getUserAlias(Context mContext) {
        return String.valueOf(SPUtils.get(mContext, file_name, "userAlias", ""));
    }

    /**
     * 获取用户id
     *
     * @return
     */
    public static void setUserId(Context mContext, String userId) {
        SPUtils.put(mContext, file_name, "userId", userId);
    }

    public static String getUserId(Context mContext) {
        return String.valueOf(SPUtils.get(mContext, file_name, "userId", ""));
    }

    /**
     * 获取用户账号
     *
     * @return
     */
    public static void setUsername(Context mContext, String username) {
        SPUtils.put(mContext, file_name, "username", username);
    }

    public static String getUsername(Context mContext) {
        return String.valueOf(SPUtils.get(mContext, file_name, "username", ""));
    }

    /**
     * 获取用户组织机构
     *
     * @return
     */
    public static String getUserDeptList(Context mContext) {
        return String.valueOf(SPUtils.get(mContext, file_name, "userDeptList", ""));
    }

    public static void setUserDeptList(Context mContext, String userDeptList) {
        SPUtils.put(mContext, file_name, "userDeptList", userDeptList);
    }

    /**
     * 获取新的手机号
     *
     * @return
     */

    public static String getPhone(Context mContext) {
        return String.valueOf(SPUtils.get(mContext, file_name, "phone", ""));
    }

    public static void setPhone(Context mContext, String phone) {
        SPUtils.put(mContext, file_name, "phone", phone);
    }

    /**
     * 视频流Token
     */

    public static void setYLSFToken(Context mContext, String token) {
        SPUtils.put(mContext, file_name, "YLSFToken", token);
    }

    public static String getYLSFToken(Context mContext) {
        return String.valueOf(SPUtils.get(mContext, file_name, "YLSFToken", ""));
    }

    /**
     * 用户角色
     *
     * @param mContext
     * @param role
     */

    public static void setRole(Context mContext, String role) {
        SPUtils.put(mContext, file_name, "role", role);
    }

    public static String getRole(Context mContext) {
        return String.valueOf(SPUtils.get(mContext, file_name, "role", ""));
    }


}
