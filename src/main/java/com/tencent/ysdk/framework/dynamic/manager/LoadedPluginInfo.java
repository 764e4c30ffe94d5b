/*
 * Holder that PluginLoader.loadPlugin returns after a successful load. It keeps the application
 * context, the PluginContext, the DexClassLoader and the file info used for that load. PluginCall
 * reads the class loader from it.
 */
package com.tencent.ysdk.framework.dynamic.manager;

import android.content.Context;

public class LoadedPluginInfo {
    private Context mHostContext;
    public Context mPluginContext;
    private ClassLoader mClassLoader;
    private PluginFileInfo mPluginFileInfo;

    public LoadedPluginInfo(Context hostContext, Context pluginContext, ClassLoader classLoader,
            PluginFileInfo pluginFileInfo) {
        mHostContext = hostContext;
        mPluginContext = pluginContext;
        mClassLoader = classLoader;
        mPluginFileInfo = pluginFileInfo;
    }

    public ClassLoader getClassLoader() {
        return mClassLoader;
    }


    public PluginFileInfo getPluginFileInfo() {
        return mPluginFileInfo;
    }
}
