// Stand-in for the YSDK API's YSDKTextUtils.
package com.tencent.ysdk.libware.util;

public class YSDKTextUtils {
    public static boolean ckIsEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
