/*
 * Carries one map location in two shapes: the constructors build a marker with a LatLng, title and
 * snippet for the map SDK, while the Jackson-annotated fields receive id, name, address, msg,
 * is_place_order and string coordinates from JSON. The JSON keys match the columns of the map
 * table created in DBHelper, so the same set of fields lines up between JSON and that table. No
 * method links the two shapes; each field is read and written only through its own accessor.
 */
package com.fenbemex.bean.map;

import com.amap.api.maps.model.LatLng;
import com.fasterxml.jackson.annotation.JsonProperty;

public class MapBean {
    private String city;
    @JsonProperty("address")
    private String address;
    /**
     * Set only by the eight-argument constructor or setExistLatlon; every other constructor leaves
     * it false.
     */
    private boolean isExistLatlon;
    private boolean isCustomer;
    /**
     * Independent of the Latitude and Longitude strings: a bean filled from JSON keeps latLng null
     * until a caller sets it, and setting latLng does not update the strings.
     */
    private LatLng latLng;
    private String title;
    private String snippet;
    @JsonProperty("msg")
    private String msg;

    @JsonProperty("id")
    private String id;
    /**
     * Named v_name in code but bound to the JSON key name; getName and setName are its accessors.
     */
    @JsonProperty("name")
    private String v_name;
    /**
     * Read through isPlaceOrder and written through setIs_place_order, so the accessor names
     * differ from each other and from the field.
     */
    @JsonProperty("is_place_order")
    private boolean is_place_order;
    /**
     * Coordinates are kept as text, like the text columns in the map table, so a caller must parse
     * them before building a LatLng.
     */
    @JsonProperty("Latitude")
    private String Latitude;

    @JsonProperty("Longitude")
    private String Longitude;

    public MapBean() {
    }

    public MapBean(String city, String address, boolean isExistLatlon, boolean isCustomer, LatLng latLng, String title, String snippet, String msg) {
        this.city = city;
        this.address = address;
        this.isExistLatlon = isExistLatlon;
        this.isCustomer = isCustomer;
        this.latLng = latLng;
        this.title = title;
        this.snippet = snippet;
        this.msg = msg;
    }

    public MapBean(String city, String address, boolean isCustomer, LatLng latLng, String title, String snippet, String msg) {
        this.city = city;
        this.address = address;
        this.isCustomer = isCustomer;
        this.latLng = latLng;
        this.title = title;
        this.snippet = snippet;
        this.msg = msg;
    }

    /**
     * This form and the next leave city, address and every JSON-bound field null; this one leaves
     * msg null as well.
     */
    public MapBean(boolean isCustomer, LatLng latLng, String title, String snippet) {
        this.isCustomer = isCustomer;
        this.latLng = latLng;
        this.title = title;
        this.snippet = snippet;
    }

    public MapBean(boolean isCustomer, LatLng latLng, String title, String snippet, String msg) {
        this.isCustomer = isCustomer;
        this.latLng = latLng;
        this.title = title;
        this.snippet = snippet;
        this.msg = msg;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getId() {
        return id;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return v_name;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCustomer() {
        return isCustomer;
    }

    public boolean isExistLatlon() {
        return isExistLatlon;
    }

    public boolean isPlaceOrder() {
        return is_place_order;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCustomer(boolean customer) {
        isCustomer = customer;
    }

    public void setExistLatlon(boolean existLatlon) {
        isExistLatlon = existLatlon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_place_order(boolean is_place_order) {
        this.is_place_order = is_place_order;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setName(String name) {
        this.v_name = name;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
