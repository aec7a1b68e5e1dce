/*
 * Entries give a display name and their list of child entries.
 */
package com.norlavo.adressselectorlib;

import java.util.ArrayList;

public interface CityInterface {
    String getCityName();

    ArrayList getDatas();
}
