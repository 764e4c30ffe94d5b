/*
 * Loads a plugin APK and turns it into a LoadedPluginInfo. load first checks the info, the path
 * and that the file exists. loadPlugin then checks the file's MD5, builds a DexClassLoader and
 * wraps everything in a PluginContext. Every failure reports a load-failed statistic with an error
 * code and the elapsed time, then returns null rather than throwing. An MD5 mismatch also clears
 * the stored plugin records, so the same bad record is not reused.
 */
package com.tencent.ysdk.framework.dynamic.manager;

import static com.tencent.ysdk.framework.dynamic.constant.PluginConst.ERROR_DEX_LOAD_ERROR;
import static com.tencent.ysdk.framework.dynamic.constant.PluginConst.ERROR_FILE_MD5_NOT_MATCH;
import static com.tencent.ysdk.framework.dynamic.constant.PluginConst.ERROR_GET_PLUGIN_INFO_FAILED;
import static com.tencent.ysdk.framework.dynamic.constant.PluginConst.ERROR_PLUGIN_FILE_NOT_EXIST;
import static com.tencent.ysdk.framework.dynamic.constant.PluginConst.EVENT_PARAM_ERROR_CODE;
import static com.tencent.ysdk.framework.dynamic.constant.PluginConst.EVENT_PARAM_IS_PRELOAD;
import static com.tencent.ysdk.framework.dynamic.constant.PluginConst.EVENT_PARAM_LOAD_RESULT;
import static com.tencent.ysdk.framework.dynamic.constant.PluginConst.EVENT_PARAM_LOAD_TIME;
import static com.tencent.ysdk.framework.dynamic.constant.PluginConst.EVENT_PARAM_PLUGIN_VER;
import static com.tencent.ysdk.framework.dynamic.constant.PluginConst.EVENT_PLUGIN_LOAD;
import static com.tencent.ysdk.framework.dynamic.constant.PluginConst.SP_DOWNLOAD_PLUGIN;
import static com.tencent.ysdk.framework.dynamic.constant.PluginConst.SP_PRELOAD_PLUGIN;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.ysdk.framework.YSDKInitProvider;
import com.tencent.ysdk.framework.dynamic.context.PluginContext;
import com.tencent.ysdk.framework.dynamic.utils.MD5;
import com.tencent.ysdk.innerapi.DynamicInnerApi;
import com.tencent.ysdk.libware.file.Logger;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PluginLoader {
    private static final String TAG = "YSDK_PLUGIN";

    /**
     * The preload record is always cleared. The download record is cleared only when it holds the
     * same version as the failed plugin. Example: failing version 3 with a recorded download of
     * version 4 keeps that record, while a recorded version 3 is removed.
     */
    private static void deletePluginInfo(Context context, PluginFileInfo pluginFileInfo) {
        SharedPreferences preloadSp = context.getSharedPreferences(SP_PRELOAD_PLUGIN, Context.MODE_PRIVATE);
        preloadSp.edit().clear().commit();
        SharedPreferences downloadSp = context.getSharedPreferences(SP_DOWNLOAD_PLUGIN, Context.MODE_PRIVATE);
        PluginFileInfo localPluginFileInfo = new PluginFileInfo();
        localPluginFileInfo = localPluginFileInfo.readFromSp(downloadSp);
        if (localPluginFileInfo == null) {
            return;
        }
        if (localPluginFileInfo.getVersionCode() == pluginFileInfo.getVersionCode()) {
            downloadSp.edit().clear().commit();
        }
    }

    /**
     * 加载插件
     */
    public static LoadedPluginInfo load(Context context, PluginFileInfo pluginInfo, boolean preload) {
        Logger.d(TAG, "LoadedPluginInfo load enter...");
        long loadStartTime = System.currentTimeMillis();
        // The start time is taken first, so every failure report carries the time spent up to the
        // failing check.
        if (pluginInfo == null) {
            reportLoadFailedEvent(System.currentTimeMillis() - loadStartTime, preload, ERROR_GET_PLUGIN_INFO_FAILED);
            return null;
        }
        if (TextUtils.isEmpty(pluginInfo.getFilePath())) {
            Logger.e(TAG, "LoadedPluginInfo load return null. " + "packageName=" + PluginFileInfo.PACKAGE_NAME + ". filePath="
                    + pluginInfo.getFilePath());
            reportLoadFailedEvent(System.currentTimeMillis() - loadStartTime, preload, ERROR_GET_PLUGIN_INFO_FAILED);
            return null;
        }
        File file = new File(pluginInfo.getFilePath());
        if (!file.exists()) {
            reportLoadFailedEvent(System.currentTimeMillis() - loadStartTime, preload, ERROR_PLUGIN_FILE_NOT_EXIST);
            Logger.e(TAG, "LoadedPluginInfo load return null. Plugin file not exist!");
            return null;
        }
        return loadPlugin(context, pluginInfo, preload, file, loadStartTime);
    }

    /**
     * Package-private entry point that skips the checks in load. Callers must pass a file that
     * exists and the start time they measured.
     */
    static LoadedPluginInfo loadPlugin(Context context, PluginFileInfo pluginFileInfo, boolean preload, File file,
            long loadStartTime) {
        // 判断一下md5
        String fileMd5 = MD5.getFileMD5(file);
        // The comparison ignores case. An empty computed MD5 counts as a mismatch, and so does a
        // null expected MD5, because equalsIgnoreCase(null) is false.
        if (TextUtils.isEmpty(fileMd5) || !fileMd5.equalsIgnoreCase(pluginFileInfo.getFileMd5())) {
            Logger.e(TAG, "LoadedPluginInfo callable return null. local file MD5 not match! localMd5=" + fileMd5 + ". serverMd5="
                    + pluginFileInfo.getFileMd5());
            // 清除配置里记录的插件信息
            deletePluginInfo(context, pluginFileInfo);
            Logger.e(TAG, "delete plugin file. " + "filepath:" + pluginFileInfo.getFilePath());
            reportLoadFailedEvent(System.currentTimeMillis() - loadStartTime, preload, ERROR_FILE_MD5_NOT_MATCH);
            return null;
        }
        Context appContext = context.getApplicationContext();
        DexClassLoader dexClassLoader = null;
        try {
            // The APK is the dex source, getDexPath is the optimized output directory and
            // getLibPath is the native library path. The caller's class loader is the parent, so
            // plugin code resolves host classes through it.
            dexClassLoader = new DexClassLoader(pluginFileInfo.getFilePath(), pluginFileInfo.getDexPath(),
                    pluginFileInfo.getLibPath(), context.getClassLoader());
        } catch (Throwable e) {
            Logger.e(TAG, "LoadedPluginInfo callable return null. Create classloader exception!");
            reportLoadFailedEvent(System.currentTimeMillis() - loadStartTime, preload, ERROR_DEX_LOAD_ERROR);
            return null;
        }
        Context pluginContext = null;
        try {
            // The application context is used here and is also stored in the result as the host
            // context.
            pluginContext = new PluginContext(appContext, pluginFileInfo, dexClassLoader);
        } catch (Throwable e) {
            Logger.e(TAG, "LoadedPluginInfo callable return null. Create pluginContext exception!");
            // Any failure building PluginContext, including its resource errors, reports the same
            // code as a class loader failure.
            reportLoadFailedEvent(System.currentTimeMillis() - loadStartTime, preload, ERROR_DEX_LOAD_ERROR);
            return null;
        }
        Logger.d(TAG, "Load plugin end. cost time: " + (System.currentTimeMillis() - loadStartTime) + "ms");
        return new LoadedPluginInfo(appContext, pluginContext, dexClassLoader, pluginFileInfo);
    }

    /**
     * 上报加载插件失败事件
     */
    private static void reportLoadFailedEvent(long loadTime, boolean isPreload, int errorCode) {
        // Each value is sent as a string: loadResult -1, the elapsed milliseconds, the preload
        // flag, the error code and the plugin version.
        Map<String, String> params = new HashMap<>();
        params.put(EVENT_PARAM_LOAD_RESULT, String.valueOf(-1));
        params.put(EVENT_PARAM_LOAD_TIME, String.valueOf(loadTime));
        params.put(EVENT_PARAM_IS_PRELOAD, String.valueOf(isPreload));
        params.put(EVENT_PARAM_ERROR_CODE, String.valueOf(errorCode));
        // Reports the version PluginManager currently has loaded, not necessarily the version of
        // the plugin that just failed.
        params.put(EVENT_PARAM_PLUGIN_VER, String.valueOf(PluginManager.getInstance().getLoadedPluginVersion()));
        // Non-preload failures go to YSDKInitProvider.addStatList and preload failures go to
        // DynamicInnerApi. Both send code -1 and the message "loadFailed".
        if (!isPreload) {
            YSDKInitProvider.addStatList(EVENT_PLUGIN_LOAD, -1, "loadFailed", params);
        } else {
            DynamicInnerApi.reportApiEventWithDeviceInfo(EVENT_PLUGIN_LOAD, -1, "loadFailed", params);
        }
    }

}
