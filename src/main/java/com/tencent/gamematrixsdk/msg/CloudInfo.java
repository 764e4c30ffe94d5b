/*
 * Fills the cloud-game fields from a JSON object; a null object leaves earlier values untouched,
 * while missing keys become false or empty strings.
 */
package com.tencent.gamematrixsdk.msg;

import org.json.JSONObject;

/**
 * The cloud-game environment that runs the game.
 */
public class CloudInfo {
    public boolean isCloudGame;
    public String region;
    public String sessionId;

    public void parseFromJson(JSONObject data) {
        if (data == null) {
            return;
        }
        isCloudGame = data.optBoolean("isCloudGame");
        region = data.optString("region");
        sessionId = data.optString("sessionId");
    }
}
