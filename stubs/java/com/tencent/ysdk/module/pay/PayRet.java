// Stand-in for the YSDK API's PayRet: the outcome of a recharge.
package com.tencent.ysdk.module.pay;

public class PayRet {
    public static final int PAYSTATE_PAYSUCC = 0;
    public static final int PAYSTATE_PAYCANCEL = 1;

    public int ret;
    public int flag;
    public String msg = "";
    public int payState;
    public String extendInfo = "";

    @Override
    public String toString() {
        return "PayRet{ret=" + ret + ", flag=" + flag + ", msg=" + msg + ", payState=" + payState + "}";
    }
}
