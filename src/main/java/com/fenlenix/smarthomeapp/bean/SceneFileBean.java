/*
 * Container for a set of Scene objects, together with a version string and a u_date string. The
 * list stays null until it is set, and both strings default to "".
 */
package com.fenlenix.smarthomeapp.bean;

import com.fenlenix.smarthomeapp.model.Scene;

import java.util.List;

public class SceneFileBean {

    private String version = "";
    private String u_date = "";
    private List<Scene> list;

    public List<Scene> getList() {
        return list;
    }

    public String getU_date() {
        return u_date;
    }

    public String getVersion() {
        return version;
    }

    public void setList(List<Scene> list) {
        this.list = list;
    }

    public void setU_date(String u_date) {
        this.u_date = u_date;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
