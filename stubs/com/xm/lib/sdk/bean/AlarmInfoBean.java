// Stand-in for the XM camera SDK: the "Detect.MotionDetect" config.
package com.xm.lib.sdk.bean;

public class AlarmInfoBean {
    public boolean Enable;
}
