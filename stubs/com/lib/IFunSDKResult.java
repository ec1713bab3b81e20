// Stand-in for the XM camera SDK: receiver of FunSDK results (msg.what 5128 get config, 5129 set config; msg.arg1 < 0 is an error).
package com.lib;

import android.os.Message;

public interface IFunSDKResult {
    int OnFunSDKResult(Message msg, MsgContent msgContent);
}
