/*
 * Checks the Tencent extend adapter: which function ids it supports, what callFunction shows or
 * returns for each, how sharing behaves for different parameter counts, and that the real-name
 * query answers after a QQ login. Share results are read back from Robolectric's log under the tag
 * "channel.tencent.share", so each share test clears the log first. Every test starts from
 * Host.started, which leaves the SDK initialised and logged out.
 */
package com.quicksdk.apiadapter.tencent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.apiadapter.IExtendAdapter;
import com.quicksdk.entity.UserInfo;
import com.tencent.tmgp.nazimaoxianji.R;
import com.tencent.ysdk.module.immersiveicon.ImmersiveIconApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ExtendAdapterTest {

    @Test
    public void functionTypes() throws Exception {
        Host host = Host.started();
        IExtendAdapter extend = host.factory.adtExtend();
        // Ids 101, 105, 999 and 1000 are supported, and 108 and 7 are not, although 108 still
        // shares when it is called.
        assertTrue(extend.isFunctionSupported(101));
        assertTrue(extend.isFunctionSupported(105));
        assertFalse(extend.isFunctionSupported(108));
        assertTrue(extend.isFunctionSupported(999));
        assertTrue(extend.isFunctionSupported(1000));
        assertFalse(extend.isFunctionSupported(7));

        // A call that works returns an empty string; the feature it shows is read back from the
        // immersive-icon stub.
        assertEquals("", extend.callFunction(host.activity, 101));
        assertEquals("bbs", ImmersiveIconApi.getInstance().getShownFeature());
        assertEquals("", extend.callFunction(host.activity, 999));
        assertEquals("vplayer", ImmersiveIconApi.getInstance().getShownFeature());
        assertEquals("", extend.callFunction(host.activity, 1000));
        assertEquals("transform", ImmersiveIconApi.getInstance().getShownFeature());
        // Unknown ids return this text rather than throwing.
        assertEquals("Failed, no such function", extend.callFunction(host.activity, 7));

        // Clears the log so shares() sees only what this call logs.
        ShadowLog.clear();
        assertEquals("", extend.callFunction(host.activity, 108));
        assertTrue(shares().contains("分享成功！  分享路径：Panel 透传信息：通用分享面板"));
    }

    @Test
    public void shareWithZeroThreeOrFourParams() throws Exception {
        Host host = Host.started();
        IExtendAdapter extend = host.factory.adtExtend();
        ShadowLog.clear();
        // No parameters share with the default pass-through text; three parameters pass the third
        // one through.
        extend.callFunctionWithParams(host.activity, 108);
        extend.callFunctionWithParams(host.activity, 108, "t", "d", "three");
        // Four parameters with a null first value fail with code -1 and still pass the last one
        // through.
        extend.callFunctionWithParams(host.activity, 108, null, "t", "d", "four");
        // Two parameters log no share result line, so only three lines are counted below.
        extend.callFunctionWithParams(host.activity, 108, "t", "d");
        List<String> shares = shares();
        assertEquals(3, shares.size());
        assertEquals("分享成功！  分享路径：Panel 透传信息：通用分享面板", shares.get(0));
        assertEquals("分享成功！  分享路径：Panel 透传信息：three", shares.get(1));
        assertEquals("分享失败  分享路径：Panel 错误码：-1 错误信息：image or title missing 透传信息：four", shares.get(2));
    }

    @Test
    public void verifiedInfoIsAdultAndReachesPlugin() throws Exception {
        Host host = Host.started();
        host.factory.adtUser().login(host.activity);
        // Picks the QQ button in the login dialog that login opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.quick_img_qq).performClick();
        final List<Object> answers = new ArrayList<Object>();
        // Function 105 answers through the callback with a JSONObject as its first argument.
        host.factory.adtExtend().callFunctionWithParamsCallBack(host.activity, 105, new BaseCallBack() {
            @Override
            public void onSuccess(Object... args) {
                answers.add(args[0]);
            }
        });
        JSONObject json = (JSONObject) answers.get(0);
        assertEquals(host.user.getUID(), json.getString("uid"));
        // The verified user is reported as 18 and real-named, and the same values are written into
        // the UserInfo as the strings "18" and "1".
        assertEquals(18, json.getInt("age"));
        assertTrue(json.getBoolean("realName"));
        assertEquals("18", host.user.getAge());
        assertEquals("1", host.user.getRealName());
        // The same UserInfo instance is stored as plugin data under key 10086.
        assertSame(host.user, Extend.getInstance().getPluginData(10086));
    }

    /**
     * Keeps only log messages that start with the share-result prefix, so other lines under the
     * tag are ignored.
     */
    static List<String> shares() {
        List<String> shares = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("channel.tencent.share")) {
            if (item.msg.startsWith("分享")) {
                shares.add(item.msg);
            }
        }
        return shares;
    }
}
