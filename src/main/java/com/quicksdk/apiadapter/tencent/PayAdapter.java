/*
 * Runs one Tencent YSDK purchase as a balance-check, buy-coins, buy-goods sequence. pay stores the
 * order, rate and activity, then queues a pre-pay balance query. handleMessage on payHandler
 * routes each stage's result to the next step: a result view, a coin refresh dialog or a goods
 * purchase task. Every outcome reaches the game through TenPayNotify, which forwards to QuickSDK's
 * pay notifier on the UI thread. pay must run before any message or delayed success arrives,
 * because it is what sets activity, payHandler and currPayInfo.
 */
package com.quicksdk.apiadapter.tencent;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.apiadapter.tencent.callback.YsdkPayCallback;
import com.quicksdk.apiadapter.tencent.constants.TencentConstants;
import com.quicksdk.apiadapter.tencent.payment.PaymentInfo;
import com.quicksdk.apiadapter.tencent.task.DelayPaymentManager;
import com.quicksdk.apiadapter.tencent.task.DelayPaymentTask;
import com.quicksdk.apiadapter.tencent.task.QuickActionManager;
import com.quicksdk.apiadapter.tencent.task.TencentBuypropsTask;
import com.quicksdk.apiadapter.tencent.task.TencentQueryTask;
import com.quicksdk.apiadapter.tencent.util.QuickUIHelper;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.ex.ExUtils;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.utility.AppConfig;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;

/**
 * Payment adapter that runs the pay flow as a chain of queued tasks, where each task reports back
 * through payHandler on the main looper. The stages are a balance query (WHAT_QUERY), buying coins
 * (WHAT_BUYCOINS) and buying goods (WHAT_BUYGOODS). The flow tracks only one order at a time in
 * currPayInfo, so a second pay call overwrites the state of the first.
 */
public class PayAdapter implements IPayAdapter , Handler.Callback{

	/**
	 * Reuses ActivityAdapter's log tag so all adapter logs share one tag.
	 */
	private static final String TAG = ActivityAdapter.TAG;
	/**
	 * Its callbacks post to the activity field, so they need pay to have set it first.
	 */
	private TenPayNotify payNotify = new TenPayNotify();
	/**
	 * Built lazily by the first pay call and null before that; onDelayPaymentSuccess and
	 * getHandler depend on it.
	 */
	Handler payHandler;
	public String currOrderId;
	/**
	 * The activity from the latest pay call, used for tasks, dialogs, toasts and runOnUiThread.
	 */
	Activity activity;
	/**
	 * Replaced on every pay call; all handlers read the order from here when they run.
	 */
	PaymentInfo currPayInfo;

	public static final int DEFAULT_PAY_RATE = 10;
	/**
	 * Game coins per currency unit. It is static so the static toCoins can read it, and it is
	 * reset from config on each pay.
	 */
	public static int payRate = DEFAULT_PAY_RATE;

	@Override
	public void pay(Activity activity, String orderID, String lastOrderID, OrderInfo orderInfo,
			GameRoleInfo gameRoleInfo) {
		Log.d(TAG, "pay");

		// A fresh PaymentInfo per call, so stage results arriving later always apply to the newest
		// order.
		currPayInfo = new PaymentInfo();
		currPayInfo.setOrderId(orderID);
		currPayInfo.setOrderInfo(orderInfo);

		this.activity = activity;

		// The handler is created once with this class as its Callback. Later calls keep it, since
		// every activity shares the app's single main looper.
		if (payHandler == null) {
			Looper looper = activity.getMainLooper();
			payHandler = new Handler(looper, this);
		}
		
		// The rate is refreshed before the query so later toCoins comparisons use the current
		// config value.
		setPayRate();
		
		try{
			// 支付前查询余额
			TencentQueryTask task = new TencentQueryTask(activity, TencentQueryTask.TYPE_PRE_PAY);
			// A TYPE_PRE_PAY result is handled in handleQueryMessage by showing the balance view.
			QuickActionManager.getManager().addTask(task);
		}catch(Exception ex){
			Log.e(TAG, "pay Exception");
			ExUtils.printThrowableInfo(ex);
			ExCollector.reportError(ex, ExNode.PAY);
		}

	}

	@Override
	public void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {

	}

	/**
	 * The instance is created when AdapterHolder is first loaded, which happens on the first call.
	 */
	public static PayAdapter getInstance() {
		return AdapterHolder.adapter;
	}

	@Override
	public String getPayParams() {
		return null;
	}
	
