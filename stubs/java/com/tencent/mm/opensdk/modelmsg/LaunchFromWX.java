// Stand-in for the WeChat open API: WeChat starts the game.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class LaunchFromWX {
    public static class Req extends BaseReq {
        public String messageExt;
        public String country;
        public String lang;
    }
}
