// Stand-in for the XM camera SDK: camera online state.
package com.xm.lib.funsdk.support.models;

public enum FunDevStatus {
    STATUS_ONLINE,
    STATUS_UNKNOWN
}
