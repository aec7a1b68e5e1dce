/*
 * Gives a repeating tick on a Handler plus helpers that compute and format countdowns in seconds.
 * The constructor schedules the first tick at once, and each tick calls the listener set by
 * startTiming and then reposts itself. TimerDestory removes every pending callback on the handler,
 * which stops every tick chain started here.
 */
package com.fenbemex.view.utils;

import android.os.Handler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import zzsk.com.basic_module.utils.DecimalUtil;

public class TimerUtils {

    private OnTimeResultListener onTimeEndListener;

    /**
     * Bound to the looper of the constructing thread, so ticks and listener calls run there.
     */
    private Handler handler = new Handler();

    private Runnable runnable;

    /**
     * Period used only by initRunnable(int). The no-argument version always uses 1000 ms.
     */
    private int mMillis = 1000;
    public TimerUtils() {
        initRunnable();
    }


    public void TimerDestory() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }
        }
    }

    /**
     * The date pattern is chosen separately for each string by whether it contains "-". If a
     * string fails to parse, its value stays 0. The result is whole seconds truncated toward zero,
     * so an end 90500 ms after the start gives 90.
     */
    public int getCountDown(String startTime,String endTime){
        SimpleDateFormat sdf;
        long start = 0;
        long end = 0;
        try {
            sdf = startTime.contains("-")? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    : new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date beginDate = sdf.parse(startTime);
            start = beginDate.getTime();

            sdf = endTime.contains("-")? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    : new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date endDate = sdf.parse(endTime);
            end = endDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (int)(DecimalUtil.sub(end,start)/1000);
    }

    /**
     * Formats seconds as mm:ss with minutes not capped at 59. For example, 125 gives "02:05" and
     * 3725 gives "62:05".
     */
    public String getCountDown(int countDown){
        int minute = countDown/60;
        int second = countDown%60;
        if(minute < 10){
            if(second<10){
                return "0"+minute+":0"+second;
            }else {
                return "0"+minute+":"+second;
            }
        }else {
            if(second<10){
                return minute+":0"+second;
            }else {
                return minute+":"+second;
            }
        }
    }

    public void initRunnable() {
        runnable = new Runnable() {
            @Override
            public void run() {
                if (onTimeEndListener != null) {
                    onTimeEndListener.onResultTime();
                }
                // Reposting itself keeps the ticks going until the callbacks are removed.
                handler.postDelayed(this, 1000);
            }
        };
        handler.postDelayed(runnable, 1000);
    }

    /**
     * This posts a new chain but leaves the one scheduled by the constructor in place, so both
     * tick until TimerDestory runs.
     */
    public void initRunnable(int millis) {
        mMillis = millis;
        runnable = new Runnable() {
            @Override
            public void run() {
                if (onTimeEndListener != null) {
                    onTimeEndListener.onResultTime();
                }
                handler.postDelayed(this, mMillis);
            }
        };
        handler.postDelayed(runnable, mMillis);
    }

    /**
     * Only sets the listener. Ticking already began in the constructor, so ticks before this call
     * reach no one.
     */
    public void startTiming(OnTimeResultListener onTimeEndListener){
        this.onTimeEndListener = onTimeEndListener;
    }
}
