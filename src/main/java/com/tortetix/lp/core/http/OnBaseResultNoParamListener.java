/*
 * Declares parameterless request-outcome callbacks: success, onSuccessNotP0, onSuccessP0, failure,
 * no network, token expiry and loading.
 */
package com.tortetix.lp.core.http;

/**
 * Description:网络请求结果基类回调
 */
public interface OnBaseResultNoParamListener {
    /**
     * 请求成功回调
     */
    void onSuccess();

    void onSuccessNotP0();

    void onSuccessP0();

    /**
     * 请求失败回调
     */
    void onError();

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
