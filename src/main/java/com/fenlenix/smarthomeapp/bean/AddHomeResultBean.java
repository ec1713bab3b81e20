/*
 * Server response for creating a home, adding the new family id (empty unless set) to the
 * BaseResponse fields.
 */
package com.fenlenix.smarthomeapp.bean;

import com.fenlenix.smarthomeapp.util.base.BaseResponse;

public class AddHomeResultBean extends BaseResponse {
    private String familyId = "";
    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }
}
