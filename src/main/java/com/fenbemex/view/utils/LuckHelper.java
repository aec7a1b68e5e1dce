/*
 * Helpers for a prize wheel, working over a list of ItemDataBean entries. One finds a prize's name
 * by its bh code. The other picks a wheel slot, at random among all matches, whose mapped list
 * entry has a given bh.
 */
package com.fenbemex.view.utils;

import com.app.ui_ilbrary.entity.ItemDataBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LuckHelper {
    /**
     * 根据BH编号确定礼品名称
     */
    public static String getPrizeName(String bh, ArrayList s) {
        // Linear search in which the first entry whose bh matches wins; if none matches, the
        // result is the empty string. Every element must be an ItemDataBean with a non-null bh, or
        // the cast or equals call throws.
        for (int i = 0; i < s.size(); i++) {
            if (((ItemDataBean) s.get(i)).getBh().equals(bh)) {
                return ((ItemDataBean) s.get(i)).getName();
            }
        }
        return "";
    }

    /**
     * 根据BH匹配获得当前位置索引
     */
    public static int getPrizePosition(String bh, ArrayList s) {
        //保存符合的索引集合
        List<Integer> list = new ArrayList<>();
        int position = 0;

        for (int i = 0; i < s.size(); i++) {
            //用来获取规定好的轮盘位置
            int pn = getPosition(i);
            // Here i is a wheel slot and getPosition(i) is the list index for that slot. With 4 to
            // 7 entries, slot 3 reads index 7 and throws IndexOutOfBoundsException, so the list
            // needs at most 3 or at least 8 entries.
            if (((ItemDataBean) s.get(pn)).getBh().equals(bh)) {
                list.add(i);
            }
        }
        // If no slot matches, the result stays 0; with several matches, each one is equally likely
        // to be chosen.
        if (list.size() != 0) {
            //随机取一个位置作为目标位置
            Random rnd = new Random();
            position = list.get(rnd.nextInt(list.size()));

        }
        return position;
    }


    /**
     * 将轮盘上的位置映射为奖品列表中的索引
     */
    private static int getPosition(int index) {
        int position;
        // Slots 0 to 2 and any slot above 7 map to themselves, while slots 3 to 7 map to 7, 3, 6,
        // 5 and 4. This is a one-to-one reordering of the first eight indexes, so every list entry
        // belongs to exactly one slot.
        switch (index) {
            case 3:
                position = 7;
                break;
            case 4:
                position = 3;
                break;
            case 5:
                position = 6;
                break;
            case 6:
                position = 5;
                break;
            case 7:
                position = 4;
                break;
            default:
                position = index;
                break;
        }
        return position;
    }
}