	private void setPayRate(){
		try{
			// A zero or negative value falls back to 10. A non-numeric value throws and also ends
			// at 10.
			int rate = Integer.parseInt(AppConfig.getInstance().getConfigValue("channel_rate"));
			payRate = rate> 0? rate: DEFAULT_PAY_RATE;
		}catch(Exception ex){
			Log.e(TAG, "setPayRate Exception");
			ExUtils.printThrowableInfo(ex);
			payRate = DEFAULT_PAY_RATE;
		}
		Log.d(TAG, "setPayRate payRate = " + payRate);
	}

	/**
	 * Game coins for an amount: amount times payRate, multiplied as decimals (0.29 * 100 is 29)
	 * and cut to int.
	 */
	public static int toCoins(double amount) {
		// intValue truncates rather than rounds: 1.25 at rate 10 gives 12.5, which becomes 12.
		return BigDecimal.valueOf(amount).multiply(BigDecimal.valueOf(payRate)).intValue();
	}

	private static class AdapterHolder {
		private static PayAdapter adapter = new PayAdapter();
	}

	public void onNewDelayOrder(DelayPaymentTask delayPaymentTask) {
		Log.d(TAG, "onNewDelayOrder");
		DelayPaymentManager.getInstance().addTask(delayPaymentTask);
		DelayPaymentManager.getInstance().addTask(null);
	}

	public void onDelayPaymentSuccess(final DelayPaymentTask delayPaymentTask) {
		// Posting through payHandler puts the notification on the main looper. It reports the
		// delayed task's own order, not currPayInfo.
		payHandler.post(new Runnable() {

			@Override
			public void run() {
				Log.d(TAG, "onDelayPaymentSuccess run");
				payNotify.onSuccess(delayPaymentTask.getOrderId(), 
						delayPaymentTask.getOrderInfo().getCpOrderID(), 
						delayPaymentTask.getOrderInfo().getExtrasParams());
			}
		});
	}

	public void buyGameCoin(PaymentInfo paymentInfo, Activity activity, int count) {
		Log.d(TAG, "buyGameCoin");

		UserLoginRet ret = new UserLoginRet();
		YSDKApi.getLoginRecord(ret);

		// The zone is fixed at "1". The coin count is sent as a decimal string, so 60 becomes
		// "60".
		String zoneId = "1";
		String saveValue = count + "";
		//设置是否可自定义修改钻石数量
		boolean isCanChange = false;
		byte[] appResData = null;
		String ysdkExt = "ysdkExt";

		Bitmap bmp = null;
		InputStream in = null;	
		try{
			AssetManager assetManager = activity.getAssets();  
			in = assetManager.open("payment_good_q.png");  
			int availables = in.available();
			if(availables <= 0){
				in.close();

				if(QuickSDK.getInstance().getPayNotifier() != null){
					QuickSDK.getInstance().getPayNotifier().onFailed(paymentInfo.getOrderInfo().getCpOrderID(), "get png failed", "");
				}
				Log.d(TAG, "buyGameCoin read assets/payment_good_q.png failed , please check it");
				return;
			}
		}catch (Exception ex) {
			Log.e(TAG, "buyGameCoin Exception = " + ex.getMessage());
			ex.printStackTrace();
			if(QuickSDK.getInstance().getPayNotifier() != null){
				QuickSDK.getInstance().getPayNotifier().onFailed(paymentInfo.getOrderInfo().getCpOrderID(), "get png failed", "");
			}
			return;
		}

		// The image is decoded and then re-encoded as PNG; PNG ignores the quality value 100. This
		// way recharge always gets PNG bytes.
		bmp = BitmapFactory.decodeStream(in);
		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		ByteArrayOutputStream os = new ByteArrayOutputStream();  
		bmp.compress(Bitmap.CompressFormat.PNG, 100, os);  

		appResData = os.toByteArray(); 
		
		Log.d(TAG, "buyGameCoin...recharge saveValue = " + saveValue);
		// The outcome goes to a YsdkPayCallback bound to this order's paymentInfo.
		YSDKApi.recharge(zoneId, saveValue, isCanChange, appResData, ysdkExt, new YsdkPayCallback(paymentInfo));
	}

	public TenPayNotify getPayNotify() {
		return payNotify;
	}

	/**
	 * Each callback hops onto the activity's UI thread. It forwards only when QuickSDK has a pay
	 * notifier registered; otherwise the event is dropped.
	 */
	public class TenPayNotify implements PayNotifier{

