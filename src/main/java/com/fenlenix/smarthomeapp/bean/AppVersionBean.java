package com.fenlenix.smarthomeapp.bean;

import com.fenlenix.smarthomeapp.util.base.BaseResponse;

/**
 * Response for the latest app version.
 */
public class AppVersionBean extends BaseResponse {
    /**
     * Null when the response has no version, since the class has no setter.
     */
    private String version;

    public String getVersion() {
        return version;
    }
}
