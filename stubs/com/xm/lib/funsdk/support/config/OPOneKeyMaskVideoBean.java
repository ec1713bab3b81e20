// Stand-in for the XM camera SDK: the "General.OneKeyMaskVideo" (lens mask) config.
package com.xm.lib.funsdk.support.config;

public class OPOneKeyMaskVideoBean {
    private boolean enable;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
