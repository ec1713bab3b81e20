package com.fenlenix.smarthomeapp.bean;

/**
 * A device category or type: id prefix and display name.
 */
public class DeviceTypeBean {
    /**
     * Both fields are fixed at construction because there are no setters. Either may be null.
     */
    private String typeId;
    private String typeName;

    public DeviceTypeBean(String typeId, String typeName) {
        this.typeId = typeId;
        this.typeName = typeName;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
