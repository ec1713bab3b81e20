// Stand-in for the XM camera SDK: byte conversions of SDK data.
package com.basic;

import com.alibaba.fastjson.JSON;

import java.nio.charset.StandardCharsets;

public class G {
    /**
     * Text up to the first 0 byte.
     */
    public static String ToString(byte[] data) {
        if (data == null) {
            return "";
        }
        int n = 0;
        while (n < data.length && data[n] != 0) {
            n++;
        }
        return new String(data, 0, n, StandardCharsets.UTF_8);
    }

    public static byte[] ObjToBytes(Object obj) {
        return JSON.toJSONString(obj).getBytes(StandardCharsets.UTF_8);
    }
}
