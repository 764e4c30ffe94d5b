/*
 * Runs login, logout and role reporting for a game through the Tencent YSDK and passes the
 * outcomes to QuickSDK's notifiers. login() checks YSDK's stored login record: with a valid record
 * it goes straight to letUserLogin(), and without one it shows a dialog whose QQ and WX buttons
 * start YSDKApi.login. letUserLogin() reads the record again. If the record checks out, it builds
 * a UserInfo with a Base64 JSON token and hands it to Connect, wrapped in TenLoginNotifier.
 * Otherwise it logs out of YSDK and reports onFailed. One shared instance, reached through
 * getInstance(), holds the dialog, the current user and the role.
 */
package com.quicksdk.apiadapter.tencent;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.ex.ExUtils;
import com.quicksdk.net.Connect;
import com.quicksdk.notifier.LoginNotifier;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Created once and lazily through AdapterHolder. Most callers go through getInstance(), so the
 * instance fields below describe that single object.
 */
public class UserAdapter implements IUserAdapter {

    /**
     * Shares ActivityAdapter's log tag, so this adapter's messages appear under the same tag.
     */
    private static final String TAG = ActivityAdapter.TAG;

    /**
     * Login chooser dialog. It is non-null from showLoginView until dismissLoginView sets it back
     * to null.
     */
    private Dialog dialog = null;
    /**
     * Set to true when login() starts and cleared by letUserLogin() before it checks any outcome.
     */
    private boolean isOnLogining = false;
    private Activity mActivity = null;
    
	private UserInfo userInfo;
	private GameRoleInfo roleInfo;
	/**
	 * Records which chooser button was tapped last: true for QQ, false for WX.
	 */
	private boolean isQQUser = true;
    private boolean isSkmLogin;
    /**
     * Platform value from the last isLogined() check. Starts at ePlatform.None until a login
     * record has been read.
     */
    public static int platform  = ePlatform.None.val();
    
	@Override
	public void login(Activity activity)
	{
		Log.d(TAG, "login");
        
		// A null activity ends the call with only a log line, and no notifier is told.
		if (activity == null) {
			Log.e(TAG,"login failed, the activity is null");
			return;
		}
        
		try {
			mActivity = activity;
			isOnLogining = true;
			
			// A usable stored record skips the chooser dialog.
			if (isLogined()) {
				Log.e(TAG,"letUserLogin");
				letUserLogin();
			}else{
				Log.e(TAG,"showLoginView");
				
				 getInstance().showLoginView();
			}
			
		} catch (Exception e) {
			Log.e(TAG, "login Exception");
			ExUtils.printThrowableInfo(e);
			ExCollector.reportError(e, ExNode.LOGIN);
		}
	}
	
    /**
     * Counts the user as logged in only when the record's flag is 0. It also overwrites the static
     * platform field as a side effect.
     */
    public boolean isLogined() {
        UserLoginRet ret = new UserLoginRet();
        YSDKApi.getLoginRecord(ret);
        platform = ret.platform;
        Log.e(TAG, "isLogined " + ret.flag);
        return ret.flag == 0;
    }
    
	public boolean isOnLogining() {
		return isOnLogining;
	}
	
	public void setOnLogining(boolean onLogining) {
		isOnLogining = onLogining;
	}

