/*
 * Pairs a stored Device with its attribute JSON and room name for display.
 */
package com.fenlenix.smarthomeapp.bean;

import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.model.Device;

import org.json.JSONObject;

/**
 * 设备属性类
 */
public class DeviceAttrBean {

    private Device device;
    private JSONObject attr;
    private String room;

    public DeviceAttrBean(Device device){
        this.device =device;
    }

    public JSONObject getAttr() {
        return attr;
    }

    public Device getDevice() {
        return device;
    }

    public String getRoom() {
        // A room judged empty by StringUtils.isEmpty is shown as "未定义" rather than left blank.
        return StringUtils.isEmpty(room)?"未定义" :room;
    }

    public void setAttr(JSONObject attr) {
        this.attr = attr;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setRoom(String room) {
        this.room = room;
    }
}
