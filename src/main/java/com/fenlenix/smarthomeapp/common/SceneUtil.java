/*
 * Supplies fixed built-in scene data, and each method returns a new collection on every call. Mode
 * display names are keyed by the string ids "1" to "6".
 */
package com.fenlenix.smarthomeapp.common;

import com.fenlenix.smarthomeapp.bean.SceneActionBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Built-in scene data: the recommended modes (ids "1" to "6"), the scene icon names (the first is
 * the default) and the preset actions.
 */
public class SceneUtil {

    public static HashMap<String, String> getModeNames() {
        HashMap<String, String> modes = new HashMap<>();
        modes.put("1", "回家模式");
        modes.put("2", "离家模式");
        modes.put("3", "起床模式");
        modes.put("4", "睡眠模式");
        modes.put("5", "会客模式");
        modes.put("6", "观影模式");
        return modes;
    }

    public static List<String> getSceneIcons() {
        List<String> icons = new ArrayList<>();
        // Produces the names "scene_icon_1" through "scene_icon_8", in that order.
        for (int i = 1; i <= 8; i++) {
            icons.add("scene_icon_" + i);
        }
        return icons;
    }

    public static List<SceneActionBean> getSceneActions() {
        List<SceneActionBean> actions = new ArrayList<>();
        // Both preset actions share the same mac, type and key. They differ only in value, "1"
        // here and "0" below, and in name and icon.
        actions.add(new SceneActionBean("action_light_switch", "action", "打开全部灯光", "on_off", "1", "scene_action_light_on"));
        actions.add(new SceneActionBean("action_light_switch", "action", "关闭全部灯光", "on_off", "0", "scene_action_light_off"));
        return actions;
    }
}
