// Stand-in for the YSDK API's UserRelationRet: the answer of a relation query.
package com.tencent.ysdk.module.user;

public class UserRelationRet {
    public int ret;
    public int flag;
    public String msg = "";

    @Override
    public String toString() {
        return "UserRelationRet{ret=" + ret + ", flag=" + flag + ", msg=" + msg + "}";
    }
}
