// Stand-in for the XM camera SDK: main (high) or secondary (low) video stream.
package com.xm.lib.funsdk.support.models;

public enum FunStreamType {
    STREAM_MAIN,
    STREAM_SECONDARY
}
