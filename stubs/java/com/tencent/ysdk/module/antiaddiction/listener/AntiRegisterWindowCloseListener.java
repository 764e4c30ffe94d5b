// Stand-in for the YSDK API's listener of the real-name register window.
package com.tencent.ysdk.module.antiaddiction.listener;

public interface AntiRegisterWindowCloseListener {
    void onWindowClose();
}
