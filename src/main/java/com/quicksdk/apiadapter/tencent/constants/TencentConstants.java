/*
 * Codes for handler messages: the WHAT_ values tag query and purchase messages, and the RESULT_
 * values carry their outcome in arg1 or arg2.
 */
package com.quicksdk.apiadapter.tencent.constants;

public class TencentConstants {

    public static final int WHAT_QUERY = 10;
    public static final int WHAT_BUYCOINS = 11;
    public static final int WHAT_BUYGOODS = 12;

    public static final int RESULT_SUCCESS = 21;
    public static final int RESULT_CANCEL = 22;
    public static final int RESULT_FAILED = 23;
    public static final int RESULT_NET_ERR = 24;
}
