/*
 * Initializes YSDK for the given activity: it starts the SDK, binds it to the activity and its
 * intent, and registers user, anti-addiction and crash listeners. It then scans
 * assets/ysdkconf.ini for the test-server URL line to turn on AppConfig's debug mode. Only after
 * that read succeeds does init set isInited, create the share module and report success. exit
 * reports success at once, with no dialog.
 */
package com.quicksdk.apiadapter.tencent;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.apiadapter.tencent.callback.YsdkAntiAddictListener;
import com.quicksdk.apiadapter.tencent.callback.YsdkCallback;
import com.quicksdk.apiadapter.tencent.share.ShareModule;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.ex.ExUtils;
import com.quicksdk.utility.AppConfig;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SdkAdapter implements ISdkAdapter, BuglyListener {

	private static final String TAG = ActivityAdapter.TAG;

	public static int platform = ePlatform.None.val();

	Activity mActivity;
	ShareModule mShareModule;
	AlertDialog updateDialog;
	/**
	 * Stays false if the activity is null or reading the config file fails.
	 */
	private boolean isInited = false;
	@Override
	public void init(final Activity activity) {
		Log.d(TAG, "init");

		// A null activity is rejected before any YSDK call.
		if (activity == null) {
			Log.e(TAG, "init error, context is null");
			if (QuickSDK.getInstance().getInitNotifier() != null) {
				QuickSDK.getInstance().getInitNotifier().onFailed("context is null", "");
			}
			return;
		}

		YSDKApi.init();
		YSDKApi.onCreate(activity);
		YSDKApi.handleIntent(activity.getIntent());
		// The crash listener is the singleton, not necessarily this instance.
		YSDKApi.setBuglyListener(getInstance());
		YsdkCallback ysdkCallback = new YsdkCallback(activity);

		YSDKApi.setUserListener(ysdkCallback);
		// Separate YsdkAntiAddictListener instances handle anti-addiction events and the
		// registration-window close event.
		YSDKApi.setAntiAddictListener(new YsdkAntiAddictListener(activity));
		YSDKApi.setAntiRegisterWindowCloseListener(new YsdkAntiAddictListener(activity));
		YSDKApi.setAntiAddictLogEnable(true);

		try {
			// The file must be in assets, or init fails here. Only a whole line equal to the test
			// URL (case ignored, no extra spaces) turns on debug mode and stops the scan;
			// otherwise debug mode is left as it was.
			InputStream in = activity.getAssets().open("ysdkconf.ini");
			InputStreamReader inputReader = new InputStreamReader(in);
			BufferedReader bufferReader = new BufferedReader(inputReader);
			String line;
			// 分行读取

			while ((line = bufferReader.readLine()) != null) {
				if (line.startsWith(";")) {
					// 以 ; 开头的为注释行，跳过
				} else {
					if ("YSDK_URL=https://ysdktest.qq.com".equalsIgnoreCase(line)) {
						Log.d(TAG, "init setDebugMode true");
						AppConfig.getInstance().setDebugMode(true);
						break;
					}
				}
			}
			bufferReader.close();
		} catch (Exception ex) {
			Log.e(TAG, "init Exception");
			ExUtils.printThrowableInfo(ex);
			ExCollector.reportError(ex, ExNode.INIT);

			// Any failure in this block ends init as failed, with isInited still false.
			if (QuickSDK.getInstance().getInitNotifier() != null) {
				QuickSDK.getInstance().getInitNotifier().onFailed("context is null", "");
			}
			return;
		}

		// isInited is set even without an init notifier, but the share module is created and
		// success reported only when a notifier exists.
		isInited = true;
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			Log.d(TAG, "init successed");
			mShareModule = new ShareModule();
			mShareModule.init(activity);
			QuickSDK.getInstance().getInitNotifier().onSuccess();
		}
	}

	@Override
	public void checkUpdate(Activity activity) {

	}

	@Override
	public byte[] OnCrashExtDataNotify() {
		return null;
	}

	@Override
	public String OnCrashExtMessageNotify() {
		return null;
	}

	@Override
	public void exit(Activity activity) {
		Log.d(TAG, "exit");
		try {
			// Exit success is reported directly, without any YSDK call.
			if (QuickSDK.getInstance().getExitNotifier() != null) {
				Log.d(TAG, "exit successed");
				QuickSDK.getInstance().getExitNotifier().onSuccess();
			}
		} catch (Exception ex) {
			Log.e(TAG, "exit Exception");
			ExUtils.printThrowableInfo(ex);
			ExCollector.reportError(ex, ExNode.EXIT);
		}
	}

	@Override
	public boolean isShowExitDialog() {
		return false;
	}

	public static SdkAdapter getInstance() {
		return AdapterHolder.adapter;
	}

	private static class AdapterHolder {
		private static SdkAdapter adapter = new SdkAdapter();
	}

	public Activity getActivity() {
		return mActivity;
	}

	@Override
	public String getSdkSubVersion() {
		return "69";
	}

	@Override
	public String getChannelSdkVersion() {
		return "1.8.14";
	}

	/**
	 * True once init has read ysdkconf.ini.
	 */
	public boolean isInited(){
		Log.d(TAG,"=>isInited = "+isInited);
		return isInited;
	}
}
