package com.fenbemex.basic.utils.brodcast;

import com.fenbemex.receiver.MsgEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells the update dialog of the install step: "关闭" closes it, "显示" shows it again
 * (the flags HomeActivity handles).
 */
public class MyBroadcast {

    public static void sendMsg(String msg) {
        int flag = "关闭".equals(msg) ? MsgEvent.FLAG_INSTALL_SUCESS : MsgEvent.FLAG_INSTALL_CLOSE;
        EventBus.getDefault().post(new MsgEvent(flag, msg));
    }
}
