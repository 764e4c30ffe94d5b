/*
 * Connects the host game's activity lifecycle to YSDKApi, and at application start replaces the
 * process's Instrumentation with a DelegateInstrumentation. onApplicationInit reads the LoadedApk
 * object from the Application by reflection, then reads the activity-thread object from it. It
 * saves that object's Instrumentation in sysInstrumentation and installs the delegate, which reads
 * the saved value back through getInstance(). Each lifecycle callback records the latest non-null
 * Activity in mActivity, which getResource, getCtx and the screen capturer read later.
 */
package com.quicksdk.apiadapter.tencent;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.share.impl.IScreenImageCapturer;

import java.lang.reflect.Field;

/**
 * Activity Adapter
 */
public class ActivityAdapter implements IActivityAdapter {
    /**
     * Set to "channel." plus the configured channel name in onApplicationInit; ExtendAdapter
     * copies it once when it initialises, so it keeps whatever value was here at that moment.
     */
    public static String TAG = ""; // 日志TAG

    /**
     * Static so getResId works without an instance; it stays null until onApplicationInit runs, so
     * getResId must not be called before that.
     */
    private static Context mContext;

    private Activity mActivity;

    /**
     * Looks up a resource id by name and type in the application's own package; getIdentifier
     * returns 0 when nothing matches.
     */
    public static int getResId(String name, String defType) {
        return mContext.getResources().getIdentifier(name, defType,
                mContext.getPackageName());
    }

    /**
     * Reads the private mActivityThread field from loadedApk, starting at clazz and, each time the
     * lookup fails, retrying one superclass higher until a class declares the field.
     */
    void getActivityThread(Class<?> clazz, Object loadedApk) {
        try {
            Field field_ActivityThread = clazz.getDeclaredField("mActivityThread");
            field_ActivityThread.setAccessible(true);
            this.mMainThreadObj = field_ActivityThread.get(loadedApk);
        } catch (Exception e) {
            e.printStackTrace();
            getActivityThread(clazz.getSuperclass(), loadedApk);
        }
    }

    /**
     * Uses the same upward walk as getActivityThread to read mLoadedApk from the Application into
     * mLoadedApkObj.
     */
    void getLoadedApk(Class<?> clazz, Application application) {
        try {
            Field field_LoadedApk = clazz.getDeclaredField("mLoadedApk");
            field_LoadedApk.setAccessible(true);
            mLoadedApkObj = field_LoadedApk.get(application);
        } catch (Exception e) {
            e.printStackTrace();
            getLoadedApk(clazz.getSuperclass(), application);
        }
    }

    Object mLoadedApkObj;

    Object mMainThreadObj;

    /**
     * 注册代理
     */
    private void setDelegateInstrumentation() {
        // When the activity-thread object was not found, nothing is replaced and the original
        // Instrumentation stays in place.
        if (this.mMainThreadObj != null) {
            try {
                Field field_Instrumentation = this.mMainThreadObj.getClass().getDeclaredField("mInstrumentation");
                field_Instrumentation.setAccessible(true);
                // The original must be saved before the delegate is built, because the
                // DelegateInstrumentation constructor copies getSysInstrumentation() at that
                // moment and forwards its calls to it.
                sysInstrumentation = field_Instrumentation.get(this.mMainThreadObj);

                Instrumentation delegateInstrumentation = new DelegateInstrumentation();
                field_Instrumentation.set(this.mMainThreadObj, delegateInstrumentation);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 系统原始的Instrumentation
    Object sysInstrumentation;

    /**
     * Returns the saved original Instrumentation, or null until setDelegateInstrumentation has
     * succeeded.
     */
    public Instrumentation getSysInstrumentation() {
        return (Instrumentation) sysInstrumentation;
    }

    @Override
    public void onApplicationInit(Context context) {
        TAG = "channel." + AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
        mContext = context;
        Log.i(TAG, "onApplicationInit");

        // The cast requires context to be the Application, and these three steps must run in this
        // order because each one uses the field the step before it filled.
        getLoadedApk(context.getClass(), (Application) context);
        getActivityThread(mLoadedApkObj.getClass(), mLoadedApkObj);
        setDelegateInstrumentation();
    }

    /**
     * 重写Activity的声明周期
     */
    @Override
    public void onActivityResult(Activity context, int requestCode,
                                 int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult ");
        if (context != null) {
            mActivity = context;
        }
        YSDKApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
        if (activity != null) {
            mActivity = activity;
        }
        // activity onCreate调用后设置    即为：YSDKApi.onCreate(Activity);之后再设置YSDKApi.setScreenCapturer。
        YSDKApi.setScreenCapturer(new IScreenImageCapturer() {
            // Runs at capture time, so it uses whichever activity mActivity holds then, which need
            // not be the one passed to this onCreate.
            @Override
            public Bitmap caputureImage() {
                // 1.获取Window的顶层视图
                View view = mActivity.getWindow().getDecorView();
                // 2.使View的绘图缓存可用
                view.setDrawingCacheEnabled(true);
                // 3.构建绘图缓存
                view.buildDrawingCache();
                // 4.获取状态栏高度，视具体需求看是否要剔除
                Rect rect = new Rect();
                view.getWindowVisibleDisplayFrame(rect);
                // rect.top is taken as the height of the strip above the visible window area, and
                // that strip is cut off the capture.
                int statusBarHeight = rect.top;
                // 5.获取屏幕分辨率
                WindowManager windowManager = mActivity.getWindowManager();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                // 6.调用createBitmap方法实例化一个Bitmap对象，然后传入参数
                int width = displayMetrics.widthPixels;
                int height = displayMetrics.heightPixels;
                // Crops the drawing cache to the screen width, and to the screen height minus the
                // top strip; for example, on a 1080x1920 display with rect.top 63, the result is
                // 1080x1857 starting at row 63.
                Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, statusBarHeight, width, height
                        - statusBarHeight);
                // 7.销毁绘图缓存，不再使用
                view.destroyDrawingCache();
                view.setDrawingCacheEnabled(false);

                return bitmap;
            }
        });
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
        if (activity != null) {
            mActivity = activity;
        }
        YSDKApi.onDestroy(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent");
        YSDKApi.handleIntent(intent);
    }

    @Override
    public void onPause(Activity context) {
        Log.i(TAG, "onPause");
        if (context != null) {
            mActivity = context;
        }
        YSDKApi.onPause(context);
    }

    @Override
    public void onStart(Activity activity) {
        Log.i(TAG, "onStart");
        if (activity != null) {
            mActivity = activity;
        }
    }

    @Override
    public void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
        if (activity != null) {
            mActivity = activity;
        }

        YSDKApi.onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
        // Unlike the other callbacks, this one forwards to YSDK before recording the activity.
        YSDKApi.onResume(activity);
        if (activity != null) {
            mActivity = activity;
        }
    }

    @Override
    public void onStop(Activity activity) {
        Log.i(TAG, "onStop");
        if (activity != null) {
            mActivity = activity;
        }
        YSDKApi.onStop(activity);
    }

    private static class AdapterHolder {
        /**
         * Created once, when getInstance first loads the holder class.
         */
        private static ActivityAdapter adapter = new ActivityAdapter();
    }

    public static ActivityAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    /**
     * Resolves against the last recorded activity, so at least one lifecycle callback with a
     * non-null activity must have run first.
     */
    public int getResource(String defType, String resName) {
        return mActivity.getResources().getIdentifier(resName, defType,
                mActivity.getPackageName());
    }

    public Activity getCtx() {
        return mActivity;
    }

}
