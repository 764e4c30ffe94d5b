// Stand-in for the YSDK API (Tencent's sign-in, billing and share service), which this machine
// cannot reach. Login issues a new open id and tokens, keeps them as the login record in the app's
// preferences and reports through the registered UserListener. A recharge answers unpaid unless a
// test calls setRechargePaid(true); a paid one credits the game coins to the user's balance.
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.quicksdk.net.Connect;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.share.impl.IScreenImageCapturer;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class YSDKApi {
    private static final String SP_LOGIN_RECORD = "ysdk_login_record";

    private static Context context;
    private static Activity activity;
    private static Intent lastIntent;
    private static String lastLifecycleEvent;
    private static UserListener userListener;
    private static AntiAddictListener antiAddictListener;
    private static AntiRegisterWindowCloseListener antiRegisterWindowCloseListener;
    private static IScreenImageCapturer screenCapturer;
    private static HashMap<String, String> reportedRole;
    private static boolean antiAddictGameStarted;
    private static final List<AntiAddictRet> executedInstructions = new ArrayList<AntiAddictRet>();
    private static boolean rechargePaid;

    public static void init() {
        antiAddictGameStarted = false;
        executedInstructions.clear();
    }

    public static void onCreate(Activity activity) {
        YSDKApi.activity = activity;
        context = activity.getApplicationContext();
        lastLifecycleEvent = "onCreate";
    }

    /**
     * The intent is only stored here, while YSDK reads it to handle a launch or a login returning
     * from QQ or WeChat.
     */
    public static void handleIntent(Intent intent) {
        lastIntent = intent;
    }

    /**
     * Only the event name is recorded and the result is dropped, while YSDK passes it on to
     * complete a QQ login.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        lastLifecycleEvent = "onActivityResult";
    }

    public static void onResume(Activity activity) {
        lastLifecycleEvent = "onResume";
    }

    public static void onPause(Activity activity) {
        lastLifecycleEvent = "onPause";
    }

    public static void onStop(Activity activity) {
        lastLifecycleEvent = "onStop";
    }

    public static void onRestart(Activity activity) {
        lastLifecycleEvent = "onRestart";
    }

    public static void onDestroy(Activity activity) {
        lastLifecycleEvent = "onDestroy";
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    /**
     * The listener is dropped here, unlike YSDK, which calls it back to add data to its crash
     * reports.
     */
    public static void setBuglyListener(BuglyListener listener) {
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
        antiAddictListener = listener;
    }

    public static void setAntiRegisterWindowCloseListener(AntiRegisterWindowCloseListener listener) {
        antiRegisterWindowCloseListener = listener;
    }

    /**
     * The flag is ignored here, while YSDK uses it to switch its anti-addiction logging on or off.
     */
    public static void setAntiAddictLogEnable(boolean enable) {
    }

    public static void setScreenCapturer(IScreenImageCapturer capturer) {
        screenCapturer = capturer;
    }

    private static SharedPreferences record() {
        return context.getSharedPreferences(SP_LOGIN_RECORD, Context.MODE_PRIVATE);
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }

    public static void login(ePlatform platform) {
        String pf = "ysdk_" + platform.name().toLowerCase();
        record().edit().putInt("platform", platform.val()).putString("open_id", newToken())
                .putString("access_token", newToken())
                .putString("pay_token", platform == ePlatform.QQ ? newToken() : "")
                .putString("pf", pf).putString("pf_key", newToken()).commit();
        UserLoginRet ret = new UserLoginRet();
        getLoginRecord(ret);
        if (userListener != null) {
            userListener.OnLoginNotify(ret);
        }
    }

    public static int getLoginRecord(UserLoginRet ret) {
        SharedPreferences sp = record();
        if (!sp.contains("open_id")) {
            ret.ret = 1;
            ret.flag = -1;
            ret.msg = "no login record";
            ret.platform = ePlatform.None.val();
            return ret.platform;
        }
        ret.ret = 0;
        ret.flag = 0;
        ret.platform = sp.getInt("platform", 0);
        ret.open_id = sp.getString("open_id", "");
        ret.access_token = sp.getString("access_token", "");
        ret.pay_token = sp.getString("pay_token", "");
        ret.pf = sp.getString("pf", "");
        ret.pf_key = sp.getString("pf_key", "");
        return ret.platform;
    }

    public static void logout() {
        if (context != null) {
            record().edit().clear().commit();
        }
    }

    /** Keeps the local account when asked to and one is logged in; no launch account is known here. */
    public static boolean switchUser(boolean switchToLaunchUser) {
        return !switchToLaunchUser && record().contains("open_id");
    }

    public static String getPf() {
        return record().getString("pf", "");
    }

    public static String getPfKey() {
        return record().getString("pf_key", "");
    }

    public static void reportGameRoleInfo(String zoneId, String zoneName, String roleId, String roleName,
            long roleCTime, long roleLevel, long roleLevelMTime, HashMap<String, String> extraData) {
        HashMap<String, String> role = new HashMap<String, String>();
        role.put("zoneId", zoneId);
        role.put("zoneName", zoneName);
        role.put("roleId", roleId);
        role.put("roleName", roleName);
        role.put("roleCTime", String.valueOf(roleCTime));
        role.put("roleLevel", String.valueOf(roleLevel));
        role.put("roleLevelMTime", String.valueOf(roleLevelMTime));
        reportedRole = role;
    }

    public static void setAntiAddictGameStart() {
        antiAddictGameStarted = true;
    }

    public static void reportAntiAddictExecute(AntiAddictRet ret, long executeTime) {
        executedInstructions.add(ret);
    }

    /**
     * Only the login record and saveValue are read here: zoneId, isCanChange, appResData and
     * ysdkExt are ignored, no payment screen opens, and the listener is called before this
     * returns. YSDK uses these arguments to show and run its recharge page.
     */
    public static void recharge(String zoneId, String saveValue, boolean isCanChange, byte[] appResData,
            String ysdkExt, PayListener listener) {
        PayRet ret = new PayRet();
        UserLoginRet login = new UserLoginRet();
        if (getLoginRecord(login) == ePlatform.None.val()) {
            ret.ret = 1;
            ret.flag = 3100;
            ret.msg = "not logged in";
        } else if (rechargePaid) {
            Connect.getInstance().addCoins(login.open_id, Integer.parseInt(saveValue));
            ret.payState = PayRet.PAYSTATE_PAYSUCC;
        } else {
            ret.payState = PayRet.PAYSTATE_PAYCANCEL;
            ret.msg = "not paid";
        }
        listener.OnPayNotify(ret);
    }

    /** Lets a recharge be paid; only a test's own call does this. */
    public static void setRechargePaid(boolean paid) {
        rechargePaid = paid;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static Intent getLastIntent() {
        return lastIntent;
    }

    public static String getLastLifecycleEvent() {
        return lastLifecycleEvent;
    }

    public static IScreenImageCapturer getScreenCapturer() {
        return screenCapturer;
    }

    public static HashMap<String, String> getReportedRole() {
        return reportedRole;
    }

    public static boolean isAntiAddictGameStarted() {
        return antiAddictGameStarted;
    }

    public static AntiAddictListener getAntiAddictListener() {
        return antiAddictListener;
    }

    public static AntiRegisterWindowCloseListener getAntiRegisterWindowCloseListener() {
        return antiRegisterWindowCloseListener;
    }

    public static List<AntiAddictRet> getExecutedInstructions() {
        return executedInstructions;
    }
}
