package com.fenlenix.smarthomeapp.bean;

import com.fenlenix.smarthomeapp.model.Home;
import com.fenlenix.smarthomeapp.util.base.BaseResponse;

import java.util.List;

/**
 * Response wrapper for a list of homes; list stays null until set.
 */
public class GetHomeListResultBean extends BaseResponse {
    private List<Home> list;

    /**
     * Returns null, not an empty list, when the response had no list.
     */
    public List<Home> getList() {
        return list;
    }
}
