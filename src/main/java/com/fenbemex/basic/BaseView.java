/*
 * Callbacks a presenter drives: start, stop, and error with a message.
 */
package com.fenbemex.basic;

public interface BaseView {
    void start();
    void stop();
    void error(String message);
}
