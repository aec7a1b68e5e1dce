package zzsk.com.basic_module.interfaces;

/**
 * The "more" item at the given position was clicked.
 */
public interface OnClickLoadMoreListener {

    void result(int which);
}
