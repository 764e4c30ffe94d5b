/*
 * Checks that FreeLoginInfoActivity, started with a loginInfo query parameter, finishes at once
 * with the success code, returns its own start intent as the result and leaves the decoded JSON
 * with FreeLoginUserApi. It also checks that an empty intent finishes with the failure code. The
 * app start must run first, because the test requires plugin version 1 to be loaded before any
 * activity is built.
 */
package com.tencent.ysdk.module.user.impl.freelogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.tencent.ysdk.framework.dynamic.PluginTest;
import com.tencent.ysdk.framework.dynamic.manager.PluginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FreeLoginInfoActivityTest {

    @Test
    public void loginInfoReachesTheInstalledPluginOrFails() {
        // no record: the app's start installs the core plugin shipped in its assets
        PluginTest.startApp();
        assertEquals(1, PluginManager.getInstance().getLoadedPluginVersion());

        // The parameter percent-decodes to {"openid":"o1"}, the exact string asserted below, so
        // the activity is expected to store it decoded once and otherwise unchanged.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("ysdk://freelogin?loginInfo=%7B%22openid%22%3A%22o1%22%7D"));
        // create() runs only onCreate, so finish and setResult must already have happened there
        // for the asserts that follow.
        FreeLoginInfoActivity activity = Robolectric.buildActivity(FreeLoginInfoActivity.class, intent).create().get();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(FreeLoginInfoActivity.RES_CODE_GET_LOGIN_INFO_SUCC, shadow.getResultCode());
        assertSame(activity.getIntent(), shadow.getResultIntent());
        assertEquals("{\"openid\":\"o1\"}", FreeLoginUserApi.getInstance().getLoginInfo());

        // An intent with no data and no loginInfo must still finish the activity, but with the
        // failure code.
        activity = Robolectric.buildActivity(FreeLoginInfoActivity.class, new Intent()).create().get();
        assertTrue(activity.isFinishing());
        assertEquals(FreeLoginInfoActivity.RES_CODE_GET_LOGIN_INFO_FAILED, Shadows.shadowOf(activity).getResultCode());
    }
}
