package com.umeng.message.entity;

import java.util.Map;

/**
 * Stands in for the push SDK's message (Umeng push SDK, not available here): the notification
 * text, the pass-through content, the extra key/value pairs and the notification builder id.
 */
public class UMessage {
    public String title;
    public String text;
    public String custom;
    public Map<String, String> extra;
    public int builder_id;
}
