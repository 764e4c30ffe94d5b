// Stand-in for the host framework's ExCollector: logs the reported errors instead of uploading them.
package com.quicksdk.ex;

import android.util.Log;

public class ExCollector {
    public static void reportError(Throwable t, ExNode node) {
        Log.e("quicksdk", "error at " + node + ": " + t);
    }
}
