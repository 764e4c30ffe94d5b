/*
 * Checks how the anti-addiction listener registered with YSDK carries out instructions. Types 1
 * and 2 show a text dialog, type 3 shows a web page in a popup, and an instruction with modal 1
 * logs out once closed. An instruction is executed only when none is on screen, so one arriving
 * while a dialog is open is dropped; one with a non-zero ret is not executed at all. The
 * register-window close listener is checked to cancel and bring back the login dialog.
 */
package com.quicksdk.apiadapter.tencent.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.quicksdk.apiadapter.tencent.Host;
import com.tencent.tmgp.nazimaoxianji.R;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class YsdkAntiAddictListenerTest {

    /**
     * Builds an instruction of the given type and modal flag with a fixed rule family, a page URL
     * for the web type, and a title and content naming the type. For example, type 1 gives "title
     * 1" and "content 1".
     */
    private static AntiAddictRet instruction(int type, int modal) {
        AntiAddictRet ret = new AntiAddictRet();
        ret.type = type;
        ret.modal = modal;
        ret.ruleFamily = "xg_work_tip";
        ret.title = "title " + type;
        ret.content = "content " + type;
        ret.url = "https://example.com/notice";
        return ret;
    }

    @Test
    public void textInstructionsOneAtATimeModalLogsOut() throws Exception {
        Host host = Host.started();
        AntiAddictListener listener = YSDKApi.getAntiAddictListener();
        AntiAddictRet first = instruction(1, 1);
        listener.onTimeLimitNotify(first);
        // Arrives while the first dialog is still open, so it is neither executed nor shown.
        listener.onLoginLimitNotify(instruction(2, 0));
        // getExecutedInstructions lists, in order, every instruction the listener reported back to
        // YSDK as executed.
        assertEquals(Arrays.asList(first), YSDKApi.getExecutedInstructions());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("title 1", Shadows.shadowOf(dialog).getTitle().toString());
        assertEquals("content 1", Shadows.shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The first instruction had modal 1, so closing it logs out, which is reported as success.
        assertEquals(Arrays.asList("success"), host.events);

        AntiAddictRet next = instruction(2, 0);
        // With the screen clear again, a new instruction is executed and becomes the second entry.
        listener.onLoginLimitNotify(next);
        assertSame(next, YSDKApi.getExecutedInstructions().get(1));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The list is unchanged, because closing a dialog with modal 0 adds no event.
        assertEquals(Arrays.asList("success"), host.events);

        AntiAddictRet failed = instruction(1, 0);
        // A non-zero ret keeps the instruction from being carried out, so the executed count stays
        // at 2.
        failed.ret = 1;
        listener.onTimeLimitNotify(failed);
        assertEquals(2, YSDKApi.getExecutedInstructions().size());
    }

    @Test
    public void webInstructionShowsPageUntilClosed() throws Exception {
        Host host = Host.started();
        AntiAddictListener listener = YSDKApi.getAntiAddictListener();
        listener.onTimeLimitNotify(instruction(3, 1));
        // Type 3 opens a PopupWindow rather than a dialog, found through the application's shadow.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        WebView web = popup.getContentView().findViewById(R.id.pop_window_webview);
        assertEquals("https://example.com/notice", Shadows.shadowOf(web).getLastLoadedUrl());
        assertEquals(1, YSDKApi.getExecutedInstructions().size());

        // The close button dismisses the popup, and since this instruction has modal 1 it logs
        // out.
        popup.getContentView().findViewById(R.id.pop_window_close).performClick();
        assertFalse(popup.isShowing());
        assertEquals(Arrays.asList("success"), host.events);
        // Once the popup is gone the next instruction runs. Its dialog is closed at the end so
        // that it does not stay open.
        listener.onTimeLimitNotify(instruction(1, 0));
        assertEquals(2, YSDKApi.getExecutedInstructions().size());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registerWindowCloseCancelsAndShowsLogin() throws Exception {
        Host host = Host.started();
        // Closing the register window reports cancel and shows the login dialog again, recognised
        // by its QQ image.
        YSDKApi.getAntiRegisterWindowCloseListener().onWindowClose();
        assertEquals(Arrays.asList("cancel"), host.events);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.quick_img_qq) != null);
    }
}
