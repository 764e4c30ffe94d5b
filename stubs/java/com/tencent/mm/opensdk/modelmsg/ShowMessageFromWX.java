// Stand-in for the WeChat open API: WeChat shows a message of the game.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class ShowMessageFromWX {
    public static class Req extends BaseReq {
        public WXMediaMessage message;
        public String country;
        public String lang;
    }
}
