/*
 * Contract for the free-login user API; FreeLoginInfoActivity stores the raw login string through
 * setLoginInfo and reads it back with getLoginInfo for logging.
 */
package com.tencent.ysdk.module.user.impl.freelogin;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.UserLoginRet;

public interface IFreeLoginUserApi {

    void setLoginInfo(String loginInfo);

    String getLoginInfo();

    ePlatform getLoginPlatformFormInfo();

    boolean isDebug();

    void setupCGLoginInfo();

    int loginBeforeCheck(ePlatform ePlatform, UserLoginRet ret);

    boolean isCloudEnv();

    void sendGameEvent(String msg);

    boolean userCloudLoginRecord();

    boolean isCloudLaunchInfoValid();
}
