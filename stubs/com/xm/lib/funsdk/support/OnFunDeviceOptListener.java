// Stand-in for the XM camera SDK: listener for login, config and record-list results of a camera.
package com.xm.lib.funsdk.support;

import com.xm.lib.funsdk.support.models.FunDevice;
import com.xm.lib.sdk.struct.H264_DVR_FILE_DATA;

public interface OnFunDeviceOptListener {
    void onDeviceLoginSuccess(FunDevice funDevice);

    void onDeviceLoginFailed(FunDevice funDevice, Integer errCode);

    void onDeviceGetConfigSuccess(FunDevice funDevice, String configName, int nSeq);

    void onDeviceGetConfigFailed(FunDevice funDevice, String configName, Integer errCode);

    void onDeviceSetConfigSuccess(FunDevice funDevice, String configName);

    void onDeviceSetConfigFailed(FunDevice funDevice, String configName, Integer errCode);

    void onDeviceChangeInfoSuccess(FunDevice funDevice);

    void onDeviceChangeInfoFailed(FunDevice funDevice, Integer errCode);

    void onDeviceOptionSuccess(FunDevice funDevice, String optType);

    void onDeviceOptionFailed(FunDevice funDevice, String optType, Integer errCode);

    void onDeviceFileListChanged(FunDevice funDevice);

    void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] datas);

    void onDeviceFileListGetFailed(FunDevice funDevice);
}
