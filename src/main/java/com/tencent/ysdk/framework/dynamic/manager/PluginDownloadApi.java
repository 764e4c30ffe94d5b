/*
 * Obtains the IPluginDownloadApi implementation by name through YSDKDynamicUtil.invoke.
 */
package com.tencent.ysdk.framework.dynamic.manager;

import com.tencent.ysdk.framework.dynamic.YSDKDynamicUtil;

public class PluginDownloadApi {
    public static IPluginDownloadApi getPluginDownloadApi(){
        // A null result passes the cast as null; an object of another type throws
        // ClassCastException.
        return (IPluginDownloadApi) YSDKDynamicUtil.invoke("getPluginDownloadApi");
    }
}