		@Override
		public void onSuccess(final String sdkOrderID, final String cpOrderID,final String extrasParams) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if(QuickSDK.getInstance().getPayNotifier() != null){
						Log.d(TAG, "pay successed");
						QuickSDK.getInstance().getPayNotifier().onSuccess(sdkOrderID, cpOrderID, extrasParams);
					}
				}
			});
		}

		@Override
		public void onCancel(final String cpOrderId) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if(QuickSDK.getInstance().getPayNotifier() != null){
						Log.d(TAG, "pay cancel");
						QuickSDK.getInstance().getPayNotifier().onCancel(cpOrderId);
					}
				}
			});
		}

		@Override
		public void onFailed(final String cpOrderId, final String message, final String callbackInfo) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if(QuickSDK.getInstance().getPayNotifier() != null){
						Log.d(TAG, "pay failed");
						QuickSDK.getInstance().getPayNotifier().onFailed(cpOrderId, message, callbackInfo);
					}
				}
			});
		}

	}

	/**
	 * Dispatches on m.what: a balance query result, a coin purchase result or a goods purchase
	 * result. Returning false lets the handler's own handleMessage also run.
	 */
	@Override
	public boolean handleMessage(Message m) {
		switch (m.what) {
		case TencentConstants.WHAT_QUERY:
			Log.d(TAG, "handleMessage TencentConstants.WHAT_QUERY");
			handleQueryMessage(m);
			break;
		case TencentConstants.WHAT_BUYCOINS:
			Log.d(TAG, "handleMessage TencentConstants.WHAT_BUYCOINS");
			handleBuyCoins(m);
			break;
		case TencentConstants.WHAT_BUYGOODS:
			Log.d(TAG, "handleMessage TencentConstants.WHAT_BUYGOODS");
			handlePayMessage(m);
			break;

		default:
			Log.d(TAG, "handleMessage default msg.what = " + m.what);
			break;
		}
		return false;
	}

	/**
	 * arg1 is the purchase result. On success the balance is queried again (TYPE_AFTER_PAY) to
	 * decide whether goods can now be bought. On failure, m.obj is passed as both the message and the
	 * callback info.
	 */
	private void handleBuyCoins(Message m) {
		Log.d(TAG, "handleBuyCoins");
		int arg1 = m.arg1;
		if (arg1 == TencentConstants.RESULT_SUCCESS) {
			Log.d(TAG, "handleBuyCoins...if success");
			// handleQueryMessage uses this TYPE_AFTER_PAY result to choose between buying goods
			// and showing the refresh dialog.
			TencentQueryTask task = new TencentQueryTask(activity, TencentQueryTask.TYPE_AFTER_PAY);
			QuickActionManager.getManager().addTask(task);
		}else if(arg1 == TencentConstants.RESULT_CANCEL){
			Log.d(TAG, "handleBuyCoins...else if cancel");
			payNotify.onCancel(currPayInfo.getOrderInfo().getCpOrderID());
		}else {//failed
			Log.d(TAG, "handleBuyCoins...else failed");
			// m.obj must be a String or null, otherwise the cast throws.
			payNotify.onFailed(currPayInfo.getOrderInfo().getCpOrderID(), (String)m.obj, (String)m.obj);
		}
	}

	/**
	 * arg1 is the query type (TYPE_PRE_PAY before paying, TYPE_AFTER_PAY after buying coins) and
	 * arg2 is the result: success, failure or a network error. On success msg.obj must be an Integer
	 * balance.
	 */
	private void handleQueryMessage(Message msg) {
		Log.d(TAG, "handleQueryMessage");
		int queryType = msg.arg1;
		int queryResult = msg.arg2;
		Log.d(TAG, "handleQueryMessage queryType = " + queryType + ", queryResult = " + queryResult);
		if (queryResult == TencentConstants.RESULT_SUCCESS) {
			Log.d(TAG, "handleQueryMessage...if success");
			// Unboxing requires msg.obj to be a non-null Integer.
			int balance = (Integer) msg.obj;
			Log.d(TAG, "handleQueryMessage...if success balance = " + balance);
			Log.d(TAG, "handleQueryMessage...if success amount = " + currPayInfo.getOrderInfo().getAmount());
			
			if (queryType == TencentQueryTask.TYPE_PRE_PAY) {
				Log.d(TAG, "handleQueryMessage...if success TYPE_PREPAY...showQueryResultView");
				// Before paying, the balance is only shown; any next step is left to
				// QuickUIHelper's view.
				QuickUIHelper.showQueryResultView(activity, currPayInfo, balance, queryType);
			} else if (queryType == TencentQueryTask.TYPE_AFTER_PAY) {
				// Example: amount 6.0 at rate 10 needs 60 coins. A balance of 45 leaves 15, so the
				// refresh dialog opens; a balance of 60 or more leaves 0 or less, so goods are
				// bought.
				int actualAmount = toCoins(currPayInfo.getOrderInfo().getAmount()) -balance;
				Log.d(TAG, "handleQueryMessage...if success TYPE_AFTERPAY actualAmount = " + actualAmount);
				if (actualAmount > 0) {
					Log.d(TAG, "handleQueryMessage...if success TYPE_AFTERPAY...showCoinRefreshDialog");
					QuickUIHelper.showCoinRefreshDialog(activity, currPayInfo, balance);
				} else {
					Log.d(TAG, "handleQueryMessage...if success TYPE_AFTERPAY...add TencentBuypropsTask");
					TencentBuypropsTask task = new TencentBuypropsTask(activity, currPayInfo);
					QuickActionManager.getManager().addTask(task);
				}
			}else{
				Log.d(TAG, "handleQueryMessage...if success...else");
			}
		} else if (queryResult == TencentConstants.RESULT_FAILED) {
			Log.d(TAG, "handleQueryMessage...else if failed or net error");
			String errorMsg = (String) msg.obj;
			// The message text is looked up by name in the host app's resources and must exist
			// there. Otherwise getIdentifier returns 0 and getString throws.
			int errorNo = activity.getResources().getIdentifier("quick_tencent_query_failed",
					"string", activity.getPackageName());
			if (queryType == TencentQueryTask.TYPE_PRE_PAY) {
				// The callback info and the toast suffix mark the stage: "10" for the pre-pay
				// query, "11" for the query after buying coins.
				payNotify.onFailed(currPayInfo.getOrderInfo().getCpOrderID(), errorMsg, "10");
				Toast.makeText(activity,activity.getString(errorNo) + ":" + errorMsg + ":10",Toast.LENGTH_LONG).show();
			}else if (queryType == TencentQueryTask.TYPE_AFTER_PAY) {
				payNotify.onFailed(currPayInfo.getOrderInfo().getCpOrderID(), errorMsg, "11");
				Toast.makeText(activity,activity.getString(errorNo) + ":" + errorMsg + ":11",Toast.LENGTH_LONG).show();
			}
			else{
				Log.d(TAG, "handleQueryMessage...else if failed or net error...else");
			}
		} else if(queryResult == TencentConstants.RESULT_NET_ERR){
			// For a network error, the callback info is the query type's number instead of a fixed
			// code. The toast is a fixed message asking the user to check the network.
			payNotify.onFailed(currPayInfo.getOrderInfo().getCpOrderID(), (String) msg.obj, String.valueOf(queryType));
			Toast.makeText(activity,"网络问题导致查询余额失败，请检查网络 ",Toast.LENGTH_LONG).show();
		}else{
			Log.d(TAG, "handleQueryMessage...else");
		}
	}

	private void handlePayMessage(Message msg) {
		final int payResult = msg.arg1;
		Log.d(TAG, "handlePayMessage");
		switch (payResult) {
		case TencentConstants.RESULT_SUCCESS:
			Log.d(TAG, "handlePayMessage...RESULT_SUCCESS");
			// The game hears of success only after the result dialog is dismissed. currPayInfo is
			// read at dismissal, not when the message arrived.
			QuickUIHelper.showPayResultDialog(activity,new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface dialog) {
					Log.d(TAG, "handlePayMessage...RESULT_SUCCESS...onDismiss");
					payNotify.onSuccess(currPayInfo.getOrderId(),currPayInfo.getOrderInfo().getCpOrderID(),
							currPayInfo.getOrderInfo().getExtrasParams());
				}
			});
			break;
		case TencentConstants.RESULT_FAILED:
			Log.d(TAG, "handlePayMessage...RESULT_FAILED");
			// Failure and network error both report "pay error" with empty callback info; only a
			// network error also shows a toast.
			payNotify.onFailed(currPayInfo.getOrderInfo().getCpOrderID(), "pay error", "");
			break;
		case TencentConstants.RESULT_NET_ERR:
			Log.d(TAG, "handlePayMessage...RESULT_NET_ERR");
			payNotify.onFailed(currPayInfo.getOrderInfo().getCpOrderID(), "pay error", "");
			Toast.makeText(activity,"连接网络失败，请稍后再试", Toast.LENGTH_LONG).show();
			break;
		// Any other arg1 value is only logged, and no callback reaches the game.
		default:
			Log.d(TAG, "handlePayMessage...default");
			break;
		}
	}

	/**
	 * Null until pay has run once.
	 */
	public Handler getHandler() {
		return payHandler;
	}

	public PaymentInfo getCurrentPayInfo() {
		return currPayInfo;
	}
}
