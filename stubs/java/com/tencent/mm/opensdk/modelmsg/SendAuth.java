// Stand-in for the WeChat open API: the answer to a login request.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class SendAuth {
    public static class Resp extends BaseResp {
        public String code;
        public String country;
        public String lang;
    }
}
