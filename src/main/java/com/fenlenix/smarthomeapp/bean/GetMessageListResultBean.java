package com.fenlenix.smarthomeapp.bean;

import com.fenlenix.smarthomeapp.model.Message;
import com.fenlenix.smarthomeapp.util.base.BaseResponse;

import java.util.List;

/**
 * One page of messages with the total count and the page number.
 */
public class GetMessageListResultBean extends BaseResponse {
    private List<Message> list;
    /**
     * Primitive ints default to 0 when the response omits them, so 0 also covers absent.
     */
    private int total;
    private int page;

    public List<Message> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getPage() {
        return page;
    }
}
