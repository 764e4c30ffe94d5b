// Stand-in for the host framework's Connect, the client of the host's sign-in and billing server.
// Login accepts a channel token that decodes to JSON with an access_token. Billing keeps the
// game-coin balance of each user here; /v2/order/ysdkPays buys only once the order is paid, which is never
// unless a test calls setPaid(true).
package com.quicksdk.net;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Connect {
    public static final int ERROR_BALANCE_NOT_ENOUGH = 20216;

    private static final Connect instance = new Connect();

    private final HashMap<String, Integer> coins = new HashMap<String, Integer>();
    private boolean paid;

    public static Connect getInstance() {
        return instance;
    }

    public void login(Activity activity, UserInfo userInfo, LoginNotifier notifier) {
        try {
            JSONObject token = new JSONObject(new String(Base64.decode(userInfo.getToken(), Base64.NO_WRAP)));
            if (!TextUtils.isEmpty(token.optString("access_token")) && !TextUtils.isEmpty(userInfo.getUID())) {
                notifier.onSuccess(userInfo);
                return;
            }
        } catch (Exception e) {
            // falls through to the failure below
        }
        notifier.onFailed("invalid channel token", "");
    }

    public ApiResult<JSONObject> extramsNetApi(Activity activity, String path, HashMap<String, Object> params)
            throws JSONException {
        String openId = (String) params.get("openid");
        boolean loggedIn = !TextUtils.isEmpty(openId);
        if ("/v2/order/ysdkCoins".equals(path)) {
            JSONObject data = loggedIn ? new JSONObject().put("ret", 0).put("balance", getCoins(openId))
                    : new JSONObject().put("ret", 1018).put("msg", "not logged in");
            return new ApiResult<JSONObject>(true, new JSONObject().put("result", true).put("data", data), null);
        }
        if ("/v2/order/ysdkPays".equals(path)) {
            if (loggedIn && paid) {
                return new ApiResult<JSONObject>(true, new JSONObject().put("order_id", params.get("order_id")), null);
            }
            return new ApiResult<JSONObject>(false, null,
                    new JSONObject().put("id", ERROR_BALANCE_NOT_ENOUGH).put("message", "order not paid"));
        }
        return new ApiResult<JSONObject>(false, null, new JSONObject().put("id", 404).put("message", "no such api " + path));
    }

    private int getCoins(String openId) {
        Integer count = coins.get(openId);
        return count == null ? 0 : count;
    }

    /** Credits game coins to a user, as a recharge does. */
    public void addCoins(String openId, int count) {
        coins.put(openId, getCoins(openId) + count);
    }

    /** Marks orders as paid; only a test's own call does this. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }
}
