package com.hjyy.wxlibrary;

/**
 * Listener slot for a WeChat payment; PayUtils only stores it.
 */
public interface OnWxPayListener {
}
