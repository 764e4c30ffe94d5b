/*
 * Checks that a relation result given to YsdkCallback is sent as a local broadcast. The
 * broadcast's action is the package name and its Result extra holds the result's toString().
 */
package com.quicksdk.apiadapter.tencent.callback;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.quicksdk.apiadapter.tencent.Host;
import com.tencent.ysdk.module.user.UserRelationRet;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class YsdkCallbackTest {

    @Test
    public void relationIsBroadcastLocally() throws Exception {
        Host host = Host.started();
        final List<String> results = new ArrayList<String>();
        // The receiver is registered on the application context's LocalBroadcastManager, with the
        // package name as its action to match what the callback sends.
        LocalBroadcastManager.getInstance(host.activity.getApplicationContext()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add(intent.getStringExtra("Result"));
            }
        }, new IntentFilter(host.activity.getPackageName()));

        UserRelationRet relation = new UserRelationRet();
        relation.msg = "friends";
        new YsdkCallback(host.activity).OnRelationNotify(relation);
        // Local broadcasts are delivered through the main looper, so it is idled before counting;
        // exactly one delivery is expected.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertEquals(relation.toString(), results.get(0));
    }
}
