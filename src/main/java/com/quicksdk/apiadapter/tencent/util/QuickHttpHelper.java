/*
 * Sends YSDK payment and coin-balance requests to the QuickSDK server and turns the replies into
 * small JSON results. Both methods read the current YSDK login record. For the QQ platform they
 * send the pay token with user type "1", and for any other platform the access token with "2". The
 * token goes out with pf, pf key and a fixed zone "1" through Connect.extramsNetApi. tencentPay
 * returns an object with a boolean "result" and an "error" tag, or null. tencentQuery returns the
 * server's own JSON, with "balance" added when the query succeeds.
 */
package com.quicksdk.apiadapter.tencent.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.tencent.ActivityAdapter;
import com.quicksdk.net.ApiResult;
import com.quicksdk.net.Connect;
import com.quicksdk.utility.AppConfig;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickHttpHelper
{
    private static final String TAG = ActivityAdapter.TAG;

    public QuickHttpHelper()
    {
    }


    /**
     * 腾讯支付接口
     */
    public static JSONObject tencentPay(Activity activity,String orderId)
    {
        Log.d(TAG, "=>tencentPay");

        // A null or empty order id returns null before any login lookup or network call, so
        // callers must handle null as well as a result object.
        if (TextUtils.isEmpty(orderId))
        {
            Log.d(TAG, "=>tencentPay orderId is empty, return");
            return null;
        }

        UserLoginRet loginRet = new UserLoginRet();
        // getLoginRecord fills the passed object in place, so every field read below belongs to
        // whichever user is logged in at call time.
        YSDKApi.getLoginRecord(loginRet);

        String openId = loginRet.open_id;
        String openKey;
        String userType;

        //QQ使用paytoken，userType为1；其余使用accesstoken，userType为2
        if (loginRet.platform == ePlatform.QQ.val())
        {
            openKey = loginRet.getPayToken();
            userType = "1";
        }
        else
        {
            openKey = loginRet.getAccessToken();
            userType = "2";
        }

        String pf = loginRet.pf;
        String pfKey = loginRet.pf_key;
        String zoneId = "1"; //默认分区

        JSONObject payResult = new JSONObject();

        try
        {
            HashMap<String, Object> dataMap = new HashMap<String, Object>();
            dataMap.put("order_id", orderId);
            dataMap.put("openid", openId);
            dataMap.put("openkey", openKey);
            dataMap.put("pf", pf);
            dataMap.put("pfkey", pfKey);
            dataMap.put("zoneid", zoneId);
            dataMap.put("usertype", userType);

            ApiResult<JSONObject> connRet = Connect.getInstance().extramsNetApi(activity, "/v2/order/ysdkPays", dataMap);
            // On success the reply body is only logged; "result" becomes true whatever the body
            // contains.
            if (connRet.getResult())
            {
                JSONObject data = connRet.getData();
                if (data != null)
                {
                    Log.d(TAG, "=>tencentPay response = " + data.toString());
                }
                payResult.put("result", true);
            }
            else
            {
                // 这里的error保存http的返回错误json
                JSONObject error = connRet.getError();
                if (error == null)
                {
                    Log.d(TAG, "=>tencentPay  error is null, return");
                    // A failed call with no error JSON returns null, the same value as an empty
                    // order id, not a "net" result.
                    return null;
                }
                Log.d(TAG, "=>tencentPay  error = " + error.toString());
                // If "id" is missing, getInt throws and the catch below handles it, which sets
                // "net" only when a pay notifier exists.
                int errId = error.getInt("id");
                switch (errId)
                {
                    // Error id 20216 is the only id mapped to the "buy" tag.
                    case 20216: //余额不足
                        payResult.put("result", false);
                        payResult.put("error", "buy");
                        break;
                    default:
                        // Any other id gets "default error" only when a pay notifier is set and
                        // the message is non-empty. Otherwise nothing is set here and the check
                        // below turns it into "net".
                        if (QuickSDK.getInstance().getPayNotifier() != null)
                        {
                            if (error.has("message"))
                            {
                                String msg = error.getString("message");
                                if (!TextUtils.isEmpty(msg))
                                {
                                    payResult.put("result", false);
                                    payResult.put("error", "default error");
                                }
                            }
                        }
                        break;
                }
            }

            // Fallback for every path that set nothing above: result false, error "net".
            if (!payResult.has("result"))
            {
                payResult.put("result", false);
                payResult.put("error", "net");
            }
        }
        catch (Exception ex)
        {
            Log.d(TAG, "=>tencentPay ex = " + ex.getMessage());
            ex.printStackTrace();
            // With no pay notifier, an exception leaves payResult empty, so the caller gets an
            // object with no "result" key at all.
            if (QuickSDK.getInstance().getPayNotifier() != null)
            {
                try
                {
                    payResult.put("result", false);
                    payResult.put("error", "net");
                }
                catch (JSONException e1)
                {
                    e1.printStackTrace();
                }
            }
        }
        return payResult;
    }

    /**
     * 腾讯查询游戏币余额
     */
    public static JSONObject tencentQuery(Activity activity)
    {
        Log.d(TAG, "=>tencentQuery");

        UserLoginRet loginRet = new UserLoginRet();
        YSDKApi.getLoginRecord(loginRet);

        String openId = loginRet.open_id;
        String openKey;
        String userType;

        //QQ使用paytoken，userType为1；其余使用accesstoken，userType为2
        if (loginRet.platform == ePlatform.QQ.val())
        {
            openKey = loginRet.getPayToken();
            userType = "1";
        }
        else
        {
            openKey = loginRet.getAccessToken();
            userType = "2";
        }

        // The app id comes from the AppConfig key "channel_qq_appid". ts is the current time in
        // milliseconds as a decimal string.
        String appId = AppConfig.getInstance().getConfigValue("channel_qq_appid");
        String ts = System.currentTimeMillis() + "";
        // pay_token is always sent as null; the token itself travels in "openkey".
        String pay_token = null;
        String pf = loginRet.pf;
        String pfKey = loginRet.pf_key;
        String zoneId = "1"; //默认分区
        JSONObject jsonObject = null;
        try
        {
            HashMap<String, Object> dataMap = new HashMap<String, Object>();
            dataMap.put("openid", openId);
            dataMap.put("openkey", openKey);
            dataMap.put("pay_token", pay_token);
            dataMap.put("appid", appId);
            dataMap.put("ts", ts);
            dataMap.put("pf", pf);
            dataMap.put("pfkey", pfKey);
            dataMap.put("zoneid", zoneId);
            dataMap.put("usertype", userType);

            ApiResult<JSONObject> mResult = Connect.getInstance().extramsNetApi(activity,
                    "/v2/order/ysdkCoins", dataMap);
            // The body is read before the success check, so it is still returned, unchanged, when
            // the call reports failure.
            jsonObject = mResult.getData();
            if (mResult.getResult())
            {
                // A balance is read only when the top-level "result" is true and data.ret is 0.
                // For example, {"result":true,"data":{"ret":0,"balance":30}} comes back as the
                // same object with "balance":30 added.
                if (jsonObject.has("result") && jsonObject.getBoolean("result"))
                {
                    JSONObject dataObj = jsonObject.getJSONObject("data");
                    if (dataObj.getInt("ret") == 0)
                    {
                        int balance = dataObj.getInt("balance");
                        jsonObject.put("balance", balance);
                        return jsonObject;
                    }
                    // A non-zero ret marks the balance -1. A false or missing top-level result
                    // adds no "balance" key at all.
                    jsonObject.put("balance", -1);
                }
            }
        }
        catch (Exception ex)
        {
            Log.d(TAG, "=>tencentQuery ex = " + ex.getMessage());
            ex.printStackTrace();
        }
        // Logging covers every path except the early success return; an exception still returns
        // whatever body was read.
        if (jsonObject != null)
        {
            Log.d(TAG, "<=tencentQuery response = " + jsonObject.toString());
        }
        return jsonObject;
    }

}
