/*
 * Plays the host's part for the channel named in quicksdk_config.properties. It loads that file,
 * builds the channel's AdapterFactory by reflection and registers notifiers that only print what
 * they receive. It then calls the adapters in the host's order: application init, activity create,
 * SDK init, login, role report, pay, an extended function, logout and exit. Login and pay are
 * driven through the dialogs they show, by clicking views found by resource id. The pay notifier
 * sets the payDone flag, which runUntil polls while idling the main looper, so work posted to the
 * main thread can run inside the test.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.quicksdk.BaseCallBack;
import com.quicksdk.QuickSDK;
import com.quicksdk.QuickSdkSplashActivity;
import com.quicksdk.apiadapter.IAdapterFactory;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.utility.AppConfig;
import com.tencent.tmgp.nazimaoxianji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: does what the host framework does with this channel, and prints what the notifiers get.
 * Run with: mvn test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    /**
     * Volatile, so that a write from a notifier on another thread is seen by the polling loop. The
     * flag is never reset, so once it is set every later runUntil returns at once.
     */
    private volatile boolean payDone;

    /** Lets the main looper run until the pay notifier answers or a dialog shows. */
    private void runUntil(boolean dialog) throws InterruptedException {
        // Polls at most 250 times with a 20 ms sleep each, about 5 seconds plus idling time. It
        // then returns normally, so the caller cannot tell a timeout from a match.
        for (int i = 0; i < 250 && !payDone; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            // Only a showing dialog that holds skm_btn_query_action ends the wait, so an earlier
            // dialog such as the login one still showing does not.
            if (dialog && latest != null && latest.isShowing() && latest.findViewById(R.id.skm_btn_query_action) != null) {
                return;
            }
            Thread.sleep(20);
        }
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.getInstance().init(app);
        String channel = AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
        // The class name is built from the quicksdk_channel_name value. The settings file must
        // therefore name a package under com.quicksdk.apiadapter whose AdapterFactory has a
        // no-argument constructor, or reflection throws and the run fails.
        IAdapterFactory factory = (IAdapterFactory) Class.forName("com.quicksdk.apiadapter." + channel + ".AdapterFactory")
                .getDeclaredConstructor().newInstance();

        // The notifiers are registered before any adapter call, so every outcome from init on has
        // one to reach. Each setter returns the same QuickSDK, which is what allows the chain.
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            public void onSuccess() {
                System.out.println("init: success");
            }

            public void onFailed(String message, String trace) {
                System.out.println("init: failed " + message);
            }
        }).setLoginNotifier(new LoginNotifier() {
            public void onSuccess(UserInfo user) {
                System.out.println("login: success uid=" + user.getUID() + " name=" + user.getUserName());
            }

            public void onFailed(String message, String trace) {
                System.out.println("login: failed " + message);
            }

            public void onCancel() {
                System.out.println("login: cancel");
            }
        }).setPayNotifier(new PayNotifier() {
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                System.out.println("pay: success " + sdkOrderID + " cp order " + cpOrderID);
                payDone = true;
            }

            public void onCancel(String cpOrderID) {
                System.out.println("pay: cancel cp order " + cpOrderID);
                payDone = true;
            }

            public void onFailed(String cpOrderID, String message, String trace) {
                System.out.println("pay: failed cp order " + cpOrderID + " " + message);
                payDone = true;
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            public void onSuccess() {
                System.out.println("logout: success");
            }
        }).setExitNotifier(new ExitNotifier() {
            public void onSuccess() {
                System.out.println("exit: success");
            }
        });

        // setup() creates, starts and resumes a real splash activity. The same activity goes to
        // onCreate, init and every later adapter call.
        factory.adtActivity().onApplicationInit(app);
        Activity game = Robolectric.buildActivity(QuickSdkSplashActivity.class).setup().get();
        factory.adtActivity().onCreate(game);
        factory.adtSdk().init(game);

        factory.adtUser().login(game);
        // Login is expected to show a dialog at once. If it shows none, getLatestDialog returns
        // null and this line throws.
        ShadowDialog.getLatestDialog().findViewById(R.id.quick_img_qq).performClick();

        GameRoleInfo role = new GameRoleInfo();
        role.setServerID("1");
        role.setServerName("S1");
        role.setGameRoleID("10001");
        role.setGameRoleName("hero");
        role.setGameRoleLevel("5");
        factory.adtUser().setGameRoleInfo(game, role, true);

        OrderInfo order = new OrderInfo();
        order.setCpOrderID("cp-0001");
        order.setGoodsName("60 gold");
        order.setCount(1);
        order.setAmount(6);
        factory.adtPay().pay(game, "sdk-0001", null, order, role);
        // Waits for the query dialog, or for the pay notifier if it answers first. The click below
        // then needs that dialog's button to be present.
        runUntil(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.skm_btn_query_action).performClick();
        // Waits only for a pay notifier after the query, up to the same limit.
        runUntil(false);

        // Extended function 105 is called with no params, so the varargs array is empty; the
        // callback prints only args[0].
        factory.adtExtend().callFunctionWithParamsCallBack(game, 105, new BaseCallBack() {
            public void onSuccess(Object... args) {
                System.out.println("verified info: " + args[0]);
            }
        });
        factory.adtUser().logout(game);
        factory.adtSdk().exit(game);
    }
}
