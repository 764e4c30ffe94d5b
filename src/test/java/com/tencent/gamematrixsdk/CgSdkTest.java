/*
 * Checks CgSdk, which reports back through a CgSdkEvent: device info requested asynchronously,
 * plus cloud info and client events parsed from JSON notifications. Results may arrive on other
 * threads, so every callback appends to a copy-on-write list that the await helper polls.
 */
package com.tencent.gamematrixsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.gamematrixsdk.msg.CloudInfo;
import com.tencent.gamematrixsdk.msg.DeviceInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CgSdkTest {
    private final List<Object> received = new CopyOnWriteArrayList<Object>();

    private final CgSdkEvent event = new CgSdkEvent() {
        @Override
        public void onDeviceInfo(DeviceInfo device) {
            received.add(device);
        }

        @Override
        public void onCloudInfo(CloudInfo cloud) {
            received.add(cloud);
        }

        @Override
        public void onClientEvent(String json) {
            received.add(json);
        }
    };

    /**
     * Polls up to 250 times at 20 ms, then waits another 100 ms so that late extra callbacks are
     * also counted, and requires exactly count results.
     */
    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 250 && received.size() < count; i++) {
            Thread.sleep(20);
        }
        Thread.sleep(100);
        assertEquals(count, received.size());
    }

    @Test
    public void deviceInfoComesBackFromTheNativeLibrary() throws Exception {
        CgSdk sdk = new CgSdk(event);
        sdk.init();
        assertFalse(sdk.getVersion().isEmpty());
        // Outside a cloud game environment the flag is false.
        assertFalse(sdk.isCloudGameEnv());
        sdk.loginWith("{\"openid\":\"o1\"}");
        sdk.sendGameEvent("{\"level\":3}");
        sdk.getDeviceInfoAsync();
        await(1);
        DeviceInfo device = (DeviceInfo) received.get(0);
        // The device info reports a Linux OS, and its CPU count matches what the JVM sees.
        assertEquals("Linux", device.os);
        assertEquals(Runtime.getRuntime().availableProcessors(), device.cpuCount);
        assertTrue(device.memoryMb > 0);
        // After unInit a new request produces no callback, so the list stays at one.
        sdk.unInit();
        sdk.getDeviceInfoAsync();
        Thread.sleep(100);
        assertEquals(1, received.size());
    }

    @Test
    public void notificationsAreRoutedInOrderAndUnknownDropped() throws Exception {
        CgSdk sdk = new CgSdk(event);
        sdk.init();
        // JavaNotifier is an inner class, created on this sdk instance, that takes raw
        // notification strings.
        CgSdk.JavaNotifier notifier = sdk.new JavaNotifier();
        // A notification is routed by its cmd field. Cloud info becomes a CloudInfo built from
        // data, and a client event passes data.event on as a JSON string. Unknown commands and
        // text that is not JSON are dropped, so exactly 2 results arrive, in sending order.
        notifier.onNotify("{\"cmd\":\"CGSDK_NOTIFY_CLOUD_INFO\",\"data\":{\"isCloudGame\":true,\"region\":\"sh\",\"sessionId\":\"s1\"}}");
        notifier.onNotify("{\"cmd\":\"CGSDK_UNKNOWN\",\"data\":{}}");
        notifier.onNotify("{\"cmd\":\"CGSDK_NOTIFY_CLIENT_EVENT\",\"data\":{\"event\":{\"type\":\"pause\"}}}");
        notifier.onNotify("not json");
        await(2);
        CloudInfo cloud = (CloudInfo) received.get(0);
        assertTrue(cloud.isCloudGame);
        assertEquals("sh", cloud.region);
        assertEquals("s1", cloud.sessionId);
        assertEquals("{\"type\":\"pause\"}", received.get(1));
    }
}
