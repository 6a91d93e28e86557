package com.yixia.utils;

/**
 * Stands in for the short-video partner SDK's signing and response codec (Miaopai/Yixia
 * "TinyEncode", a native library that is not available here). Without its key nothing can be
 * signed or decoded: Sign gives an empty signature and a() gives null, so callers read a body as
 * plain text.
 */
public class TinyEncode {

    public static String Sign(String version, String uuid, String timestamp, String path) {
        return "";
    }

    public static String a(byte[] data) {
        return null;
    }
}
