/*
 * Carries one event posted through EventBus: an integer flag naming its kind, a text payload, and
 * an isYwy marker that stays false unless the three-argument constructor is used.
 */
package com.fenbemex.receiver;

public class MsgEvent {


    /**
     * The flags are distinct values from 0 to 7, and a subscriber tells events apart by comparing
     * flag against them.
     */
    public static final int FLAG_BANNER = 0;
    public static final int FLAG_PASSWORD = 1;
    public static final int FLAG_LOGIN = 2;
    public static final int FLAG_INSTALL_CLOSE = 3;
    public static final int FLAG_INSTALL_SUCESS = 4;
    public static final int FLAG_MY_ORDER = 5;
    public static final int FLAG_CAR_NUM = 6;
    public static final int FLAG_HOME_REFRESH = 7;

    public int flag;
    public String msg;
    public boolean isYwy = false;


    public MsgEvent(int flag, String msg) {
        this.flag = flag;
        this.msg = msg;
    }

    public MsgEvent(int flag, String msg,boolean isYwy) {
        this.flag = flag;
        this.msg = msg;
        this.isYwy = isYwy;
    }


}
