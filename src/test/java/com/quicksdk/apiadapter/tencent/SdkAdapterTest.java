/*
 * Checks the Tencent SDK adapter's init and exit: init reads the YSDK config from assets, switches
 * on debug mode when that config names the test server, creates the share module and reports one
 * init event; a null activity or unreadable assets report the same failure. Exit reports success
 * at once, and the fixed version strings are asserted.
 */
package com.quicksdk.apiadapter.tencent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.AssetManager;

import com.quicksdk.utility.AppConfig;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkAdapterTest {

    /** An activity whose assets cannot be read. */
    public static class NoAssetsActivity extends Activity {
        @Override
        public AssetManager getAssets() {
            throw new IllegalStateException("assets unreadable");
        }
    }

    @Test
    public void initReadsYsdkconfSharesAndReportsSuccess() throws Exception {
        Host host = Host.start();
        SdkAdapter sdk = (SdkAdapter) host.factory.adtSdk();
        sdk.init(host.activity);
        // Exactly one event, so init reports success only once.
        assertEquals(Arrays.asList("success"), host.events);
        // the shipped ysdkconf.ini names the YSDK test server
        assertTrue(AppConfig.getInstance().isDebugMode());
        assertTrue(sdk.isInited());
        assertNotNull(sdk.mShareModule);
    }

    @Test
    public void initFailsWithoutActivityOrReadableConfig() throws Exception {
        Host host = Host.start();
        host.factory.adtSdk().init(null);
        assertEquals(Arrays.asList("failed context is null"), host.events);

        host.events.clear();
        // Unreadable assets report the same message as a null activity, and debug mode stays off.
        host.factory.adtSdk().init(Robolectric.buildActivity(NoAssetsActivity.class).get());
        assertEquals(Arrays.asList("failed context is null"), host.events);
        assertFalse(AppConfig.getInstance().isDebugMode());
    }

    @Test
    public void exitReportsSuccessWithoutDialog() throws Exception {
        Host host = Host.start();
        host.factory.adtSdk().exit(host.activity);
        // Exit reports success right away and shows no exit dialog of its own.
        assertEquals(Arrays.asList("success"), host.events);
        assertFalse(host.factory.adtSdk().isShowExitDialog());
        assertEquals("69", host.factory.adtSdk().getSdkSubVersion());
        assertEquals("1.8.14", host.factory.adtSdk().getChannelSdkVersion());
    }
}
