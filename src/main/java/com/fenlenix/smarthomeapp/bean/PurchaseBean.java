package com.fenlenix.smarthomeapp.bean;

/**
 * A purchase link: shop platform code, link and display name.
 */
public class PurchaseBean {
    /**
     * Defaults to 0 when absent. ShopLinkUtil.openLink opens every platform's link the same way.
     */
    private int platform;
    private String link;
    private String name;

    public int getPlatform() {
        return platform;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }
}
