/*
 * Callback that passes a RecyclerView back to its caller.
 */
package com.fenbemex.basic.view.dialog;

import android.support.v7.widget.RecyclerView;

public interface GetRecyclerviewListener {
    void result(RecyclerView recyclerView);
}
