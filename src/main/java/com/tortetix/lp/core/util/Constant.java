package com.tortetix.lp.core.util;

/**
 * 全局状态
 */
public class Constant {
    /**
     * token 是否有效：收到 401 时置为 false，重新登录取到 token 后置为 true
     */
    public static boolean tokenUseful = true;
}
