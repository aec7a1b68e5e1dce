/*
 * Single-method callback taking one string argument through addCar.
 */
package com.fenbemex.basic.view.popuwindow;

public interface OnSureClickListener {
    void addCar(String number);
}
