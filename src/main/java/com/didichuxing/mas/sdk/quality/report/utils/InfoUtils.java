/*
 * Static helpers: extract clips a text to a length window, and the parse methods split a
 * "label:min-max" text at its first ':' and at the first '-' after that.
 */
package com.didichuxing.mas.sdk.quality.report.utils;

/** Reads sample texts written as "label:min-max". */
public final class InfoUtils {
    private InfoUtils() {
    }

    /** The source cut to at most max chars; "" when it is null or shorter than min. */
    public static String extract(int min, int max, String source) {
        if (source == null || source.length() < min) {
            return "";
        }
        // With min 2 and max 5, "abcdefg" gives "abcde", "abc" stays as it is and "a" gives "".
        return source.length() > max ? source.substring(0, max) : source;
    }

    /** The text before ':', null without one. */
    public static String parseLabel(String text) {
        int colon = text.indexOf(':');
        return colon < 0 ? null : text.substring(0, colon);
    }

    public static float parseMin(String text) {
        return parseBound(text, 0);
    }

    public static float parseMax(String text) {
        return parseBound(text, 1);
    }

    /** A bound of the range after ':'; 0 when it is missing or no number. */
    private static float parseBound(String text, int index) {
        // Without a ':', indexOf gives -1, so the whole text is read as the range; "cpu:10" has no
        // max, so range[1] throws and 0 comes back.
        String[] range = text.substring(text.indexOf(':') + 1).split("-", 2);
        try {
            return Float.parseFloat(range[index].trim());
        } catch (RuntimeException e) {
            return 0f;
        }
    }
}
