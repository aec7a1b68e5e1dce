/*
 * A course with an int id, a name and a raw chapterInfos list that starts empty.
 */
package com.fenbemex.bean.goods;

import java.util.ArrayList;
import java.util.List;

public class CourseInfo extends BaseInfo {
    public int id;
    public String name;
    public List chapterInfos = new ArrayList();
}
