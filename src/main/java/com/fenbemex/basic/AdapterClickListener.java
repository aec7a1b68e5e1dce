/*
 * Callback taking a list position and an int value from an item.
 */
package com.fenbemex.basic;

/**
 * 回调监听
 */

public interface AdapterClickListener {
    void click(int position, int value);
}
