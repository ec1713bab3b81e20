package com.fenlenix.smarthomeapp.common;

import android.content.Context;

import java.util.UUID;

public class DeviceIdentity {
    /**
     * Creates and stores a random UUID on the first call so later calls return the same value.
     * Returns "" if preference access throws.
     */
    public static String getDeviceIdentity(Context context) {
        String identity = "";
        try {
            String stored = (String) PrefsUtil.get(context, "identity", "");
            if (StringUtils.isEmpty(stored)) {
                stored = UUID.randomUUID().toString();
                PrefsUtil.put(context, "identity", stored);
            }
            identity = stored;
        } catch (Exception e) {
            // 出错时返回空字符串
        }
        return identity;
    }
}
