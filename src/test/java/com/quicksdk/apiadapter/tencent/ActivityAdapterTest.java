/*
 * Checks the Tencent activity adapter under Robolectric, with Host building the app. The first
 * test shows the application hook passing the first splash activity and its intent to the YSDK
 * stub, then handling later splashes and new intents. The second test drives each lifecycle
 * callback into the stub and checks the screen capturer's output size. Both tests rely on
 * Host.start having installed the hook before any splash was created.
 */
package com.quicksdk.apiadapter.tencent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.ActivityThread;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.quicksdk.QuickSdkSplashActivity;
import com.tencent.ysdk.api.YSDKApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityAdapterTest {

    @Test
    public void applicationHookSendsSplashToYsdkOnceAndHandsOnLaterIntents() throws Exception {
        Host host = Host.start();
        // The log tag later tests filter on starts from this TAG.
        assertEquals("channel.tencent", ActivityAdapter.TAG);
        // Host.start built the first splash through the installed DelegateInstrumentation.
        assertSame(host.activity, YSDKApi.getActivity());
        assertSame(host.activity.getIntent(), YSDKApi.getLastIntent());

        Intent again = new Intent().putExtra("from", "second");
        ActivityController<QuickSdkSplashActivity> second =
                Robolectric.buildActivity(QuickSdkSplashActivity.class, again).create();
        // A second splash finishes itself at once: YSDK keeps the first activity but still
        // receives the new intent.
        assertTrue(second.get().isFinishing());
        assertSame(host.activity, YSDKApi.getActivity());
        assertEquals("second", YSDKApi.getLastIntent().getStringExtra("from"));

        Intent newIntent = new Intent().putExtra("from", "new");
        // the activity thread hands new intents over through its (now delegating) Instrumentation
        ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation()
                .callActivityOnNewIntent(host.activity, newIntent);
        // A new intent handed to the first activity also reaches YSDK, through the instrumentation
        // the hook installed.
        assertEquals("new", YSDKApi.getLastIntent().getStringExtra("from"));
    }

    @Test
    public void lifecycleReachesYsdkAndCapturerCutsTheStatusBar() throws Exception {
        Host host = Host.start();
        ActivityAdapter adapter = (ActivityAdapter) host.factory.adtActivity();
        // Each callback is checked right after its call, since the stub records only the most
        // recent lifecycle event.
        adapter.onResume(host.activity);
        assertEquals("onResume", YSDKApi.getLastLifecycleEvent());
        adapter.onPause(host.activity);
        assertEquals("onPause", YSDKApi.getLastLifecycleEvent());
        adapter.onStop(host.activity);
        assertEquals("onStop", YSDKApi.getLastLifecycleEvent());
        adapter.onRestart(host.activity);
        assertEquals("onRestart", YSDKApi.getLastLifecycleEvent());
        adapter.onActivityResult(host.activity, 1, 2, null);
        assertEquals("onActivityResult", YSDKApi.getLastLifecycleEvent());
        adapter.onDestroy(host.activity);
        assertEquals("onDestroy", YSDKApi.getLastLifecycleEvent());
        // After onDestroy the adapter still holds the activity it was last given.
        assertSame(host.activity, adapter.getCtx());

        Bitmap shot = YSDKApi.getScreenCapturer().caputureImage();
        Rect frame = new Rect();
        host.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int width = host.activity.getResources().getDisplayMetrics().widthPixels;
        int height = host.activity.getResources().getDisplayMetrics().heightPixels;
        assertEquals(width, shot.getWidth());
        // The shot leaves out the area above the visible frame: on a 480-pixel-high screen whose
        // frame starts at 25, the shot is 455 high.
        assertEquals(height - frame.top, shot.getHeight());
        // Capturing switches the drawing cache back off when it finishes.
        assertFalse(host.activity.getWindow().getDecorView().isDrawingCacheEnabled());
    }
}
