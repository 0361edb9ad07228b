/*
 * Maps numeric status codes to Chinese labels for display. Both methods return an empty string for
 * any code they do not list, so an unknown status shows as blank text instead of failing.
 */
package com.tortetix.lp.core.util;

/**
 * 状态码对应的文字
 */
public class DataServer {

    /**
     * 案件状态（与案件列表各页签一致）
     */
    public static String getCaseStatus(int status) {
        switch (status) {
            case 0:
                return "待查勘";
            case 1:
                return "待定损";
            case 2:
                return "待审核";
            case 3:
                return "待确认";
            case 4:
                return "待支付";
            case 5:
                return "待开票";
            case 6:
                return "已结案";
            case 7:
                return "已撤回";
            // Codes 8 to 11 are not listed, so they map to the empty default like any other
            // unknown value.
            case 12:
                return "待上传";
            default:
                return "";
        }
    }

    /**
     * 定损审核状态：0 待审核，1 同意，2 驳回
     */
    public static String getApprovalStatus(int status) {
        switch (status) {
            case 0:
                return "待审核";
            case 1:
                return "已通过";
            case 2:
                return "已驳回";
            default:
                return "";
        }
    }
}
