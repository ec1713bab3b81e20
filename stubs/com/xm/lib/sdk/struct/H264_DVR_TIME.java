// Stand-in for the XM camera SDK: a date and time as the camera sends it (month 1 to 12).
package com.xm.lib.sdk.struct;

public class H264_DVR_TIME {
    public int st_0_dwYear;
    public int st_1_dwMonth;
    public int st_2_dwDay;
    public int st_3_dwHour;
    public int st_4_dwMinute;
    public int st_5_dwSecond;
}
