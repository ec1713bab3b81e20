/*
 * Turns numbered Handler messages into broadcast Intents, each sent through the activity that
 * AppState currently holds. A caller posts a Message whose what selects the action string and
 * whose obj, for some codes, supplies one extra. handleMessage builds a fresh Intent per message
 * and sends it at once, keeping no state between messages. Codes 13 to 15 instead take a map of
 * three strings and send nothing unless all three pass the checks. Values of what outside the
 * listed cases, such as 11 or 12, match no case and are dropped without a broadcast.
 */
package com.fenlenix.smarthomeapp.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.StringUtils;

import java.util.HashMap;

/**
 * 应用用广播处理
 */
public class BroadcastHandler extends Handler {
    /**
     * Runs on the Looper this handler was created on. Whenever a case sends,
     * AppState.getInstance().getActivity() must return a live activity, because sendBroadcast is
     * called on it.
     */
    @Override
    public void handleMessage(Message msg) {
        Intent intent = null;
        switch (msg.what) {
            // Cases 1 and 2 carry msg.obj as a string extra. obj must be non-null because
            // toString() is called on it, and any type is accepted: an Integer 42 arrives as the
            // extra "42".
            case 1:
                intent = new Intent();
                intent.putExtra("clientId", msg.obj.toString());
                intent.setAction("getui.clientId");
                AppState.getInstance().getActivity().sendBroadcast(intent);
                break;
            case 2:
                intent = new Intent();
                intent.putExtra("message", msg.obj.toString());
                intent.setAction("getui.message");
                AppState.getInstance().getActivity().sendBroadcast(intent);
                break;
            // Cases 3, 4 and 32 put the same reSubscribeMQTT extra under different actions. A
            // receiver can tell add, delete and relation apart only by the action.
            case 3:
                intent = new Intent();
                intent.putExtra("reSubscribeMQTT", msg.obj.toString());
                intent.setAction("device.add");
                AppState.getInstance().getActivity().sendBroadcast(intent);
                break;
            case 4:
                intent = new Intent();
                intent.putExtra("reSubscribeMQTT", msg.obj.toString());
                intent.setAction("device.delete");
                AppState.getInstance().getActivity().sendBroadcast(intent);
                break;
            // Cases 5 to 10 send a bare action with no extras. msg.obj is ignored here and may be
            // null.
            case 5:
                intent = new Intent();
                intent.setAction("device.edit");
                AppState.getInstance().getActivity().sendBroadcast(intent);
                break;
            case 6:
                intent = new Intent();
                intent.setAction("room.add");
                AppState.getInstance().getActivity().sendBroadcast(intent);
                break;
            case 7:
                intent = new Intent();
                intent.setAction("room.delete");
                AppState.getInstance().getActivity().sendBroadcast(intent);
                break;
            case 8:
                intent = new Intent();
                intent.setAction("room.edit");
                AppState.getInstance().getActivity().sendBroadcast(intent);
                break;
            case 9:
                intent = new Intent();
                intent.setAction("common.device");
                AppState.getInstance().getActivity().sendBroadcast(intent);
                break;
            case 10:
                intent = new Intent();
                intent.setAction("common.scene");
                AppState.getInstance().getActivity().sendBroadcast(intent);
                break;
            // Case 13 expects msg.obj to be a HashMap with deviceId, deviceType and message keys.
            // A null obj, or a missing key, makes it send nothing and raise no error.
            case 13:
                String message = null;
                String deviceId = null;
                String deviceType = null;
                // The generic types are unchecked. An obj that is not a HashMap throws
                // ClassCastException here, while a map holding non-String values fails only when a
                // value is assigned to a String below.
                HashMap<String, String> messageMap = (HashMap<String, String>) msg.obj;
                // Both this null test and the StringUtils.isEmpty test below must pass before any
                // Intent is built.
                if (messageMap != null && messageMap.get("deviceId") != null && messageMap.get("deviceType") != null
                        && messageMap.get("message") != null) {
                    deviceId = messageMap.get("deviceId");
                    deviceType = messageMap.get("deviceType");
                    message = messageMap.get("message");
                    if (!StringUtils.isEmpty(deviceId) && !StringUtils.isEmpty(deviceType) && !StringUtils.isEmpty(message)) {
                        intent = new Intent();
                        intent.setAction("device.get.attr");
                        intent.putExtra("deviceId", deviceId);
                        intent.putExtra("deviceType", deviceType);
                        intent.putExtra("message", message);
                        AppState.getInstance().getActivity().sendBroadcast(intent);
                    }
                }
                break;
            // Case 14 applies case 13's checks but sends device.set.attr. It reuses the locals
            // declared in case 13, which are in scope because all cases share one switch block.
            case 14:
                message = null;
                deviceId = null;
                deviceType = null;
                messageMap = (HashMap<String, String>) msg.obj;
                if (messageMap != null && messageMap.get("deviceId") != null && messageMap.get("deviceType") != null
                        && messageMap.get("message") != null) {
                    deviceId = messageMap.get("deviceId");
                    deviceType = messageMap.get("deviceType");
                    message = messageMap.get("message");
                    if (!StringUtils.isEmpty(deviceId) && !StringUtils.isEmpty(deviceType) && !StringUtils.isEmpty(message)) {
                        intent = new Intent();
                        intent.setAction("device.set.attr");
                        intent.putExtra("deviceId", deviceId);
                        intent.putExtra("deviceType", deviceType);
                        intent.putExtra("message", message);
                        AppState.getInstance().getActivity().sendBroadcast(intent);
                    }
                }
                break;
            // Case 15 applies the same checks and sends device.ctrl with the same three extras.
            case 15:
                message = null;
                deviceId = null;
                deviceType = null;
                messageMap = (HashMap<String, String>) msg.obj;
                if (messageMap != null && messageMap.get("deviceId") != null && messageMap.get("deviceType") != null
                        && messageMap.get("message") != null) {
                    deviceId = messageMap.get("deviceId");
                    deviceType = messageMap.get("deviceType");
                    message = messageMap.get("message");
                    if (!StringUtils.isEmpty(deviceId) && !StringUtils.isEmpty(deviceType) && !StringUtils.isEmpty(message)) {
                        intent = new Intent();
                        intent.setAction("device.ctrl");
                        intent.putExtra("deviceId", deviceId);
                        intent.putExtra("deviceType", deviceType);
                        intent.putExtra("message", message);
                        AppState.getInstance().getActivity().sendBroadcast(intent);
                    }
                }
                break;
            // Cases 16 to 18 each put msg.obj.toString() under their own extra key (state, attr,
            // device), so obj must be non-null.
            case 16:
                intent = new Intent();
                intent.setAction("device.state.changed");
                intent.putExtra("state", msg.obj.toString());
                AppState.getInstance().getActivity().sendBroadcast(intent);
                break;
            case 17:
                intent = new Intent();
                intent.setAction("device.attr.changed");
                intent.putExtra("attr", msg.obj.toString());
                AppState.getInstance().getActivity().sendBroadcast(intent);
                break;
            case 18:
                intent = new Intent();
                intent.setAction("device.access.network");
                intent.putExtra("device", msg.obj.toString());
                AppState.getInstance().getActivity().sendBroadcast(intent);
                break;
            case 19:
                intent = new Intent();
                intent.setAction("device.ctrl.failed");
                // Here obj is cast rather than converted, so it must be a String or null. A null
                // obj still sends the Intent, with a null deviceId extra.
                intent.putExtra("deviceId", (String) msg.obj);
                AppState.getInstance().getActivity().sendBroadcast(intent);
                break;
            // Cases 20 to 31, like 5 to 10, send only an action and ignore msg.obj.
            case 20:
                intent = new Intent();
                intent.setAction("scene.add");
                AppState.getInstance().getActivity().sendBroadcast(intent);
                break;
            case 21:
                intent = new Intent();
                intent.setAction("scene.delete");
                AppState.getInstance().getActivity().sendBroadcast(intent);
                break;
            case 22:
                intent = new Intent();
                intent.setAction("scene.clear");
                AppState.getInstance().getActivity().sendBroadcast(intent);
                break;
            case 23:
                intent = new Intent();
                intent.setAction("scene.execute");
                AppState.getInstance().getActivity().sendBroadcast(intent);
                break;
            case 24:
                intent = new Intent();
                intent.setAction("home.add");
                AppState.getInstance().getActivity().sendBroadcast(intent);
                break;
            case 25:
                intent = new Intent();
                intent.setAction("home.edit");
                AppState.getInstance().getActivity().sendBroadcast(intent);
                break;
            case 26:
                intent = new Intent();
                intent.setAction("home.current.delete");
                AppState.getInstance().getActivity().sendBroadcast(intent);
                break;
            case 27:
                intent = new Intent();
                intent.setAction("home.change");
                AppState.getInstance().getActivity().sendBroadcast(intent);
                break;
            case 28:
                intent = new Intent();
                intent.setAction("mqtt.connected");
                AppState.getInstance().getActivity().sendBroadcast(intent);
                break;
            case 29:
                intent = new Intent();
                intent.setAction("refresh.main");
                AppState.getInstance().getActivity().sendBroadcast(intent);
                break;
            case 30:
                intent = new Intent();
                intent.setAction("replace.device");
                AppState.getInstance().getActivity().sendBroadcast(intent);
                break;
            case 31:
                intent = new Intent();
                intent.setAction("replace.scene.device");
                AppState.getInstance().getActivity().sendBroadcast(intent);
                break;
            case 32:
                intent = new Intent();
                intent.putExtra("reSubscribeMQTT", msg.obj.toString());
                intent.setAction("device.relation");
                AppState.getInstance().getActivity().sendBroadcast(intent);
                break;
        }
    }
}
