/*
 * Builds the YSDK payment dialogs shown around a purchase: a pay-finished notice, a balance check
 * that either buys the item or asks for more coins, a balance-refresh prompt and a confirm-close
 * prompt. Each dialog is inflated from style, layout, id, string and color resources looked up by
 * name in the host package. A name that does not resolve gives id 0 and fails when it is used. All
 * four dialogs are non-cancelable, and the last three also consume the back key. They can close by
 * handing off to another dialog, or by queuing a TencentQueryTask or TencentBuypropsTask on
 * QuickActionManager with dismiss(). The other exit is cancel(), which reports onCancel for the
 * order's CP order id to PayAdapter's notifier.
 */
package com.quicksdk.apiadapter.tencent.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.DialogInterface.OnKeyListener;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quicksdk.apiadapter.tencent.ActivityAdapter;
import com.quicksdk.apiadapter.tencent.PayAdapter;
import com.quicksdk.apiadapter.tencent.payment.PaymentInfo;
import com.quicksdk.apiadapter.tencent.task.QuickActionManager;
import com.quicksdk.apiadapter.tencent.task.TencentBuypropsTask;
import com.quicksdk.apiadapter.tencent.task.TencentQueryTask;

/**
 * Has only static methods; instances carry no state.
 */
public class QuickUIHelper {
	private static final String TAG = ActivityAdapter.TAG;

	public QuickUIHelper() {
	}

