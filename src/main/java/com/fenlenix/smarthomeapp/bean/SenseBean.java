package com.fenlenix.smarthomeapp.bean;

import b.b.b.a_2;

import com.fenlenix.smarthomeapp.common.util.StringUtils;

/**
 * Picker item pairing an id with display text; no no-arg constructor, so both values must be given
 * on creation.
 */
public class SenseBean implements a_2 {

    private String id;
    private String sense;

    public SenseBean(String id, String sense) {
        this.id = id;
        this.sense = sense;
    }

    public String getId() {
        return id;
    }

    @Override
    public String getPickerViewText() {
        return StringUtils.isEmpty(this.sense) ? "" : this.sense;
    }

    public String getSense() {
        return StringUtils.isEmpty(this.sense) ? "" : this.sense;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSense(String sense) {
        this.sense = sense;
    }
}
