/*
 * Holds a BaseView from init until close sets it to null.
 */
package com.fenbemex.basic;

public  abstract class BasePresenter {

    public BaseView v;

    public void init(BaseView view) {
        this.v = view;
    }

    public void close() {
        this.v = null;
    }


}
