/*
 * Logs in again with stored credentials on a pool thread to get a new token when
 * Constant.tokenUseful is false, and reports the outcome through onRefreshListener. A login is
 * attempted only if more than 60 seconds have passed since the stored tokenLastTime. A successful
 * login stores the login state and the new token. A rejected login clears the state, the token and
 * the stored credentials. Constant.tokenUseful is a static flag shared with other code: it decides
 * whether a login is needed and is set to true after a successful outcome.
 */
package com.tortetix.lp.core.util;

import android.content.Context;
import android.text.TextUtils;

import com.tortetix.lp.core.http.ApiManager;
import com.tortetix.lp.core.http.BeanCode;
import com.tortetix.lp.core.http.BeanConvertUtils;
import com.tortetix.lp.core.http.CallBackCheckBean;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.utils.SPUtils;
import com.tortetix.lp.core.manager.UserInfoManager;
import com.tortetix.lp.module.login.bean.LoginBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 如果token过期，重新调用登录接口获取token
 */
public class RefreshTokenUtils {

    /**
     * The lock covers only handing the task to the pool; the checks and the login below run later
     * on a worker thread.
     */
    public static synchronized void refreshToken(final Context mContext, final onRefreshListener onRefreshListener) {
        ThreadPoolService.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (!Constant.tokenUseful) {
                    // Seconds since the epoch, compared with tokenLastTime in the same unit:
                    // thisTime 1000 and lastTime 950 give 50, which is not over 60, so no login is
                    // made and the listener gets false.
                    long thisTime = System.currentTimeMillis() / 1000;
                    // The default of 0 makes the first refresh always pass the 60-second check;
                    // the cast to Long relies on the stored value having the Long type of that
                    // default.
                    long lastTime = (Long) SPUtils.get(mContext, "USER_INFO", "tokenLastTime", Long.valueOf("0"));
                    if (thisTime - lastTime > 60) {
                        // With no stored credentials the task returns without calling the listener
                        // at all.
                        String userNamePaw = UserInfoManager.getUserNamePaw(mContext);
                        if (TextUtils.isEmpty(userNamePaw)) {
                            return;
                        }
                        // The stored value is split on commas: split[0] is sent as the mobile
                        // number and split[1] as the password.
                        String[] split = userNamePaw.split(",");
                        Map<String, Object> map = new HashMap<>();
                        map.put("mobile", split[0]);
                        map.put("password", split[1]);
                        // The outcome arrives on exactly one of the callbacks below, and the
                        // listener is notified from there.
                        OkGoUtils.getInstance().UserPostWithoutCheck(ApiManager.USER_LOGIN, null, map, "v1", new OnResultListener() {
                            @Override
                            public void onLoading() {
                                super.onLoading();
                            }

                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);
                                LoginBean loginBean = BeanConvertUtils.getInstance().convertBean(result, LoginBean.class, BeanCode.USER_TOKEN);
                                // Success needs both a passing check of the bean and a non-null
                                // token.
                                if (CallBackCheckBean.isSuccess(loginBean) && loginBean.getToken() != null) {
                                    //重新获取到了token
                                    UserInfoManager.setLoginState(mContext, true);
                                    UserInfoManager.setUserToken(mContext, loginBean.getToken());
                                    if (onRefreshListener != null) {
                                        onRefreshListener.onRefresh(true);
                                        Constant.tokenUseful = true;
                                    }
                                } else {
                                    // A rejected login wipes the stored credentials, so later
                                    // refreshes return early at the empty-credentials check until
                                    // the user logs in again.
                                    UserInfoManager.setLoginState(mContext, false);
                                    UserInfoManager.setUserToken(mContext, "");
                                    UserInfoManager.setUserNamePaw(mContext, "");
                                    if (onRefreshListener != null) {
                                        onRefreshListener.onRefresh(false);
                                    }
                                }
                            }

                            // Request, network and token errors report false but keep the stored
                            // credentials, so a later refresh can retry once the 60-second window
                            // has passed.
                            @Override
                            public void onError(String e) {
                                super.onError(e);
                                if (onRefreshListener != null) {
                                    onRefreshListener.onRefresh(false);
                                }
                            }

                            @Override
                            public void onErrorNet() {
                                super.onErrorNet();
                                if (onRefreshListener != null) {
                                    onRefreshListener.onRefresh(false);
                                }
                            }

                            @Override
                            public void onErrorToken() {
                                super.onErrorToken();
                                if (onRefreshListener != null) {
                                    onRefreshListener.onRefresh(false);
                                }
                            }
                        });
                    } else {
                        // Inside the 60-second window the listener gets false without a network
                        // call.
                        if (null != onRefreshListener) {
                            onRefreshListener.onRefresh(false);
                        }
                    }
                } else {
                    // The token is already marked usable, so success is reported with no request.
                    if (null != onRefreshListener) {
                        onRefreshListener.onRefresh(true);
                        Constant.tokenUseful = true;
                    }
                }
            }
        });
    }

    /**
     * Receives true when a usable token exists after the refresh, and false otherwise.
     */
    public interface onRefreshListener {
        void onRefresh(boolean onRefresh);
    }
}
