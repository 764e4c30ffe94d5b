/*
 * Listener that CgSdk calls from its worker thread with parsed device, cloud and client-event
 * notifications.
 */
package com.tencent.gamematrixsdk;

import com.tencent.gamematrixsdk.msg.CloudInfo;
import com.tencent.gamematrixsdk.msg.DeviceInfo;

public abstract class CgSdkEvent {
    public abstract void onDeviceInfo(DeviceInfo device);
    public abstract void onCloudInfo(CloudInfo cl);
    public abstract void onClientEvent(String json);
}
