/*
 * Turns a numeric logistics state code into the Chinese label shown to the user.
 */
package com.fenbemex.view.utils;

public class LogisticsState {
    //    0：在途；1：揽件；2：疑难；3：签收；4：退签；5：派件；6：退回；7：转单
    public static String returnState(int State) {
        String str = "";
        // Codes outside 0 to 7 match no case and return the empty string; for example, 8 gives "".
        switch (State) {
            case 0:
                str = "运输中";
                break;
            case 1:
                str = "已揽收";
                break;
            case 2:
                str = "处理疑难";
                break;
            case 3:
                str = "已签收";
                break;
            case 4:
                str = "已退签";
                break;
            case 5:
                str = "正在派件";
                break;
            case 6:
                str = "已退回";
                break;
            case 7:
                str = "已转投";
                break;
        }
        return str;
    }
}
