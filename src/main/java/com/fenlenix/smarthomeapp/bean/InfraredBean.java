/*
 * Plain holder for an infrared entry, made of an id string and a name string. It can be filled
 * through the two-argument constructor or through the setters.
 */
package com.fenlenix.smarthomeapp.bean;

public class InfraredBean {

    public InfraredBean() {
    }

    public InfraredBean(String infraredId, String infraredName) {
        this.infraredId = infraredId;
        this.infraredName = infraredName;
    }

    /**
     * Both fields default to "" when the no-arg constructor is used. The two-argument constructor
     * stores whatever it is given, which can include null.
     */
    private String infraredId = "";
    private String infraredName = "";

    public String getInfraredId() {
        return infraredId;
    }

    public String getInfraredName() {
        return infraredName;
    }

    public void setInfraredId(String infraredId) {
        this.infraredId = infraredId;
    }

    public void setInfraredName(String infraredName) {
        this.infraredName = infraredName;
    }
}
