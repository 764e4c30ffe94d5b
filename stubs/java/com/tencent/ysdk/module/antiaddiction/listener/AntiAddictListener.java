// Stand-in for the YSDK API's anti-addiction listener.
package com.tencent.ysdk.module.antiaddiction.listener;

import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;

public interface AntiAddictListener {
    void onTimeLimitNotify(AntiAddictRet ret);

    void onLoginLimitNotify(AntiAddictRet ret);
}
