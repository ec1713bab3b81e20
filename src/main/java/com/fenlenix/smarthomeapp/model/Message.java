/*
 * Holds one message record tied to a device and a family, with a numeric type, title, content,
 * creation date and a bundle string. Only the date getter adds logic; everything else is stored
 * and returned as given.
 */
package com.fenlenix.smarthomeapp.model;

import com.fenlenix.smarthomeapp.common.StringUtils;

public class Message {
    private String msgId;
    private String devId;
    private int type;
    private String title;
    private String content;
    private String cdate;
    private String bundle;
    private String fk_familyId;

    public String getCdate() {
        // Returns "" in place of a date that StringUtils.isBlank treats as blank; otherwise it
        // returns the stored date.
        return StringUtils.isBlank(this.cdate) ? "" : this.cdate;
    }

    public String getBundle() {
        return bundle;
    }

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getFk_familyId() {
        return fk_familyId;
    }

    public void setFk_familyId(String fk_familyId) {
        this.fk_familyId = fk_familyId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Message() {

    }

    /**
     * The argument order puts bundle before cdate, unlike the field order. Swapping the two at a
     * call site still compiles but stores each value in the other's field.
     */
    public Message(String msgId, String devId, int type, String title, String content, String bundle,
                   String cdate, String fk_familyId) {
        this.msgId = msgId;
        this.devId = devId;
        this.type = type;
        this.title = title;
        this.content = content;
        this.bundle = bundle;
        this.cdate = cdate;
        this.fk_familyId = fk_familyId;
    }
}
