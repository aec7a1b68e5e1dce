/*
 * Describes one member as five strings. Implementing Serializable lets an instance be passed whole
 * through Java serialization.
 */
package com.fenbemex.bean;

import java.io.Serializable;

/**
 * 成员
 */

public class MemberBean implements Serializable{
    private String id;
    private String name;
    private String address;
    private String nick_name;
    private String bh;

    /**
     * Leaves all five fields null so they can be filled through setters.
     */
    public MemberBean() {
    }

    /**
     * Parameters come in the order id, name, nick_name, address, bh, which differs from the field
     * order. Swapping two string arguments still compiles, so calls must follow this order
     * exactly.
     */
    public MemberBean(String id, String name,String nick_name, String address,String bh) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.nick_name=nick_name;
        this.bh=bh;
    }

    public String getAddress() {
        return address;
    }

    public String getBh() {
        return bh;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
}
