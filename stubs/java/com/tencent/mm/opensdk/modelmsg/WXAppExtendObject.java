// Stand-in for the WeChat open API: app data carried by a message.
package com.tencent.mm.opensdk.modelmsg;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
