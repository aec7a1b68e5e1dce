/*
 * Section node whose public index fields and list are read and written directly; only isSelect is
 * private, behind isSelect and setSelect.
 */
package com.fenbemex.bean.goods;

import java.util.ArrayList;

public class SectionInfo extends BaseInfo {
    public int gridIndex;
    public int sectionIndex;
    public String id;
    public String name;
    /**
     * list stays null until assigned or set through setList.
     */
    public ArrayList list;
    private boolean isSelect;//是否选中
    //所有小节中点击的类型的名称
    public static String LAST_CJ_VALUE = "";
    public static String LAST_FL_VALUE = "";
    public static String LAST_FL_ID = "";
    //小节所在的mChapterInfos的index,每节卡片中的第一章节的index
    public int chapterIndex;

    public ArrayList getList() {
        return list;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setList(ArrayList list) {
        this.list = list;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
