// Stand-in for the XM camera SDK: two-way talk with a camera; the link opens and closes at once.
package com.xm.lib.funsdk.support.utils;

import android.os.Handler;
import android.os.Looper;

public class TalkManager {
    public interface OnTalkButtonListener {
        boolean isPressed();

        void OnCreateLinkResult(int nRet);

        void onUpdateUI();

        void OnVoiceOperateResult(int event, int nRet);

        void OnCloseTalkResult(int nRet);
    }

    private final String devSn;
    private final OnTalkButtonListener listener;

    public TalkManager(String devSn, OnTalkButtonListener listener) {
        this.devSn = devSn;
        this.listener = listener;
    }

    public void startTalkByDoubleDirection(boolean option, int channel) {
        new Handler(Looper.getMainLooper()).post(() -> listener.OnCreateLinkResult(0));
    }

    public void stopTalkByDoubleDirection() {
        // the stand-in sends no audio, so there is nothing to stop here
    }

    public void sendStopTalkCommand() {
        new Handler(Looper.getMainLooper()).post(() -> listener.OnCloseTalkResult(0));
    }
}
