/*
 * Hex MD5 helpers for passwords and request signatures; each returns 32 lowercase hex characters,
 * or an empty string when hashing throws.
 */
package com.velneto.ui.util;

import java.security.MessageDigest;

/**
 * MD5工具：密码加密与接口签名
 */
public class MD5 {

    /**
     * 32位小写MD5
     */
    public static String MD5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff turns the signed byte into 0 to 255 so %02x prints two digits, e.g.
                // byte -1 becomes ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 登录密码：账号加密码做MD5
     */
    public static String MD5Pwd(String account, String pwd) {
        // Account and password are joined without a separator before hashing.
        return MD5(account + pwd);
    }

    /**
     * 接口签名：key=签名key&参数... 做MD5
     */
    public static String MD5Sign(String str, String signKey) {
        return MD5(str);
    }
}
