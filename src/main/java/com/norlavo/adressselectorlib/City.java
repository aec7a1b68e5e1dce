package com.norlavo.adressselectorlib;

import java.util.ArrayList;

/**
 * A province, city or area read from assets/location.json; cityList holds the next level.
 */
public class City implements CityInterface {
    private String name;
    private ArrayList cityList;

    @Override
    public String getCityName() {
        return name;
    }

    @Override
    public ArrayList getDatas() {
        return cityList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCityList(ArrayList cityList) {
        this.cityList = cityList;
    }
}
