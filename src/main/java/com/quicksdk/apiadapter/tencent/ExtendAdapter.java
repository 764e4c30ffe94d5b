/*
 * Serves the channel's extra functions by numeric type: 101, 999 and 1000 open features of the
 * YSDK immersive icon, 108 opens the share view held by SdkAdapter, and 105 reports fixed
 * real-name data through a callback. isFunctionSupported, callFunction, callFunctionWithParams and
 * callFunctionWithParamsCallBack each cover a different subset of these numbers, so a new type
 * must be added to each method that should accept it.
 */
package com.quicksdk.apiadapter.tencent;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.apiadapter.IExtendAdapter;
import com.tencent.ysdk.module.immersiveicon.ImmersiveIconApi;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtendAdapter implements IExtendAdapter {
    /**
     * Copied once when this class initialises, so it keeps the TAG value ActivityAdapter held at
     * that moment.
     */
    private static final String TAG = ActivityAdapter.TAG;

    private static class AdapterHolder {
        private static ExtendAdapter adapter = new ExtendAdapter();
    }

    public static ExtendAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    @Override
    public boolean isFunctionSupported(int funcType) {
        Log.d(TAG, "isFunctionSupported funcType = " + funcType);

        // Types 101, 105, 999 and 1000 report true; 108 and every unlisted type report false.
        switch (funcType) {
            case 101:
                return true;
            case 105:
                return true;
            case 108:
                return false;
            case 999:
                return true;
            case 1000:
                return true;
        }

        Log.d(TAG, "isFunctionSupported return false");
        return false;
    }

    @Override
    public String callFunction(final Activity context, int funcType) {
        Log.d(TAG, "callFunction, funcType = " + funcType);
        switch (funcType) {
            // Only 101 is posted to the UI thread; 999 and 1000 run on the caller's thread.
            case 101:
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ImmersiveIconApi.getInstance().performFeature("bbs");
                    }
                });
                break;
            // Here 108 opens the default share view even though isFunctionSupported reports it as
            // unsupported.
            case 108:
                SdkAdapter.getInstance().mShareModule.callShowShareView();
                break;
            case 999:
                ImmersiveIconApi.getInstance().performFeature("vplayer");
                break;
            case 1000:
                ImmersiveIconApi.getInstance().performFeature("transform");
                break;
            default:
                // Unlisted types, 105 among them, return this message, while handled types return
                // an empty string.
                return "Failed, no such function";
        }
        return "";
    }

    @Override
    public void callFunctionWithParams(final Activity context, int funcType, Object... params) {
        Log.d(TAG, "callFunctionWithParams, funcType = " + funcType);
        // There is no default branch, so unlisted types, 105 among them, are ignored without a
        // result.
        switch (funcType) {
            case 101:
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ImmersiveIconApi.getInstance().performFeature("bbs");
                    }
                });
                break;
            case 999:
                ImmersiveIconApi.getInstance().performFeature("vplayer");
                break;
            case 108:
                handleShareWork(params);
                break;
            case 1000:
                ImmersiveIconApi.getInstance().performFeature("transform");
                break;
        }
    }

    /**
     * 根据参数个数选择分享方式
     */
    private void handleShareWork(Object... params) {
        // A null or empty params array opens the default view; four items are read as a Bitmap and
        // three Strings, three items as three Strings, and any other count does nothing. Items of
        // the wrong type throw ClassCastException.
        if (params != null) {
            if (params.length == 0) {
                SdkAdapter.getInstance().mShareModule.callShowShareView();
            } else if (params.length == 4) {
                SdkAdapter.getInstance().mShareModule.callShowShareView((Bitmap) params[0], (String) params[1],
                        (String) params[2], (String) params[3]);
            } else if (params.length == 3) {
                SdkAdapter.getInstance().mShareModule.callShowShareView((String) params[0], (String) params[1],
                        (String) params[2]);
            }
        } else {
            SdkAdapter.getInstance().mShareModule.callShowShareView();
        }
    }

    /**
     * 说明：该方法主要实现有回调有返回值的接口
     */
    @Override
    public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack,
                                               Object... params) {

        Log.d(TAG, "callFunctionWithParamsCallBack&&&&&&&&&&&&&&&&you use funcType===" + funcType);

        // Only 105 is handled; other types do nothing and the callback is never invoked.
        switch (funcType) {
            case 105:
                getVerifiedInfo(activity, callBack);
                break;
        }
    }

    /**
     * getVerifiedInfo 获取实名信息, 渠道不提供时默认返回成年：{ uid, age, realName, resumeGame, other }
     */
    private void getVerifiedInfo(final Activity activity, final BaseCallBack callBack) {
        // These values are fixed and no real-name data is queried from the channel, so every user
        // is reported as 18, verified and allowed to resume.
        int age = 18;
        boolean realName = true;
        boolean resumeGame = true;
        JSONObject json = new JSONObject();
        try {
            json.put("uid", UserAdapter.getInstance().getUserInfo(activity).getUID());
            json.put("age", age);
            json.put("realName", realName);
            json.put("resumeGame", resumeGame);
            json.put("other", "");
        } catch (JSONException e) {
        }
        // Serialised only for the log line; the callback receives the JSONObject itself.
        String ret = json.toString();
        if (callBack != null) {
            Log.d(TAG, "该渠道未返回实名信息，默认成年： " + ret);
            callBack.onSuccess(json);
        }
        // The same fixed values are also stored on the user info, as "1" and "18", before that
        // info is passed to the plugin call.
        UserAdapter.getInstance().getUserInfo(activity).setRealName(realName ? "1" : "0");
        UserAdapter.getInstance().getUserInfo(activity).setAge("" + age);
        Extend.getInstance().callPlugin(activity, 10086, UserAdapter.getInstance().getUserInfo(activity));
    }

}
