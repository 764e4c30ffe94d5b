/*
 * Receives WeChat open SDK callbacks and turns each one into an intent for
 * DynamicInnerApi.handleIntent. onCreate and onNewIntent capture platform extras into fields and
 * then run initEntry. initEntry registers the app ID from assets and has the SDK dispatch the
 * intent to onReq or onResp. Those callbacks copy the request or response fields, plus the
 * captured values, into a new intent marked by CALLBACK_FLAG. The fields must be set before
 * initEntry because the callbacks read them.
 */
package com.tencent.ysdk.module.user.impl.wx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.LaunchFromWX;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.ysdk.innerapi.DynamicInnerApi;
import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.libware.util.YSDKTextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class YSDKWXEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String LOG_TAG = "YSDK_USER_WX";
	/**
	 * Filled by setPlatformInfo and copied into forwarded intents; they stay null when the intent
	 * has no extras.
	 */
	private String mPlatformId;
	private String mMessageExt;
	private String mWxCardList;

	public static final String KEY_WX_APPID = "WX_APP_ID";

	private void initEntry() {
		Logger.d(LOG_TAG, "initEntry");
		// A missing file or key yields an empty app ID, which is still registered.
		String wxAppId = readConfigFromFile(this, "ysdkconf.ini", KEY_WX_APPID, "");
		// The third argument turns on the SDK's signature check.
		IWXAPI api = WXAPIFactory.createWXAPI(this, wxAppId, true);
		api.registerApp(wxAppId);
		try {
			// The SDK parses the intent and calls back onReq or onResp on this handler; a throw
			// finishes the activity with nothing forwarded.
			api.handleIntent(getIntent(), this);
		} catch (Exception e) {
			Logger.e(LOG_TAG, e.getClass().getName());
			e.printStackTrace();
			finish();
		}
	}

	/**
	 * 从assets目录中的文件获取属性值，appid写在此文件下
	 * 
	 * @param ctx
	 * @param fileName
	 * @param key
	 * @param defaultVal
	 * @return
	 */
	private static String readConfigFromFile(Context ctx, String fileName, String key, String defaultVal) {

		// defaultVal is returned only here; a missing key or an unreadable asset yields an empty
		// string instead.
		if (ctx == null) {
			Logger.e(LOG_TAG, "readConfigFromFile context is null");
			return defaultVal;
		}

		InputStream in = null;
		try {
			in = ctx.getResources().getAssets().open(fileName);

			Properties props = new Properties();
			// Properties.load strips leading spaces from a value but keeps trailing ones, so the
			// trim below turns "abc " into "abc".
			props.load(in);

			String val = props.getProperty(key, "");
			if (val == null || val.length() == 0) {
				Logger.d(LOG_TAG, "no key: " + key);
				return "";
			} else {
				return val.trim();
			}

		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} finally {
			// Closed in finally so the asset stream is released on both the value path and the
			// IOException path.
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 从intent获取传递过来的平台信息（如平台id，透传消息）
	 */
	private void setPlatformInfo(Intent thisIntent) {
		Logger.d(LOG_TAG, "setPlatformInfo");
		try {
			// The null check is on the argument, but extras are read from getIntent(); onNewIntent
			// calls setIntent first, so both refer to the same intent.
			if (thisIntent != null && thisIntent.getExtras() != null) {
				Bundle extras = this.getIntent().getExtras();
				mPlatformId = extras.getString(WXKey.PLATFORM_ID);// 平台ID

				// 与微信约定的extra加入的标识
				mMessageExt = extras.getString(WXKey.PLATFORM_MSG);
				mWxCardList = extras.getString(WXKey.MISC_CARD_LIST);
			} else {
				Logger.d(LOG_TAG, "setPlatformInfo intent or intent.getExtras is null");
			}
		} catch (Exception e) {
			Logger.e(LOG_TAG, e.getClass().getName());
			e.printStackTrace();
		}
	}

	/**
	 * Only logs the extras bundle and changes no state.
	 */
	private void testPlatform(Intent i) {
		Logger.d(LOG_TAG, "TestPlatform");
		if (i == null) {
			Logger.d(LOG_TAG, "wx intent is NULL");
			return;
		}
		try {
			Bundle bundle = i.getExtras();
			if (bundle != null) {

				Logger.d(LOG_TAG, bundle);
			} else {
				Logger.d(LOG_TAG, "wx getExtras is NULL");
				return;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		Logger.d(LOG_TAG, "intent content end");

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		Logger.d(LOG_TAG, "YSDKWXEntryActivity onCreate");
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		testPlatform(this.getIntent());
		setPlatformInfo(this.getIntent());
		initEntry();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Logger.d(LOG_TAG, "YSDKWXEntryActivity onNewIntent");
		super.onNewIntent(intent);
		// This logs the previous intent because setIntent runs on the next line; setIntent must
		// come before setPlatformInfo and initEntry, which read getIntent().
		testPlatform(this.getIntent());
		setIntent(intent);
		setPlatformInfo(intent);
		initEntry();
	}

	@Override
	public void onReq(BaseReq baseReq) {

		Logger.d(LOG_TAG, "onReq");
		Logger.d(LOG_TAG, baseReq.openId == null ? "OpenID Null" : ("".equals(baseReq.openId) ? "OpenID is empty" : ("OpenID : " + baseReq.openId)));
		// A null openId becomes an empty string, so the forwarded USER_OPENID extra is never null.
		if (baseReq.openId == null) {
			baseReq.openId = "";
		}
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra(WXKey.CALLBACK_FLAG, "onReq");

		Logger.d(LOG_TAG, "onReq" + mMessageExt);

		// A launch request is tagged wgWXGameRecommend and carries its own messageExt; request
		// types other than these two forward only the common fields below.
		if (baseReq instanceof LaunchFromWX.Req) {// 从微信启动游戏
			Logger.d(LOG_TAG, "LaunchFromWX.Req");
			intent.putExtra(WXKey.MEDIA_TAG, "wgWXGameRecommend");
			intent.putExtra(WXKey.MSG_EXT, ((LaunchFromWX.Req) baseReq).messageExt);
			intent.putExtra(WXKey.USER_COUNTRY, ((LaunchFromWX.Req) baseReq).country);
			intent.putExtra(WXKey.USER_LANG, ((LaunchFromWX.Req) baseReq).lang);
		} else if (baseReq instanceof ShowMessageFromWX.Req) {// 从微信继续游戏
			Logger.d(LOG_TAG, "ShowMessageFromWX.Req");
			ShowMessageFromWX.Req wxReq = (ShowMessageFromWX.Req) baseReq;
			// The message's mediaObject is cast to WXAppExtendObject, and its extInfo becomes the
			// media tag.
			intent.putExtra(WXKey.MEDIA_TAG, ((WXAppExtendObject) wxReq.message.mediaObject).extInfo);

			WXMediaMessage wxMsg = wxReq.message;
			intent.putExtra(WXKey.USER_COUNTRY, wxReq.country);
			intent.putExtra(WXKey.USER_LANG, wxReq.lang);

			Logger.d(LOG_TAG, "mediaMsg.messageExt" + wxMsg.messageExt);
			// An empty messageExt falls back to the value setPlatformInfo captured from the intent
			// extras.
			intent.putExtra(WXKey.MSG_EXT, YSDKTextUtils.ckIsEmpty(wxMsg.messageExt) ? mMessageExt : wxMsg.messageExt);// 增加微信跳转标识到intent，只有从微信启动，并且带有消息是才有

		}
		intent.putExtra(WXKey.TRANSACTION_TYPE, baseReq.transaction);
		intent.putExtra(WXKey.USER_OPENID, baseReq.openId);
		intent.putExtra(WXKey.PLATFORM_ID, mPlatformId);// 平台ID

		Logger.d(LOG_TAG, "打印最终给ysdk 的intent ---- s\n");
		Logger.d(intent);
		Logger.d(LOG_TAG, "打印最终给ysdk 的intent ---- e\n");

		DynamicInnerApi.handleIntent(intent);

	}

	@Override
	public void onResp(BaseResp baseResp) {
		Logger.d(LOG_TAG, "onResp");
		// The common response fields go in first and type-specific extras follow; an exception
		// still finishes the activity, but nothing is forwarded.
		try {
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra(WXKey.CALLBACK_FLAG, "onResp");
			intent.putExtra(WXKey.ERROR_CODE, baseResp.errCode);
			intent.putExtra(WXKey.ERROR_DESC, baseResp.errStr);
			intent.putExtra(WXKey.TRANSACTION_TYPE, baseResp.transaction);
			intent.putExtra(WXKey.USER_OPENID, baseResp.openId);
			intent.putExtra(WXKey.PLATFORM_ID, mPlatformId);
			Logger.d(LOG_TAG, "transaction: " + baseResp.transaction);
			// Only auth responses carry the code, country and lang extras.
			if (baseResp instanceof SendAuth.Resp) {
				SendAuth.Resp r = (SendAuth.Resp) baseResp;
				// the auth code is a credential, only log whether it is present
				Logger.d(LOG_TAG, "code: " + (TextUtils.isEmpty(r.code) ? "empty" : "***"));
				intent.putExtra(WXKey.USER_CODE, r.code);
				intent.putExtra(WXKey.USER_COUNTRY, r.country);
				intent.putExtra(WXKey.USER_LANG, r.lang);
			}

			if (baseResp instanceof SendMessageToWX.Resp) {
				if (!TextUtils.isEmpty(baseResp.transaction)) {
					// The share code is added only when the transaction starts with WXShare:
					// WXShare_1 sets SHARE_CODE to errCode, while a null or empty transaction is
					// skipped.
					if (baseResp.transaction.startsWith("WXShare")) {
						Logger.d(LOG_TAG, "share code: " + baseResp.errCode);
						intent.putExtra(WXKey.SHARE_CODE, baseResp.errCode);
					}
				}
			}

			// Card-add responses forward the card list captured from the launching intent's
			// extras.
			if ("wechatAddCardToWXCardPackage".equals(baseResp.transaction)) {
				intent.putExtra(WXKey.MISC_CARD_LIST, mWxCardList);
			}

			DynamicInnerApi.handleIntent(intent);

			// Each response closes this activity after forwarding, while onReq leaves it open.
			finish();
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}

}
