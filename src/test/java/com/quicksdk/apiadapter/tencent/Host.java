/*
 * Plays the host framework in tests: start loads the app config, builds the AdapterFactory whose
 * class name comes from the configured channel, registers itself as every QuickSDK notifier,
 * installs the application hook and then creates the splash activity. Each callback turns what it
 * receives into a text line in events, which await polls while running the main looper. started
 * goes further to an initialised, logged-out state with the event list cleared. settle and await
 * exist because adapter callbacks arrive through the main looper and background work.
 */
package com.quicksdk.apiadapter.tencent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.quicksdk.QuickSDK;
import com.quicksdk.QuickSdkSplashActivity;
import com.quicksdk.apiadapter.IAdapterFactory;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.utility.AppConfig;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Does the host framework's part for the tests: settings, the factory by channel name, the
 * application hook, notifiers that record what they get, and the game's splash activity.
 */
public class Host implements InitNotifier, LoginNotifier, LogoutNotifier, PayNotifier, ExitNotifier {
    /**
     * A copy-on-write list lets await iterate while callbacks append, without a
     * ConcurrentModificationException.
     */
    public final List<String> events = new CopyOnWriteArrayList<String>();
    /**
     * Last user reported by a successful login; null before any login.
     */
    public UserInfo user;
    public IAdapterFactory factory;
    public Activity activity;
    public ActivityController<QuickSdkSplashActivity> splash;

    public static Host start() throws Exception {
        Host host = new Host();
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.getInstance().init(app);
        String channel = AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
        // The factory class is found by naming convention: a channel value of "tencent" loads
        // com.quicksdk.apiadapter.tencent.AdapterFactory.
        host.factory = (IAdapterFactory) Class.forName("com.quicksdk.apiadapter." + channel + ".AdapterFactory")
                .getDeclaredConstructor().newInstance();
        // Notifiers are registered before any adapter call so that every callback gets recorded.
        QuickSDK.getInstance().setInitNotifier(host).setLoginNotifier(host).setLogoutNotifier(host)
                .setPayNotifier(host).setExitNotifier(host);
        // The hook goes in before the splash is built, so the splash's creation already passes
        // through it.
        host.factory.adtActivity().onApplicationInit(app);
        // setup drives the splash through create, start and resume.
        host.splash = Robolectric.buildActivity(QuickSdkSplashActivity.class).setup();
        host.activity = host.splash.get();
        host.factory.adtActivity().onCreate(host.activity);
        return host;
    }

    /** start, then init, then a logged-out state. */
    public static Host started() throws Exception {
        Host host = start();
        host.factory.adtSdk().init(host.activity);
        // Logout after init means no test inherits a user logged in by an earlier test.
        host.factory.adtUser().logout(host.activity);
        // the adapters are process singletons: drop what an earlier test left open
        Field dialog = UserAdapter.class.getDeclaredField("dialog");
        dialog.setAccessible(true);
        dialog.set(UserAdapter.getInstance(), null);
        // Clears the init and logout events so a test sees only its own.
        host.events.clear();
        return host;
    }

    /** Runs the main looper until an event starting with prefix arrives, or fails after 20 s. */
    public String await(String prefix) throws InterruptedException {
        // 1000 rounds of 20 ms sleep give about 20 s, plus the time spent idling.
        for (int i = 0; i < 1000; i++) {
            // Idling runs everything posted to the main looper, which is where notifier callbacks
            // are delivered.
            shadowOf(Looper.getMainLooper()).idle();
            for (String event : events) {
                if (event.startsWith(prefix)) {
                    return event;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no " + prefix + " in " + events);
    }

    /** Runs the main looper while background tasks finish. */
    public static void settle() throws InterruptedException {
        // Ten rounds of idle and a 30 ms sleep let background tasks post their results; the final
        // idle runs whatever the last sleep let through.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public void onSuccess() {
        events.add("success");
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        // Keeps the user so tests can compare it with later results.
        user = userInfo;
        events.add("login " + userInfo.getUID() + " " + userInfo.getUserName());
    }

    @Override
    public void onFailed(String message, String trace) {
        events.add("failed " + message);
    }

    @Override
    public void onCancel() {
        events.add("cancel");
    }

    @Override
    public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
        events.add("paid " + sdkOrderID + " " + cpOrderID + " " + extrasParams);
    }

    @Override
    public void onCancel(String cpOrderID) {
        events.add("pay cancel " + cpOrderID);
    }

    @Override
    public void onFailed(String cpOrderID, String message, String trace) {
        events.add("pay failed " + cpOrderID + " " + message);
    }
}
