package com.hjyy.wxlibrary;

import java.security.MessageDigest;

/**
 * Lower-case hex MD5 of a text, used for the WeChat pay sign.
 */
public class MD5Util {

    public static String MD5Encode(String origin, String charsetname) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest(origin.getBytes(charsetname))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
