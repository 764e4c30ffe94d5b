/*
 * Drives the share module held by the SdkAdapter singleton and checks what reaches YSDK's
 * ShareApi. The first test checks the order and text of the success messages returned by
 * ExtendAdapterTest.shares(), one per share call. The second checks which bitmap the panel share
 * hands over: the app icon when a title, description and extra are given, and a new screen capture
 * each time it is called with no arguments.
 */
package com.quicksdk.apiadapter.tencent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import com.quicksdk.apiadapter.tencent.share.ShareModule;
import com.tencent.tmgp.nazimaoxianji.R;
import com.tencent.ysdk.module.share.ShareApi;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ShareModuleTest {

    @Test
    public void iconShareAndPerTargetShares() throws Exception {
        Host host = Host.started();
        // Robolectric's package manager does not load icons from the manifest by itself
        Shadows.shadowOf(host.activity.getPackageManager()).setApplicationIcon(host.activity.getPackageName(),
                host.activity.getResources().getDrawable(R.drawable.ic_launcher));
        ShareModule share = SdkAdapter.getInstance().mShareModule;
        // Clears Robolectric's captured log before any share, so only output from the five calls
        // below is captured.
        ShadowLog.clear();
        // no screenshot taken yet: the app icon is shared
        share.callShowShareView("t", "d", "icon");
        // A 4 by 4 ARGB bitmap is enough, since the per-target calls take the image directly. As
        // the expected list shows, each reply names its target and echoes the last argument.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        share.callShareToWX(bitmap, "t", "d", "wx");
        share.callShareToWXTimeLine(bitmap, "t", "d", "timeline");
        share.callShareToQQ(bitmap, "t", "d", "qq");
        share.callShareToQZone(bitmap, "t", "d", "qzone");
        assertEquals(Arrays.asList(
                "分享成功！  分享路径：Panel 透传信息：icon",
                "分享成功！  分享路径：WXFriend 透传信息：wx",
                "分享成功！  分享路径：WXTimeline 透传信息：timeline",
                "分享成功！  分享路径：QQFriend 透传信息：qq",
                "分享成功！  分享路径：QZone 透传信息：qzone"), ExtendAdapterTest.shares());
    }

    @Test
    public void screenshotIsFreshAndIconStaysTheIcon() throws Exception {
        Host host = Host.started();
        ShareModule share = SdkAdapter.getInstance().mShareModule;
        // the platform's default app icon is an adaptive icon, not a BitmapDrawable
        share.callShowShareView("t", "d", "icon");
        // getLastImage returns the bitmap handed over by the latest call. Keeping this reference
        // lets the end of the test check that the same icon object is reused.
        Bitmap icon = ShareApi.getInstance().getLastImage();
        share.callShowShareView();
        Bitmap shot = ShareApi.getInstance().getLastImage();
        // A screen capture is as wide as the display, which tells it apart from the icon.
        assertEquals(host.activity.getResources().getDisplayMetrics().widthPixels, shot.getWidth());
        share.callShowShareView();
        // A second capture is a new bitmap, not the one from the first capture.
        assertNotSame(shot, ShareApi.getInstance().getLastImage());
        share.callShowShareView("t", "d", "icon");
        assertSame(icon, ShareApi.getInstance().getLastImage());
    }
}
