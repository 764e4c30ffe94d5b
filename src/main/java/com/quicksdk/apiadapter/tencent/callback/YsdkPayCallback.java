/*
 * Turns one YSDK payment result into a WHAT_BUYCOINS message for the handler owned by PayAdapter,
 * with arg1 set to success, cancel or failure. Each instance is bound to the payment it was built
 * for, and that payment's CP order ID is attached to cancel messages.
 */
package com.quicksdk.apiadapter.tencent.callback;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quicksdk.apiadapter.tencent.ActivityAdapter;
import com.quicksdk.apiadapter.tencent.PayAdapter;
import com.quicksdk.apiadapter.tencent.UserAdapter;
import com.quicksdk.apiadapter.tencent.constants.TencentConstants;
import com.quicksdk.apiadapter.tencent.payment.PaymentInfo;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;

/******************************
 * 支付回调监听
 */
public class YsdkPayCallback implements PayListener {
	private static final String TAG = ActivityAdapter.TAG;
	private PaymentInfo currPayInfo;
	public YsdkPayCallback(PaymentInfo payInfo){
		Log.d(TAG,"=>YsdkPayCallback");
		currPayInfo = payInfo;
	}
	/*******************************************************************
	 * 将支付结果转发给 PayAdapter 的 Handler 处理
	 */
	@Override
	public void OnPayNotify(PayRet ret) {
		Log.d(TAG, "=>OnPayNotify");
		Handler handler = PayAdapter.getInstance().getHandler();
		Message message = handler.obtainMessage(TencentConstants.WHAT_BUYCOINS);
		//要注意ret.ret，用户支付操作是否成功返回值，不等同于ret.payState的值。
		if(ret.ret == 0){
		
		// Only payState values 0, -1, 1 and 2 send a message; any other state with ret 0 sends
		// nothing. The unknown state (-1) is reported as success, the same as 0.
		if(ret.payState == 0){
			Log.d(TAG, "=>OnPayNotify PAYSTATE_PAYSUCC");
			message.arg1 = TencentConstants.RESULT_SUCCESS;
			message.sendToTarget();
		} else if (ret.payState == -1) {
			Log.d(TAG, "=>OnPayNotify PAYSTATE_PAYUNKOWN");
			//支付结果未知（有可能已经支付成功），建议通过应用自身的订单系统或者道具系统来确认
			message.arg1 = TencentConstants.RESULT_SUCCESS;
			message.sendToTarget();
		} else if (ret.payState == 1) {
			Log.d(TAG, "=>OnPayNotify PAYSTATE_PAYCANCEL");	
			message.arg1 = TencentConstants.RESULT_CANCEL;
			message.obj = currPayInfo.getOrderInfo().getCpOrderID();
			message.sendToTarget();
		} else if (ret.payState == 2) { 
			Log.d(TAG, "=>OnPayNotify PAYSTATE_PAYERROR");	
			message.arg1 = TencentConstants.RESULT_FAILED;
			// Failure messages carry text in obj: the extend info here, and ret.toString() in the
			// error-code branch.
			message.obj = ret.extendInfo;
			message.sendToTarget();
		}
	} else { //支付操作未成功，按错误码处理
		switch(ret.flag){
		case 3100 : 
			Log.d(TAG, "=>OnPayNotify Login_TokenInvalid = " + ret.toString());

			message.arg1 = TencentConstants.RESULT_CANCEL;
			message.obj = currPayInfo.getOrderInfo().getCpOrderID();
			message.sendToTarget();
			// Posted on the same handler 500 ms later, so the cancel message queued just above is
			// handled before the logout runs. The logout is passed null instead of an activity.
			handler.postDelayed(new Runnable() {
				public void run() {
					UserAdapter.getInstance().logout(null);
				}
			}, 500L);
			break;
		case 4001 : 
			Log.d(TAG, "=>OnPayNotify Pay_User_Cancle");
			message.arg1 = TencentConstants.RESULT_CANCEL;
			message.obj = currPayInfo.getOrderInfo().getCpOrderID();
			message.sendToTarget();
			break;
		// Flag 4002 and any unlisted flag are reported as failures, with the whole result as text.
		case 4002 : 
			Log.d(TAG, "=>OnPayNotify Pay_Param_Error");
			message.arg1 = TencentConstants.RESULT_FAILED;
			message.obj = ret.toString();
			message.sendToTarget();
			break;
		default:
			Log.d(TAG, "=>OnPayNotify Error");
			message.arg1 = TencentConstants.RESULT_FAILED;
			message.obj = ret.toString();
			message.sendToTarget();
			break;
		}	
	}
	}
	public PaymentInfo getCurrPayInfo() {
		return currPayInfo;
	}
}
