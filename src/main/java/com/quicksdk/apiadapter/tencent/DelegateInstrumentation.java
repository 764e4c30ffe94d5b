/*
 * Wraps the original Instrumentation that ActivityAdapter saved and is installed in its place, so
 * the framework routes activity creation and lifecycle calls through here. Most overrides forward
 * unchanged to that original, which keeps the default behaviour. Only callActivityOnCreate and
 * callActivityOnNewIntent add work, and only for QuickSdkSplashActivity: they start YSDK on the
 * first splash instance and pass launch intents to YSDKApi.handleIntent. Because the original is
 * copied in the constructor, the delegate must be built only after ActivityAdapter has stored it.
 */
package com.quicksdk.apiadapter.tencent;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.UiAutomation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.quicksdk.QuickSdkSplashActivity;
import com.tencent.ysdk.api.YSDKApi;

public class DelegateInstrumentation extends Instrumentation {

    /**
     * Holds the first splash activity seen by callActivityOnCreate; nothing in this class clears
     * it, so once set it marks that YSDK has already been started.
     */
    Activity mActivity;
    /**
     * Copied once, so later changes to ActivityAdapter's saved value are not seen here.
     */
    Instrumentation mInstrumentation;

    /**
     * Reads the original through ActivityAdapter's singleton, so it sees the value stored by that
     * instance's setDelegateInstrumentation.
     */
    public DelegateInstrumentation() {
        mInstrumentation = ActivityAdapter.getInstance().getSysInstrumentation();
    }

    /**
     * Monitors are registered on the original, so the forwarded checkMonitorHit and waitForMonitor
     * calls below see them.
     */
    @Override
    public void addMonitor(ActivityMonitor monitor) {
        mInstrumentation.addMonitor(monitor);
    }

    @Override
    public ActivityMonitor addMonitor(IntentFilter filter,
                                      ActivityResult result, boolean block) {
        return mInstrumentation.addMonitor(filter, result, block);
    }

    @Override
    public ActivityMonitor addMonitor(String cls, ActivityResult result, boolean block) {
        return mInstrumentation.addMonitor(cls, result, block);
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle bundle) {
        // Forwards first, so the activity's own onCreate has run before YSDK is given the
        // activity.
        mInstrumentation.callActivityOnCreate(activity, bundle);
        // Other activity types get no YSDK handling when they are created.
        if (activity instanceof QuickSdkSplashActivity) {
            Log.i("channel.tencent", "splashActivity OnCreate");
            // 闪屏页再次被创建时只转交intent并结束该页, 避免YSDK重复执行onCreate.
            if (mActivity != null && !mActivity.equals(activity)) {
                Log.i("channel.tencent", "splashActivity is has exited");
                YSDKApi.handleIntent(activity.getIntent());
                activity.finish();
            } else {
                // Reached for the first splash instance, or for the same instance again: YSDK is
                // started with it, given its launch intent, and the instance is remembered.
                YSDKApi.onCreate(activity);
                YSDKApi.handleIntent(activity.getIntent());
                mActivity = activity;
            }

        }
    }

    @Override
    public void callActivityOnDestroy(Activity activity) {
        // Destroy, pause, resume and the other lifecycle hooks add nothing here; they forward so
        // that the activities' own callbacks still run.
        mInstrumentation.callActivityOnDestroy(activity);
    }

    @Override
    public void callActivityOnNewIntent(Activity activity, Intent intent) {
        // An intent redelivered to an existing splash activity is passed to YSDK after the normal
        // onNewIntent.
        mInstrumentation.callActivityOnNewIntent(activity, intent);
        if (activity instanceof QuickSdkSplashActivity) {
            Log.i("channel.tencent", "splashActivity onNewIntent");
            YSDKApi.handleIntent(intent);
        }
    }

    @Override
    public void callActivityOnPause(Activity activity) {
        mInstrumentation.callActivityOnPause(activity);
    }

    @Override
    public void callActivityOnPostCreate(Activity activity, Bundle icicle) {
        // Post-create, restart and restore-state hooks also pass through, so YSDK gets only the
        // onCreate and onNewIntent work from this class.
        mInstrumentation.callActivityOnPostCreate(activity, icicle);
    }

    @Override
    public void callActivityOnRestart(Activity activity) {
        mInstrumentation.callActivityOnRestart(activity);
    }

