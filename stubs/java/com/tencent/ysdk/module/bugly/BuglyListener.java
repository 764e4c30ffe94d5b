// Stand-in for the YSDK API's crash-report listener.
package com.tencent.ysdk.module.bugly;

public interface BuglyListener {
    byte[] OnCrashExtDataNotify();

    String OnCrashExtMessageNotify();
}
