/*
 * Turns a comparison-period choice into a Bundle holding two date ranges and a display title. The
 * first range is the current one and the second is the earlier one it is compared against. Choices
 * 0 to 2 take month strings from TimeUtil, choice 3 picks a quarter from TimeUtil.getJdTime, and
 * choice 4 builds half-year ranges. Callers read the result by the keys nstart, nend, ostart, oend
 * and title.
 */
package com.fenbemex.view.mine.report_admin.help;

import android.os.Bundle;

import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.TimeUtil;

public class ReportHelper {
    /**
     * Returns null only for choice 4 before month 7, after showing a toast, so callers must check
     * for null. Any checkid outside 0 to 4 matches no case and returns a Bundle whose five values
     * are all empty strings.
     */
    public static Bundle responseDates(int checkid){
        // These empty defaults are what reach the Bundle for an unmatched checkid, or for a
        // quarter value outside 1 to 4.
        String startTime="",endTime="",oStartTime="",oEndTime="",timeStyle="";
        switch (checkid){
            case 0:
                startTime= TimeUtil.getMonthTime(0);
                endTime= TimeUtil.getMonthTime(0);
                oStartTime= TimeUtil.getMonthTime(-1);
                oEndTime= TimeUtil.getMonthTime(-1);
                timeStyle="本月　　　:　上月";


                break;
            case 1:
                startTime=TimeUtil.getMonthTime(-1);
                endTime=TimeUtil.getStringMonth();
                oStartTime=TimeUtil.getMonthTime(-3);
                oEndTime=TimeUtil.getMonthTime(-2);
                timeStyle="近两个月　:　前两个月";
                break;
            case 2:
                startTime=TimeUtil.getMonthTime(-2);
                endTime=TimeUtil.getStringMonth();
                oStartTime=TimeUtil.getMonthTime(-5);
                oEndTime=TimeUtil.getMonthTime(-3);
                timeStyle="近三个月　:　前三个月";
                break;
            case 3:
                // Quarter 1 is compared with months 10 to 12 of the previous year, taken from
                // getYearTime(-1). Quarters 2 to 4 are compared with the three months just before
                // them in the same year. A value outside 1 to 4 leaves all four dates empty, but
                // the title below is still set.
                switch (TimeUtil.getJdTime()) {
                    case 1:
                        // Each year string gets a "-MM" suffix, so every bound here is a
                        // year-month value.
                        startTime = TimeUtil.getYearTime(0) + "-01";
                        endTime = TimeUtil.getYearTime(0) + "-03";
                        oStartTime = TimeUtil.getYearTime(-1) + "-10";
                        oEndTime = TimeUtil.getYearTime(-1) + "-12";
                        break;
                    case 2:
                        startTime = TimeUtil.getYearTime(0) + "-04";
                        endTime = TimeUtil.getYearTime(0) + "-06";
                        oStartTime = TimeUtil.getYearTime(0) + "-01";
                        oEndTime = TimeUtil.getYearTime(0) + "-03";
                        break;
                    case 3:
                        startTime = TimeUtil.getYearTime(0) + "-07";
                        endTime = TimeUtil.getYearTime(0) + "-09";
                        oStartTime = TimeUtil.getYearTime(0) + "-04";
                        oEndTime = TimeUtil.getYearTime(0) + "-06";
                        break;
                    case 4:
                        startTime = TimeUtil.getYearTime(0) + "-10";
                        endTime = TimeUtil.getYearTime(0) + "-12";
                        oStartTime = TimeUtil.getYearTime(0) + "-07";
                        oEndTime = TimeUtil.getYearTime(0) + "-09";
                        break;
                }
                timeStyle="本季度　　:　上季度";
                break;
            case 4:
                // When getMonth() is 7 or above, the first half of the current year goes under the
                // n keys and the second half under the o keys.
                if(TimeUtil.getMonth()<7){
                    ShowUtils.showToast("未到下半年，无法对比！");
                    return null;
                } else {
                    startTime=TimeUtil.getYearTime(0)+"-01";
                    endTime=TimeUtil.getYearTime(0)+"-06";
                    oStartTime=TimeUtil.getYearTime(0)+"-07";
                    oEndTime=TimeUtil.getYearTime(0)+"-12";
                    timeStyle="上半年　　:　下半年";
                }
                break;
        }
        Bundle bundle=new Bundle();
        bundle.putString("nstart",startTime);
        bundle.putString("nend",endTime);
        bundle.putString("ostart",oStartTime);
        bundle.putString("oend",oEndTime);
        bundle.putString("title",timeStyle);
        return bundle;

    }
}
