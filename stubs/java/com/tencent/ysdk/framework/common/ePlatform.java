// Stand-in for the YSDK API's ePlatform: the login platforms.
package com.tencent.ysdk.framework.common;

public enum ePlatform {
    None(0), QQ(1), WX(2);

    private final int value;

    ePlatform(int value) {
        this.value = value;
    }

    public int val() {
        return value;
    }
}
