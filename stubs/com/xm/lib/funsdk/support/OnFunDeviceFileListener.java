// Stand-in for the XM camera SDK: listener for record downloads.
package com.xm.lib.funsdk.support;

import com.xm.lib.funsdk.support.models.FunDevice;

public interface OnFunDeviceFileListener {
    void onDeviceFileDownProgress(int pos, int totalSize, int downLoadSize);

    void onDeviceFileDownCompleted(FunDevice funDevice, String fileName, int pos);

    void onDeviceFileDownStart(boolean isStart, int pos);
}
