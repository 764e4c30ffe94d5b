/*
 * Represents one pending payment check. doTask asks the server through QuickHttpHelper.tencentPay
 * about the order and maps the JSON reply to a STATE_ code. DelayPaymentManager then removes the
 * task on STATE_SUCCESS or STATE_ERROR and moves it to the back of the list on any other code.
 */
package com.quicksdk.apiadapter.tencent.task;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.apiadapter.tencent.ActivityAdapter;
import com.quicksdk.apiadapter.tencent.util.QuickHttpHelper;
import com.quicksdk.entity.OrderInfo;

import org.json.JSONObject;

public class DelayPaymentTask {
    public static final String TAG = ActivityAdapter.TAG;

    public static final int STATE_BUY = 11;
    public static final int STATE_SUCCESS = 10;
    public static final int STATE_NET_ERROR = 12;
    public static final int STATE_ERROR = 13;

    private Activity activity;
    private String orderId;
    private OrderInfo orderInfo;

    public DelayPaymentTask(Activity activity, String orderId, OrderInfo orderInfo) {
        this.activity = activity;
        this.orderId = orderId;
        this.orderInfo = orderInfo;
    }

    public int doTask() {
        JSONObject payResult = QuickHttpHelper.tencentPay(activity, orderId);
        Log.d(TAG, "=>doTask payResult = " + payResult);
        try {
            // A missing result reads as false. Then error "buy" gives STATE_BUY and "net" gives
            // STATE_NET_ERROR. Any other text, including a missing field read as "", gives
            // STATE_ERROR.
            boolean result = payResult.optBoolean("result");
            if(result) {
                return STATE_SUCCESS;
            } else {
                String error = payResult.optString("error");
                if(error.equals("buy")) {
                    return STATE_BUY;
                } else if(error.equals("net")) {
                    return STATE_NET_ERROR;
                } else {
                    return STATE_ERROR;
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "=>doTask pay Exception = " + ex.getMessage());
            ex.printStackTrace();
            return STATE_ERROR;
        }
    }

    public String getOrderId() {
        return orderId;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }
}
