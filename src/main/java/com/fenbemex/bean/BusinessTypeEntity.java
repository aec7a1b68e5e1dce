/*
 * Plain data holder filled through setters; every field starts null or false until it is set.
 */
package com.fenbemex.bean;

/**
 * A business type (or a bank/organisation) offered at registration, with its checked flag.
 */
public class BusinessTypeEntity {
    private String id;
    private String typeId;
    private String typeName;
    private String clientType;
    /**
     * The selection state is kept on the item itself, so it lasts as long as the object does.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
