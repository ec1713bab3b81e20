/*
 * Builds MQTT topic strings of the form tops/gateway/<id>/... from the first hub and the device
 * lists that DeviceQuery returns. getRequestTopic and getRequestTopicFor each give one request
 * topic, or null when no usable hub fits the target. getSubscribeTopics gives the full
 * subscription list: the hub, the devices from getType017Devices and getType018Devices, this
 * client's response topic and the logged-in user's topic.
 */
package com.fenlenix.smarthomeapp.service;

import android.content.Context;

import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.DeviceIdentity;
import com.fenlenix.smarthomeapp.common.DeviceQuery;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.model.Device;

import java.util.ArrayList;
import java.util.List;

public class GatewayTopics {

    public static String getRequestTopic() {
        Device gateway = DeviceQuery.findFirstHub();
        if(gateway == null || StringUtils.isEmpty(gateway.getDevId())){
            return null;
        }else{
            return "tops/gateway/" + gateway.getDevId() + "/request/service";
        }
    }

    public static String getRequestTopicFor(String id,String type) {
        // Types starting with 017 or 018 are addressed by their own id. Any other id goes through
        // the first hub, and only if the id starts with the hub's id. Example: hub GW01 with id
        // GW01-3 and type 020 gives tops/gateway/GW01/request/service, while id XY-3 gives null.
        // Both type and id must be non-null.
        if (type.startsWith("017") || type.startsWith("018")) {
            return "tops/gateway/" + id + "/request/service";
        } else {
            Device gateway = DeviceQuery.findFirstHub();
            if (gateway == null || StringUtils.isEmpty(gateway.getDevId()) || !id.startsWith(gateway.getDevId())) {
                return null;
            } else {
                return "tops/gateway/" + gateway.getDevId() + "/request/service";
            }
        }
    }

    public static List<String> getSubscribeTopics(Context context) {
        List<String> result = new ArrayList<>();
        Device gateway = DeviceQuery.findFirstHub();
        if(gateway != null && !StringUtils.isEmpty(gateway.getDevId())){
            result.add("tops/gateway/" + gateway.getDevId() + "/post/state");
            result.add("tops/gateway/" + gateway.getDevId() + "/post/service");
            result.add("tops/gateway/" + gateway.getDevId() + "/system/service");
        }
        // The hub adds three topics and each listed device adds two, so a hub plus one such device
        // gives 3 + 2 + 2 = 7 with the two below. Nothing removes duplicates.
        List<Device> devices017 = DeviceQuery.getType017Devices();
        if (devices017 != null && devices017.size() > 0) {
            for (Device item : devices017) {
                if (item != null && !StringUtils.isEmpty(item.getDevId())) {
                    result.add("tops/gateway/" + item.getDevId() + "/post/state");
                    result.add("tops/gateway/" + item.getDevId() + "/post/service");
                }
            }
        }
        List<Device> devices018 = DeviceQuery.getType018Devices();
        if (devices018 != null && devices018.size() > 0) {
            for (Device item : devices018) {
                if (item != null && !StringUtils.isEmpty(item.getDevId())) {
                    result.add("tops/gateway/" + item.getDevId() + "/post/state");
                    result.add("tops/gateway/" + item.getDevId() + "/post/service");
                }
            }
        }

        result.add("tops/client/" + DeviceIdentity.getDeviceIdentity(context) + "/response");
        // Needs a login record in AppState, because getLoginInfo() is used without a null check.
        result.add("tops/user/" + AppState.getInstance().getLoginInfo().getUserId() + "/post/service");
        return result;
    }
}
