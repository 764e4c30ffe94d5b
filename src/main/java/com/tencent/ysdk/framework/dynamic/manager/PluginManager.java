/*
 * Chooses and loads the plugin at startup: init copies the plugin bundled in assets into app
 * storage once and records it in the preload preferences, then prefers a plugin recorded in the
 * download preferences and falls back to the preload record, passing the chosen record to
 * PluginLoader. The process-wide singleton keeps the application context in a static field, so
 * makePluginDir, like installPreloadPlugin, only works after init has run. The loaded result stays
 * available through the getters afterwards.
 */
package com.tencent.ysdk.framework.dynamic.manager;

import static com.tencent.ysdk.framework.dynamic.constant.PluginConst.PLUGIN_BASE_DIR;
import static com.tencent.ysdk.framework.dynamic.constant.PluginConst.SP_DOWNLOAD_PLUGIN;
import static com.tencent.ysdk.framework.dynamic.constant.PluginConst.SP_PRELOAD_PLUGIN;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.ysdk.framework.dynamic.utils.MD5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PluginManager {
    private static final PluginManager sInstance = new PluginManager();
    /**
     * Application context shared with the static makePluginDir; null until init runs.
     */
    private static Context sContext;
    /**
     * Null until init, and whatever PluginLoader.load returned afterwards.
     */
    private LoadedPluginInfo mLoadedPluginInfo;

    public static PluginManager getInstance() {
        return sInstance;
    }

    /**
     * 加载记录的插件：优先下载的插件，没有时用预加载的插件
     */
    public void init(Context context) {
        // Must be set first: installPreloadPlugin below reads files and assets through sContext.
        sContext = context.getApplicationContext();
        SharedPreferences preloadSp = context.getSharedPreferences(SP_PRELOAD_PLUGIN, Context.MODE_PRIVATE);
        // Copies the bundled plugin only while no preload record exists, so later starts skip the
        // copy once a record has been written.
        if (new PluginFileInfo().readFromSp(preloadSp) == null) {
            installPreloadPlugin(preloadSp);
        }
        // Tells PluginLoader whether the record came from the preload fallback rather than a
        // download.
        boolean preload = false;
        PluginFileInfo pluginInfo = new PluginFileInfo()
                .readFromSp(context.getSharedPreferences(SP_DOWNLOAD_PLUGIN, Context.MODE_PRIVATE));
        if (pluginInfo == null) {
            preload = true;
            pluginInfo = new PluginFileInfo().readFromSp(preloadSp);
        }
        mLoadedPluginInfo = PluginLoader.load(context, pluginInfo, preload);
    }

    /**
     * 把 assets 里内置的插件拷到插件目录并记为预加载的插件，没有内置插件时不记录
     */
    private void installPreloadPlugin(SharedPreferences preloadSp) {
        String name = PluginFileInfo.PLUGIN_NAME + ".apk";
        File file = new File(sContext.getFilesDir(), PLUGIN_BASE_DIR + File.separator + name);
        try {
            InputStream in = sContext.getAssets().open(name);
            file.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.close();
            in.close();
        } catch (IOException e) {
            // Any read or write failure, including an assets folder without the bundled file,
            // returns before a record is written, so the next init tries the copy again.
            return;
        }
        // The version comes from the copied archive itself, and the MD5 is computed over the
        // copied file, so the record describes exactly what sits on disk.
        int versionCode = sContext.getPackageManager().getPackageArchiveInfo(file.getPath(), 0).versionCode;
        new PluginFileInfoBuilder().setPluginVersion(versionCode).setPluginMd5(MD5.getFileMD5(file))
                .setFilePath(file.getPath()).setHasPreload(true).build().writeToSp(preloadSp);
    }

    public LoadedPluginInfo getLoadedPluginInfo() {
        return mLoadedPluginInfo;
    }

    public int getLoadedPluginVersion() {
        if (mLoadedPluginInfo == null) {
            // Zero stands for "nothing loaded", before init or when loading produced no info.
            return 0;
        }
        return mLoadedPluginInfo.getPluginFileInfo().getVersionCode();
    }

    /**
     * 插件目录：files/ysdkplugins/版本号/name
     */
    public static String makePluginDir(int versionCode, String name) {
        // For example, version 3 and name "lib" give files/PLUGIN_BASE_DIR/3/lib; mkdirs creates
        // any missing levels, and an existing directory is left as it is.
        File dir = new File(sContext.getFilesDir(), PLUGIN_BASE_DIR + File.separator + versionCode + File.separator + name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
