package zzsk.com.basic_module.interfaces;

/**
 * Called when a quantity control changes its value.
 */
public interface IChangeCoutCallback {

    void change(float count);
}
