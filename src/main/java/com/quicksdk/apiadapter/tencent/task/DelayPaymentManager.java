/*
 * Keeps a list of pending payment checks and retries them one at a time on a private looper
 * thread. Calling addTask with a task only queues it. Calling addTask with null starts DelayThread
 * and a daemon Timer, each created only while its field is still null. Each Timer tick sends
 * message 1 to DelayHandler, which runs the head task's doTask and acts on the returned state. One
 * instance is shared through getInstance.
 */
package com.quicksdk.apiadapter.tencent.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.quicksdk.apiadapter.tencent.ActivityAdapter;
import com.quicksdk.apiadapter.tencent.PayAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DelayPaymentManager {
    private static final String tag = ActivityAdapter.TAG;

    private Thread thread;
    private DelayHandler delayHandler;
    private Timer mTimer;

    // Tasks are added on the caller's thread and removed on the looper thread.
    private List<DelayPaymentTask> taskList = Collections.synchronizedList(new ArrayList<DelayPaymentTask>());

    private DelayPaymentManager() {

    }

    public static class ManagerHolder {
        /**
         * Holder idiom: the JVM builds the instance the first time getInstance touches
         * ManagerHolder.
         */
        private static final DelayPaymentManager manager = new DelayPaymentManager();
    }

    private class DelayThread extends Thread {
        @Override
        public void run() {
            Log.d(tag, "=>DelayThread run");
            // Looper.prepare must come before the Handler is created so that the Handler binds to
            // this thread's queue. Each doTask network request therefore runs here, not on the
            // timer or UI thread.
            Looper.prepare();
            delayHandler = new DelayHandler();
            Looper.loop();
        }
    }

    private class DelayHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Log.d(tag, "=>DelayHandler handleMessage");

            // Only the head task is tried on each tick; one that is still unpaid moves behind the
            // others, and one the server refuses is dropped and reported as failed.
            if(taskList.size() > 0) {
                DelayPaymentTask task = taskList.get(0);
                int taskState = task.doTask();
                Log.d(tag, "=>DelayHandler handleMessage taskState = " + taskState);
                switch (taskState) {
                    case DelayPaymentTask.STATE_SUCCESS:
                        PayAdapter.getInstance().onDelayPaymentSuccess(task);
                        taskList.remove(task);
                        break;
                    case DelayPaymentTask.STATE_ERROR:
                        PayAdapter.getInstance().getPayNotify().onFailed(task.getOrderInfo().getCpOrderID(), "pay error", "");
                        taskList.remove(task);
                        break;
                    // STATE_BUY and STATE_NET_ERROR both land here. With [A, B, C] and A still
                    // pending, the list becomes [B, C, A] and the next tick tries B.
                    default:
                        taskList.remove(task);
                        taskList.add(task);
                        break;
                }
            }

        }
    }

    public void addTask(DelayPaymentTask task) {
        Log.d(tag, "=>addTask");
        // A non-null task is only queued. Nothing is polled until some caller passes null to start
        // the thread and timer.
        if(task != null) {
            Log.d(tag, "=>addTask...add");
            taskList.add(task);
        } else {
            if(thread == null) {
                Log.d(tag, "=>addTask...thread.start");
                thread = new DelayThread();
                thread.start();
            }

            if(delayHandler != null) {
                Log.d(tag, "=>addTask...delayHandler.removeMessages");
                // Drops ticks still waiting in the queue, for example several that piled up behind
                // a slow doTask.
                delayHandler.removeMessages(1);
            }

            //开始执行请求
            if(mTimer == null) {
                // Passing true makes the Timer thread a daemon, so it does not keep the process
                // alive.
                mTimer = new Timer(true);
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Ticks that fire before DelayThread has created its handler are skipped.
                        if(delayHandler != null) {
                            delayHandler.sendEmptyMessage(1);
                        }
                    }
                };

                Log.d(tag, "=>addTask...mTimer.scheduleAtFixedRate");
                // The first tick comes after 5000 ms, then one every 1000 ms. At a fixed rate,
                // late ticks are sent close together to catch up.
                mTimer.scheduleAtFixedRate(timerTask, 5 * 1000, 1000);
            }
        }
    }

    public int getTaskSize() {
        Log.d(tag, "=>getTaskSize = " + taskList.size());
        return taskList.size();
    }

    public static DelayPaymentManager getInstance() {
        return ManagerHolder.manager;
    }
}
