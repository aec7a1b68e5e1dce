package com.norlavo.adressselectorlib;

/**
 * An entry picked in AddressSelector's tab currentTab.
 */
public interface OnItemClickListener {
    void itemClick(AddressSelector addressSelector, CityInterface city, int currentTab);
}
