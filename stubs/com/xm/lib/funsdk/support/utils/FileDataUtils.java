// Stand-in for the XM camera SDK: display name of a record file's type.
package com.xm.lib.funsdk.support.utils;

import android.content.Context;

public class FileDataUtils {
    public static String getStrFileType(Context context, String fileName) {
        if (fileName == null) {
            return "";
        }
        return fileName.endsWith(".jpg") ? "图片" : "录像";
    }
}
