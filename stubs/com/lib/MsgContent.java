// Stand-in for the XM camera SDK: the data of a FunSDK result (config name and its JSON bytes).
package com.lib;

public class MsgContent {
    public String str;
    public byte[] pData;
}