	/**
	 * The close icon dismisses the dialog, which is the moment the optional dismiss listener runs.
	 */
	public static void showPayResultDialog(final Activity mActivity, OnDismissListener dismissListener) {
		Log.d(TAG, "=>showPayResultDialog");
		// Every dialog here uses the same "qk_game_style_loading" style, resolved by name at
		// runtime.
		final Dialog paySuccDialog = new Dialog(mActivity, mActivity.getResources().getIdentifier("qk_game_style_loading", "style", mActivity.getPackageName()));
		paySuccDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = LayoutInflater.from(mActivity);
		View loadRootView = inflater.inflate(mActivity.getResources().getIdentifier("quick_tencent_pay_finished",
						"layout", mActivity.getPackageName()), null);
		ImageView imgClose = (ImageView) loadRootView.findViewById(mActivity.getResources().getIdentifier("quick_img_close_dia", "id", mActivity.getPackageName()));

		imgClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				paySuccDialog.dismiss();
			}

		});
		paySuccDialog.setContentView(loadRootView);
		// With setCancelable(false), the back key and outside touches do not close it, so the
		// close icon is the only exit.
		paySuccDialog.setCancelable(false);
		// A null listener means the caller gets no callback when the dialog closes.
		if (dismissListener != null) {
			paySuccDialog.setOnDismissListener(dismissListener);
		}
		paySuccDialog.show();
	}

	/**
	 * Shows goods, cost and balance, and picks the action button's text and behaviour from the
	 * shortfall computed below.
	 */
	public static void showQueryResultView(final Activity mActivity, final PaymentInfo payInfo, int balance, int queryType) {
		Log.d(TAG, "=>showQueryResultView");
		// The shortfall is in game coins: the order's coins (PayAdapter.toCoins) minus balance.
		// Example: amount 6.5, payRate 10, balance 20 gives 65 - 20 = 45. A value of zero or less
		// means the balance is enough.
		final int actualAmount = PayAdapter.toCoins(payInfo.getOrderInfo().getAmount()) - balance;
		Log.d(TAG, "=>showQueryResultView actualAmount = " + actualAmount + ", payRate = " + PayAdapter.payRate);

		Resources resource = mActivity.getResources();
		String pkgName = mActivity.getPackageName();

		final Dialog queryResultDia = new Dialog(mActivity, resource.getIdentifier("qk_game_style_loading", "style", pkgName));
		queryResultDia.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = LayoutInflater.from(mActivity);
		View loadRootView = inflater.inflate(resource.getIdentifier("quick_query_result_dialog", "layout", pkgName), null);

		// One highlight color, resolved by name, is shared by the goods, cost and balance spans.
		int highLightColor = resource.getColor(resource.getIdentifier("skymoons_txt_orange", "color", pkgName));

		TextView txtNotice = (TextView) loadRootView.findViewById(resource.getIdentifier("quicksdk_txt_payment_desc",
				"id", pkgName));

		// The goods text reads like "Gem * 3". Its span is placed by indexOf in the full text, so
		// the first occurrence is colored.
		String noticeGoodStr = payInfo.getOrderInfo().getGoodsName() + " * " + payInfo.getOrderInfo().getCount();
		String noticeStrContent = resource.getString(resource.getIdentifier("quick_tencent_notice_payment", "string", pkgName))
				+ " " + noticeGoodStr;
		SpannableStringBuilder noticeSpannable = new SpannableStringBuilder(noticeStrContent);
		CharacterStyle noticeSpan = new ForegroundColorSpan(highLightColor);
		noticeSpannable.setSpan(noticeSpan, noticeStrContent.indexOf(noticeGoodStr), noticeStrContent.indexOf(noticeGoodStr)
				+ noticeGoodStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		txtNotice.setText(noticeSpannable);

		TextView txtCostCoin = (TextView) loadRootView.findViewById(resource.getIdentifier("quicksdk_txt_account_payment_count",
				"id", pkgName));
		String costStr = resource.getString(resource.getIdentifier("quick_tencent_payment_count", "string", pkgName));
		// Cost is shown in coins via the same toCoins call used for the shortfall, so the shown
		// cost minus the shown balance equals actualAmount.
		String costSubStr = String.format("%d", PayAdapter.toCoins(payInfo.getOrderInfo().getAmount()));
		String costContent = costStr + costSubStr;

		SpannableStringBuilder costSpannable = new SpannableStringBuilder(costContent);
		CharacterStyle costSpan = new ForegroundColorSpan(highLightColor);
		costSpannable.setSpan(costSpan, costContent.indexOf(costSubStr), costContent.indexOf(costSubStr)
				+ costSubStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		txtCostCoin.setText(costSpannable);

		TextView txtAccountCoin = (TextView) loadRootView.findViewById(resource.getIdentifier("quicksdk_txt_account_last_count",
				"id", pkgName));
		String coinsStr = resource.getString(resource.getIdentifier("quick_tencent_payment_account", "string", pkgName));
		String coinsSubStr = String.format("%d", balance);
		String coinsContent = coinsStr + coinsSubStr;
		SpannableStringBuilder coinsSpannable = new SpannableStringBuilder(coinsContent);
		CharacterStyle coinsSpan = new ForegroundColorSpan(highLightColor);
		coinsSpannable.setSpan(coinsSpan, coinsContent.indexOf(coinsSubStr), coinsContent.indexOf(coinsSubStr)
				+ coinsSubStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		txtAccountCoin.setText(coinsSpannable);

		Button btnDetermine = (Button) loadRootView.findViewById(resource.getIdentifier("skm_btn_query_action", "id", pkgName));
		// When the balance covers the order, the button gets a fixed string through the
		// resource-id overload of setText.
		if (actualAmount <= 0) {
			btnDetermine.setText(resource.getIdentifier("quick_tencent_payment_enough", "string", pkgName));
		} else {
			String noticePayStr = resource.getString(resource.getIdentifier("quick_tencent_payment_not_enough", "string", pkgName));
			// The shortfall is turned back into yuan by dividing by payRate, to two decimals. For
			// example, 45 coins at payRate 10 shows "4.50元".
			String noticePayCount = String.format("%.2f%s", 1.0f * actualAmount / PayAdapter.payRate, "元");
			String noticePayContent = noticePayStr + noticePayCount;
			Log.d(TAG,
					"=>showQueryResultView noticePayStr = " + noticePayStr + ", noticePayCount = " + noticePayCount
							+ ", noticePayContent = " + noticePayContent);
			SpannableStringBuilder noticePaySpannable = new SpannableStringBuilder(noticePayContent);
			// Only the amount part is styled: white and bold, over the same character range.
			CharacterStyle noticePaySpan = new ForegroundColorSpan(Color.WHITE);
			noticePaySpannable.setSpan(noticePaySpan, noticePayContent.indexOf(noticePayCount), noticePayContent.indexOf(noticePayCount)
					+ noticePayCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			noticePaySpannable.setSpan(new StyleSpan(Typeface.BOLD), noticePayContent.indexOf(noticePayCount),
					noticePayContent.indexOf(noticePayCount) + noticePayCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			btnDetermine.setText(noticePaySpannable);
		}
		// actualAmount is captured when the dialog is built, so a click acts on that shortfall,
		// not on a fresh balance.
		btnDetermine.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (actualAmount <= 0) {
					Log.d(TAG, "=>showQueryResultView...add buypropsTask");
					// When the balance is enough, the props purchase is queued as a task instead
					// of running directly.
					TencentBuypropsTask buypropsTask = new TencentBuypropsTask(mActivity, payInfo);
					QuickActionManager.getManager().addTask(buypropsTask);
				} else {
					Log.d(TAG, "=>showQueryResultView...buyGameCoin");
					// When it is short, buyGameCoin gets the shortfall in coins, for example 45 in
					// the example above.
					PayAdapter.getInstance().buyGameCoin(payInfo, mActivity, actualAmount);
				}
				// dismiss rather than cancel, so the cancel listener does not report the order
				// cancelled after either action.
				queryResultDia.dismiss();
			}
		});
		ImageView imgClose = (ImageView) loadRootView.findViewById(resource.getIdentifier("skm_title_img_right", "id", pkgName));
		imgClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d(TAG, "=>showQueryResultView...queryResultDia.cancel");
				// cancel() runs the OnCancelListener set below, which reports the order as
				// cancelled.
				queryResultDia.cancel();
			}
		});
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		queryResultDia.setContentView(loadRootView, params);
		queryResultDia.setCancelable(false);
		// Consumes every back-key event before the dialog's own handling, so back never closes it.
		queryResultDia.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					return true;
				}
				return false;
			}
		});

		// Reached only through the close icon, because the action button dismisses instead.
		queryResultDia.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				Log.d(TAG, "=>showQueryResultView...return onCancel");
				PayAdapter.getInstance().getPayNotify().onCancel(payInfo.getOrderInfo().getCpOrderID());
			}
		});
		queryResultDia.show();
	}

	/**
	 * The "skm_btn_determine" button ends the payment as cancelled, while "skm_btn_cancel" resumes
	 * it with a new balance query.
	 */
	public static void showPaymentCloseDialog(final Activity mActivity, final PaymentInfo mInfo) {
		Log.d(TAG, "=>showPaymentCloseDialog");
		Resources resource = mActivity.getResources();
		String pkgName = mActivity.getPackageName();

		final Dialog paymentCloseDia = new Dialog(mActivity, resource.getIdentifier("qk_game_style_loading", "style", pkgName));
		paymentCloseDia.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = LayoutInflater.from(mActivity);
		View loadRootView = inflater.inflate(
				resource.getIdentifier("quick_payment_close_dialog", "layout", pkgName), null);

		TextView txtNotice = (TextView) loadRootView.findViewById(resource.getIdentifier("quicksdk_txt_payment_close_notice",
				"id", pkgName));
		String notice1 = resource
				.getString(resource.getIdentifier("quick_tencent_payment_close_str1", "string", pkgName));
		String notice2 = resource
				.getString(resource.getIdentifier("quick_tencent_payment_close_str2", "string", pkgName));

		String notice = notice1 + notice2;
		SpannableStringBuilder noticePaySpannable = new SpannableStringBuilder(notice);
		int resColor = resource.getColor(resource.getIdentifier("skymoons_txt_orange", "color",
				pkgName));
		CharacterStyle noticePaySpan = new ForegroundColorSpan(resColor);
		// Only the notice2 part of the message is colored orange, placed by its first occurrence
		// in the joined text.
		noticePaySpannable.setSpan(noticePaySpan, notice.indexOf(notice2), notice.indexOf(notice2) + notice2.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		txtNotice.setText(noticePaySpannable);

		Button btnCommit = (Button) loadRootView.findViewById(resource.getIdentifier("skm_btn_determine", "id", pkgName));
		btnCommit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// cancel() here runs the OnCancelListener below, reporting the order as cancelled.
				paymentCloseDia.cancel();
			}
		});

		Button btnCancel = (Button) loadRootView.findViewById(resource.getIdentifier("skm_btn_cancel", "id", pkgName));
		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The query is started with TYPE_AFTER_PAY, as the refresh button in
				// showCoinRefreshDialog does.
				TencentQueryTask queryTask = new TencentQueryTask(mActivity, TencentQueryTask.TYPE_AFTER_PAY);
				QuickActionManager.getManager().addTask(queryTask);
				// dismiss keeps onCancel silent, because the payment continues through the queued
				// query.
				paymentCloseDia.dismiss();
			}
		});

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		paymentCloseDia.setContentView(loadRootView, params);
		paymentCloseDia.setCancelable(false);

		// Only the "skm_btn_determine" button calls cancel() in this dialog, so this listener
		// fires from that path.
		paymentCloseDia.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				PayAdapter.getInstance().getPayNotify().onCancel(mInfo.getOrderInfo().getCpOrderID());
			}
		});

		// Back is consumed so the user must pick one of the two buttons.
		paymentCloseDia.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					return true;
				}
				return false;
			}
		});
		paymentCloseDia.show();
	}

	/**
	 * Shows the balance, such as a label followed by "20" in red, with a refresh button and a
	 * close icon.
	 */
	public static void showCoinRefreshDialog(final Activity mActivity, final PaymentInfo mInfo, int balance) {
		Log.d(TAG, "=>showCoinRefreshDialog");
		Resources resource = mActivity.getResources();
		String pkgName = mActivity.getPackageName();
		final Dialog coinRefreshDia = new Dialog(mActivity, resource.getIdentifier("qk_game_style_loading", "style",
				pkgName));
		coinRefreshDia.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = LayoutInflater.from(mActivity);
		View loadRootView = inflater
				.inflate(resource.getIdentifier("quick_coins_refresh_dialog", "layout", pkgName), null);

		String balanceLabel = resource.getString(resource.getIdentifier("quick_tencent_payment_account", "string",
				pkgName));
		String balanceCount = balance + "";

		String balanceContent = balanceLabel + balanceCount;

		SpannableStringBuilder builder = new SpannableStringBuilder(balanceContent);
		CharacterStyle balanceSpan = new ForegroundColorSpan(Color.RED);
		// The red span covers the first occurrence of the digits; if the label already contains
		// the same digits, that earlier spot is colored instead.
		builder.setSpan(balanceSpan, balanceContent.indexOf(balanceCount), balanceContent.indexOf(balanceCount)
				+ balanceCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		TextView balanceTxt = (TextView) loadRootView.findViewById(resource.getIdentifier("quicksdk_txt_account_last_count",
				"id", pkgName));
		balanceTxt.setText(builder);
		ImageView closeBtn = (ImageView) loadRootView.findViewById(resource.getIdentifier("quick_img_close_dia", "id", pkgName));
		closeBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Close opens the confirm-close prompt before dismissing, so whether the order is
				// cancelled is left to that prompt.
				QuickUIHelper.showPaymentCloseDialog(mActivity, mInfo);
				coinRefreshDia.dismiss();
			}
		});

		Button btnRefresh = (Button) loadRootView.findViewById(resource.getIdentifier("skm_btn_query_action", "id", pkgName));
		btnRefresh.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Refresh queues a new TYPE_AFTER_PAY query and closes without any cancel callback.
				// The query task decides which dialog comes next.
				TencentQueryTask queryTask = new TencentQueryTask(mActivity, TencentQueryTask.TYPE_AFTER_PAY);
				QuickActionManager.getManager().addTask(queryTask);
				coinRefreshDia.dismiss();
			}
		});
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		coinRefreshDia.setContentView(loadRootView, params);
		coinRefreshDia.setCancelable(false);
		// Neither control here calls cancel(); cancellation for this flow is reported by the
		// confirm-close prompt.
		coinRefreshDia.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				PayAdapter.getInstance().getPayNotify().onCancel(mInfo.getOrderInfo().getCpOrderID());
			}
		});
		// Back is consumed, leaving refresh and the close icon as the only exits.
		coinRefreshDia.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					return true;
				}
				return false;
			}
		});
		coinRefreshDia.show();
	}

}
