/*
 * Routes YSDK user events into the adapter's login flow and shares relation results by local
 * broadcast. The constructor must run first: it stores the activity and the broadcast manager in
 * static fields that sendResult and the login handler read. OnLoginNotify maps each login flag to
 * some mix of toast, login view and logout calls on UserAdapter. OnWakeupNotify records the
 * platform and then keeps the session, switches to another account, or drops the session.
 * OnRelationNotify forwards its result as text.
 */
package com.quicksdk.apiadapter.tencent.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.tencent.ActivityAdapter;
import com.quicksdk.apiadapter.tencent.SdkAdapter;
import com.quicksdk.apiadapter.tencent.UserAdapter;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

/******************************
 * 其他回调监听
 */
public class YsdkCallback implements UserListener {
	private static final String TAG = ActivityAdapter.TAG;
	public static Activity mainActivity;
	/**
	 * Static and null until an instance is built, so a call to sendResult before then sends
	 * nothing.
	 */
	private static LocalBroadcastManager localBroadcastManager;
	/**
	 * Set to the host package name; a receiver must register for that action and read the Result
	 * extra.
	 */
	public static String LOCAL_ACTION;
	Context context;
	public YsdkCallback(Context context){
		Log.d(TAG,"=>YsdkCallback");
		// The context must be an Activity, or this cast throws.
		mainActivity = (Activity) context;
		LOCAL_ACTION=mainActivity.getPackageName();
		localBroadcastManager = LocalBroadcastManager

				.getInstance(mainActivity.getApplicationContext());
	}
	
	public static void sendResult(String result){
		Log.d(TAG,"=>sendResult");
		if (localBroadcastManager != null) {
			Intent intent = new Intent(LOCAL_ACTION);
			intent.putExtra("Result", result);
			Log.d(TAG,"=>sendResult...if result = " + result);
			localBroadcastManager.sendBroadcast(intent);
		}
	}

