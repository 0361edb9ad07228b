package com.tortetix.lp.core.http;

import android.graphics.Bitmap;

/**
 * Description:网络请求结果基类回调
 */
public interface OnBaseResultListener {
    /**
     * 请求成功回调
     *
     * @param result String
     */
    void onSuccess(String result);

    /**
     * 请求成功，返回图片
     */
    void onSuccessBitmap(Bitmap result);

    /**
     * 请求失败回调
     *
     * @param error String
     */
    void onError(String error);

    /**
     * 请求网络回调
     */
    void onErrorNet();

    /**
     * token 失效返回
     */
    void onErrorToken();

    /**
     * 联网中
     */
    void onLoading();
}
