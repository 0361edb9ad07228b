/*
 * Validates a 15- or 18-character resident ID number and derives sex and age from it. The
 * constructor normalises the text once. isCorrect checks length, characters and the birth date,
 * and for 18 characters also the weighted check character built from WEIGHT and CHECK. getSex and
 * getAge index into the string without checks, so they need a number that isCorrect accepted.
 */
package com.tortetix.lp.core.util;

import java.util.Calendar;

/**
 * 居民身份证号校验，并取性别、年龄
 */
public class IdCardUtils {
    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private final String idCard;

    public IdCardUtils(String idCard) {
        // Null becomes "", which fails the length check with code 1; upper-casing lets a lowercase
        // x check character pass.
        this.idCard = idCard == null ? "" : idCard.trim().toUpperCase();
    }

    /**
     * @return 0 合法；1 长度不对；2 含非法字符；3 出生日期不对；4 校验位不对
     */
    public int isCorrect() {
        if (idCard.length() != 18 && idCard.length() != 15) {
            return 1;
        }
        String body = idCard.length() == 18 ? idCard.substring(0, 17) : idCard;
        if (!body.matches("\\d+") || (idCard.length() == 18 && !idCard.substring(17).matches("[0-9X]"))) {
            return 2;
        }
        int year = getBirthYear();
        int month = Integer.parseInt(birth().substring(4, 6));
        int day = Integer.parseInt(birth().substring(6, 8));
        Calendar c = Calendar.getInstance();
        // With leniency off, getTime throws for dates such as month 13 or February 30 instead of
        // rolling them over, and that becomes code 3.
        c.setLenient(false);
        try {
            c.set(year, month - 1, day);
            c.getTime();
        } catch (IllegalArgumentException e) {
            return 3;
        }
        if (c.after(Calendar.getInstance()) || year < 1900) {
            return 3;
        }
        if (idCard.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // Each of the first 17 digits is multiplied by its weight and summed; sum % 11
                // then indexes CHECK, so a remainder of 2 requires 'X'.
                sum += (idCard.charAt(i) - '0') * WEIGHT[i];
            }
            if (CHECK[sum % 11] != idCard.charAt(17)) {
                return 4;
            }
        }
        return 0;
    }

    /**
     * 顺序码末位奇数为男，偶数为女
     */
    public String getSex() {
        char c = idCard.length() == 18 ? idCard.charAt(16) : idCard.charAt(14);
        return (c - '0') % 2 == 1 ? "男" : "女";
    }

    /**
     * 周岁
     */
    public String getAge() {
        Calendar now = Calendar.getInstance();
        String birth = birth();
        int age = now.get(Calendar.YEAR) - getBirthYear();
        int monthDay = (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
        // The age drops by one while today's MMdd is still before the birth MMdd; for example, a
        // birthday on 0815 and today 0301 gives 301 < 815.
        if (monthDay < Integer.parseInt(birth.substring(4, 8))) {
            age--;
        }
        return String.valueOf(age);
    }

    /** yyyyMMdd */
    private String birth() {
        return idCard.length() == 18 ? idCard.substring(6, 14) : "19" + idCard.substring(6, 12);
    }

    private int getBirthYear() {
        return Integer.parseInt(birth().substring(0, 4));
    }
}
