/*
 * Drives the Tencent pay adapter end to end through its dialogs: a balance query, a confirm or
 * recharge button, a result or refresh dialog, and a close confirmation, with Connect holding coin
 * balances per open id and YSDKApi standing for the recharge side. Dialogs are found by a view
 * only that dialog has, because several appear one after another. Each test logs in through YSDK
 * when it needs a balance, and @After resets the shared paid flags. The expected text and events
 * show how the amount, the channel rate and the balance decide which path the payment takes and
 * which notifier event ends it.
 */
package com.quicksdk.apiadapter.tencent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.quicksdk.apiadapter.tencent.callback.YsdkPayCallback;
import com.quicksdk.apiadapter.tencent.task.DelayPaymentTask;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.net.Connect;
import com.quicksdk.utility.AppConfig;
import com.tencent.tmgp.nazimaoxianji.R;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.Properties;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PayAdapterTest {

    /**
     * Connect and YSDKApi are process-wide, so a paid flag left set would change the next test's
     * path.
     */
    @After
    public void unpaid() {
        Connect.getInstance().setPaid(false);
        YSDKApi.setRechargePaid(false);
    }

    /**
     * At the default rate of 10 coins per unit of amount, an amount of 6.5 costs 65 coins; the
     * count of 3 appears in the purchase description.
     */
    private static OrderInfo order(String cpOrderId, double amount) {
        OrderInfo order = new OrderInfo();
        order.setCpOrderID(cpOrderId);
        order.setGoodsName("gold");
        order.setCount(3);
        order.setAmount(amount);
        order.setExtrasParams("ext");
        return order;
    }

    /**
     * The open id from YSDK's login record is the key Connect keeps coin balances under.
     */
    private static String openId() {
        UserLoginRet ret = new UserLoginRet();
        YSDKApi.getLoginRecord(ret);
        return ret.open_id;
    }

    /**
     * Up to 200 settle rounds. Only the latest dialog is checked, and it must be showing and
     * contain the view, which separates the query, result, refresh and close dialogs.
     */
    private static Dialog awaitDialog(int viewId) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Host.settle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        throw new AssertionError("no dialog with view " + viewId);
    }

    private static String text(Dialog dialog, int viewId) {
        return ((TextView) dialog.findViewById(viewId)).getText().toString();
    }

    /**
     * Host.started leaves the adapter logged out, so the YSDK login supplies the open id the
     * balance query needs.
     */
    private static Host loggedIn() throws Exception {
        Host host = Host.started();
        YSDKApi.login(ePlatform.QQ);
        return host;
    }

    @Test
    public void enoughBalanceBuysPropsAndSucceedsOnceResultIsClosed() throws Exception {
        Host host = loggedIn();
        // 100 coins cover the 65 the order costs, so the query dialog offers a plain purchase.
        Connect.getInstance().addCoins(openId(), 100);
        Connect.getInstance().setPaid(true);
        host.factory.adtPay().pay(host.activity, "sdk-1", null, order("cp-1", 6.5), new GameRoleInfo());

        Dialog query = awaitDialog(R.id.quicksdk_txt_payment_desc);
        assertEquals("您将购买 gold * 3", text(query, R.id.quicksdk_txt_payment_desc));
        assertEquals("需支付游戏币：65", text(query, R.id.quicksdk_txt_account_payment_count));
        assertEquals("游戏币余额：100", text(query, R.id.quicksdk_txt_account_last_count));
        assertEquals("确认购买", text(query, R.id.skm_btn_query_action));
        query.findViewById(R.id.skm_btn_query_action).performClick();

        Dialog result = awaitDialog(R.id.quick_img_close_dia);
        Host.settle();
        // The game hears nothing while the result dialog is open; success is reported only once it
        // is closed.
        assertTrue(host.events.isEmpty());
        result.findViewById(R.id.quick_img_close_dia).performClick();
        assertEquals("paid sdk-1 cp-1 ext", host.await("paid"));
    }

    @Test
    public void shortBalanceRechargesThenBuys() throws Exception {
        Host host = loggedIn();
        // 20 coins against 65 leaves 45 short, which at a rate of 10 is the 4.50 on the button.
        Connect.getInstance().addCoins(openId(), 20);
        Connect.getInstance().setPaid(true);
        // The recharge is reported paid, so the purchase goes ahead after it.
        YSDKApi.setRechargePaid(true);
        host.factory.adtPay().pay(host.activity, "sdk-2", null, order("cp-2", 6.5), new GameRoleInfo());

        Dialog query = awaitDialog(R.id.quicksdk_txt_payment_desc);
        assertEquals("余额不足，充值4.50元", text(query, R.id.skm_btn_query_action));
        query.findViewById(R.id.skm_btn_query_action).performClick();

        awaitDialog(R.id.quick_img_close_dia).findViewById(R.id.quick_img_close_dia).performClick();
        assertEquals("paid sdk-2 cp-2 ext", host.await("paid"));
    }

    @Test
    public void coinCostIsTheExactProductOfAmountAndRate() throws Exception {
        Host host = loggedIn();
        Properties config = ReflectionHelpers.getField(AppConfig.getInstance(), "config");
        config.setProperty("channel_rate", "100");
        Connect.getInstance().addCoins(openId(), 28);
        // 0.29 * 100 is 28.999999999999996 in floating point
        host.factory.adtPay().pay(host.activity, "sdk-9", null, order("cp-9", 0.29), new GameRoleInfo());
        Dialog query = awaitDialog(R.id.quicksdk_txt_payment_desc);
        // The cost comes out as exactly 29 coins, not 28, so with a balance of 28 the gap is one
        // coin, shown as 0.01 at a rate of 100.
        assertEquals("需支付游戏币：29", text(query, R.id.quicksdk_txt_account_payment_count));
        assertEquals("余额不足，充值0.01元", text(query, R.id.skm_btn_query_action));
        // YSDK reports the recharge paid before its coin arrives: still one coin short
        PayRet paid = new PayRet();
        paid.payState = PayRet.PAYSTATE_PAYSUCC;
        new YsdkPayCallback(PayAdapter.getInstance().getCurrentPayInfo()).OnPayNotify(paid);
        // The result dialog shows the balance that is still 28, since no coin arrived.
        assertEquals("游戏币余额：28", text(awaitDialog(R.id.quick_img_close_dia), R.id.quicksdk_txt_account_last_count));
    }

    @Test
    public void unpaidRechargeCancels() throws Exception {
        Host host = loggedIn();
        // No coins and a recharge that is not paid, so the action button leads to a pay cancel.
        host.factory.adtPay().pay(host.activity, "sdk-3", null, order("cp-3", 1), new GameRoleInfo());
        awaitDialog(R.id.quicksdk_txt_payment_desc).findViewById(R.id.skm_btn_query_action).performClick();
        assertEquals("pay cancel cp-3", host.await("pay"));
    }

    @Test
    public void refreshDialogCloseAsksThenCancelsOrQueriesAgain() throws Exception {
        Host host = loggedIn();
        host.factory.adtPay().pay(host.activity, "sdk-4", null, order("cp-4", 1), new GameRoleInfo());
        awaitDialog(R.id.quicksdk_txt_payment_desc);
        // YSDK reports a recharge whose coins have not arrived yet
        PayRet paid = new PayRet();
        paid.payState = PayRet.PAYSTATE_PAYSUCC;
        new YsdkPayCallback(PayAdapter.getInstance().getCurrentPayInfo()).OnPayNotify(paid);

        Dialog refresh = awaitDialog(R.id.skm_btn_query_action);
        // The refresh dialog shows the balance still at 0, since the recharge coins never arrived.
        assertEquals("游戏币余额：0", text(refresh, R.id.quicksdk_txt_account_last_count));
        refresh.findViewById(R.id.quick_img_close_dia).performClick();
        Dialog close = awaitDialog(R.id.skm_btn_cancel);
        assertEquals("游戏币充值尚未完成，确定要退出支付吗？", text(close, R.id.quicksdk_txt_payment_close_notice));

        // Cancel on the close notice returns to the refresh dialog instead of leaving the payment.
        close.findViewById(R.id.skm_btn_cancel).performClick();
        Dialog again = awaitDialog(R.id.quick_img_close_dia);
        assertFalse(close.isShowing());
        again.findViewById(R.id.quick_img_close_dia).performClick();
        // Confirming the close notice cancels the order, and this cancel is the only event of the
        // whole flow.
        awaitDialog(R.id.skm_btn_determine).findViewById(R.id.skm_btn_determine).performClick();
        assertEquals("pay cancel cp-4", host.await("pay"));
        assertEquals(1, host.events.size());
    }

    @Test
    public void failedQueryOrPropsFails() throws Exception {
        // Without a YSDK login the balance query fails, and the game gets a pay failed with the
        // same message the toast shows.
        Host host = Host.started();
        host.factory.adtPay().pay(host.activity, "sdk-5", null, order("cp-5", 1), new GameRoleInfo());
        assertEquals("pay failed cp-5 query result succ but balance error", host.await("pay"));
        assertEquals("查询余额失败:query result succ but balance error:10", ShadowToast.getTextOfLatestToast());
        // the balance query lost its network, as TencentQueryTask reports it
        host.events.clear();
        // The handler turns this message into a pay failed carrying the message text.
        PayAdapter.getInstance().getHandler().obtainMessage(10, 10, 24, "query failed").sendToTarget();
        assertEquals("pay failed cp-5 query failed", host.await("pay"));

        host = loggedIn();
        // 10 coins cover the order, but Connect is not set to paid, so the purchase itself fails
        // with "pay error".
        Connect.getInstance().addCoins(openId(), 10);
        host.factory.adtPay().pay(host.activity, "sdk-6", null, order("cp-6", 1), new GameRoleInfo());
        awaitDialog(R.id.quicksdk_txt_payment_desc).findViewById(R.id.skm_btn_query_action).performClick();
        assertEquals("pay failed cp-6 pay error", host.await("pay"));
    }

    @Test
    public void channelRateFallsBackToTen() throws Exception {
        Host host = Host.started();
        Properties config = ReflectionHelpers.getField(AppConfig.getInstance(), "config");
        // A positive integer is used as given; zero, negative, non-numeric or missing values all
        // give 10.
        String[][] cases = {{"5", "5"}, {"0", "10"}, {"-5", "10"}, {"ten", "10"}, {null, "10"}};
        for (String[] rate : cases) {
            if (rate[0] == null) {
                config.remove("channel_rate");
            } else {
                config.setProperty("channel_rate", rate[0]);
            }
            host.events.clear();
            host.factory.adtPay().pay(host.activity, "sdk", null, order("cp", 1), new GameRoleInfo());
            // payRate is already set when pay returns, before the query finishes.
            assertEquals(rate[1], String.valueOf(PayAdapter.payRate));
            // Waits for each failing pay to finish so its event does not spill into the next case.
            host.await("pay failed");
        }
    }

    @Test
    public void delayedOrderIsPolledUntilPaid() throws Exception {
        Host host = Host.started();
        host.factory.adtPay().pay(host.activity, "sdk-7", null, order("cp-7", 1), new GameRoleInfo());
        // A failed pay first gives the adapter a current activity and order before the delayed
        // orders are queued.
        host.await("pay failed");
        YSDKApi.login(ePlatform.WX);
        Connect.getInstance().setPaid(true);
        host.events.clear();
        // an order the server refuses (no order id) is dropped and does not hold back the next
        PayAdapter.getInstance().onNewDelayOrder(new DelayPaymentTask(host.activity, "", order("cp-0", 1)));
        PayAdapter.getInstance().onNewDelayOrder(new DelayPaymentTask(host.activity, "sdk-8", order("cp-8", 1)));
        // Both orders reach a final event, so the refused order does not block the one queued
        // after it.
        assertEquals("paid sdk-8 cp-8 ext", host.await("paid"));
        assertEquals("pay failed cp-0 pay error", host.await("pay failed"));
    }
}
