// Stand-in for the XM camera SDK: the "OPStorageManager" command (e.g. clear the SD card).
package com.xm.lib.funsdk.support.config;

import com.alibaba.fastjson.JSONObject;

public class OPStorageManager {
    private String action;
    private int serialNo;
    private String type;
    private int partNo;

    public void setAction(String action) {
        this.action = action;
    }

    public void setSerialNo(int serialNo) {
        this.serialNo = serialNo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPartNo(int partNo) {
        this.partNo = partNo;
    }

    public String getSendMsg() {
        JSONObject json = new JSONObject();
        json.put("Action", action);
        json.put("SerialNo", serialNo);
        json.put("Type", type);
        json.put("PartNo", partNo);
        return json.toJSONString();
    }
}
