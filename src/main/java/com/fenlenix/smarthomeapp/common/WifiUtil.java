/*
 * Wi-Fi helpers that map scan capability strings to numeric security codes, read the device MAC
 * address, read the current SSID, and check connectivity. The MAC and SSID readers each pick a
 * strategy by API level and fall back to placeholder or empty values instead of throwing.
 */
package com.fenlenix.smarthomeapp.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class WifiUtil {

    /**
     * The order matters because every "WPA2" string also contains "WPA". For example,
     * "[WPA2-PSK-CCMP][ESS]" returns 1, "[WPA-PSK-TKIP]" returns 2, "[WEP]" returns 3 and "[ESS]"
     * returns 0. When CCMP and TKIP appear together, CCMP wins and the result is 1. A null string
     * throws.
     */
    public static int getSecurityType(String capabilities) {
        if (capabilities.contains("WPA2") && capabilities.contains("CCMP")) {//WPA2_PSK
            return 1;
        } else if (capabilities.contains("WPA2") && capabilities.contains("TKIP")) {//WPA2_PSK
            return 2;
        } else if (capabilities.contains("WPA") && capabilities.contains("TKIP")) {//WPA_PSK
            return 2;
        } else if (capabilities.contains("WPA") && capabilities.contains("CCMP")) {//WPA_PSK
            return 1;
        } else if (capabilities.contains("WEP")) {//WEP
            return 3;
        } else {//NONE
            return 0;
        }
    }

    /**
     * Below API 23 this reads WifiInfo, at API 23 exactly it reads the sysfs file, and at 24 and
     * above it scans network interfaces. The result can be null, empty, the 02:00:00:00:00:00
     * placeholder or a real address, depending on the path taken.
     */
    public static String getMacAddress(Context context) {
        final int sdkVersion = Build.VERSION.SDK_INT;
        String macAddress = null;
        if (sdkVersion < Build.VERSION_CODES.M) {
            macAddress = getMacAddressLegacy(context);
        } else if (sdkVersion < Build.VERSION_CODES.N) {
            macAddress = getMacAddressFromFile();
        } else {
            macAddress = getMacAddressFromInterface();
        }
        return macAddress;
    }

    /**
     * android6.0之前
     */
    @SuppressLint("HardwareIds")
    private static String getMacAddressLegacy(Context context) {
        // The placeholder is returned for a null context or a missing WifiManager. If
        // getConnectionInfo fails or gives null, the result is null instead. Only this path
        // uppercases the address.
        String macAddress = "02:00:00:00:00:00";
        if (context == null) {
            return macAddress;
        }
        WifiManager wifiMan = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiMan == null) {
            return macAddress;
        }
        WifiInfo wifiInfo = null;
        try {
            wifiInfo = wifiMan.getConnectionInfo();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (wifiInfo == null) {
            return null;
        }
        macAddress = wifiInfo.getMacAddress();
        if (!StringUtils.isBlank(macAddress)) {
            macAddress = macAddress.toUpperCase(Locale.ENGLISH);
        }
        return macAddress;
    }

    /**
     * android6.0-android7.0
     */
    private static String getMacAddressFromFile() {
        String macAddress = "02:00:00:00:00:00";
        try {
            // Only the first line of the file is read. An empty file gives null, and an
            // IOException leaves the placeholder.
            File fl = new File("/sys/class/net/wlan0/address");
            FileReader fileReader = new FileReader(fl);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            macAddress = bufferedReader.readLine();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return macAddress;
    }

    /**
     * android7.0及以上
     */
    private static String getMacAddressFromInterface() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                // Interface names are compared without regard to case. If no interface is called
                // wlan0, the loop ends and the placeholder is returned. If wlan0 has no hardware
                // address, "" is returned.
                if (!intf.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                byte[] mac = intf.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder buf = new StringBuilder();
                // %02X formats a negative byte as its unsigned value, so bytes {0x0A, 0xAB} build
                // "0A:AB:". The trailing colon is removed below, giving "0A:AB".
                for (byte aMac : mac) {
                    buf.append(String.format("%02X:", aMac));
                }
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                return buf.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * Up to API 26 this uses WifiInfo.getSSID. From API 28 it may replace that value with the
     * matching configured network's SSID. API 27 alone falls to the ConnectivityManager branch and
     * uses the active network's extra info.
     */
    public static String getSsid(Context context) {
        String result = "";
        final int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion <= Build.VERSION_CODES.O) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            result = wifiInfo.getSSID();
        } else if (sdkVersion >= Build.VERSION_CODES.P) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            result = wifiInfo.getSSID();
            // The configured network is matched by networkId, and the first match overwrites
            // result. If nothing matches, the SSID from WifiInfo is kept.
            if (DensityUtil.canReadConfiguredNetworks()) {
                final int networkId = wifiInfo.getNetworkId();
                final List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
                for (final WifiConfiguration wifiConfiguration : configuredNetworks) {
                    if (wifiConfiguration.networkId == networkId) {
                        result = wifiConfiguration.SSID;
                        break;
                    }
                }
            }
        } else {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connMgr.getActiveNetworkInfo();
            if (info != null && info.isConnected() && info.getExtraInfo() != null) {
                result = info.getExtraInfo();
            }
        }

        // This check runs before quotes are stripped, so it catches the bare "<unknown ssid>"
        // value and maps it to "".
        if (result.equals("<unknown ssid>")) {
            result = "";
        }
        // getSSID returns names in double quotes, so "\"Home\"" becomes "Home". Every quote
        // character is removed, including any inside the name.
        result = result.replace("\"", "");
        return result;

    }

    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;
        // The do/while(false) block gives early exits with break; a null context, a null manager
        // or no active network leaves the result false.
        do {
            if (context == null) {
                break;
            }
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                break;
            }
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info == null) {
                break;
            }
            result = info.isAvailable();
        } while (false);
        return result;
    }
}
