// Stand-in for the YSDK API's UserLoginRet: a login and its tokens.
package com.tencent.ysdk.module.user;

public class UserLoginRet {
    public int ret;
    public int flag;
    public String msg = "";
    public int platform;
    public String open_id = "";
    public String pf = "";
    public String pf_key = "";
    public String access_token = "";
    public String pay_token = "";

    public String getAccessToken() {
        return access_token;
    }

    public String getPayToken() {
        return pay_token;
    }
}
