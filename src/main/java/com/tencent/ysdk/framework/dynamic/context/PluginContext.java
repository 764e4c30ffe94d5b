/*
 * Wraps the host context so that code from a plugin APK sees the plugin's own resources, theme,
 * class loader, package name and code path. Files, directories and preferences still go through
 * the host, under names prefixed with the plugin package. The constructor builds Resources from
 * the APK path held by PluginFileInfo and then builds a theme from those resources, so both exist
 * before any override runs. A failure there aborts construction. PluginLoader creates one instance
 * per load and passes in the DexClassLoader it built.
 */
package com.tencent.ysdk.framework.dynamic.context;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;

import com.tencent.ysdk.framework.dynamic.manager.PluginFileInfo;
import com.tencent.ysdk.framework.dynamic.utils.Reflect;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

public class PluginContext extends ContextThemeWrapper {
    // 插件私有文件名的前缀，写、读、删都用它
    private static final String FILE_PREFIX = "plugin_output_";

    private PluginFileInfo mPluginFileInfo;
    private Context mHostContext;
    private ApplicationInfo mPluginApplicationInfo;
    private Resources mPluginResources;
    private Resources.Theme mPluginTheme;
    private ClassLoader mPluginClassLoader;

    // 构造方法，接收宿主Context、PluginFileInfo和ClassLoader作为参数
    public PluginContext(Context hostContext, PluginFileInfo pluginFileInfo, ClassLoader classLoader) {
        // The wrapper gets theme resource 0, and getTheme returns mPluginTheme when it is set, so
        // the base theme is used only if theme creation returned null.
        super(hostContext, 0);
        mHostContext = hostContext;
        mPluginFileInfo = pluginFileInfo;
        mPluginClassLoader = classLoader;
        // 创建插件的资源实例
        mPluginResources = createResources(pluginFileInfo.getFilePath(), hostContext);
        // 获取插件的主题
        mPluginTheme = getPluginTheme(mPluginResources, "com.android.internal.R.style.Theme");
    }

