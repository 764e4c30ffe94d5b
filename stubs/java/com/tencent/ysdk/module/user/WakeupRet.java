// Stand-in for the YSDK API's WakeupRet: the game was started by another app.
package com.tencent.ysdk.module.user;

public class WakeupRet {
    public int flag;
    public String msg = "";
    public int platform;
}
