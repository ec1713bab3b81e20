package com.fenlenix.smarthomeapp.udp;

import java.nio.charset.StandardCharsets;
import java.util.Random;

/**
 * Codes Wi-Fi credentials as the lengths of broadcast packets, for a device that can only see
 * packet lengths. One round of {@link #getPorts()} is:
 * <pre>
 * 1100              start of a round
 * 1200 + marker     the reply marker, an ASCII letter 'A'..'Z'
 * 1300 + n          n = number of SSID bytes (UTF-8), then n lengths, one per byte (0..255)
 * 1400 + m          m = number of password bytes (UTF-8), then m lengths, one per byte (0..255)
 * </pre>
 * Lengths from 1100 up are markers and lengths below 256 are data, so a device decodes a round
 * from any 1100 on. All lengths stay within 0..1500 for an SSID of up to 32 bytes and a password
 * of up to 100 bytes. The device answers to UDP port 10000 of the sender with the marker character
 * followed by the JSON {"id", "soft_ver", "hard_ver"}.
 */
public class UdpPacketBuilder {

    private final int[] ports;
    private final char replyMarker;

    public UdpPacketBuilder(String ssid, String password) {
        replyMarker = (char) ('A' + new Random().nextInt(26));
        byte[] ssidBytes = ssid.getBytes(StandardCharsets.UTF_8);
        byte[] passwordBytes = password.getBytes(StandardCharsets.UTF_8);
        ports = new int[4 + ssidBytes.length + passwordBytes.length];
        int i = 0;
        ports[i++] = 1100;
        ports[i++] = 1200 + replyMarker;
        ports[i++] = 1300 + ssidBytes.length;
        for (byte b : ssidBytes) {
            ports[i++] = b & 0xFF;
        }
        ports[i++] = 1400 + passwordBytes.length;
        for (byte b : passwordBytes) {
            ports[i++] = b & 0xFF;
        }
    }

    public int[] getPorts() {
        return ports;
    }

    public char getReplyMarker() {
        return replyMarker;
    }
}
