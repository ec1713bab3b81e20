package com.fenlenix.smarthomeapp.util.base;

/**
 * A request failure with a user-facing message and a category code.
 */
public class BaseException extends Exception {
    private final int code;

    public BaseException(String msg, Throwable cause, int code) {
        super(msg, cause);
        this.code = code;
    }

    public String getErrorMsg() {
        return getMessage();
    }
}
