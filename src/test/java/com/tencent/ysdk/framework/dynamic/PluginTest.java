/*
 * Tests YSDK's dynamic plugin framework: how a plugin's file info is saved to and read from
 * SharedPreferences, and how PluginLoader reports each kind of load failure to the stat list. It
 * also covers what the loaded plugin's Context returns and how calls reach the plugin. setUp
 * starts the init content provider, which loads the recorded plugin. Tests that change the records
 * start it again so that the new record takes effect.
 */
package com.tencent.ysdk.framework.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.ysdk.framework.YSDKInitProvider;
import com.tencent.ysdk.framework.dynamic.constant.PluginConst;
import com.tencent.ysdk.framework.dynamic.context.PluginContext;
import com.tencent.ysdk.framework.dynamic.exception.PluginCallException;
import com.tencent.ysdk.framework.dynamic.exception.ReflectException;
import com.tencent.ysdk.framework.dynamic.invoke.PluginCall;
import com.tencent.ysdk.framework.dynamic.manager.LoadedPluginInfo;
import com.tencent.ysdk.framework.dynamic.manager.PluginDownloadApi;
import com.tencent.ysdk.framework.dynamic.manager.PluginFileInfo;
import com.tencent.ysdk.framework.dynamic.manager.PluginFileInfoBuilder;
import com.tencent.ysdk.framework.dynamic.manager.PluginLoader;
import com.tencent.ysdk.framework.dynamic.manager.PluginManager;
import com.tencent.ysdk.framework.dynamic.utils.MD5;
import com.tencent.ysdk.module.user.impl.freelogin.IFreeLoginUserApi;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginTest {
    private Context app;
    private File apk;

    /** The app starts; YSDK's provider loads whatever plugin is recorded. */
    public static void startApp() {
        Robolectric.setupContentProvider(YSDKInitProvider.class);
    }

    /** Records the plugin stand-in apk as the given kind (SP_PRELOAD_PLUGIN or SP_DOWNLOAD_PLUGIN). */
    public static PluginFileInfo record(Context context, String sp, int version) {
        // The apk path comes from the plugin.apk system property, and its md5 is computed from the
        // file itself, so a record made here passes the load check. The preload flag is set only
        // when recording under the preload name.
        String path = System.getProperty("plugin.apk");
        PluginFileInfo info = new PluginFileInfoBuilder().setFilePath(path).setPluginMd5(MD5.getFileMD5(new File(path)))
                .setPluginVersion(version).setHasPreload(PluginConst.SP_PRELOAD_PLUGIN.equals(sp)).build();
        // Stores the info in the named preference file, which the provider reads when startApp
        // runs again.
        info.writeToSp(context.getSharedPreferences(sp, Context.MODE_PRIVATE));
        return info;
    }

    private SharedPreferences sp(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Returns the newest entry of the provider's stat list, where each load attempt leaves a line.
     */
    private String lastStat() {
        List<String> stats = YSDKInitProvider.getStatList();
        return stats.get(stats.size() - 1);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        apk = new File(System.getProperty("plugin.apk"));
        startApp();
    }

    @Test
    public void pluginFileInfoSpRoundTrip() {
        PluginFileInfo info = new PluginFileInfoBuilder().setFilePath("/data/p.apk").setPluginMd5("abc")
                .setPluginVersion(7).setMaxHostVersion(9).setMinHostVersion(2).setHasPreload(true)
                .setDownloadUrl("https://example.com/p.apk").build();
        // The lib and dex folders sit under the plugin base folder in a subfolder named by the
        // version, 7 here. Both already exist when their paths are read.
        File lib = new File(app.getFilesDir(), PluginConst.PLUGIN_BASE_DIR + "/7/lib");
        assertEquals(lib.getAbsolutePath(), info.getLibPath());
        assertTrue(lib.isDirectory());
        assertTrue(new File(info.getDexPath()).isDirectory());

        // An empty preference file reads back as null, not as an empty info.
        assertNull(new PluginFileInfo().readFromSp(sp("round")));
        info.writeToSp(sp("round"));
        PluginFileInfo read = new PluginFileInfo().readFromSp(sp("round"));
        // Reading back gives the same toString, host version bounds and folders, so every field
        // written is restored.
        assertEquals(info.toString(), read.toString());
        assertEquals(9, read.getMaxHostVersion());
        assertEquals(2, read.getMinHostVersion());
        assertEquals(info.getDexPath(), read.getDexPath());
        assertEquals(info.getLibPath(), read.getLibPath());
    }

    @Test
    public void loadFailuresAreReportedWithTheirCodes() throws Exception {
        // A null info fails with 1001. The stat line also carries isPreload from the third
        // argument and the device model.
        assertNull(PluginLoader.load(app, null, true));
        assertTrue(lastStat().contains("errorCode=1001"));
        assertTrue(lastStat().contains("isPreload=true"));
        assertTrue(lastStat().contains("model="));

        // An info without a path also fails with 1001, and the stat line begins with the load
        // event name, -1 and loadFailed.
        assertNull(PluginLoader.load(app, new PluginFileInfo(), false));
        assertTrue(lastStat().startsWith(PluginConst.EVENT_PLUGIN_LOAD + " -1 loadFailed"));
        assertTrue(lastStat().contains("errorCode=1001"));

        // A path to a file that does not exist fails with 1002.
        PluginFileInfo missing = new PluginFileInfoBuilder().setFilePath(apk.getPath() + ".gone").build();
        assertNull(PluginLoader.load(app, missing, false));
        assertTrue(lastStat().contains("errorCode=1002"));

        // Both records are written so that the test can see an md5 mismatch clear them.
        record(app, PluginConst.SP_PRELOAD_PLUGIN, 3);
        record(app, PluginConst.SP_DOWNLOAD_PLUGIN, 3);
        PluginFileInfo wrongMd5 = new PluginFileInfoBuilder().setFilePath(apk.getPath()).setPluginMd5("00")
                .setPluginVersion(3).build();
        // The file exists but its md5 is not 00, so the load fails with 1003 and both stored
        // records are removed.
        assertNull(PluginLoader.load(app, wrongMd5, false));
        assertTrue(lastStat().contains("errorCode=1003"));
        assertNull(new PluginFileInfo().readFromSp(sp(PluginConst.SP_PRELOAD_PLUGIN)));
        assertNull(new PluginFileInfo().readFromSp(sp(PluginConst.SP_DOWNLOAD_PLUGIN)));

        File notApk = new File(app.getFilesDir(), "not.apk");
        Files.write(notApk.toPath(), "abc".getBytes());
        // The file holds three bytes, abc. The expected digest is in lowercase while the info
        // below holds it in uppercase, yet the load gets past the md5 check to 1004, so the
        // comparison ignores case.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.getFileMD5(notApk));
        PluginFileInfo broken = new PluginFileInfoBuilder().setFilePath(notApk.getPath())
                .setPluginMd5("900150983CD24FB0D6963F7D28E17F72").build();
        assertNull(PluginLoader.load(app, broken, false));
        // 1004 is reported when the md5 matches but the file cannot be loaded as an apk.
        assertTrue(lastStat().contains("errorCode=1004"));
    }

    @Test
    public void loadedPluginContextIsThePlugins() throws Exception {
        // the plugin installed from the app's assets at start
        LoadedPluginInfo loaded = PluginManager.getInstance().getLoadedPluginInfo();
        // At start the provider installed the plugin from the assets and recorded it under the
        // preload name as preloaded.
        assertTrue(new PluginFileInfo().readFromSp(sp(PluginConst.SP_PRELOAD_PLUGIN)).isHasPreload());
        PluginContext plugin = (PluginContext) loaded.mPluginContext;
        assertEquals("com.tencent.ysdkcore", plugin.getPackageName());
        File installed = new File(app.getFilesDir(), PluginConst.PLUGIN_BASE_DIR + "/ysdkcore-debug.apk");
        // The code path is the copy in the plugin folder, and its md5 matches the source apk.
        assertEquals(installed.getPath(), plugin.getPackageCodePath());
        assertEquals(MD5.getFileMD5(apk), MD5.getFileMD5(installed));
        assertEquals("com.tencent.ysdkcore", plugin.getApplicationInfo().packageName);
        // The plugin context has its own Resources, and getAssets returns that Resources'
        // AssetManager.
        assertNotSame(app.getResources(), plugin.getResources());
        assertSame(plugin.getResources().getAssets(), plugin.getAssets());
        assertNotNull(plugin.getTheme());
        assertSame(loaded.getClassLoader(), plugin.getClassLoader());
        // The application context and op package name stay the host app's, while the package name
        // and application info are the plugin's.
        assertSame(app, plugin.getApplicationContext());
        assertEquals(app.getOpPackageName(), plugin.getOpPackageName());
        // The files, cache and named folders are host folders whose names join a plugin prefix
        // with the plugin package name, so plugin data stays apart from the app's; a folder named
        // x ends in _x.
        assertEquals("app_plugin_files_com.tencent.ysdkcore", plugin.getFilesDir().getName());
        assertEquals("app_plugin_cache_com.tencent.ysdkcore", plugin.getCacheDir().getName());
        assertEquals("app_plugin_dir_com.tencent.ysdkcore_x", plugin.getDir("x", 0).getName());
        // Preferences named settings land in a host file named plugin_prefs_ plus the package name
        // plus _settings, which the app reads back directly.
        plugin.getSharedPreferences("settings", 0).edit().putString("k", "v").commit();
        assertEquals("v", app.getSharedPreferences("plugin_prefs_com.tencent.ysdkcore_settings", 0).getString("k", null));
        // Writing and reading go through the plugin's own files folder; deleteFile returns true
        // because the file existed.
        try (OutputStream out = plugin.openFileOutput("state", 0)) {
            out.write(7);
        }
        try (InputStream in = plugin.openFileInput("state")) {
            assertEquals(7, in.read());
        }
        assertTrue(plugin.deleteFile("state"));
    }

    @Test
    public void callsReachTheDownloadedPluginFirst() {
        // A download record at version 4 pointing at a missing file. After the restart, a call
        // fails even though the preload record from setUp remains.
        new PluginFileInfoBuilder().setFilePath(apk.getPath() + ".gone").setPluginVersion(4).build()
                .writeToSp(sp(PluginConst.SP_DOWNLOAD_PLUGIN));
        startApp();
        try {
            YSDKDynamicUtil.invoke("getFreeLoginUserApiInstance");
            fail("the recorded download is missing, so nothing is loaded");
        } catch (PluginCallException expected) {
        }

        // With a valid download record at version 4, a restart loads it, and the loaded version
        // shows the download was chosen over the preload.
        PluginFileInfo download = record(app, PluginConst.SP_DOWNLOAD_PLUGIN, 4);
        startApp();
        assertEquals(4, PluginManager.getInstance().getLoadedPluginVersion());

        // PluginCall reaches the entry class by reflection. YSDKDynamicUtil.invoke with the same
        // method name returns the same instance.
        Object api = PluginCall.on(YSDKDynamicUtil.PLUGIN_ENTRY_CLASS).call("getFreeLoginUserApiInstance").get();
        assertTrue(api instanceof IFreeLoginUserApi);
        assertSame(api, YSDKDynamicUtil.invoke("getFreeLoginUserApiInstance"));
        // pluginOdex is called on the loaded download record; here it only has to complete without
        // throwing.
        PluginDownloadApi.getPluginDownloadApi().pluginOdex(app, download);
        try {
            // An unknown method name surfaces as ReflectException rather than PluginCallException.
            YSDKDynamicUtil.invoke("noSuchMethod");
            fail("no such method in the plugin");
        } catch (ReflectException expected) {
        }
    }
}
