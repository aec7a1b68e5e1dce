/*
 * Chains two DatePickerDialogs on the activity held by AppManager. Confirming the start picker
 * opens the end picker, and only confirming that second picker delivers both dates to the
 * listener, start first. Cancelling either dialog delivers nothing.
 */
package zzsk.com.basic_module.view.doubletime;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.view.doubletime.bean.DateType;

/**
 * 起止日期选择：在当前页面先选开始日期，确定后再选结束日期。
 */
public class TimeDilaogUtils {

    public static void showCenterDialog(Date start, Date end, OnSureLisener lisener) {
        showDatePickDialog("开始时间/结束时间", start, end, DateType.TYPE_YMD, true, lisener);
    }

    public static void showDatePickDialog(String title, Date start, final Date end, DateType type,
                                          boolean showEnd, final OnSureLisener lisener) {
        final Context context = AppManager.activity;
        // Titles are split on "/", so "开始时间/结束时间" gives one title per dialog, while a title
        // without "/" is used for both.
        final String[] titles = title.split("/");
        pick(context, titles[0], start, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The start date is captured in the closure so it survives until the second dialog
                // is confirmed.
                final Date startDate = toDate(year, month, dayOfMonth);
                pick(context, titles[titles.length - 1], end, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        lisener.onStartSure(startDate);
                        lisener.onEndSure(toDate(year, month, dayOfMonth));
                    }
                });
            }
        });
    }

    private static Date toDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so every returned Date is local midnight of the chosen
        // day; the month is zero-based, as DatePicker reports it.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTime();
    }

    private static void pick(Context context, String title, Date date, DatePickerDialog.OnDateSetListener listener) {
        Calendar calendar = Calendar.getInstance();
        // A null date opens the picker on today's date.
        if (date != null) {
            calendar.setTime(date);
        }
        DatePickerDialog dialog = new DatePickerDialog(context, listener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(title);
        dialog.show();
    }
}
