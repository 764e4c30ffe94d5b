/*
 * Contract with one operation, pluginOdex, which takes a Context and a PluginFileInfo.
 */
package com.tencent.ysdk.framework.dynamic.manager;

import android.content.Context;

public interface IPluginDownloadApi {
    void pluginOdex(Context context,PluginFileInfo pluginInfo);
}
