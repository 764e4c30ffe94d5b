// Stand-in for the YSDK core plugin's entry class, which YSDKDynamicUtil calls by reflection.
package com.tencent.ysdkcore;

import com.tencent.ysdk.framework.dynamic.manager.IPluginDownloadApi;
import com.tencent.ysdk.module.user.impl.freelogin.IFreeLoginUserApi;

public class PluginEntry {
    private static final IFreeLoginUserApi freeLoginUserApi = new FreeLoginUserApiImpl();
    private static final IPluginDownloadApi pluginDownloadApi = new PluginDownloadApiImpl();

    public static IFreeLoginUserApi getFreeLoginUserApiInstance() {
        return freeLoginUserApi;
    }

    public static IPluginDownloadApi getPluginDownloadApi() {
        return pluginDownloadApi;
    }
}
