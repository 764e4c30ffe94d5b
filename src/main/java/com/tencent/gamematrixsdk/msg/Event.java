/*
 * Stores the "event" value as text through toString; a null object or absent key sets event to
 * null.
 */
package com.tencent.gamematrixsdk.msg;

import org.json.JSONObject;

/**
 * A client event; event is its JSON text.
 */
public class Event {
    public String event;

    public void parseFromJson(JSONObject data) {
        Object value = data == null ? null : data.opt("event");
        event = value == null ? null : value.toString();
    }
}
