/*
 * A single-method listener that delivers one String result, with no JSON involved.
 */
package com.fenbemex.internet.iview;

public interface OnReultStringListener {
    void onResult(String str);
}
