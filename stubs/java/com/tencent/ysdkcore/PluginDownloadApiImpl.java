// Stand-in for the YSDK core plugin's download API: optimizes a plugin file into its dex folder.
package com.tencent.ysdkcore;

import android.content.Context;

import com.tencent.ysdk.framework.dynamic.manager.IPluginDownloadApi;
import com.tencent.ysdk.framework.dynamic.manager.PluginFileInfo;

import dalvik.system.DexClassLoader;

class PluginDownloadApiImpl implements IPluginDownloadApi {
    @Override
    public void pluginOdex(Context context, PluginFileInfo pluginInfo) {
        new DexClassLoader(pluginInfo.getFilePath(), pluginInfo.getDexPath(), pluginInfo.getLibPath(),
                context.getClassLoader());
    }
}
