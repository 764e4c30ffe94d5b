/*
 * Runs submitted Runnables one at a time, in the order they were submitted, on one background
 * thread. The executor is static, so every caller of getManager shares that single queue.
 */
package com.quicksdk.apiadapter.tencent.task;

import android.util.Log;

import com.quicksdk.apiadapter.tencent.ActivityAdapter;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class QuickActionManager {
    public static final String TAG = ActivityAdapter.TAG;

    private static Executor executor;

    public void addTask(Runnable r) {
        if(executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }

        // A null Runnable is ignored, but the executor is still created.
        if(r != null) {
            Log.d(TAG, "=>QuickActionManager addTask execute");
            //任务都是串行执行（因为是单线程池）
            executor.execute(r);
        }
    }

    public static QuickActionManager getManager() {
        return ManagerHolder.manager;
    }

    private static class ManagerHolder {
        private static QuickActionManager manager = new QuickActionManager();
    }
}
