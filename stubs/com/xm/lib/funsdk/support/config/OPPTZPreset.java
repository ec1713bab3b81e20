// Stand-in for the XM camera SDK: the "Uart.PTZPreset" config, the ids of the presets that are set.
package com.xm.lib.funsdk.support.config;

public class OPPTZPreset {
    private int[] ids;

    public int[] getIds() {
        return ids;
    }
}
