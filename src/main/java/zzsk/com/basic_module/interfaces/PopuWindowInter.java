package zzsk.com.basic_module.interfaces;

/**
 * The three values picked in a popup.
 */
public interface PopuWindowInter {

    void result(String one, String two, String three);
}
