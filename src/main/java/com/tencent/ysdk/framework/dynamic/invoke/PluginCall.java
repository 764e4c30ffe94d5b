/*
 * Calls methods reflectively on a class inside the loaded plugin. The class is resolved with the
 * class loader of PluginManager's loaded plugin at construction time. Each call replaces the held
 * Reflect with the call's result, so chained calls act on the value the previous call returned. If
 * no plugin was loaded, nothing fails until call or get is invoked.
 */
package com.tencent.ysdk.framework.dynamic.invoke;

import com.tencent.ysdk.framework.dynamic.exception.PluginCallException;
import com.tencent.ysdk.framework.dynamic.manager.LoadedPluginInfo;
import com.tencent.ysdk.framework.dynamic.manager.PluginManager;
import com.tencent.ysdk.framework.dynamic.utils.Reflect;

public class PluginCall {
    private Reflect reflect;

    private PluginCall(String className) {
        LoadedPluginInfo loadedPluginInfo = PluginManager.getInstance().getLoadedPluginInfo();
        if (loadedPluginInfo != null) {
            // If no plugin is loaded, reflect stays null, and call and get then throw
            // PluginCallException.
            reflect = Reflect.on(className, loadedPluginInfo.getClassLoader());
        }
    }

    public static PluginCall on(String className) {
        return new PluginCall(className);
    }

    public PluginCall call(String methodName, Object... args) {
        if (reflect == null) {
            throw new PluginCallException("reflect object is null! the plugin may not loaded!");
        }
        // This instance changes state: after this line it wraps the returned value rather than the
        // class, so reusing the same PluginCall continues from that result.
        reflect = reflect.call(methodName, args);
        return this;
    }

    public Object get() {
        if (reflect == null) {
            throw new PluginCallException("reflect object is null! the plugin may not loaded!");
        }
        return reflect.get();
    }
}
