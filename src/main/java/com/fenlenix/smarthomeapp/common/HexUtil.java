package com.fenlenix.smarthomeapp.common;

import java.util.Locale;

/**
 * Hex text helpers for device codes and frame lengths.
 */
public class HexUtil {

    /** The value as lower-case hex, left-padded with zeros to exactly width characters. */
    public static String toHexPadded(int value, int width) {
        String hex = Integer.toHexString(value).toLowerCase(Locale.ROOT);
        StringBuilder builder = new StringBuilder();
        for (int i = hex.length(); i < width; i++) {
            builder.append('0');
        }
        builder.append(hex);
        // A value wider than width keeps only its low digits: 0x12345 at width 4 gives "2345", and
        // -1 at width 2 gives "ff".
        return builder.substring(builder.length() - width);
    }

    /** Three values, each padded to width hex characters, one after another. */
    public static String toHexPadded3(int first, int second, int third, int width) {
        return toHexPadded(first, width) + toHexPadded(second, width) + toHexPadded(third, width);
    }

    /**
     * Throws NumberFormatException on null, empty or non-hex text, and on values above 7fffffff.
     */
    public static int hexToInt(String hex) {
        return Integer.parseInt(hex, 16);
    }
}
