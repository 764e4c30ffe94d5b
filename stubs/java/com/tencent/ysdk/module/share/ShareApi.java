// Stand-in for the YSDK API's ShareApi. QQ and WeChat are not on this machine, so a share is
// complete once its image and title are taken; the registered callback gets the result. It keeps
// the image of the last share.
package com.tencent.ysdk.module.share;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.ysdk.module.share.impl.ShareRet;

public class ShareApi {
    private static final ShareApi instance = new ShareApi();

    private ShareCallBack callBack;
    private Bitmap lastImage;

    public static ShareApi getInstance() {
        return instance;
    }

    public void regShareCallBack(ShareCallBack callBack) {
        this.callBack = callBack;
    }

    public void share(Bitmap bitmap, String title, String desc, String extInfo) {
        send(ShareRet.ShareType.Panel, bitmap, title, extInfo);
    }

    public void shareToWXFriend(Bitmap bitmap, String title, String desc, String extInfo) {
        send(ShareRet.ShareType.WXFriend, bitmap, title, extInfo);
    }

    public void shareToWXTimeline(Bitmap bitmap, String title, String desc, String extInfo) {
        send(ShareRet.ShareType.WXTimeline, bitmap, title, extInfo);
    }

    public void shareToQQFriend(Bitmap bitmap, String title, String desc, String extInfo) {
        send(ShareRet.ShareType.QQFriend, bitmap, title, extInfo);
    }

    public void shareToQZone(Bitmap bitmap, String title, String desc, String extInfo) {
        send(ShareRet.ShareType.QZone, bitmap, title, extInfo);
    }

    public Bitmap getLastImage() {
        return lastImage;
    }

    private void send(ShareRet.ShareType type, Bitmap bitmap, String title, String extInfo) {
        lastImage = bitmap;
        if (callBack == null) {
            return;
        }
        ShareRet ret = new ShareRet();
        ret.shareType = type;
        ret.extInfo = extInfo;
        if (bitmap == null || TextUtils.isEmpty(title)) {
            ret.retCode = -1;
            ret.retMsg = "image or title missing";
            callBack.onError(ret);
        } else {
            callBack.onSuccess(ret);
        }
    }
}
