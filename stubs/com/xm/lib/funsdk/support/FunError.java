// Stand-in for the XM camera SDK: text for an SDK error code.
package com.xm.lib.funsdk.support;

public class FunError {
    public static String getErrorStr(int errCode) {
        return "error " + errCode;
    }
}
