/*
 * Single-method callback that hands one untyped object to its implementer.
 */
package com.fenbemex.basic.view.popuwindow;

public interface OnPopuWindowDisMissListener {
    void OnListener(Object object);
}
