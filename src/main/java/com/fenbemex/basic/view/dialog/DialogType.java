/*
 * Integer codes for two dialog kinds, a plain one and one that contains a RecyclerView.
 */
package com.fenbemex.basic.view.dialog;

public class DialogType {
    public static final int DIALOG = 1;//普通弹窗
    public static final int DIDLOG_RECYCLERVIEW = 2;//带RecyclerView
}
