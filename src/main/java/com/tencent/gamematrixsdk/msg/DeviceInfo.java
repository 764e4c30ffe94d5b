/*
 * Fills the device fields from a JSON object; a null object leaves earlier values untouched, while
 * missing keys give empty strings or zero.
 */
package com.tencent.gamematrixsdk.msg;

import org.json.JSONObject;

/**
 * The device that the game runs on.
 */
public class DeviceInfo {
    public String os;
    public String arch;
    public int cpuCount;
    public long memoryMb;

    public void parseFromJson(JSONObject data) {
        if (data == null) {
            return;
        }
        os = data.optString("os");
        arch = data.optString("arch");
        cpuCount = data.optInt("cpuCount");
        memoryMb = data.optLong("memoryMb");
    }
}
