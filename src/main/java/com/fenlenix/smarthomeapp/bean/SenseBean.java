/*
 * An id and label pair shown in a picker. It can be built only through the two-argument
 * constructor. Both the picker text and getSense fall back to "" when the label is empty.
 */
package com.fenlenix.smarthomeapp.bean;

import com.contrarywind.interfaces.IPickerViewData;

import com.fenlenix.smarthomeapp.common.StringUtils;

public class SenseBean implements IPickerViewData {

    private String id;
    private String sense;

    public SenseBean(String id, String sense) {
        this.id = id;
        this.sense = sense;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns "" when StringUtils.isEmpty reports sense as empty. getSense uses the same rule, so
     * the picker label and the stored label always match.
     */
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
