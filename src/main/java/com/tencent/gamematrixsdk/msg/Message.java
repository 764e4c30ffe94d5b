/*
 * Splits a notification string into its cmd text and data object; a missing cmd gives an empty
 * string, and any parse failure resets both fields to null.
 */
package com.tencent.gamematrixsdk.msg;

import org.json.JSONObject;

/**
 * A notification of cgsdk-jni: {"cmd": ..., "data": {...}}.
 */
public class Message {
    public String cmd;
    public JSONObject data;

    public void parseFromJson(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            cmd = obj.optString("cmd");
            data = obj.optJSONObject("data");
        } catch (Exception e) {
            cmd = null;
            data = null;
        }
    }
}
