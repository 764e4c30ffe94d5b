/*
 * Starts the web activity and checks that it loads the address from the quick_tencent_forum string
 * and shows a loading dialog until the page finishes. It also checks that back goes back in the
 * web view's history only when there is history to go back to.
 */
package com.quicksdk.apiadapter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tencent.tmgp.nazimaoxianji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class QuickTencentWebActivityTest {

    @Test
    public void forumLoadsWithLoadingDialogAndBackGoesBackInHistory() {
        QuickTencentWebActivity activity = Robolectric.buildActivity(QuickTencentWebActivity.class).setup().get();
        // The activity's web view is taken as the first child of the content frame.
        WebView web = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ShadowWebView shadow = Shadows.shadowOf(web);
        assertEquals(activity.getString(R.string.quick_tencent_forum), shadow.getLastLoadedUrl());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        assertFalse(loading.isShowing());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With an empty history the client returns false, leaving the key to the activity.
        assertFalse(shadow.getWebViewClient().shouldOverrideKeyEvent(web, back));
        shadow.pushEntryToHistory("https://bbs.example.com/topic");
        shadow.pushEntryToHistory("https://bbs.example.com/topic/2");
        // With two entries pushed, back is consumed and goBack is called exactly once.
        assertTrue(shadow.getWebViewClient().shouldOverrideKeyEvent(web, back));
        assertEquals(1, shadow.getGoBackInvocations());
    }
}
