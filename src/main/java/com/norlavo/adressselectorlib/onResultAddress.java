package com.norlavo.adressselectorlib;

/**
 * The final pick of AddressPopuWindow.
 */
public interface onResultAddress {
    void result(String province, String city, String area);
}