    // 创建Resources实例的方法
    private Resources createResources(String apkPath, Context context) {
        try {
            // 获取PackageManager实例
            PackageManager pm = context.getPackageManager();
            // 获取APK的包信息，包含meta-data信息
            PackageInfo pkgInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_META_DATA);
            // The ApplicationInfo parsed from an archive does not point at the file on disk, so
            // both source dirs are set to the APK path; getResourcesForApplication then loads this
            // APK's resources.
            pkgInfo.applicationInfo.publicSourceDir = apkPath;
            pkgInfo.applicationInfo.sourceDir = apkPath;
            // 获取插件的Resources
            return pm.getResourcesForApplication(pkgInfo.applicationInfo);
        } catch (Exception e) {
            // Any failure is rethrown unchecked, including the NullPointerException raised when
            // getPackageArchiveInfo returns null for an archive it cannot parse.
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取内部类的值
     * @param className 完整的资源名，如 com.android.internal.R.style.Theme
     */
    private int getInnerRIdValue(String className) {
        int id;
        try {
            // Example: "com.android.internal.R.style.Theme" gives "com.android.internal.R", then
            // "com.android.internal.R$" plus "style", which names the nested class
            // "com.android.internal.R$style"; the field read from it is "Theme".
            String destStr = className.substring(0, className.indexOf(".R.") + 2);
            destStr = destStr + "$";
            int index = className.lastIndexOf(".");
            String resourcesId = className.substring(index+1, className.length());
            String resourcesTxt = className.substring(0, index);
            index = resourcesTxt.lastIndexOf(".");
            String resources = resourcesTxt.substring(index+1, resourcesTxt.length());
            destStr = destStr + resources;
            Class<?> desc = Class.forName(destStr);
            Field field = desc.getDeclaredField(resourcesId);
            id = field.getInt(null);
        } catch (Throwable t) {
            t.printStackTrace();
            // Any failure, such as a missing class, a missing field or a blocked access, becomes
            // -1, and getPluginTheme treats -1 as "use the public fallback".
            id = -1;
        }
        return id;
    }

    // 获取插件的主题
    private Resources.Theme getPluginTheme(Resources pluginResources, String themeName) {
        if (pluginResources == null) {
            return null;
        }
        // 创建一个新的Theme实例
        Resources.Theme theme = pluginResources.newTheme();
        // 应用指定名称的主题；内部资源取不到时（如限制隐藏 API 的系统）用同一个公开的 android.R.style.Theme
        int styleId = getInnerRIdValue(themeName);
        theme.applyStyle(styleId != -1 ? styleId : android.R.style.Theme, true);
        return theme;
    }

    // 下面的方法会重写Context的一些方法，
    // 以确保插件代码在正确的上下文中运行

    // 获取应用程序上下文的方法
    @Override
    public Context getApplicationContext() {
        return mHostContext;
    }

    // 获取ApplicationInfo的方法
    @Override
    public ApplicationInfo getApplicationInfo() {
        // The archive is parsed only on the first call. The result is cached, so later calls
        // return the same object.
        if (mPluginApplicationInfo == null) {
            PackageInfo packageArchiveInfo = mHostContext.getPackageManager().getPackageArchiveInfo(mPluginFileInfo.getFilePath(), 0);
            if (packageArchiveInfo != null) {
                mPluginApplicationInfo = packageArchiveInfo.applicationInfo;
            }
        }
        if (mPluginApplicationInfo == null) {
            // If the archive cannot be parsed, the host's info is used and cached in the same
            // field, so the archive is not parsed again.
            mPluginApplicationInfo = mHostContext.getApplicationInfo();
        }
        return mPluginApplicationInfo;
    }

    // 获取插件Asset的方法
    @Override
    public AssetManager getAssets() {
        return mPluginResources.getAssets();
    }

    // 获取插件缓存目录的方法
    @Override
    public File getCacheDir() {
        // This calls super.getDir directly, because this class's own getDir would add a second
        // "plugin_dir_" prefix.
        return super.getDir("plugin_cache_" + PluginFileInfo.PACKAGE_NAME, Context.MODE_PRIVATE);
    }

    // 获取类加载器的方法
    @Override
    public ClassLoader getClassLoader() {
        if (mPluginClassLoader != null) {
            return mPluginClassLoader;
        }
        return super.getClassLoader();
    }

    // 获取指定名称的目录的方法
    @Override
    public File getDir(String name, int mode) {
        // Example: getDir("x", mode) asks the host for "plugin_dir_com.tencent.ysdkcore_x".
        return super.getDir("plugin_dir_" + PluginFileInfo.PACKAGE_NAME + "_" + name, mode);
    }

    // 获取插件文件目录的方法
    @Override
    public File getFilesDir() {
        return super.getDir("plugin_files_" + PluginFileInfo.PACKAGE_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public String getOpPackageName() {
        // Returns the host's op package name by reflection, whereas getPackageName reports the
        // plugin package.
        Reflect reflect = Reflect.on(mHostContext)
                .call("getOpPackageName");
        return (String) reflect.get();
    }

    // 获取包代码路径的方法
    @Override
    public String getPackageCodePath() {
        // Points at the plugin APK rather than at the host's code path.
        return mPluginFileInfo.getFilePath();
    }

    // 获取包名的方法
    @Override
    public String getPackageName() {
        return PluginFileInfo.PACKAGE_NAME;
    }

    // 获取Resources的方法
    @Override
    public Resources getResources() {
        return mPluginResources;
    }

    // 获取插件SharedPreferences的方法
    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        // Example: name "cfg" opens the host preferences file
        // "plugin_prefs_com.tencent.ysdkcore_cfg".
        return super.getSharedPreferences("plugin_prefs_" + PluginFileInfo.PACKAGE_NAME + "_" + name, mode);
    }

    // 获取主题的方法
    @Override
    public Resources.Theme getTheme() {
        if (mPluginTheme != null) {
            return mPluginTheme;
        }
        return super.getTheme();
    }

    // 打开插件文件输出流的方法
    @Override
    public FileOutputStream openFileOutput(String name, int mode) throws FileNotFoundException {
        // openFileInput and deleteFile add the same FILE_PREFIX; changing it in one place only
        // would make files written here unreadable or undeletable.
        return super.openFileOutput(FILE_PREFIX + name, mode);
    }

    // 打开插件文件输入流的方法，与输出流使用同一文件名
    @Override
    public FileInputStream openFileInput(String name) throws FileNotFoundException {
        return super.openFileInput(FILE_PREFIX + name);
    }

    // 删除插件文件的方法
    @Override
    public boolean deleteFile(String name) {
        return super.deleteFile(FILE_PREFIX + name);
    }
}
