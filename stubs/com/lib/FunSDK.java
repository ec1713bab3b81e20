// Stand-in for the XM camera SDK: the SDK's config calls, answered as a camera would; configs are kept in memory as JSON.
package com.lib;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class FunSDK {
    private static final int MSG_GET_CONFIG = 5128;
    private static final int MSG_SET_CONFIG = 5129;
    private static final int ERR_NO_CONFIG = -11406;
    private static final int ERR_BAD_DATA = -1;

    private static final AtomicInteger NEXT_USER = new AtomicInteger(1);
    private static final Map<Integer, IFunSDKResult> USERS = new ConcurrentHashMap<>();
    // key: serial number + "/" + config name
    private static final Map<String, String> CONFIGS = new ConcurrentHashMap<>();
    // what a camera holds before anything is set
    private static final Map<String, String> DEFAULTS = new HashMap<>();

    static {
        DEFAULTS.put("FbExtraStateCtrl", "{\"ison\":1,\"playVoiceTip\":1}");
        DEFAULTS.put("Detect.MotionDetect", "{\"Enable\":false}");
        DEFAULTS.put("General.OneKeyMaskVideo", "{\"enable\":false}");
        DEFAULTS.put("Camera.Param", "{\"pictureFlip\":false,\"pictureMirror\":false}");
        DEFAULTS.put("StorageInfo", "{\"PartNumber\":1}");
        DEFAULTS.put("Uart.PTZPreset", "{\"ids\":[]}");
    }

    /**
     * Cameras back to what they hold before anything is set (FunSupport.init, a new app process).
     */
    public static void resetConfigs() {
        CONFIGS.clear();
    }

    public static int RegUser(IFunSDKResult user) {
        int id = NEXT_USER.getAndIncrement();
        USERS.put(id, user);
        return id;
    }

    public static void UnRegUser(int userId) {
        USERS.remove(userId);
    }

    /**
     * Answers with 5128: the config's JSON, or error -11406 when the camera has no such config.
     */
    public static int DevGetConfigByJson(int userId, String devSn, String name, int bufSize, int channel, int timeout, int seq) {
        String json = read(devSn, name);
        reply(userId, MSG_GET_CONFIG, json != null ? 0 : ERR_NO_CONFIG, seq, name, json);
        return 0;
    }

    /**
     * Stores the config (a {"Name": n, n: {...}} wrapper is unwrapped) and answers with 5129.
     * "OPPTZControl" is a preset command: SetPreset adds the id to "Uart.PTZPreset", ClearPreset removes it.
     */
    public static int DevSetConfigByJson(int userId, String devSn, String name, String json, int channel, int timeout, int seq) {
        int result = 0;
        try {
            JSONObject config = new JSONObject(json);
            String wrapped = config.optString("Name");
            if (config.has(wrapped)) {
                config = config.getJSONObject(wrapped);
            }
            if ("OPPTZControl".equals(name)) {
                controlPreset(devSn, config);
            } else {
                CONFIGS.put(devSn + "/" + name, config.toString());
            }
        } catch (JSONException e) {
            result = ERR_BAD_DATA;
        }
        reply(userId, MSG_SET_CONFIG, result, seq, name, json);
        return 0;
    }

    private static String read(String devSn, String name) {
        String json = CONFIGS.get(devSn + "/" + name);
        return json != null ? json : DEFAULTS.get(name);
    }

    private static void controlPreset(String devSn, JSONObject command) throws JSONException {
        String cmd = command.getString("Command");
        int preset = command.getInt("Preset");
        JSONArray ids = new JSONObject(read(devSn, "Uart.PTZPreset")).getJSONArray("ids");
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < ids.length(); i++) {
            list.add(ids.getInt(i));
        }
        if ("SetPreset".equals(cmd) && !list.contains(preset)) {
            list.add(preset);
        } else if ("ClearPreset".equals(cmd)) {
            list.remove(Integer.valueOf(preset));
        }
        Collections.sort(list);
        CONFIGS.put(devSn + "/Uart.PTZPreset", new JSONObject().put("ids", new JSONArray(list)).toString());
    }

    /**
     * Delivered on the main looper, and only while the receiver is still registered.
     */
    private static void reply(int userId, int what, int result, int seq, String name, String json) {
        Message msg = new Message();
        msg.what = what;
        msg.arg1 = result;
        msg.arg2 = seq;
        MsgContent content = new MsgContent();
        content.str = name;
        content.pData = json != null ? json.getBytes(StandardCharsets.UTF_8) : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            IFunSDKResult user = USERS.get(userId);
            if (user != null) {
                user.OnFunSDKResult(msg, content);
            }
        });
    }
}
