/*
 * Reacts to YSDK anti-addiction notices by showing a blocking prompt, then reporting back to YSDK
 * that the prompt was shown. Both time-limit and login-limit notices with a ret of 0 go through
 * executeInstruction. It shows a native alert for types 1 and 2, shows a WebView popup for type 3,
 * and ignores any other type. A static flag, shared by all instances, lets only one prompt be open
 * at a time: it is set when a prompt opens and cleared only by that prompt's button. When the
 * real-name window closes, the game gets a login cancel and the login view is shown again.
 */
package com.quicksdk.apiadapter.tencent.callback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.tencent.ActivityAdapter;
import com.quicksdk.apiadapter.tencent.UserAdapter;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;

public class YsdkAntiAddictListener implements AntiAddictListener, AntiRegisterWindowCloseListener {

	public static final String TAG = ActivityAdapter.TAG;

	private Activity mainActivity;

	/**
	 * Static, so the one-prompt rule holds across every instance. It stays true until the open
	 * prompt's button calls changeExecuteState(false), and any notice that arrives in the meantime
	 * is dropped, not queued.
	 */
	public static boolean mAntiAddictExecuteState = false;

	public YsdkAntiAddictListener(Activity activity){

		mainActivity = activity;
	}


	@Override
	public void onTimeLimitNotify(AntiAddictRet ret) {

		if (ret.ret == 0) {
			switch (ret.ruleFamily){
				case "xg_work_noplay":
					break;
				case "xg_work_tip":
					break;
				case "xg_holiday_noplay":
					break;
				case "xg_holiday_tip":
					break;
				case "xg_alltime_noplaytime":
					break;
				case "xg_guset":
					break;
				default:
					break;
			}
			// The rule family does not change what happens: every notice with ret 0 goes on to
			// executeInstruction, and all others are ignored.
			executeInstruction(ret);
		}
	}
	@Override
	public void onLoginLimitNotify(AntiAddictRet ret) {

		if (ret.ret == 0) {
			switch (ret.ruleFamily) {
				case "xg_work_noplay":
					break;
				case "xg_work_tip":
					break;
				case "xg_holiday_noplay":
					break;
				case "xg_holiday_tip":
					break;
				case "xg_alltime_noplaytime":
					break;
				case "xg_guset":
					break;
				default:
					break;
			}
			executeInstruction(ret);
		}
	}


	private void executeInstruction(AntiAddictRet ret){

		// Copied into a final local so the click listeners can read it. A modal of 1 logs the user
		// out when the prompt is acknowledged; any other value only closes the prompt.
		final int modal = ret.modal;
		switch (ret.type){
			case 1:
			case 2:{
				// 执行字符串弹窗
				if( !mAntiAddictExecuteState ){
					mAntiAddictExecuteState = true;

					AlertDialog.Builder dialog = new AlertDialog.Builder(mainActivity);

					dialog.setTitle(ret.title);
					dialog.setMessage(ret.content);
					dialog.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {

							if (modal == 1){
								UserAdapter.getInstance().logout(mainActivity);
							}

							changeExecuteState(false);
						}
					});
					// Back and outside taps cannot dismiss the dialog, so its button is the only
					// way out and the only path that clears the busy flag.
					dialog.setCancelable(false);
					dialog.show();

					// Reported only when a prompt was actually shown; a notice dropped by the busy
					// flag is never reported.
					YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis());
				}
			}break;
			case 3:{
				// url弹窗
				if( !mAntiAddictExecuteState ){
					mAntiAddictExecuteState = true;

					// Layout and view ids are looked up by name at runtime, so the host app's
					// resources must contain these names; getIdentifier returns 0 when a name is
					// missing.
					int layoutId = mainActivity.getResources().getIdentifier("pop_window_web_layout", "layout",
							mainActivity.getPackageName());

					View popwindowView = View.inflate(mainActivity, layoutId, null);

					int webViewId = mainActivity.getResources().getIdentifier("pop_window_webview", "id",
							mainActivity.getPackageName());
					int webViewCloseId = mainActivity.getResources().getIdentifier("pop_window_close", "id",
							mainActivity.getPackageName());

					Log.d(TAG, "layoutResId====" + layoutId);
					Log.d(TAG, "webViewResId====" + webViewId);
					Log.d(TAG, "closeButtonResId====" + webViewCloseId);

					WebView webview = (WebView) popwindowView.findViewById(webViewId);
					Button button = (Button) popwindowView.findViewById(webViewCloseId);

					WebSettings webSettings = webview.getSettings();
					// 设置与Js交互的权限
					webSettings.setJavaScriptEnabled(true);
					webview.setWebViewClient(new WebViewClient());
					webview.loadUrl(ret.url);

					// A fixed size in pixels rather than density-independent units, so the popup
					// covers a different share of the screen on each device.
					int width = 1000;
					int height = 1000;
					final PopupWindow popupWindow = new PopupWindow(popwindowView, width, height);
					popupWindow.setTouchable(true);
					popupWindow.setOutsideTouchable(false);
					popupWindow.setBackgroundDrawable(new BitmapDrawable());
					button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {

							if (modal == 1){
								UserAdapter.getInstance().logout(mainActivity);
							}
							popupWindow.dismiss();
							changeExecuteState(false);
						}
					});
					popupWindow.showAtLocation(popwindowView, Gravity.CENTER, 0, 0);
					YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis());
				}
			}break;
			default:
				break;
		}
	}

	private static void changeExecuteState(boolean state){
		mAntiAddictExecuteState = state;
	}

	/**
	 * Called when window closed.
	 */
	@Override
	public void onWindowClose() {

		Log.d(TAG,"实名认证弹窗关闭,请重新登录游戏");
		Log.d(TAG, "发出一次登录取消通知");
		// The login notifier may be unset here, so the cancel is sent only when one is registered.
		if (QuickSDK.getInstance().getLoginNotifier() != null){
			QuickSDK.getInstance().getLoginNotifier().onCancel();
		}
		UserAdapter.getInstance().showLoginView();
	}
}
