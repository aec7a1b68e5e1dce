package com.fenbemex.basic.utils;

import java.util.regex.Pattern;

/**
 * Regular-expression checks of user input.
 */
public class RegularHelper {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * A mainland mobile number: 11 digits starting with 13-19.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
