/*
 * Describes one plugin build: the host version range it accepts, its version code, APK path,
 * expected MD5, download URL, preload flag, and the lib and dex directories the class loader uses.
 * Instances come either from PluginFileInfoBuilder, which derives the lib and dex directories from
 * the version code, or from an empty object that readFromSp fills. writeToSp stores every field
 * except the constant name and package as one semicolon-joined string under the key PACKAGE_NAME,
 * and readFromSp reads the same positions back.
 */
package com.tencent.ysdk.framework.dynamic.manager;

import static com.tencent.ysdk.framework.dynamic.constant.PluginConst.DEFAULT_PLUGIN_NAME;
import static com.tencent.ysdk.framework.dynamic.constant.PluginConst.DEFAULT_PLUGIN_PACKAGE_NAME;
import static com.tencent.ysdk.framework.dynamic.constant.PluginConst.TAG_YSDK_PLUGIN;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.ysdk.libware.file.Logger;

import java.io.Serializable;

public class PluginFileInfo implements Serializable {

    // 插件名与插件包名
    public static final String PLUGIN_NAME = DEFAULT_PLUGIN_NAME;
    /**
     * Used as the SharedPreferences key in readFromSp and writeToSp, and as the name prefix in
     * PluginContext.
     */
    public static final String PACKAGE_NAME = DEFAULT_PLUGIN_PACKAGE_NAME;
    // 插件可以加载的最大宿主app版本号
    private int mMaxHostVersion;
    // 插件可以加载的最小宿主版本号
    private int mMinHostVersion;
    // 插件版本
    private int mVersionCode;
    // 插件下载路径
    private String mDownloadUrl;
    // 插件保存路径
    private String mFilePath;
    // 插件文件 Md5
    private String mFileMd5;
    // 插件加载是否内部预加载
    private boolean mHasPreload = false;
    // so的路径
    private String mLibPath;
    // dex的路径
    private String mDexPath;

    /**
     * Creates an empty object for readFromSp to fill, as PluginLoader.deletePluginInfo does.
     */
    public PluginFileInfo() {

    }

    /**
     * Package-private, so only PluginFileInfoBuilder.build creates these. The lib and dex paths do
     * not come from the builder; PluginManager.makePluginDir computes them from the version code.
     */
    PluginFileInfo(PluginFileInfoBuilder pluginInfoBuilder) {
        mMaxHostVersion = pluginInfoBuilder.getMaxHostVersion();
        mMinHostVersion = pluginInfoBuilder.getMinHostVersion();
        mVersionCode = pluginInfoBuilder.getVersionCode();
        mFileMd5 = pluginInfoBuilder.getFileMd5();
        mFilePath = pluginInfoBuilder.getFilePath();
        mLibPath = PluginManager.makePluginDir(mVersionCode,"lib");
        mDexPath = PluginManager.makePluginDir(mVersionCode,"dex");
        mDownloadUrl = pluginInfoBuilder.getDownloadUrl();
        mHasPreload = pluginInfoBuilder.isHasPreload();
    }

    public String getDexPath() {
        return mDexPath;
    }

    public String getFileMd5() {
        return mFileMd5;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public String getLibPath() {
        return mLibPath;
    }

    public int getMaxHostVersion() {
        return mMaxHostVersion;
    }

    public int getMinHostVersion() {
        return mMinHostVersion;
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    public boolean isHasPreload() {
        return mHasPreload;
    }

    /**
     * Returns this object filled from sp. It returns null when sp is null, when the key is absent,
     * or when the stored string is empty.
     */
    public PluginFileInfo readFromSp(SharedPreferences sp) {
        if (sp == null) {
            Logger.d(TAG_YSDK_PLUGIN, "readFromSp sp null");
            return null;
        }
        if (!sp.contains(PACKAGE_NAME)) {
            return null;
        }
        String infos = sp.getString(PACKAGE_NAME, "");
        if (!TextUtils.isEmpty(infos)) {
            // Positions must match writeToSp. A stored string with fewer than nine fields, or
            // non-numeric version fields, throws here.
            String[] infoArray = infos.split(";");
            mMaxHostVersion = Integer.parseInt(infoArray[0]);
            mMinHostVersion = Integer.parseInt(infoArray[1]);
            mVersionCode = Integer.parseInt(infoArray[2]);
            mFilePath = infoArray[3];
            mFileMd5 = infoArray[4];
            mDownloadUrl = infoArray[5];
            mHasPreload = Boolean.parseBoolean(infoArray[6]);
            mLibPath = infoArray[7];
            mDexPath = infoArray[8];
            return this;
        }
        return null;
    }

    public void setPreload(boolean mHasPreload) {
        this.mHasPreload = mHasPreload;
    }

    /**
     * Omits the host version bounds and the lib and dex paths.
     */
    @Override
    public String toString() {
        return "PluginInfo{" +
                "pluginName='" + PLUGIN_NAME + '\'' +
                ", packageName='" + PACKAGE_NAME + '\'' +
                ", versionCode=" + mVersionCode +
                ", filePath='" + mFilePath + '\'' +
                ", fileMd5='" + mFileMd5 + '\'' +
                ", downloadUrl='" + mDownloadUrl + '\'' +
                ", hasPreload=" + mHasPreload +
                '}';
    }

    /**
     * Example: max 200, min 100, version 3, path "/p.apk", md5 "ab", url "u", preload false, lib
     * "L" and dex "D" are stored as "200;100;3;/p.apk;ab;u;false;L;D". No field may contain ";",
     * or readFromSp would read shifted positions.
     */
    public void writeToSp(SharedPreferences sp) {
        StringBuilder sb = new StringBuilder();
        sb.append(mMaxHostVersion).append(";").append(mMinHostVersion).append(";").append(mVersionCode)
                .append(";").append(mFilePath).append(";").append(mFileMd5).append(";").append(mDownloadUrl)
                .append(";")
                .append(mHasPreload).append(";").append(mLibPath).append(";")
                .append(mDexPath);
        // commit writes synchronously, so the record is on disk before this method returns.
        sp.edit().putString(PACKAGE_NAME, sb.toString()).commit();
    }
}
