// Stand-in for the YSDK API's screen capturer interface.
package com.tencent.ysdk.module.share.impl;

import android.graphics.Bitmap;

public interface IScreenImageCapturer {
    Bitmap caputureImage();
}
