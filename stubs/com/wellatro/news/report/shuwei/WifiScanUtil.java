package com.wellatro.news.report.shuwei;

/**
 * Stands in for the wifi report of the Shuwei data SDK, which no registry serves: the SDK scans
 * the nearby wifi networks and sends them to its own server. Here nothing is scanned or sent.
 */
public class WifiScanUtil {

    public static void sendWifiInfo() {
    }
}
