package com.fenlenix.smarthomeapp.util.base;

/**
 * Common part of every server reply: retCode (0 = success) and an optional message.
 */
public class BaseResponse {
    /**
     * A reply without retCode leaves it at 0, so Gson reads such a reply as success.
     */
    private int retCode;
    private String message;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
