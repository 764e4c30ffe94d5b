/*
 * Exercises the login, logout, role report and wakeup paths of the user adapter against YSDK's API
 * under Robolectric. Each test starts a Host and then drives the adapter through
 * host.factory.adtUser(), or feeds results straight into a YsdkCallback. It then checks the
 * strings collected in host.events, the dialogs Robolectric saw and the login record YSDK keeps.
 * The tests read a record flag of 0 as still logged in and -1 as logged out.
 */
package com.quicksdk.apiadapter.tencent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.util.Base64;

import com.quicksdk.apiadapter.tencent.callback.YsdkCallback;
import com.quicksdk.entity.GameRoleInfo;
import com.tencent.tmgp.nazimaoxianji.R;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.WakeupRet;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserAdapterTest {

    /**
     * Builds a login result carrying only the given flag, with msg set to "flag N" so that a
     * failure report such as "failed flag 1004" can be matched to its flag.
     */
    private static UserLoginRet flag(int flag) {
        UserLoginRet ret = new UserLoginRet();
        ret.flag = flag;
        ret.msg = "flag " + flag;
        return ret;
    }

    /**
     * Reads YSDK's current login record into a fresh result. Tests call it after each step because
     * the record changes with login and logout.
     */
    private static UserLoginRet record() {
        UserLoginRet ret = new UserLoginRet();
        YSDKApi.getLoginRecord(ret);
        return ret;
    }

    @Test
    public void loginThroughQqDialogGivesTokenUidAndName() throws Exception {
        Host host = Host.started();
        // With no stored record, login shows the adapter's platform dialog. Clicking the QQ image
        // completes the login within the click, since the events are checked right after it.
        host.factory.adtUser().login(host.activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.quick_img_qq).performClick();

        String openId = record().open_id;
        // The single login event carries the open id as uid and the platform prefix plus open id
        // as name. For example, open id abc gives "login abc QQ_abc".
        assertEquals(Arrays.asList("login " + openId + " QQ_" + openId), host.events);
        assertFalse(dialog.isShowing());
        // A successful login also starts YSDK's anti-addiction tracking.
        assertTrue(YSDKApi.isAntiAddictGameStarted());
        // The token handed to the game is Base64 (no wrapping) of a JSON object. It holds pf,
        // access_token and pf_key from the login record, plus the platform name.
        JSONObject token = new JSONObject(new String(Base64.decode(host.user.getToken(), Base64.NO_WRAP)));
        UserLoginRet ret = record();
        assertEquals(ret.pf, token.getString("pf"));
        assertEquals(ret.getAccessToken(), token.getString("access_token"));
        assertEquals(ret.pf_key, token.getString("pf_key"));
        assertEquals("qq", token.getString("platform"));
        // getUserInfo returns the very object the login stored, not a copy.
        assertSame(host.user, host.factory.adtUser().getUserInfo(host.activity));
    }

    @Test
    public void storedLoginResumesWithoutDialogNamedByItsPlatform() throws Exception {
        Host host = Host.started();
        host.factory.adtUser().login(host.activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.quick_img_qq).performClick();
        // a WeChat login recorded by YSDK, as one kept from an earlier start of the game
        YSDKApi.login(ePlatform.WX);
        host.events.clear();
        // Kept to prove that the next login opens no new dialog: afterwards the latest dialog is
        // still this one.
        Dialog qqDialog = ShadowDialog.getLatestDialog();

        host.factory.adtUser().login(host.activity);
        String openId = record().open_id;
        // The name prefix follows the stored record's platform, WX here, not the QQ image clicked
        // earlier.
        assertEquals(Arrays.asList("login " + openId + " WX_" + openId), host.events);
        assertSame(qqDialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backOnLoginDialogCancels() throws Exception {
        Host host = Host.started();
        host.factory.adtUser().login(host.activity);
        // onBackPressed cancels the dialog. The cancel report reaches host.events only after the
        // main looper runs.
        ShadowDialog.getLatestDialog().onBackPressed();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("cancel"), host.events);
    }

    @Test
    public void loginFailureFlags() throws Exception {
        Host host = Host.started();
        UserAdapter user = UserAdapter.getInstance();
        YsdkCallback callback = new YsdkCallback(host.activity);

        // not installed: one error dialog, one failure once it is closed, the session dropped
        for (int flag : new int[] {1004, 1005, 2000, 2001}) {
            // Each round logs in first, so the record has a session for the failure to drop.
            YSDKApi.login(ePlatform.QQ);
            host.events.clear();
            // Counting shown dialogs before the notify proves that exactly one new dialog opens
            // for each flag.
            int shown = ShadowDialog.getShownDialogs().size();
            callback.OnLoginNotify(flag(flag));
            assertEquals("flag " + flag, shown + 1, ShadowDialog.getShownDialogs().size());
            AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
            // The failure is reported only after the error dialog's positive button is pressed and
            // the looper has idled.
            error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals("flag " + flag, Arrays.asList("failed flag " + flag), host.events);
            assertEquals(-1, record().flag);
        }

        // user cancel (QQ and WeChat): cancel, then the login view again
        for (int flag : new int[] {1001, 2002, 2003}) {
            // dismissLoginView closes any open login view, so the showing dialog checked below
            // must have been opened by this flag.
            user.dismissLoginView();
            host.events.clear();
            callback.OnLoginNotify(flag(flag));
            assertEquals(Arrays.asList("cancel"), host.events);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }

        // token invalid while logging in: the login view again, no report
        YSDKApi.login(ePlatform.QQ);
        // Puts the adapter in the middle of a login, the state in which flag 3100 reopens the
        // login view.
        user.setOnLogining(true);
        host.events.clear();
        callback.OnLoginNotify(flag(3100));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The record reads -1 after the notify, so the session opened just above was dropped.
        assertEquals(-1, record().flag);
        assertTrue(host.events.isEmpty());
    }

    @Test
    public void ysdkOwnLogoutLetsTheNextLoginThrough() throws Exception {
        Host host = Host.started();
        host.factory.adtUser().login(host.activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.quick_img_wx).performClick();
        host.events.clear();

        // On flag 3105 the adapter reports success and forgets the user.
        new YsdkCallback(host.activity).OnLoginNotify(flag(3105));
        assertEquals(Arrays.asList("success"), host.events);
        assertNull(host.factory.adtUser().getUserInfo(host.activity));

        host.events.clear();
        // The next login must open the dialog and succeed again, which shows that no leftover
        // state blocks it.
        host.factory.adtUser().login(host.activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.quick_img_qq).performClick();
        String openId = record().open_id;
        assertEquals(Arrays.asList("login " + openId + " QQ_" + openId), host.events);
    }

    @Test
    public void logoutClearsUserAndRole() throws Exception {
        Host host = Host.started();
        host.factory.adtUser().login(host.activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.quick_img_wx).performClick();
        // A role is set so that the logout can be seen clearing it as well as the user.
        host.factory.adtUser().setGameRoleInfo(host.activity, new GameRoleInfo(), false);
        host.events.clear();

        host.factory.adtUser().logout(host.activity);
        assertEquals(Arrays.asList("success"), host.events);
        assertNull(host.factory.adtUser().getUserInfo(host.activity));
        assertNull(UserAdapter.getInstance().getGameRoleInfo());
        // Logout also drops YSDK's login record.
        assertEquals(-1, record().flag);
    }

    @Test
    public void roleReportFallsBackOnCreateTimeAndLevel() throws Exception {
        Host host = Host.started();
        GameRoleInfo role = new GameRoleInfo();
        role.setServerID("1");
        role.setServerName("S1");
        role.setGameRoleID("r9");
        role.setGameRoleName("hero");
        role.setRoleCreateTime("1600000000");
        role.setGameRoleLevel("12");
        // With every field valid, each value is passed to YSDK under its own key, unchanged.
        host.factory.adtUser().setGameRoleInfo(host.activity, role, true);
        HashMap<String, String> reported = YSDKApi.getReportedRole();
        assertEquals("1", reported.get("zoneId"));
        assertEquals("S1", reported.get("zoneName"));
        assertEquals("r9", reported.get("roleId"));
        assertEquals("hero", reported.get("roleName"));
        assertEquals("1600000000", reported.get("roleCTime"));
        assertEquals("12", reported.get("roleLevel"));

        // Taken in seconds, the unit of the fallback times compared against it below.
        long before = System.currentTimeMillis() / 1000;
        role.setRoleCreateTime(null);
        role.setGameRoleLevel("twelve");
        // A null create time falls back to the current time in seconds. A level that is not a
        // number falls back to "0", with roleLevelMTime set to the current time; for example,
        // "twelve" gives "0".
        host.factory.adtUser().setGameRoleInfo(host.activity, role, false);
        reported = YSDKApi.getReportedRole();
        assertTrue(Long.parseLong(reported.get("roleCTime")) >= before);
        assertEquals("0", reported.get("roleLevel"));
        assertTrue(Long.parseLong(reported.get("roleLevelMTime")) >= before);
    }

    @Test
    public void wakeupFlags() throws Exception {
        Host host = Host.started();
        YsdkCallback callback = new YsdkCallback(host.activity);
        WakeupRet wakeup = new WakeupRet();

        // 3302: nothing happens
        YSDKApi.login(ePlatform.QQ);
        wakeup.flag = 3302;
        // 3302 leaves the session alone, so the record still reads 0 as it did after the login.
        callback.OnWakeupNotify(wakeup);
        assertEquals(0, record().flag);

        // 3301 and anything else: logout
        for (int flag : new int[] {3301, 3300}) {
            YSDKApi.login(ePlatform.QQ);
            wakeup.flag = flag;
            // 3301 and an unlisted flag such as 3300 both log out.
            callback.OnWakeupNotify(wakeup);
            assertEquals(-1, record().flag);
        }

        // 3303: the different-account dialog; keeping a local account that is gone cancels
        host.events.clear();
        wakeup.flag = 3303;
        callback.OnWakeupNotify(wakeup);
        // The different-account dialog appears only after the looper runs. Its title is compared
        // with the literal expected text.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("异账号提示", Shadows.shadowOf(dialog).getTitle().toString());
        // No login happens between the loop above and this click, which is why the local account
        // is gone here.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("cancel"), host.events);
    }
}
