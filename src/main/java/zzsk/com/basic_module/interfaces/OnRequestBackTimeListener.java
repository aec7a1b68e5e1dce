package zzsk.com.basic_module.interfaces;

/**
 * One countdown tick: seconds left, 0 when finished.
 */
public interface OnRequestBackTimeListener {

    void onBackTime(int time);
}
