/*
 * Declares a single no-argument callback, onResultTime, for an implementer to be notified through.
 */
package com.fenbemex.view.utils;

public interface OnTimeResultListener {
    void onResultTime();
}
