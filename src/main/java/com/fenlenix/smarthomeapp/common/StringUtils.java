package com.fenlenix.smarthomeapp.common;

/**
 * String checks used across the app.
 */
public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrEmpty(String text) {
        return isEmpty(text);
    }

    public static boolean isBlank(String text) {
        // trim only drops characters up to U+0020, so full-width spaces still count as text.
        return text == null || text.trim().length() == 0;
    }

    /**
     * Compares dotted version names part by part: 1 when first is newer, -1 when older, 0 when equal.
     */
    public static int compareVersion(String first, String second) {
        // Parts compare as numbers and missing parts count as 0. So "1.10" is newer than "1.9",
        // and "1.0" equals "1".
        String[] a = isEmpty(first) ? new String[0] : first.split("\\.");
        String[] b = isEmpty(second) ? new String[0] : second.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    private static int parse(String part) {
        // Non-digits are dropped, so "0-beta" reads as 0 and "1a2" as 12. A digit run beyond int
        // range throws NumberFormatException.
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * True when the name holds anything but letters, digits, spaces, '_' or '-'.
     */
    public static boolean containsIllegalChars(String text) {
        // Null and empty text are not illegal. \p{L} and \p{N} admit letters and digits of any
        // script.
        return text != null && !text.matches("[\\p{L}\\p{N} _-]*");
    }
}
