/*
 * Turns JSON text into typed beans through a lazily created shared instance. Parse failures are
 * logged and returned as null instead of being thrown.
 */
package com.tortetix.lp.core.http;

import com.google.gson.Gson;
import com.tortetix.lp.core.util.L;

/**
 * 接口返回bean解析工具类
 */

public class BeanConvertUtils {

    private static BeanConvertUtils beanConvertUtils;

    public static BeanConvertUtils getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two racing
        // threads from each creating one.
        if (beanConvertUtils == null) {
            synchronized (BeanConvertUtils.class) {
                if (beanConvertUtils == null) {

                    beanConvertUtils = new BeanConvertUtils();
                }
            }
        }
        return beanConvertUtils;
    }

    public <T> T convertBean(String jsonStr, Class<T> tClass, BeanCode beanCode) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(jsonStr, tClass);
        } catch (Exception e) {
            L.d("hy", "接口回调数据解析失败" + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

}
