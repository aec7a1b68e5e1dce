/*
 * A chapter node with public fields; value starts empty and sectionInfos starts as an empty raw
 * list, not null.
 */
package com.fenbemex.bean.goods;

import java.util.ArrayList;
import java.util.List;

public class ChapterInfo extends BaseInfo {
    //章节id
    public String id;
    //章节名称
    public String name;
    //章节选中的值
    public String value = "";
    //章节所属的小节
    public List sectionInfos = new ArrayList();
    //小节所在的mChapterInfos的index,用于更新状态
    public int chapterIndex;
}
