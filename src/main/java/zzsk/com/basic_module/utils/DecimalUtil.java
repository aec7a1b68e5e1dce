/*
 * Adds, subtracts, multiplies and divides through BigDecimal so decimal amounts avoid binary
 * floating-point error. It also formats number strings for display, removing trailing zeros or
 * adding thousands separators. The String overloads throw NumberFormatException for text that is
 * not a number; quLing and addComma catch it and return the input unchanged.
 */
package zzsk.com.basic_module.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Money arithmetic on BigDecimal.
 */
public class DecimalUtil {

    private static final int SCALE = 2;

    public static float add(String v1, String v2) {
        return new BigDecimal(v1).add(new BigDecimal(v2)).floatValue();
    }

    public static float add(float v1, float v2) {
        // Goes through String.valueOf so the shortest decimal form of each float is added: 0.1f
        // plus 0.2f gives 0.3, not a sum carrying float error.
        return add(String.valueOf(v1), String.valueOf(v2));
    }

    public static String add2(String v1, String v2) {
        return new BigDecimal(v1).add(new BigDecimal(v2)).toPlainString();
    }

    public static String sub(String v1, String v2) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).toPlainString();
    }

    public static long sub(long v1, long v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).longValue();
    }

    /**
     * v1 × v2 rounded to 2 decimals.
     */
    public static double multiplyWithScale(double v1, double v2) {
        // Rounds HALF_UP at 2 places: 1.005 × 3 = 3.015 becomes 3.02.
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).setScale(SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String multiplyWithScale(String v1, String v2) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).setScale(SCALE, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String multiplyWithScale(double v1, String v2) {
        // valueOf takes the double's shortest decimal form, so 0.1 enters as exactly 0.1.
        return multiplyWithScale(BigDecimal.valueOf(v1).toPlainString(), v2);
    }

    /**
     * v1 ÷ v2 rounded to 2 decimals.
     */
    public static double divide(double v1, double v2) {
        // Keeps 2 places, HALF_UP: 10 ÷ 3 gives 3.33. A zero divisor throws ArithmeticException.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Drops trailing zeros of a number: "12.50" gives "12.5", "12.00" gives "12".
     */
    public static String quLing(String value) {
        try {
            // Trimming lets padded input parse. toPlainString keeps "100" from coming out as
            // "1E+2" after the zeros are stripped.
            return new BigDecimal(value.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * Groups the integer part by thousands: "1234567.5" gives "1,234,567.5".
     */
    public static String addComma(String value) {
        try {
            // The pattern keeps at most two decimals, rounding extra digits with DecimalFormat's
            // default HALF_EVEN, and drops zero decimals: "1234.50" gives "1,234.5".
            return new DecimalFormat("#,##0.##").format(new BigDecimal(value.trim()));
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
