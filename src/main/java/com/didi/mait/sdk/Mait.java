package com.didi.mait.sdk;

/**
 * The mait SDK's settings shared by its reports.
 */
public class Mait {
    /**
     * The user agent sent with every stat report; the host may replace it.
     */
    public static String userAgent = System.getProperty("http.agent");
}
