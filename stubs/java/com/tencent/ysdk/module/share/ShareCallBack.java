// Stand-in for the YSDK API's ShareCallBack.
package com.tencent.ysdk.module.share;

import com.tencent.ysdk.module.share.impl.ShareRet;

public interface ShareCallBack {
    void onSuccess(ShareRet shareRet);

    void onError(ShareRet shareRet);

    void onCancel(ShareRet shareRet);
}
