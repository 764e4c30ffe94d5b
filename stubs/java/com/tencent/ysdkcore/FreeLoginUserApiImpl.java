// Stand-in for the YSDK core plugin's free-login API: keeps the login info handed in by another app.
package com.tencent.ysdkcore;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.innerapi.DynamicInnerApi;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.impl.freelogin.IFreeLoginUserApi;

class FreeLoginUserApiImpl implements IFreeLoginUserApi {
    private String loginInfo;

    @Override
    public void setLoginInfo(String loginInfo) {
        this.loginInfo = loginInfo;
    }

    @Override
    public String getLoginInfo() {
        return loginInfo;
    }

    @Override
    public ePlatform getLoginPlatformFormInfo() {
        return ePlatform.None;
    }

    @Override
    public boolean isDebug() {
        return DynamicInnerApi.isDebugVersion();
    }

    @Override
    public void setupCGLoginInfo() {
    }

    @Override
    public int loginBeforeCheck(ePlatform ePlatform, UserLoginRet ret) {
        return 0;
    }

    @Override
    public boolean isCloudEnv() {
        return false;
    }

    @Override
    public void sendGameEvent(String msg) {
    }

    @Override
    public boolean userCloudLoginRecord() {
        return false;
    }

    @Override
    public boolean isCloudLaunchInfoValid() {
        return false;
    }
}
