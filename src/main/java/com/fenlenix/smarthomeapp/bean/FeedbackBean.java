/*
 * One entry of a feedback list, with helpers that turn the numeric status and the type code into
 * display text and a color resource.
 */
package com.fenlenix.smarthomeapp.bean;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.StringUtils;

public class FeedbackBean {
    private String groupid = "";
    private int status = 1;
    private String type = "";
    private String title = "";
    private String utime = "";

    public String getGroupid() {
        return groupid;
    }

    public int getStatus() {
        return status;
    }

    public int getStatusColor() {
        // Status 2 means handled and uses the theme color. Any other value, including the default
        // 1, counts as in progress and is shown in gray. The result is a color resource id, to be
        // resolved through resources.
        return getStatus() == 2 ? R.color.theme_color : R.color.app_text_color_gray;
    }

    public String getStatusStr() {
        return getStatus() == 2 ? "已处理" : "处理中";
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getTypeStr() {
        // Type codes "1" to "3" map to network-setup, device-use and app-use problems. An empty or
        // unknown code falls through to "其他问题".
        if (!StringUtils.isEmpty(getType())) {
            switch (getType()) {
                case "1": //设备配网问题
                    return "设备配网问题";
                case "2": // 设备使用问题
                    return "设备使用问题";
                case "3": // App使用问题
                    return "App使用问题";
            }
        }
        return "其他问题";
    }

    public String getUtime() {
        return utime;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }
}
