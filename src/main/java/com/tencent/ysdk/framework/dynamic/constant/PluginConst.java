/*
 * Constants shared by the plugin loader: the log tag, the names of the SharedPreferences files
 * that record preloaded and downloaded plugins, the statistics event and parameter keys filled
 * when a load fails, the load error codes, and the fixed plugin name and package that
 * PluginFileInfo exposes.
 */
package com.tencent.ysdk.framework.dynamic.constant;

public class PluginConst {
    // 定义一个类共用的 TAG
    public static final String TAG_YSDK_PLUGIN = "YSDK_PLUGIN";
    // 插件基础路径
    public static final String PLUGIN_BASE_DIR = "ysdkplugins";
    // 记录插件信息的 sp 文件名，预加载的插件与下载的插件
    public static final String SP_PRELOAD_PLUGIN = "sp_preload_plugin";
    public static final String SP_DOWNLOAD_PLUGIN = "sp_download_plugin";
    // 统计事件
    public static final String EVENT_PLUGIN_LOAD = "YSDK_PLUGIN_LOAD";
    // 统计事件参数
    public static final String EVENT_PARAM_PLUGIN_VER = "plugin_ver";
    /**
     * PluginLoader puts all five parameter keys into each failure report, and sets loadResult to
     * -1.
     */
    public static final String EVENT_PARAM_LOAD_RESULT = "loadResult";
    public static final String EVENT_PARAM_ERROR_CODE = "errorCode";
    public static final String EVENT_PARAM_LOAD_TIME = "loadTime";
    public static final String EVENT_PARAM_IS_PRELOAD = "isPreload";

    // 插件加载错误码
    // 获取插件信息失败
    public static final int ERROR_GET_PLUGIN_INFO_FAILED = 1001;
    // 插件文件不存在
    public static final int ERROR_PLUGIN_FILE_NOT_EXIST = 1002;
    // 插件文件的 MD5 不匹配
    public static final int ERROR_FILE_MD5_NOT_MATCH = 1003;
    // 插件加载失败(DexLoader创建失败等)
    public static final int ERROR_DEX_LOAD_ERROR = 1004;

    // 插件名
    public static final String DEFAULT_PLUGIN_NAME = "ysdkcore-debug";
    // 插件包名
    public static final String DEFAULT_PLUGIN_PACKAGE_NAME = "com.tencent.ysdkcore";
}
