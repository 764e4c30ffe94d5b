package com.tencent.ysdk.framework.dynamic.manager;

import static com.tencent.ysdk.framework.dynamic.constant.PluginConst.PLUGIN_BASE_DIR;
import static com.tencent.ysdk.framework.dynamic.constant.PluginConst.SP_DOWNLOAD_PLUGIN;
import static com.tencent.ysdk.framework.dynamic.constant.PluginConst.SP_PRELOAD_PLUGIN;

import android.content.Context;

import java.io.File;

public class PluginManager {
    private static final PluginManager sInstance = new PluginManager();
    private static Context sContext;
    private LoadedPluginInfo mLoadedPluginInfo;

    public static PluginManager getInstance() {
        return sInstance;
    }

    /**
     * 加载记录的插件：优先下载的插件，没有时用预加载的插件
     */
    public void init(Context context) {
        sContext = context.getApplicationContext();
        boolean preload = false;
        PluginFileInfo pluginInfo = new PluginFileInfo()
                .readFromSp(context.getSharedPreferences(SP_DOWNLOAD_PLUGIN, Context.MODE_PRIVATE));
        if (pluginInfo == null) {
            preload = true;
            pluginInfo = new PluginFileInfo()
                    .readFromSp(context.getSharedPreferences(SP_PRELOAD_PLUGIN, Context.MODE_PRIVATE));
        }
        mLoadedPluginInfo = PluginLoader.load(context, pluginInfo, preload);
    }

    public LoadedPluginInfo getLoadedPluginInfo() {
        return mLoadedPluginInfo;
    }

    public int getLoadedPluginVersion() {
        if (mLoadedPluginInfo == null) {
            return 0;
        }
        return mLoadedPluginInfo.getPluginFileInfo().getVersionCode();
    }

    /**
     * 插件目录：files/ysdkplugins/版本号/name
     */
    public static String makePluginDir(int versionCode, String name) {
        File dir = new File(sContext.getFilesDir(), PLUGIN_BASE_DIR + File.separator + versionCode + File.separator + name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