	/**
	 * Posts the toast to the UI thread. It does nothing until login() has stored an activity.
	 */
	public void showToastTips(final String msg)
	{
		if (mActivity != null) {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(mActivity, msg, Toast.LENGTH_LONG).show();
				}
			});
		}
	}

	//弹出腾讯登陆浮层
	public void showLoginView() {
		// Prevents stacking a second chooser while one is already visible.
		if (dialog != null && dialog.isShowing()) {
			return;
		}
		
		// Builds the dialog on ActivityAdapter's context, not on the activity passed to login().
		final Activity activity = ActivityAdapter.getInstance().getCtx();
		
		LayoutInflater flater = activity.getLayoutInflater();
		// The dialog style is looked up by name at runtime. If no such style exists, getIdentifier
		// yields 0.
		dialog = new Dialog(activity, activity.getResources().getIdentifier("qk_game_style_loading", "style", activity.getPackageName()));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		
		View thisView = flater.inflate(ActivityAdapter.getInstance().getResource("layout", "quick_tencent_login"), null);
		
		ImageView qqImg = (ImageView)thisView.findViewById(ActivityAdapter.getInstance().getResource("id", "quick_img_qq"));
		qqImg.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				Log.d(TAG, "qqImg onClick");
				isQQUser = true;
				// The click only starts the YSDK login. The dialog stays open until
				// dismissLoginView closes it.
				YSDKApi.login(ePlatform.QQ);		
			}
		});
		
		ImageView wxImg = (ImageView)thisView.findViewById(ActivityAdapter.getInstance().getResource("id", "quick_img_wx"));
		wxImg.setOnClickListener(new View.OnClickListener()
		{ 
			@Override
			public void onClick(View v) {
				isQQUser = false;
				Log.d(TAG, "wxImg onClick");
				YSDKApi.login(ePlatform.WX);
			}
		});
		
		
		//点击物理返回键触发的取消事件
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(thisView);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (QuickSDK.getInstance().getLoginNotifier() != null) {
					Log.d(TAG, "login cancel");
					QuickSDK.getInstance().getLoginNotifier().onCancel();
				}
			}
		});
		
		dialog.show();
	}

	/**
	 * Clears the cached user and role before logging out of YSDK. Success is reported whenever a
	 * logout notifier exists, whatever YSDK did.
	 */
	@Override
	public void logout(Activity activity) {
		Log.d(TAG, "logout");
		userInfo = null;
		roleInfo = null;
        letUserLogout();
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			Log.d(TAG, "logout successed");
			QuickSDK.getInstance().getLogoutNotifier().onSuccess();
		}
	}

	@Override
	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean createRole) {
		Log.d(TAG, "setGameRoleInfo");
		this.roleInfo = roleInfo;

		//必传
		String zoneId = roleInfo.getServerID();
		String zoneName = roleInfo.getServerName();
		String roleId = roleInfo.getGameRoleID();
		String roleName = roleInfo.getGameRoleName();
		
		//非必传，测试时一般传默认值
		long roleCTime = 0;
		try {
			// A null or non-numeric create time falls back to the current time in epoch seconds.
			// For example, "abc" becomes System.currentTimeMillis()/1000.
			roleCTime = Long.parseLong(roleInfo.getRoleCreateTime());
		} catch (Exception e) {
			roleCTime = System.currentTimeMillis()/1000;
		}
		
		long roleLevel = 0;
		try {
			// An unparsable level is swallowed, and the level stays 0.
			roleLevel = Long.parseLong(roleInfo.getGameRoleLevel());
		} catch (Exception e) {
		}
		
		// The level-change time is always "now" in seconds, whether or not the level changed.
		long roleLevelMTime = System.currentTimeMillis()/1000;
		HashMap<String, String> extraData = null;

		Log.d(TAG, "zoneId====" + zoneId);
		Log.d(TAG, "zoneName====" + zoneName);
		Log.d(TAG, "roleId====" + roleId);
		Log.d(TAG, "roleName====" + roleName);
		Log.d(TAG, "roleInfo.getRoleCreateTime()====" + roleInfo.getRoleCreateTime());
		Log.d(TAG, "roleInfo.getGameRoleLevel()====" + roleInfo.getGameRoleLevel());
		Log.d(TAG, "roleCTime====" + roleCTime);
		Log.d(TAG, "roleLevel====" + roleLevel);
		Log.d(TAG, "roleLevelMTime====" + roleLevelMTime);
		Log.d(TAG, "extraData====" + extraData);
		
		//上报
		YSDKApi.reportGameRoleInfo(zoneId, zoneName, roleId, roleName, roleCTime, roleLevel, roleLevelMTime, extraData);
    }

	public GameRoleInfo getGameRoleInfo() {
		return roleInfo;
	}
	
	/**
	 * Holder idiom: the JVM creates the instance during AdapterHolder's class initialisation on
	 * first use, which keeps the creation single and thread-safe.
	 */
	public static UserAdapter getInstance()
    {
    	return AdapterHolder.adapter;
    }
	
	private static class AdapterHolder
    {
        private static UserAdapter adapter = new UserAdapter();
    }
	
	/**
	 * Proceeds to login(ret) only when ret is 0, platform is QQ or WX, and flag is 0. Every other
	 * combination logs out of YSDK and reports onFailed with ret.msg. For example, ret 0 with
	 * platform WX and flag 1 ends in logout and onFailed.
	 */
	public void letUserLogin() {
		Log.d(TAG, "letUserLogin");
	    // Cleared first, so the flag is false after every outcome, including failures.
	    isOnLogining = false;
	    UserLoginRet ret = new UserLoginRet();
	    YSDKApi.getLoginRecord(ret);
	    Log.d(TAG, "letUserLogin platform = " + ret.platform);
	    if (ret.ret == 0) {
	        if (ret.platform == ePlatform.QQ.val()) {
	            if (ret.flag == 0) {
	                login(ret);
	            } else {
	                letUserLogout();
	                if (QuickSDK.getInstance().getLoginNotifier() != null) {
	                    Log.d(TAG, "qq login failed" + ret.msg);
	                    QuickSDK.getInstance().getLoginNotifier().onFailed(ret.msg, "");
	                }
	            }
	        } else if (ret.platform == ePlatform.WX.val()) {
	            if (ret.flag == 0) {
	                login(ret);
	            } else { 
	                letUserLogout();
	                if (QuickSDK.getInstance().getLoginNotifier() != null) {
	                    Log.d(TAG, "wx login failed" + ret.msg);
	                    QuickSDK.getInstance().getLoginNotifier().onFailed(ret.msg, "");
	                }
	            }
	        } else { // other platform
	        	letUserLogout();
	            if (QuickSDK.getInstance().getLoginNotifier() != null) {
	                QuickSDK.getInstance().getLoginNotifier().onFailed(ret.msg, "");
	            }
	        }
	    } else {
	        letUserLogout();
	        if (QuickSDK.getInstance().getLoginNotifier() != null) {
	            Log.d(TAG, "login failed" + ret.msg);
	            QuickSDK.getInstance().getLoginNotifier().onFailed(ret.msg, "");
	        }
	    }
	}
	
	public void letUserLogout() {
	    YSDKApi.logout();
	}
	
	private void login(UserLoginRet ret) {
		final Activity activity = ActivityAdapter.getInstance().getCtx();
		userInfo = new UserInfo();
		
		JSONObject json = new JSONObject(); 
		String token = "";
		
		try {
            YSDKApi.getPf();
            YSDKApi.getPfKey();
            
            // The token payload carries pf, access_token and pf_key from the login record.
            json.put("pf", ret.pf);  
			json.put("access_token",ret.getAccessToken());  
			json.put("pf_key", ret.pf_key);  
			// WX maps to "wx" and QQ maps to "qq". Any other value leaves the platform key out of
			// the JSON.
			if(ret.platform == ePlatform.WX.val())
				json.put("platform", "wx");
			else if(ret.platform == ePlatform.QQ.val())
			json.put("platform", "qq");
			
            Log.d(TAG, "login json built");
		} catch (Exception e) {
		    Log.e(TAG, "login Exception = " + e.getMessage());
			e.printStackTrace();
		}
		
		// NO_WRAP keeps the Base64 token on one line. If a put above threw, the partly built JSON
		// is still encoded.
		token = Base64.encodeToString(json.toString().getBytes(), Base64.NO_WRAP);
		userInfo.setToken(token);
		
		// The YSDK open_id becomes the QuickSDK UID.
		userInfo.setUID(ret.open_id);
		
		String userName;
        // The name prefix follows the login's platform, so a restored login gets it right too.
        if (ret.platform == ePlatform.QQ.val()) {
            userName = "QQ_" + ret.open_id;
        } else {
            userName = "WX_" + ret.open_id;
        }
		userInfo.setUserName(userName);
		
		Log.d(TAG, "=>login token set");
		Log.d(TAG, "=>login uid = " + ret.open_id);
		
		// Copies the platform to SdkAdapter before the server login starts.
		SdkAdapter.platform = ret.platform;
	    // The wrapper forwards every callback and also starts YSDK's anti-addiction tracking after
	    // a successful login.
	    TenLoginNotifier notifier = new TenLoginNotifier(QuickSDK.getInstance().getLoginNotifier());
		Connect.getInstance().login(activity, userInfo, notifier);
	}

	public void dismissLoginView() {
		Log.d(TAG, "dismissLoginView");

		// Resetting dialog to null makes the next showLoginView build a fresh chooser.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
	}

	public void showLoginErrorDialog(final UserLoginRet ret) {
		Log.d(TAG, "showLoginErrorDialog");

		Activity activity = ActivityAdapter.getInstance().getCtx();
		AlertDialog.Builder dlgWarn = new AlertDialog.Builder(activity);
		dlgWarn.setTitle("提示");
		String platForm;
		String errStr;
		// Flags 1004 and 1005 name QQ, and 2000 and 2001 name WX. 1004 and 2000 produce the
		// not-installed message, while 1005 and 2001 produce the version-too-old message.
		switch (ret.flag) {
		case 1004:
			platForm = "QQ";
			errStr = String.format("您的手机没有安装%s，", platForm);
			break;
		case 1005:
			platForm = "QQ";
			errStr = String.format("您的%s版本太低，", platForm);
			break;
		case 2000:
			platForm = "微信";
			errStr = String.format("您的手机没有安装%s，", platForm);
			break;
		case 2001:
			platForm = "微信";
			errStr = String.format("您的%s版本太低，", platForm);
			break;
		default:
			// Any other flag reports the failure at once, with no dialog.
			QuickSDK.getInstance().getLoginNotifier().onFailed(ret.msg, "");
			return;
		}
		String str = String.format("%s请到官网下载最新版本的%s后再进行登录", errStr, platForm);
		dlgWarn.setMessage(str);
		dlgWarn.setPositiveButton("确定", null);
		AlertDialog dlg = dlgWarn.create();
		// The failure is reported only after the user closes the warning, so the game hears about
		// it once the message has been read.
		dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				Log.d(TAG, "login failed" + ret.msg);
               QuickSDK.getInstance().getLoginNotifier().onFailed(ret.msg, "");
			}
		});
		dlg.show();
	}
	
	/**
	 * Wraps the QuickSDK notifier. A null wrapped notifier turns every callback into a no-op,
	 * including the anti-addiction start.
	 */
	private class TenLoginNotifier implements LoginNotifier {
		private LoginNotifier notifier;

		public TenLoginNotifier(LoginNotifier notifier) {
			this.notifier = notifier;
		}

		@Override
		public void onSuccess(UserInfo userInfo) {
			if (notifier != null) {
				Log.d(TAG, "TenLoginNotifier...notifier.onSuccess ? " + (userInfo == null));
				notifier.onSuccess(userInfo);

				// 腾讯接口
				YSDKApi.setAntiAddictGameStart();
			}
		}

		@Override
		public void onFailed(String message, String trace) {
			if (notifier != null) {
				Log.d(TAG, "TenLoginNotifier...notifier.onFailed");
				notifier.onFailed(message, trace);
			}
		}

		@Override
		public void onCancel() {
			if (notifier != null) {
				Log.d(TAG, "TenLoginNotifier...notifier.onCancel");
				notifier.onCancel();
			}
		}
	}
	
	public boolean isSkmLogin() {
		return isSkmLogin;
	}
	
    /**
     * Returns null before a successful login() has built the user and after logout() has cleared
     * it.
     */
    @Override
    public UserInfo getUserInfo(Activity activity) {
        return userInfo;
    }
	/**
	 * 显示异账号选择对话框
	 */
	public void showDiffLogin() {
		Log.d(TAG, "showDiffLogin");
		
		final Activity ctx = ActivityAdapter.getInstance().getCtx();
		// With no context to show the dialog on, the user is logged out silently.
		if (ctx == null) {
		    getInstance().letUserLogout();
			return;
		}
		ctx.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
				builder.setTitle("异账号提示");
				builder.setMessage("你当前拉起的账号与你本地的账号不一致，请选择使用哪个账号登陆：");
				builder.setPositiveButton("本地账号", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						// switchUser(false) keeps the local account. If the switch call returns
						// false, the user is logged out and the login reports onCancel.
						if (!YSDKApi.switchUser(false)) {
						    letUserLogout();			      
						    if (QuickSDK.getInstance().getLoginNotifier() != null) {
				                Log.d(TAG, "login cancel");
				                QuickSDK.getInstance().getLoginNotifier().onCancel();
				            }
						}
					}
				});

				builder.setNeutralButton("拉起账号", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						// switchUser(true) takes the account that launched the game. A false
						// return likewise logs out and reports onCancel.
						if (!YSDKApi.switchUser(true)) {
						    letUserLogout();
						    
						    if (QuickSDK.getInstance().getLoginNotifier() != null) {
						        QuickSDK.getInstance().getLoginNotifier().onCancel();
						    }
						}
					}
				});
				builder.show();
			}
		});
	}
}
