// Stand-in for the XM camera SDK: the "FbExtraStateCtrl" config (indicator light, voice tip; 1 on, 0 off).
package com.xm.lib.sdk.bean;

public class FbExtraStateCtrlBean {
    private int ison;
    private int playVoiceTip;

    public int getIson() {
        return ison;
    }

    public void setIson(int ison) {
        this.ison = ison;
    }

    public int getPlayVoiceTip() {
        return playVoiceTip;
    }

    public void setPlayVoiceTip(int playVoiceTip) {
        this.playVoiceTip = playVoiceTip;
    }
}
