/*
 * Calls a method by name on the plugin entry class through PluginCall and returns whatever
 * PluginCall hands back from get.
 */
package com.tencent.ysdk.framework.dynamic;

import static com.tencent.ysdk.framework.dynamic.constant.PluginConst.DEFAULT_PLUGIN_PACKAGE_NAME;

import com.tencent.ysdk.framework.dynamic.invoke.PluginCall;

public class YSDKDynamicUtil {
    // 插件的入口类
    public static final String PLUGIN_ENTRY_CLASS = DEFAULT_PLUGIN_PACKAGE_NAME + ".PluginEntry";

    public static Object invoke(String methodName) {
        return PluginCall.on(PLUGIN_ENTRY_CLASS).call(methodName).get();
    }
}
