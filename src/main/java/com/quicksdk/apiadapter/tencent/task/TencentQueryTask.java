/*
 * Runnable that fetches the balance with QuickHttpHelper.tencentQuery and posts one WHAT_QUERY
 * message to PayAdapter's handler. arg1 echoes the query type given to the constructor, such as
 * TYPE_PRE_PAY or TYPE_AFTER_PAY. arg2 holds a RESULT_ code, and obj holds either the balance as
 * an Integer or an error string.
 */
package com.quicksdk.apiadapter.tencent.task;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quicksdk.apiadapter.tencent.ActivityAdapter;
import com.quicksdk.apiadapter.tencent.PayAdapter;
import com.quicksdk.apiadapter.tencent.constants.TencentConstants;
import com.quicksdk.apiadapter.tencent.util.QuickHttpHelper;

import org.json.JSONObject;

public class TencentQueryTask implements Runnable {
    private static final String TAG = ActivityAdapter.TAG;

    public static final int TYPE_PRE_PAY = 10;
    public static final int TYPE_AFTER_PAY = 11;

    private Activity mContext;
    private int mQueryType;

    public TencentQueryTask(Activity context, int queryType) {
        Log.d(TAG, "=>TencentQueryTask");
        mContext = context;
        mQueryType = queryType;
    }

    @Override
    public void run() {
        JSONObject balanceObj = QuickHttpHelper.tencentQuery(mContext);
        Handler handler = PayAdapter.getInstance().getHandler();
        Message msg = handler.obtainMessage();
        msg.what = TencentConstants.WHAT_QUERY;
        msg.arg1 = mQueryType;
        // A balance field takes precedence over msg. -1 counts as a failed value, while a
        // non-numeric balance reads as 0 through optInt and counts as success.
        if(balanceObj != null && balanceObj.has("balance")) {
            int balance = balanceObj.optInt("balance");
            if(balance != -1) {
                msg.arg2 = TencentConstants.RESULT_SUCCESS;
                // Boxed to an Integer. The receiver must check arg2 before casting obj, because
                // every other branch stores a String.
                msg.obj = balance;
                msg.sendToTarget();
            } else {
                msg.arg2 = TencentConstants.RESULT_FAILED;
                msg.obj = "query result succ but balance error";
                msg.sendToTarget();
            }
        } else if(balanceObj != null && balanceObj.has("msg")) {
            msg.arg2 = TencentConstants.RESULT_NET_ERR;
            msg.obj = balanceObj.optString("msg");
            msg.sendToTarget();
        } else {
            msg.arg2 = TencentConstants.RESULT_NET_ERR;
            msg.obj = "query failed";
            msg.sendToTarget();
        }
    }
}
