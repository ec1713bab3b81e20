/*
 * Server response for adding a member to a home. On top of the BaseResponse fields it carries the
 * share id and user id, both empty strings unless set.
 */
package com.fenlenix.smarthomeapp.bean;

import com.fenlenix.smarthomeapp.util.base.BaseResponse;

public class AddHomeMemberResultBean extends BaseResponse {

    private String shareId = "";
    private String userId = "";

    public String getShareId() {
        return shareId;
    }

    public String getUserId() {
        return userId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
