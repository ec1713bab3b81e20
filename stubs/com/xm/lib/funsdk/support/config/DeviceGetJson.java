// Stand-in for the XM camera SDK: parses a config's JSON into its class and keeps it on the device.
package com.xm.lib.funsdk.support.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.Feature;
import com.xm.lib.funsdk.support.models.FunDevice;

public class DeviceGetJson {
    private static final String[] NAMES = {"Camera.Param", "StorageInfo", "Uart.PTZPreset"};
    private static final Class<?>[] TYPES = {CameraParam.class, StorageInfo.class, OPPTZPreset.class};

    /**
     * True when the name is a known config and its JSON parsed; the result is then in device.getConfig(name).
     */
    public static boolean onParse(FunDevice device, String name, String json) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                try {
                    Object config = JSON.parseObject(json, TYPES[i], Feature.SupportNonPublicField);
                    if (config == null) {
                        return false;
                    }
                    device.setConfig(config);
                    return true;
                } catch (JSONException e) {
                    return false;
                }
            }
        }
        return false;
    }

    public static String getConfigName(Class<?> type) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i] == type) {
                return NAMES[i];
            }
        }
        return null;
    }
}
