// Stand-in for the WeChat open API: a message and its media object.
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
    public String messageExt;
}