    @Override
    public void callActivityOnRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        mInstrumentation.callActivityOnRestoreInstanceState(activity, savedInstanceState);
    }

    @Override
    public void callActivityOnResume(Activity activity) {
        mInstrumentation.callActivityOnResume(activity);
    }

    @Override
    public void callActivityOnSaveInstanceState(Activity activity, Bundle outState) {
        mInstrumentation.callActivityOnSaveInstanceState(activity, outState);
    }

    @Override
    public void callActivityOnStart(Activity activity) {
        mInstrumentation.callActivityOnStart(activity);
    }

    @Override
    public void callActivityOnStop(Activity activity) {
        mInstrumentation.callActivityOnStop(activity);
    }

    @Override
    public void callActivityOnUserLeaving(Activity activity) {
        mInstrumentation.callActivityOnUserLeaving(activity);
    }

    @Override
    public void callApplicationOnCreate(Application app) {
        mInstrumentation.callApplicationOnCreate(app);
    }

    @Override
    public boolean checkMonitorHit(ActivityMonitor monitor, int minHits) {
        return mInstrumentation.checkMonitorHit(monitor, minHits);
    }

    @Override
    public void endPerformanceSnapshot() {
        mInstrumentation.endPerformanceSnapshot();
    }

    /**
     * finish and sendStatus report instrumentation results through the original.
     */
    @Override
    public void finish(int resultCode, Bundle results) {
        mInstrumentation.finish(resultCode, results);
    }

    @Override
    public Bundle getAllocCounts() {
        return mInstrumentation.getAllocCounts();
    }

    @Override
    public Bundle getBinderCounts() {
        return mInstrumentation.getBinderCounts();
    }

    @Override
    public ComponentName getComponentName() {
        return mInstrumentation.getComponentName();
    }

    @Override
    public Context getContext() {
        return mInstrumentation.getContext();
    }

    @Override
    public Context getTargetContext() {
        return mInstrumentation.getTargetContext();
    }

    @Override
    public UiAutomation getUiAutomation() {
        return mInstrumentation.getUiAutomation();
    }

    @Override
    public boolean invokeContextMenuAction(Activity targetActivity, int id, int flag) {
        return mInstrumentation.invokeContextMenuAction(targetActivity, id, flag);
    }

    @Override
    public boolean invokeMenuActionSync(Activity targetActivity, int id, int flag) {
        return mInstrumentation.invokeMenuActionSync(targetActivity, id, flag);
    }

    @Override
    public boolean isProfiling() {
        return mInstrumentation.isProfiling();
    }

    /**
     * Activity and application instantiation stay with the original, so the delegate changes no
     * class loading or construction.
     */
    @Override
    public Activity newActivity(Class<?> clazz, Context context, IBinder token, Application application,
                                Intent intent, ActivityInfo info, CharSequence title, Activity parent,
                                String id, Object lastNonConfigurationInstance) throws InstantiationException,
            IllegalAccessException {
        return mInstrumentation.newActivity(clazz, context, token, application, intent, info, title, parent,
                id, lastNonConfigurationInstance);
    }

    @Override
    public Activity newActivity(ClassLoader cl, String className, Intent intent) throws InstantiationException,
            IllegalAccessException, ClassNotFoundException {
        return mInstrumentation.newActivity(cl, className, intent);
    }

    @Override
    public Application newApplication(ClassLoader cl, String className, Context context)
            throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        return mInstrumentation.newApplication(cl, className, context);
    }

    @Override
    public void onCreate(Bundle arguments) {
        mInstrumentation.onCreate(arguments);
    }

    @Override
    public void onDestroy() {
        mInstrumentation.onDestroy();
    }

    /**
     * The original decides whether an exception is handled, so exception handling is unchanged.
     */
    @Override
    public boolean onException(Object obj, Throwable e) {
        return mInstrumentation.onException(obj, e);
    }

    @Override
    public void onStart() {
        mInstrumentation.onStart();
    }

    @Override
    public void removeMonitor(ActivityMonitor monitor) {
        mInstrumentation.removeMonitor(monitor);
    }

    /**
     * Test-driving calls such as runOnMainSync and the send-Sync methods forward, so they behave
     * as the original does.
     */
    @Override
    public void runOnMainSync(Runnable runner) {
        mInstrumentation.runOnMainSync(runner);
    }

    @Override
    public void sendCharacterSync(int keyCode) {
        mInstrumentation.sendCharacterSync(keyCode);
    }

    @Override
    public void sendKeyDownUpSync(int key) {
        mInstrumentation.sendKeyDownUpSync(key);
    }

    @Override
    public void sendKeySync(KeyEvent event) {
        mInstrumentation.sendKeySync(event);
    }

    @Override
    public void sendPointerSync(MotionEvent event) {
        mInstrumentation.sendPointerSync(event);
    }

    @Override
    public void sendStatus(int resultCode, Bundle results) {
        mInstrumentation.sendStatus(resultCode, results);
    }

    @Override
    public void sendStringSync(String text) {
        mInstrumentation.sendStringSync(text);
    }

    @Override
    public void sendTrackballEventSync(MotionEvent event) {
        mInstrumentation.sendTrackballEventSync(event);
    }

    @Override
    public void setAutomaticPerformanceSnapshots() {
        mInstrumentation.setAutomaticPerformanceSnapshots();
    }

    /**
     * Touch mode and idle waits are handled entirely by the original.
     */
    @Override
    public void setInTouchMode(boolean inTouch) {
        mInstrumentation.setInTouchMode(inTouch);
    }

    @Override
    public void start() {
        mInstrumentation.start();
    }

    @Override
    public Activity startActivitySync(Intent intent) {
        return mInstrumentation.startActivitySync(intent);
    }

    @Override
    public void startAllocCounting() {
        mInstrumentation.startAllocCounting();
    }

    @Override
    public void startPerformanceSnapshot() {
        mInstrumentation.startPerformanceSnapshot();
    }

    @Override
    public void startProfiling() {
        mInstrumentation.startProfiling();
    }

    @Override
    public void stopAllocCounting() {
        mInstrumentation.stopAllocCounting();
    }

    @Override
    public void stopProfiling() {
        mInstrumentation.stopProfiling();
    }

    @Override
    public void waitForIdle(Runnable recipient) {
        mInstrumentation.waitForIdle(recipient);
    }

    @Override
    public void waitForIdleSync() {
        mInstrumentation.waitForIdleSync();
    }

    /**
     * Waiting on a monitor blocks inside the original, which holds the monitors added through
     * addMonitor.
     */
    @Override
    public Activity waitForMonitor(ActivityMonitor monitor) {
        return mInstrumentation.waitForMonitor(monitor);
    }

    @Override
    public Activity waitForMonitorWithTimeout(ActivityMonitor monitor, long timeOut) {
        return mInstrumentation.waitForMonitorWithTimeout(monitor, timeOut);
    }

}
