// Stand-in for the YSDK API's AntiAddictRet: one anti-addiction instruction.
package com.tencent.ysdk.module.antiaddiction.model;

public class AntiAddictRet {
    public int ret;
    public String ruleFamily = "";
    /** 1 and 2: text dialog, 3: web page. */
    public int type;
    /** 1: the user is logged out once the instruction is closed. */
    public int modal;
    public String title;
    public String content;
    public String url;
}
