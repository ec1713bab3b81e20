package com.fenlenix.smarthomeapp.bean;

import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.util.base.BaseResponse;

import java.util.List;

/**
 * Response wrapper for a list of devices; list stays null until set.
 */
public class GetDeviceListResultBean extends BaseResponse {
    private List<Device> list;

    /**
     * Returns null, not an empty list, when the response had no list.
     */
    public List<Device> getList() {
        return list;
    }
}
