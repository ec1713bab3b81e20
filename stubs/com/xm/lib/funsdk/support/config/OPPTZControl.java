// Stand-in for the XM camera SDK: a PTZ preset command (GotoPreset, SetPreset, ClearPreset).
package com.xm.lib.funsdk.support.config;

import com.alibaba.fastjson.JSONObject;

public class OPPTZControl {
    private final String command;
    private final int channel;
    private final int preset;

    public OPPTZControl(String command, int channel, int preset) {
        this.command = command;
        this.channel = channel;
        this.preset = preset;
    }

    public String getSendMsg() {
        JSONObject json = new JSONObject();
        json.put("Command", command);
        json.put("Channel", channel);
        json.put("Preset", preset);
        return json.toJSONString();
    }
}
