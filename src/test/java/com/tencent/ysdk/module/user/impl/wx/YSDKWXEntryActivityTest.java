/*
 * Drives YSDKWXEntryActivity under Robolectric by calling its onReq and onResp directly, then
 * reads the intent each callback handed on through YSDKApi.getLastIntent. Requests are expected to
 * pass on the request fields merged with the extras the activity was started with, and to leave it
 * running. Responses are expected to pass on their result and finish the activity. Each activity
 * comes from start(), whose three extras are the values the asserts look for later.
 */
package com.tencent.ysdk.module.user.impl.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tencent.mm.opensdk.modelmsg.LaunchFromWX;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.ysdk.api.YSDKApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class YSDKWXEntryActivityTest {

    /**
     * The platform id appears in the output of every request. The message ext is the fallback when
     * a show request sets none. The card list is copied into the card response.
     */
    private static YSDKWXEntryActivity start() {
        Intent intent = new Intent().putExtra(WXKey.PLATFORM_ID, "wx-platform")
                .putExtra(WXKey.PLATFORM_MSG, "ext-from-intent").putExtra(WXKey.MISC_CARD_LIST, "cards");
        return Robolectric.buildActivity(YSDKWXEntryActivity.class, intent).create().get();
    }

    @Test
    public void requestsFromWeChatReachYsdk() {
        // Drops log lines kept from earlier tests, so the error check below sees only this start.
        ShadowLog.clear();
        YSDKWXEntryActivity activity = start();
        // the app id from ysdkconf.ini registered, so the intent was handled without error
        assertTrue(ShadowLog.getLogsForTag("YSDK_USER_WX").stream().noneMatch(l -> l.type == android.util.Log.ERROR));

        LaunchFromWX.Req launch = new LaunchFromWX.Req();
        launch.messageExt = "launch-ext";
        launch.country = "CN";
        launch.lang = "zh";
        launch.transaction = "t1";
        activity.onReq(launch);
        // The intent is read right after each callback, so the asserts rely on the activity
        // handing it on before onReq returns.
        Intent intent = YSDKApi.getLastIntent();
        assertEquals("onReq", intent.getStringExtra(WXKey.CALLBACK_FLAG));
        // A launch request yields the fixed tag wgWXGameRecommend. Its openid comes through as an
        // empty string, not null, because the request sets none.
        assertEquals("wgWXGameRecommend", intent.getStringExtra(WXKey.MEDIA_TAG));
        assertEquals("launch-ext", intent.getStringExtra(WXKey.MSG_EXT));
        assertEquals("CN", intent.getStringExtra(WXKey.USER_COUNTRY));
        assertEquals("", intent.getStringExtra(WXKey.USER_OPENID));
        assertEquals("wx-platform", intent.getStringExtra(WXKey.PLATFORM_ID));

        ShowMessageFromWX.Req show = new ShowMessageFromWX.Req();
        WXAppExtendObject object = new WXAppExtendObject();
        object.extInfo = "media";
        show.message = new WXMediaMessage();
        show.message.mediaObject = object;
        show.openId = "o1";
        // For a show request the media tag comes from the app-extend object's extInfo and the
        // openid from the request. The message ext falls back to the start intent's value.
        activity.onReq(show);
        intent = YSDKApi.getLastIntent();
        assertEquals("media", intent.getStringExtra(WXKey.MEDIA_TAG));
        assertEquals("ext-from-intent", intent.getStringExtra(WXKey.MSG_EXT));
        assertEquals("o1", intent.getStringExtra(WXKey.USER_OPENID));
        // Requests leave the activity running; only responses finish it, as the second test
        // checks.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void answersFromWeChatReachYsdkAndFinish() {
        YSDKWXEntryActivity activity = start();
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "code-1";
        auth.errCode = 0;
        auth.transaction = "login";
        // A SendAuth response with errCode 0 is expected to hand on its code and errCode and to
        // finish the activity.
        activity.onResp(auth);
        Intent intent = YSDKApi.getLastIntent();
        assertEquals("onResp", intent.getStringExtra(WXKey.CALLBACK_FLAG));
        assertEquals("code-1", intent.getStringExtra(WXKey.USER_CODE));
        // The default of -9 makes a missing ERROR_CODE extra fail here instead of reading as 0.
        assertEquals(0, intent.getIntExtra(WXKey.ERROR_CODE, -9));
        assertTrue(activity.isFinishing());

        SendMessageToWX.Resp share = new SendMessageToWX.Resp();
        share.errCode = -2;
        share.transaction = "WXShare42";
        // A fresh activity is used because the previous one has finished. The transaction
        // WXShare42 is expected to be read as a share, with errCode -2 copied into SHARE_CODE.
        start().onResp(share);
        assertEquals(-2, YSDKApi.getLastIntent().getIntExtra(WXKey.SHARE_CODE, 0));

        SendMessageToWX.Resp card = new SendMessageToWX.Resp();
        card.transaction = "wechatAddCardToWXCardPackage";
        // The transaction wechatAddCardToWXCardPackage must take the card path: it carries the
        // start intent's card list and no SHARE_CODE, even though this is also a
        // SendMessageToWX.Resp.
        start().onResp(card);
        assertEquals("cards", YSDKApi.getLastIntent().getStringExtra(WXKey.MISC_CARD_LIST));
        assertFalse(YSDKApi.getLastIntent().hasExtra(WXKey.SHARE_CODE));
    }
}
