// Stand-in for the YSDK API's ShareRet: the outcome of a share.
package com.tencent.ysdk.module.share.impl;

public class ShareRet {
    public enum ShareType {
        Panel, QQFriend, QZone, WXFriend, WXTimeline
    }

    public ShareType shareType;
    public int retCode;
    public String retMsg = "";
    public String extInfo;
}
