// Stand-in for the XM camera SDK: a camera known to the SDK, with its login state and parsed configs.
package com.xm.lib.funsdk.support.models;

import com.xm.lib.funsdk.support.config.DeviceGetJson;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class FunDevice {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    public int CurrChannel;
    public FunDevType devType;
    public FunDevStatus devStatus = FunDevStatus.STATUS_UNKNOWN;
    public boolean isRemote = true;

    private final int id = NEXT_ID.getAndIncrement();
    private final String devSn;
    private String devIp;
    private boolean loggedIn;
    private final Map<String, Object> configs = new HashMap<>();

    public FunDevice(FunDevType devType, String devSn) {
        this.devType = devType;
        this.devSn = devSn;
    }

    public int getId() {
        return id;
    }

    public String getDevSn() {
        return devSn;
    }

    public String getDevIP() {
        return devIp;
    }

    public void setDevIP(String devIp) {
        this.devIp = devIp;
    }

    public boolean hasLogin() {
        return loggedIn;
    }

    public boolean hasConnected() {
        return loggedIn;
    }

    public void setLogin(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public synchronized Object getConfig(String name) {
        return configs.get(name);
    }

    public synchronized void setConfig(Object config) {
        String name = DeviceGetJson.getConfigName(config.getClass());
        if (name != null) {
            configs.put(name, config);
        }
    }

    public synchronized void invalidConfig(String name) {
        configs.remove(name);
    }
}
