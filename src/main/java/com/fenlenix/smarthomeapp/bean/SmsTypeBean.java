/*
 * Integer codes that mark the purpose of an SMS request. Callers pass one of these two constants.
 */
package com.fenlenix.smarthomeapp.bean;

public class SmsTypeBean {

    /**
     * 1-注册，2-找回密码
     */
    public final static int TYPE_REGISTER = 1;
    public final static int TYPE_RESET_PASSWORD = 2;

}
