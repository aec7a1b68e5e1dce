package zzsk.com.basic_module.utils;

import android.os.Handler;
import android.os.Looper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import zzsk.com.basic_module.interfaces.OnRequestBackTimeListener;

/**
 * Date strings for today, this month and offsets of them, plus a per-second countdown on the
 * main looper (an instance from init()).
 */
public class TimeUtil {

    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;

    public static TimeUtil init() {
        return new TimeUtil();
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Calls the listener with seconds left: at once with the start value, then once a second
     * down to 0.
     */
    public void getBackTime(final int seconds, final OnRequestBackTimeListener listener) {
        finishBackTime();
        tick = new Runnable() {
            int left = seconds;

            @Override
            public void run() {
                listener.onBackTime(left);
                if (left > 0) {
                    left--;
                    handler.postDelayed(this, 1000);
                }
            }
        };
        tick.run();
    }

    public void finishBackTime() {
        if (tick != null) handler.removeCallbacks(tick);
        tick = null;
    }

    /** yyyy-MM-dd of today. */
    public static String getStringDateShort() {
        return format("yyyy-MM-dd", new Date());
    }

    /** yyyy-MM of this month. */
    public static String getStringMonth() {
        return format("yyyy-MM", new Date());
    }

    /** HH:mm:ss now. */
    public static String getTimeShort() {
        return format("HH:mm:ss", new Date());
    }

    /** yyyy-MM of the month offset from this one. */
    public static String getMonthTime(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, offset);
        return format("yyyy-MM", c.getTime());
    }

    /** yyyy of the year offset from this one. */
    public static String getYearTime(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, offset);
        return format("yyyy", c.getTime());
    }

    /** Month of the year, 1-12. */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /** Quarter of the year, 1-4. */
    public static int getJdTime() {
        return (getMonth() - 1) / 3 + 1;
    }

    public static Date strToDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A unique name part: the time to the millisecond followed by the given number of random digits.
     */
    public static String getNo(int digits) {
        StringBuilder sb = new StringBuilder(format("yyyyMMddHHmmssSSS", new Date()));
        Random random = new Random();
        for (int i = 0; i < digits; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }
}
