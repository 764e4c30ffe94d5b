// Stand-in for the host framework's ExUtils.
package com.quicksdk.ex;

import android.util.Log;

public class ExUtils {
    public static void printThrowableInfo(Throwable t) {
        Log.e("quicksdk", Log.getStackTraceString(t));
    }
}
