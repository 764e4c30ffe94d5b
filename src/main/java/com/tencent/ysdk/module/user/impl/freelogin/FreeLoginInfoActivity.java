/*
 * Takes login info from a URI query parameter, hands it to the free-login API and reports success
 * or failure through the activity result. Every path finishes the activity right away.
 */
package com.tencent.ysdk.module.user.impl.freelogin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.tencent.ysdk.innerapi.DynamicInnerApi;
import com.tencent.ysdk.libware.file.Logger;

public class FreeLoginInfoActivity extends Activity {

	public static final int REQ_CODE_LOGIN_INFO = 0;// 请求登录信息
	public static final int RES_CODE_GET_LOGIN_INFO_SUCC = 100;
	public static final int RES_CODE_GET_LOGIN_INFO_FAILED = 200;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		long begin = System.currentTimeMillis();

		Logger.d("YSDK_LOGIN", "FreeLoginInfoActivity>>>onCreate");

		Intent intent = getIntent();
		Uri data = intent.getData();
		// A null URI makes getQueryParameter throw, which lands in the catch and yields
		// RES_CODE_GET_LOGIN_INFO_FAILED.
		try {

			// 1.接收登录信息
			String loginInfoStr = data.getQueryParameter("loginInfo");

			// 2.解析登录信息
			FreeLoginUserApi.getInstance().setLoginInfo(loginInfoStr);
			Logger.d("YSDK_LOGIN", "login info:" + FreeLoginUserApi.getInstance().getLoginInfo());
			// 3.返回信息
			if (DynamicInnerApi.isDebugVersion()) {
				// Debug builds return the incoming intent, URI included, as result data.
				setResult(RES_CODE_GET_LOGIN_INFO_SUCC, intent);
			} else {
				setResult(RES_CODE_GET_LOGIN_INFO_SUCC);
			}

		} catch (Exception e) {
			// 4.解析失败
			Logger.w("YSDK_LOGIN", "wrong parse,data:" + (data != null ? data.toString() : "") + ",exception:" + Log.getStackTraceString(e));
			setResult(RES_CODE_GET_LOGIN_INFO_FAILED);
		} finally {
			// Cost is logged in seconds: 250 ms prints as 0.25s.
			Logger.d("YSDK_LOGIN", "parase data end, finish activity, cost=" + (System.currentTimeMillis() - begin) / 1000.0f + "s");
			finish();
		}
	}
}
