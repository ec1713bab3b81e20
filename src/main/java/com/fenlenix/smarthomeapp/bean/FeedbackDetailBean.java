/*
 * Server response with the full thread of one feedback item: its header fields plus a list of
 * messages, each with optional pictures. Status and type are turned into display text the same way
 * as in FeedbackBean. Messages are told apart as admin replies or user posts, and picture paths
 * are expanded to full addresses.
 */
package com.fenlenix.smarthomeapp.bean;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.util.base.BaseResponse;

import java.util.List;

public class FeedbackDetailBean extends BaseResponse {
    private List<FeedbackDetail> feedDetails;
    private String groupId = "";
    private int status = 1;
    private String type = "";
    private String title = "";
    private String contact = "";

    public String getContact() {
        return contact;
    }

    public List<FeedbackDetail> getFeedDetails() {
        return feedDetails;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getStatus() {
        return status;
    }

    public int getStatusColor() {
        // Returns a color resource id: the theme color for status 2 (handled), gray for every
        // other status.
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
        // Codes "1", "2" and "3" get their own labels; anything else, empty included, becomes
        // "其他问题".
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

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setFeedDetails(List<FeedbackDetail> feedDetails) {
        this.feedDetails = feedDetails;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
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

    /**
     * One message of the thread. The class is inner and non-static, so each instance is tied to an
     * enclosing response.
     */
    public class FeedbackDetail {

        /**
         * fid : 反馈详情id
         * isadmin : 1 管理员回复，其他为用户发送
         */

        private int fid = 0;
        /**
         * Starts at 2, so a message counts as a user post unless this is set to 1, the only value
         * that makes isAdmin true.
         */
        private int isadmin = 2;
        private String time = "";
        private String feed_desc="";

        private List<FeedbackPic> picUrlList;

        public String getFeed_desc() {
            return feed_desc;
        }

        public int getFid() {
            return fid;
        }

        public int getIsadmin() {
            return isadmin;
        }

        public List<FeedbackPic> getPicUrlList() {
            return picUrlList;
        }

        public String getTime() {
            return time;
        }

        public boolean isAdmin() {
            return getIsadmin() == 1;
        }

        public void setFeed_desc(String feed_desc) {
            this.feed_desc = feed_desc;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public void setIsadmin(int isadmin) {
            this.isadmin = isadmin;
        }

        public void setPicUrlList(List<FeedbackPic> picUrlList) {
            this.picUrlList = picUrlList;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * A picture attached to a message, stored as a path relative to the picture server.
         */
        public class FeedbackPic {
            private String picUrl = "";

            public String getPicUrl() {
                // Builds the full address by prefixing the stored path with the base from the
                // system property smarthome.picture.url, or a built-in default. An empty path
                // stays "" rather than becoming the bare base.
                return StringUtils.isEmpty(picUrl) ? "" : System.getProperty("smarthome.picture.url", "https://server.example:8787/") + picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }
        }
    }
}
