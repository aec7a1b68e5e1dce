package com.fenbemex.basic.utils;

import zzsk.com.basic_module.utils.RegexUtils;

/**
 * Regular-expression checks of user input.
 */
public class RegularHelper {

    /**
     * A mainland mobile number: 11 digits starting with 13-19.
     */
    public static boolean isMobileNO(String mobile) {
        return RegexUtils.checkMobile(mobile);
    }
}
