/*
 * Formats money and quantities as text with DecimalFormat, and trims or rounds decimals through
 * BigDecimal.
 */
package com.tortetix.lp.core.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 金额、数量格式化
 */
public class DoubleUtils {

    /**
     * 金额保留两位小数，如 12.5 -> "12.50"
     */
    public static String formatMoney(double money) {
        return new DecimalFormat("0.00").format(money);
    }

    /**
     * 带千分位的金额，如 12345.6 -> "12,345.60"
     */
    public static String formatExpenseMoney(double money) {
        return new DecimalFormat("#,##0.00").format(money);
    }

    /**
     * 去掉多余的小数位：如 "3.0" -> "3"，"2.50" -> "2.5"
     */
    public static String removeOddDecimal(String number) {
        if (TextUtil.isEmpty(number)) {
            return "";
        }
        try {
            // stripTrailingZeros alone would print "100" as "1E+2", and toPlainString keeps it as
            // "100"; text BigDecimal cannot parse, such as "abc", is returned unchanged.
            return new BigDecimal(number).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /**
     * 四舍五入保留两位小数
     */
    public static double getTwoDigits(double value) {
        // Building from the double's shortest decimal text makes 2.675 round to 2.68; new
        // BigDecimal(2.675) would see 2.67499… and give 2.67.
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
