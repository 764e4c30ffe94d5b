// Stand-in for the YSDK API's PayListener.
package com.tencent.ysdk.module.pay;

public interface PayListener {
    void OnPayNotify(PayRet ret);
}
