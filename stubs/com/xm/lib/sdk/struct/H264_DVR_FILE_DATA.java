// Stand-in for the XM camera SDK: one record file on a camera's SD card.
package com.xm.lib.sdk.struct;

public class H264_DVR_FILE_DATA {
    public String fileName;
    public int size;
    public H264_DVR_TIME beginTime;
    public H264_DVR_TIME endTime;
}
