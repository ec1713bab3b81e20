// Stand-in for the FogCloud EasyLink SDK: the Wi-Fi to hand to a device in pairing mode.
package io.fogcloud.sdk.easylink.helper;

public class EasyLinkParams {
    public String ssid;
    public String password;
}
