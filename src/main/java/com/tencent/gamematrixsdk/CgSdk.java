/*
 * Bridges a native library to Java callbacks: public methods forward requests to native functions,
 * and the native side reports back by calling a JavaNotifier with JSON strings. Each string is
 * queued on a single worker thread, parsed into a command and data, and routed through a
 * command-keyed handler map to the matching CgSdkEvent method. init must run before notifications
 * arrive, since it fills that map.
 */
package com.tencent.gamematrixsdk;

import android.util.Log;

import com.tencent.gamematrixsdk.msg.CloudInfo;
import com.tencent.gamematrixsdk.msg.DeviceInfo;
import com.tencent.gamematrixsdk.msg.Event;
import com.tencent.gamematrixsdk.msg.Message;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class CgSdk {
    private static final String TAG = "CgSdk";
    private CgSdkEvent mEvent;
    private ExecutorService mExecutor;

    /**
     * Keyed by a message's cmd string and filled by initHandlers; a cmd absent here is only
     * logged.
     */
    private HashMap<String, ProtoHandler> mHandlers = new HashMap<>();

    public interface ProtoHandler {
        public void handle(JSONObject data);
    }

    /**
     * If the library failed to load, calling any of these throws UnsatisfiedLinkError.
     */
    private native static void nativeInit(JavaNotifier notifier);
    private native static void nativeUnInit();
    private native static String nativeGetVersion();
    private native static void nativeLoginWith(String loginParam);
    private native static void nativeSendGameEvent(String json);
    private native static void nativeGetDeviceInfoAsync();
    private native static boolean nativeIsCloudGameEnv();

    /**
     * As an inner class, each call reads the current mExecutor, including the one unInit puts in
     * place.
     */
    public class JavaNotifier {
        public void onNotify(final String s) {
            Log.d(TAG, "onNotify: " + s);
            // With one worker thread, notifications are handled in arrival order, and the native
            // caller returns without waiting for parsing or callbacks.
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    handleEvent(s);
                }
            });
        }

        /**
         * Raw byte notifications are only logged; the buffer and length are never read.
         */
        public void onRawDataNotify(ByteBuffer bytebuffer, int length) {
            Log.d(TAG, "onRawDataNotify");
        }
    }

    public CgSdk(CgSdkEvent event) {
        mEvent = event;
        mExecutor = Executors.newFixedThreadPool(1);
    }

    // load native library
    static {
        try {
            System.loadLibrary("cgsdk-jni");
        } catch (Exception | UnsatisfiedLinkError e) {
            Log.d(TAG, "load libcgsdk-jni failed");
        }
    }

    public void init() {
        // Handlers go in before native init so that a notification sent as soon as native init
        // runs still finds its handler.
        initHandlers();
        nativeInit(new JavaNotifier());
    }

    public void unInit() {
        nativeUnInit();
        // The worker ends once queued notifications are handled; a new one starts with the next.
        mExecutor.shutdown();
        mExecutor = Executors.newFixedThreadPool(1);
    }

    public String getVersion() {
        return nativeGetVersion();
    }

    public void loginWith(String param) {
        nativeLoginWith(param);
    }

    public void sendGameEvent(String json) {
        nativeSendGameEvent(json);
    }

    public void getDeviceInfoAsync() {
        nativeGetDeviceInfoAsync();
    }

    public boolean isCloudGameEnv() {
        return nativeIsCloudGameEnv();
    }

    private void handleCloudInfoNotify(JSONObject data) {
        Log.d(TAG, "handle cloud info");
        CloudInfo cloudInfo = new CloudInfo();
        cloudInfo.parseFromJson(data);
        // With a null listener, the message is still parsed and then dropped.
        if (mEvent != null) {
            mEvent.onCloudInfo(cloudInfo);
        }
    }

    private void handleDeviceInfoNotify(JSONObject data) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.parseFromJson(data);
        if (mEvent != null) {
            mEvent.onDeviceInfo(deviceInfo);
        }
    }

    private void handleClientEventNotify(JSONObject data) {
        Event event = new Event();
        event.parseFromJson(data);
        if (mEvent != null) {
            // Only the event string reaches the listener, not the whole Event object.
            mEvent.onClientEvent(event.event);
        }
    }

    private void handleEvent(String event) {
        Message msg = new Message();
        msg.parseFromJson(event);
        Log.d(TAG, "cmd: " + msg.cmd + ", data: " + msg.data);

        // For example, cmd CGSDK_GET_DEVICE_INFO_RESPONSE selects handleDeviceInfoNotify, which
        // builds a DeviceInfo and passes it to onDeviceInfo.
        if (mHandlers.containsKey(msg.cmd)) {
            mHandlers.get(msg.cmd).handle(msg.data);
        } else {
            Log.w(TAG, "no handlers for " + msg.cmd);
        }
    }

    private void initHandlers() {
        // Calling init again puts the same three keys, replacing the entries rather than adding
        // duplicates.
        mHandlers.put("CGSDK_NOTIFY_CLOUD_INFO", this::handleCloudInfoNotify);
        mHandlers.put("CGSDK_GET_DEVICE_INFO_RESPONSE", this::handleDeviceInfoNotify);
        mHandlers.put("CGSDK_NOTIFY_CLIENT_EVENT", this::handleClientEventNotify);
    }
}
