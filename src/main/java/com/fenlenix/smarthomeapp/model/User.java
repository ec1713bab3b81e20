package com.fenlenix.smarthomeapp.model;

import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.util.base.BaseResponse;

/**
 * The signed-in user's profile, as the cloud's getUserInfo reply gives it and as it is stored.
 */
public class User extends BaseResponse {
    private String userId;
    private String name;
    private String head_url;

    // Absolute head picture address, worked out on first use; not stored.
    private transient String fullHead_url;

    public User() {
    }

    public User(String userId, String name, String head_url) {
        this.userId = userId;
        this.name = name;
        this.head_url = head_url;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead_url() {
        return this.head_url;
    }

    public void setHead_url(String head_url) {
        // Does not clear the cached full address; call resetHead_url after changing it.
        this.head_url = head_url;
    }

    /**
     * Returns head_url, prefixed with the picture host when it is a relative path.
     */
    public String getFullHead_url() {
        if (fullHead_url == null && !StringUtils.isEmpty(head_url)) {
            // Anything starting with "http" (so "https" too) is used as is. Otherwise the host
            // from the smarthome.picture.url system property, or the built-in default, is
            // prefixed: "img/a.png" becomes host + "img/a.png". An empty head_url leaves the
            // result null.
            fullHead_url = head_url.startsWith("http") ? head_url : System.getProperty("smarthome.picture.url", "https://server.example:8787/") + head_url;
        }
        return fullHead_url;
    }

    // Drops the cached address so the next getFullHead_url works it out from head_url again.
    public void resetHead_url() {
        fullHead_url = null;
    }
}
