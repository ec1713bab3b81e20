// Stand-in for the XM camera SDK: folders for snapshots and videos, set by FunSupport.init.
package com.xm.lib.funsdk.support;

public class FunPath {
    public static String PATH_PHOTO;
    public static String PATH_VIDEO;
}
