/*
 * Checks a document number against a regular expression chosen by the cardtype string, and returns
 * true only when the whole number matches.
 */
package com.tortetix.lp.core.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用于证件号码的验证
 */

public class UtilForCard {

    /**
     * 根据正则表达式验证证件号码是否合法
     */
    private static boolean match(String reg, String cardnum)
    {
        // The pattern is compiled again on every call.
        Pattern pattern = Pattern.compile(reg);

        Matcher matcher = pattern.matcher(cardnum);
        // matches() needs the entire string to match, not just a prefix.
        return matcher.matches();
    }

    /**
     * 证件有效性的验证
     * @param cardnum 证件号
     * @param cardtype 证件类型 passport：护照 gapass：港澳通行证 twpass：台湾通行证
     * @return 验证结果 TRUE:有效的证件 FALSE:非法的证件
     */
    public static boolean cardValidate(String cardnum,String cardtype){
        String REG_GAPASS = "";
        // A switch on a String throws NullPointerException when cardtype is null.
        switch (cardtype) {
            case "passport"://护照
                // With matches(), each alternative must cover the whole input: "G12345678" passes
                // through the third alternative, G followed by eight digits.
                REG_GAPASS = "^1[45][0-9]{7}|^[P|S]\\d{7}|^[S|G]\\d{8}$";
                break;
            case "gapass"://港澳通行证
                REG_GAPASS = "^[H|M]\\d{10}|^[H|M]\\d{6}$";
                break;
            case "twpass"://台湾通行证
                REG_GAPASS = "^\\d{8}|^[a-zA-Z0-9]{10}|^\\d{18}$";
                break;
        }
        return match(REG_GAPASS,cardnum);
    }
}
