// Stand-in for the YSDK API's YSDKInitProvider: started with the app, it loads the YSDK core
// plugin through PluginManager, and it keeps the stat events that YSDK would upload.
package com.tencent.ysdk.framework;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.tencent.ysdk.framework.dynamic.manager.PluginManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YSDKInitProvider extends ContentProvider {
    private static final List<String> statList = new ArrayList<String>();

    @Override
    public boolean onCreate() {
        PluginManager.getInstance().init(getContext());
        return true;
    }

    public static void addStatList(String eventName, int code, String msg, Map<String, String> params) {
        statList.add(eventName + " " + code + " " + msg + " " + params);
    }

    public static List<String> getStatList() {
        return statList;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
