/*
 * Collects the fields of a PluginFileInfo through chained setters, and build passes itself to
 * PluginFileInfo's package-private constructor. Lib and dex paths cannot be set here, because that
 * constructor derives them.
 */
package com.tencent.ysdk.framework.dynamic.manager;

/**
 * Unset ints stay 0 and unset strings stay null; the built object copies them unchanged.
 */
public class PluginFileInfoBuilder {
    private int mMaxHostVersion;
    private int mMinHostVersion;
    private int mVersionCode;
    private String mDownloadUrl;
    private String mFilePath;
    private String mFileMd5;
    private boolean mHasPreload = false;

    public PluginFileInfo build() {
        return new PluginFileInfo(this);
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public String getFileMd5() {
        return mFileMd5;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    public int getMaxHostVersion() {
        return mMaxHostVersion;
    }

    public int getMinHostVersion() {
        return mMinHostVersion;
    }

    public boolean isHasPreload() {
        return mHasPreload;
    }

    public PluginFileInfoBuilder setDownloadUrl(String mDownloadUrl) {
        this.mDownloadUrl = mDownloadUrl;
        return this;
    }

    public PluginFileInfoBuilder setFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
        return this;
    }

    public PluginFileInfoBuilder setHasPreload(boolean mHasPreload) {
        this.mHasPreload = mHasPreload;
        return this;
    }

    public PluginFileInfoBuilder setMaxHostVersion(int mMaxHostVersion) {
        this.mMaxHostVersion = mMaxHostVersion;
        return this;
    }

    public PluginFileInfoBuilder setMinHostVersion(int mMinHostVersion) {
        this.mMinHostVersion = mMinHostVersion;
        return this;
    }

    /**
     * Pairs with getFileMd5, which PluginFileInfo reads; the setter and getter names differ.
     */
    public PluginFileInfoBuilder setPluginMd5(String mFileMd5) {
        this.mFileMd5 = mFileMd5;
        return this;
    }

    /**
     * Pairs with getVersionCode, which PluginFileInfo also uses to derive the lib and dex
     * directories.
     */
    public PluginFileInfoBuilder setPluginVersion(int version) {
        this.mVersionCode = version;
        return this;
    }

}
