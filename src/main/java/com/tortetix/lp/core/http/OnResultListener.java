/*
 * Implements the OnBaseResultListener callbacks with empty bodies, so a caller can subclass it and
 * override only the success, bitmap, error, network, token or loading events it cares about.
 */
package com.tortetix.lp.core.http;

import android.graphics.Bitmap;

/**
 * 网络请求结果回调：各方法默认不做处理，调用方按需覆写
 */
public class OnResultListener implements OnBaseResultListener {

    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onSuccessBitmap(Bitmap result) {
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onErrorNet() {
    }

    @Override
    public void onErrorToken() {
    }

    @Override
    public void onLoading() {
    }
}
