// Stand-in for the XM camera SDK: turns config JSON into beans and wraps beans for sending.
package com.xm.lib.sdk.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

public class HandleConfigData<T> {
    private T obj;

    /**
     * Parses json into cls; getObj() then returns the result. False when it cannot be parsed.
     */
    @SuppressWarnings("unchecked")
    public boolean getDataObj(String json, Class<?> cls) {
        try {
            obj = (T) JSON.parseObject(json, cls, Feature.SupportNonPublicField);
        } catch (JSONException e) {
            obj = null;
        }
        return obj != null;
    }

    public T getObj() {
        return obj;
    }

    public static String getFullName(String name, int channel) {
        return name + "." + channel;
    }

    /**
     * {"Name": fullName, "SessionID": sessionId, fullName: data}
     */
    public static String getSendData(String fullName, String sessionId, Object data) {
        JSONObject json = new JSONObject();
        json.put("Name", fullName);
        json.put("SessionID", sessionId);
        json.put(fullName, data);
        return json.toJSONString();
    }
}
