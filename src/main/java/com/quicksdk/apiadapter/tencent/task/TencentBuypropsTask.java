/*
 * Runnable that asks the server through QuickHttpHelper.tencentPay to complete the payment's
 * order. It then posts one WHAT_BUYGOODS message to PayAdapter's handler, with the outcome in
 * arg1. run blocks on the request for as long as the request takes, and only then sends the
 * message.
 */
package com.quicksdk.apiadapter.tencent.task;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quicksdk.apiadapter.tencent.ActivityAdapter;
import com.quicksdk.apiadapter.tencent.PayAdapter;
import com.quicksdk.apiadapter.tencent.constants.TencentConstants;
import com.quicksdk.apiadapter.tencent.payment.PaymentInfo;
import com.quicksdk.apiadapter.tencent.util.QuickHttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class TencentBuypropsTask implements Runnable {
    private static final String TAG = ActivityAdapter.TAG;

    public static final int STATE_BUY = 11;
    public static final int STATE_SUCCESS = 10;
    public static final int STATE_NET_ERROR = 12;
    public static final int STATE_ERROR = 13;

    private Activity activity;
    private PaymentInfo payInfo;

    public TencentBuypropsTask(Activity activity, PaymentInfo pInfo) {
        Log.d(TAG, "=>TencentBuypropsTask");
        this.activity = activity;
        this.payInfo = pInfo;
    }

    @Override
    public void run() {
        JSONObject payResult = QuickHttpHelper.tencentPay(activity, payInfo.getOrderId());
        Log.d(TAG, "=>TencentBuypropsTask run payResult = " + payResult);
        Handler handler = PayAdapter.getInstance().getHandler();
        // obtainMessage binds the message to PayAdapter's handler, so sendToTarget delivers it on
        // that handler's thread.
        Message msg = handler.obtainMessage(TencentConstants.WHAT_BUYGOODS);
        // A null reply gives RESULT_NET_ERR. A result of true gives RESULT_SUCCESS. A result of
        // false, or a missing result that makes getBoolean throw, gives RESULT_FAILED. The error
        // field is not read here.
        if(payResult != null) {
            try {
                boolean result = payResult.getBoolean("result");
                if(result) {
                    msg.arg1 = TencentConstants.RESULT_SUCCESS;
                    msg.sendToTarget();
                } else {
                    msg.arg1 = TencentConstants.RESULT_FAILED;
                    msg.sendToTarget();
                }
            } catch (JSONException e) {
                Log.e(TAG, "=>TencentBuypropsTask run pay error", e);
                msg.arg1 = TencentConstants.RESULT_FAILED;
                msg.sendToTarget();
            }
        } else {
            msg.arg1 = TencentConstants.RESULT_NET_ERR;
            msg.sendToTarget();
        }
    }
}
