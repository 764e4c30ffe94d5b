// Stand-in for the WeChat open API. WeChat is not on this machine: the API registers the app id and finds no WeChat
// call in an intent; WeChat's callbacks are made by calling the handler's onReq and onResp.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class WXAPIFactory {
    /**
     * This stub ignores context and checkSignature; in the WeChat SDK, checkSignature chooses
     * whether WeChat's app signature is verified.
     */
    public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            private String registeredAppId;

            @Override
            public boolean registerApp(String id) {
                if (TextUtils.isEmpty(id) || !id.equals(appId)) {
                    return false;
                }
                registeredAppId = id;
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (registeredAppId == null || intent == null || handler == null) {
                    throw new IllegalStateException("app not registered or nothing to handle");
                }
                return false;
            }
        };
    }
}
