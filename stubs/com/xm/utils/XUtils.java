// Stand-in for the XM camera SDK: screen helper.
package com.xm.utils;

import android.app.Activity;

public class XUtils {
    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
