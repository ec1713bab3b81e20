/*
 * Mutable holder for a home owner's id, name and phone. The setters store whatever they are given,
 * null included, so the empty-string defaults hold only until a setter is called.
 */
package com.fenlenix.smarthomeapp.bean;

/**
 * Owner of a home; fields default to empty strings.
 */
public class HomeOwnerBean {
    private String userId = "";
    private String name = "";
    private String phone = "";

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
