/*
 * Decides whether a parsed response code means the login token has expired. checkToken returns
 * true for any code other than 401, so the caller goes on. For 401 it clears Constant.tokenUseful
 * and returns false. If the user is logged in, it also asks RefreshTokenUtils for a refresh and
 * calls onErrorToken once the refresh reports back, whether or not it succeeded.
 */
package com.tortetix.lp.core.http;

import android.content.Context;

import com.tortetix.lp.core.manager.UserInfoManager;
import com.tortetix.lp.core.util.Constant;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.RefreshTokenUtils;

public class OkGoTokenUtils {

    public static OkGoTokenUtils okGoTokenUtils;

    public static OkGoTokenUtils getInstance() {
        if (okGoTokenUtils == null) {
            synchronized (OkGoTokenUtils.class) {
                okGoTokenUtils = new OkGoTokenUtils();
            }
        }
        return okGoTokenUtils;
    }

    public boolean checkToken(final Context context, int code, final String result, final OnResultListener onResultListener) {
        if (code == 401) { //登录已失效
            Constant.tokenUseful = false;
            L.d("===== 【START请求成功】 =====");
            L.d("===== 【Token异常：】 ===== 401");
            L.d("===== 【接口返回值　　】 ===== " + result);
            L.d("===== 【END】 =====");
            L.d(" ");
            //登录已失效
            if (UserInfoManager.getLoginState(context)) {
                // 刷新 token
                RefreshTokenUtils.refreshToken(context, new RefreshTokenUtils.onRefreshListener() {
                    @Override
                    public void onRefresh(boolean state) {
                        L.d("===== 【刷新token完成】 =====");
                        L.d("===== 【刷新结果　　　】 ===== " + state);
                        L.d("===== 【接口返回值　　】 ===== " + result);
                        L.d("===== 【END】 =====");
                        L.d(" ");
                        if (onResultListener != null) {
                            // 登录失效的也是结束状态
                            onResultListener.onErrorToken();
                        }
                    }
                });
            }
            // When the user is logged out, a 401 returns false with no listener callback at all.
            return false;
        } else {
            return true;
        }
    }


}