	/********************************************************
	 * 登录回调通知，用户在这里对登录失败的情况进行处理，登录失败的提示文字请根据实际情况填写
	 */
	@Override
	public void OnLoginNotify(UserLoginRet ret){
		Log.e(TAG, "=>OnLoginNotify　ret.flag　= " + ret.flag);

		switch (ret.flag) {
			case -1:
				Log.d(TAG, "=>OnLoginNotify eFlag_Error");
				UserAdapter.getInstance().showLoginView();
				UserAdapter.getInstance().letUserLogout();
				break;

			case 0:
				Log.d(TAG, "=>OnLoginNotify eFlag_Succ");
				Log.d(TAG, "=>UserAdapter.getInstance().isOnLogining()==" + UserAdapter.getInstance().isOnLogining());
				UserAdapter.getInstance().dismissLoginView();
				// A success flag re-enters letUserLogin only when a login is in progress and no
				// user info is held yet. A repeat success for a known user just closes the login
				// view.
				if (UserAdapter.getInstance().isOnLogining() && UserAdapter.getInstance().getUserInfo(mainActivity) == null) {
					Log.e("OnLoginNotify","come in ");
					UserAdapter.getInstance().letUserLogin();
				}
				break;
			// 用户退出账号
			case 3105:
				Log.d(TAG, "=>OnLoginNotify Login_User_Logout");
				UserAdapter.getInstance().logout(mainActivity);
				break;

			// 授权已过期，请重新登陆
			case 3100:
				Log.d(TAG, "=>OnLoginNotify Login_TokenInvalid");
				UserAdapter.getInstance().letUserLogout();
				// After an expired token the session is always ended, but the toast and the login
				// view appear only if a login was in progress.
				if(UserAdapter.getInstance().isOnLogining()){
					UserAdapter.getInstance().showToastTips("您尚未登录或者之前的登录已过期，请重试");
					UserAdapter.getInstance().showLoginView();
				}
				break;
			// 未注册实名认证
			case 3101:
				Log.d(TAG, "=>OnLoginNotify Login_NotRegisterRealName");
				UserAdapter.getInstance().showToastTips("您的账号没有进行实名认证,请实名认证后重试");
				UserAdapter.getInstance().showLoginView();
				UserAdapter.getInstance().letUserLogout();
				break;

			// 用户需要实名认证
			case 3103:
				Log.d(TAG, "=>OnLoginNotify Login_NeedRegisterRealName");
				UserAdapter.getInstance().showToastTips("用户需要实名认证,请实名认证后重试");

				// Unlike the other failures, this case hides the login view instead of showing it.
				UserAdapter.getInstance().dismissLoginView();
				UserAdapter.getInstance().letUserLogout();
				break;
			// 免登录校验失败
			case 3104:
				Log.d(TAG, "=>OnLoginNotify Login_Free_Login_Auth_Failed");
				UserAdapter.getInstance().showToastTips("免登录校验失败，请重启重试");
				UserAdapter.getInstance().showLoginView();
				UserAdapter.getInstance().letUserLogout();
				break;

			// 用户拒绝了授权
			case 2003:
				Log.d(TAG, "=>OnLoginNotify WX_UserDeny");
				UserAdapter.getInstance().showToastTips("用户拒绝了授权，请重试");
				QuickSDK.getInstance().getLoginNotifier().onCancel();
				UserAdapter.getInstance().showLoginView();
				UserAdapter.getInstance().letUserLogout();
				break;
			// 登录失败
			case 2004:
				Log.d(TAG, "=>OnLoginNotify WX_LoginFail");
				UserAdapter.getInstance().showToastTips("微信登录失败，请重试");
				UserAdapter.getInstance().showLoginView();
				UserAdapter.getInstance().letUserLogout();
				break;

			// QQ不支持当前api调用
			case 1005:
				// No break: this case falls through into the not-installed handling below, so both
				// flags show the same error dialog and log out.
				Log.d(TAG, "=>OnLoginNotify QQ_NotSupportApi");
			// 未安装手机QQ
			case 1004:
				Log.d(TAG, "=>OnLoginNotify QQ_NotInstall");
				UserAdapter.getInstance().showLoginErrorDialog(ret);
				UserAdapter.getInstance().letUserLogout();
				break;
			// 微信不支持当前api调用
			case 2001:
				// Falls through to the next case, so both flags get the error dialog and a logout.
				Log.d(TAG, "=>OnLoginNotify WX_NotSupportApi");
			// 未安装微信等移动终端
			case 2000:
				Log.d(TAG, "=>OnLoginNotify WX_NotInstall");
				UserAdapter.getInstance().showLoginErrorDialog(ret);
				UserAdapter.getInstance().letUserLogout();
				break;

			case 1001:
				// Falls through into the cancel handling below. A QQ cancel and a WeChat cancel
				// therefore both show a toast, notify the cancel, log out and show the login view.
				Log.d(TAG, "=>c QQ_UserCancel");
			// 用户取消授权
			case 2002:
				Log.d(TAG, "=>OnLoginNotify WX_UserCancel");
				UserAdapter.getInstance().showToastTips("用户取消授权，请重试");
				QuickSDK.getInstance().getLoginNotifier().onCancel();
				UserAdapter.getInstance().letUserLogout();
				UserAdapter.getInstance().showLoginView();
				break;
			case 1002:
				Log.d(TAG, "=>OnLoginNotify QQ_LoginFail");
				UserAdapter.getInstance().showToastTips("QQ登录失败，请重试");
				UserAdapter.getInstance().showLoginView();
				UserAdapter.getInstance().letUserLogout();
				break;
			case 1003:
				Log.d(TAG, "=>OnLoginNotify QQ_NetworkErr");
				UserAdapter.getInstance().showToastTips("QQ登录异常，请重试");
				UserAdapter.getInstance().showLoginView();
				UserAdapter.getInstance().letUserLogout();
				break;

			// 异常
			default:
				// Unlisted flags keep the session and only show the login view again.
				Log.d(TAG, "=>OnLoginNotify default = " + ret.flag);
				UserAdapter.getInstance().showLoginView();
				break;
		}
	}
	
	
	@Override
    public void OnRelationNotify(UserRelationRet relationRet){
		Log.d(TAG,"OnRelationNotify");

		// The whole result is sent in its string form, so receivers get only text, not fields.
		String result = relationRet.toString();
		sendResult(result);
	}

	
	@Override
	public void OnWakeupNotify(WakeupRet ret) {
		Log.d(TAG,"=>OnWakeupNotify");
		Log.d(TAG,"=>OnWakeupNotify " + ret.toString() + " flag = " + ret.flag);
		Log.d(TAG,"=>OnWakeupNotify " + ret.toString() + " msg = " + ret.msg);
		Log.d(TAG,"=>OnWakeupNotify " + ret.toString() + " platform = " + ret.platform);
		// Recorded before any flag check, so the platform is updated even when the wakeup ends in
		// a logout.
		SdkAdapter.platform = ret.platform;
		
		// 3302 不做处理，其余未列出的结果一律登出
		if (3302 != ret.flag) {
			if (3303 == ret.flag) {
				Log.d(TAG,"=>OnWakeupNotify diff account");
				UserAdapter.getInstance().showDiffLogin();
			} else if (3301 == ret.flag) {
				Log.d(TAG,"=>OnWakeupNotify need user login");
				UserAdapter.getInstance().letUserLogout();
			} else {
				Log.d(TAG,"=>OnWakeupNotify logout");
				UserAdapter.getInstance().letUserLogout();
			}
		}
		Log.d(TAG,"<=OnWakeupNotify");
	}
}
