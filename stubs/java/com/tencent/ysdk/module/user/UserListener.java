// Stand-in for the YSDK API's UserListener.
package com.tencent.ysdk.module.user;

public interface UserListener {
    void OnLoginNotify(UserLoginRet ret);

    void OnWakeupNotify(WakeupRet ret);

    void OnRelationNotify(UserRelationRet relationRet);
}
