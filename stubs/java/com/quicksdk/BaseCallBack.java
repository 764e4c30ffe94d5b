// Stand-in for the host framework's callback of extended functions.
package com.quicksdk;

public interface BaseCallBack {
    void onSuccess(Object... args);
}
