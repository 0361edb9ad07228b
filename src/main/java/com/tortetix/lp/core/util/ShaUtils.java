/*
 * Hashes a string with Shiro's Sha256Hash and returns the SHA-256 digest as a 64-character hex
 * string.
 */
package com.tortetix.lp.core.util;

import org.apache.shiro.crypto.hash.Sha256Hash;

/**
 * Sha加密
 */
public class ShaUtils {
    public static String enCodeSha(){
        //原始密码字符串
        String pwd = "YOUR_SHA_SECRET";
        Sha256Hash crypt = new Sha256Hash(pwd);
        return crypt.toHex();
    }

    public static String enCodeSha(String pwd) {
        Sha256Hash crypt = new Sha256Hash(pwd);
        return crypt.toHex();
    }

}
