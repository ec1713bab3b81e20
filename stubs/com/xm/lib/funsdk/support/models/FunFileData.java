// Stand-in for the XM camera SDK: one record file of a camera's list, with its times as text.
package com.xm.lib.funsdk.support.models;

import com.xm.lib.funsdk.support.config.OPCompressPic;
import com.xm.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.xm.lib.sdk.struct.H264_DVR_TIME;

import java.util.Locale;

public class FunFileData {
    private final H264_DVR_FILE_DATA fileData;

    public FunFileData(H264_DVR_FILE_DATA fileData, OPCompressPic picture) {
        this.fileData = fileData;
    }

    public H264_DVR_FILE_DATA getFileData() {
        return fileData;
    }

    public String getFileName() {
        return fileData.fileName;
    }

    public String getBeginTimeStr() {
        return format(fileData.beginTime);
    }

    public String getEndTimeStr() {
        return format(fileData.endTime);
    }

    private static String format(H264_DVR_TIME t) {
        if (t == null) {
            return "";
        }
        return String.format(Locale.ENGLISH, "%04d-%02d-%02d %02d:%02d:%02d",
                t.st_0_dwYear, t.st_1_dwMonth, t.st_2_dwDay, t.st_3_dwHour, t.st_4_dwMinute, t.st_5_dwSecond);
    }
}
