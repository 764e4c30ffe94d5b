// Stand-in for the WeChat open API: a request from WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;
}
