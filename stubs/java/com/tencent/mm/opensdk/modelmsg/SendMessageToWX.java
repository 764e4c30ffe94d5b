// Stand-in for the WeChat open API: the answer to a share.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class SendMessageToWX {
    public static class Resp extends BaseResp {
    }
}
