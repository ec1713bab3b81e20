package com.fenlenix.smarthomeapp.bean;

/**
 * A preset scene action: a pseudo device mac and type with one key and value, shown by name and
 * icon (a drawable name).
 */
public class SceneActionBean {
    private String mac;
    private String type;
    private String name;
    private String key;
    private String value;
    private String icon;

    /**
     * All fields are fixed here because there are no setters. The argument order is mac, type,
     * name, key, value, icon, as SceneUtil passes them.
     */
    public SceneActionBean(String mac, String type, String name, String key, String value, String icon) {
        this.mac = mac;
        this.type = type;
        this.name = name;
        this.key = key;
        this.value = value;
        this.icon = icon;
    }

    public String getMac() {
        return mac;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getIcon() {
        return icon;
    }
}
