/*
 * Two-step callback that receives the chosen start date, then the end date.
 */
package zzsk.com.basic_module.view.doubletime;

import java.util.Date;

/**
 * 起止日期确认回调：先开始日期，后结束日期。
 */
public interface OnSureLisener {
    void onStartSure(Date date);

    void onEndSure(Date date);
}
