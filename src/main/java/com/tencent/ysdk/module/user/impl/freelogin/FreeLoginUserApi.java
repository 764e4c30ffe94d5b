/*
 * Looks up the IFreeLoginUserApi instance by name through YSDKDynamicUtil.invoke and casts it,
 * with no caching.
 */
package com.tencent.ysdk.module.user.impl.freelogin;

import com.tencent.ysdk.framework.dynamic.YSDKDynamicUtil;

class FreeLoginUserApi {

    public static IFreeLoginUserApi getInstance() {
        return (IFreeLoginUserApi) YSDKDynamicUtil.invoke("getFreeLoginUserApiInstance");
    }
}
