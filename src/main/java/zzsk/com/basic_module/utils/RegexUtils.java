package zzsk.com.basic_module.utils;

import java.util.regex.Pattern;

/**
 * Format checks for user input.
 */
public class RegexUtils {

    public static boolean checkEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    /**
     * Mainland mobile number: 11 digits starting with 1[3-9].
     */
    public static boolean checkMobile(String mobile) {
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }
}
