// Stand-in for the YSDK API's DynamicInnerApi, the host side that the core plugin calls back.
package com.tencent.ysdk.innerapi;

import android.content.Intent;
import android.os.Build;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.YSDKInitProvider;

import java.util.HashMap;
import java.util.Map;

public class DynamicInnerApi {
    public static void handleIntent(Intent intent) {
        YSDKApi.handleIntent(intent);
    }

    /** The stand-in is the debug build of the core plugin (ysdkcore-debug). */
    public static boolean isDebugVersion() {
        return true;
    }

    public static void reportApiEventWithDeviceInfo(String eventName, int code, String msg, Map<String, String> params) {
        Map<String, String> withDevice = new HashMap<String, String>(params);
        withDevice.put("model", Build.MODEL);
        YSDKInitProvider.addStatList(eventName, code, msg, withDevice);
    }
}
