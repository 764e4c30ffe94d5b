/*
 * Wraps the ysdk share API for one activity. init stores the activity and registers a callback
 * that logs each share outcome, and the callShowShareView and callShareTo methods pass a bitmap,
 * title, description and extInfo text to the matching ShareApi call. The share image is either a
 * new screenshot of the window below the status bar or the app icon, which is built once and kept
 * in cacheBitmap. init must run first, because the capture helpers read mMainActivity without a
 * null check. Only the four-argument callShowShareView skips its work when no activity is set.
 */
package com.quicksdk.apiadapter.tencent.share;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.tencent.ysdk.module.share.ShareApi;
import com.tencent.ysdk.module.share.ShareCallBack;
import com.tencent.ysdk.module.share.impl.ShareRet;

/***
 * 分享模块
 */

public class ShareModule extends BaseModule {

  public ShareModule() {
    super();
    name = "分享模块";
  }

  /**
   * The app icon, loaded once by capForIconBitmap; screenshots are not kept.
   */
  private Bitmap cacheBitmap;

  @Override
  public void init(Activity mainActivity) {
    this.mMainActivity = mainActivity;
    Log.d("channel.tencent.share", "regShareCallBack========");
    // The callback only writes the share path, codes and extInfo to the log, so nothing reaches
    // the caller of the share methods.
    ShareApi.getInstance().regShareCallBack(new ShareCallBack() {
      @Override
      public void onSuccess(ShareRet shareRet) {
        Log.d("channel.tencent.share", "分享成功！  分享路径：" + shareRet.shareType.name() + " 透传信息：" + shareRet.extInfo);
      }

      @Override
      public void onError(ShareRet shareRet) {
        Log.d("channel.tencent.share", "分享失败  分享路径：" + shareRet.shareType.name() + " 错误码：" + shareRet.retCode + " 错误信息：" + shareRet.retMsg + " 透传信息：" + shareRet.extInfo);
      }

      @Override
      public void onCancel(ShareRet shareRet) {
        Log.d("channel.tencent.share", "分享用户取消！  分享路径：" + shareRet.shareType.name() + " 透传信息：" + shareRet.extInfo);
      }
    });
  }

  /**
   * Shares a screenshot of the current window with fixed placeholder texts.
   */
  public void callShowShareView() {
    // capForBitmap runs on the calling thread, and only the share call itself is posted to the UI
    // thread by the four-argument overload.
    callShowShareView(capForBitmap(), "标题", "描述", "通用分享面板");
  }

  /**
   * 自定义分享文字信息，使用通用分享面板
   *
   * @param title
   * @param desc
   * @param extInfo 分享后的回调信息
   */
  public void callShowShareView(String title, String desc, String extInfo) {
    /** ysdk 分享函数，传入应用图标 */
    ShareApi.getInstance().share(capForIconBitmap(), title, desc, extInfo);
  }

  /**
   * 自定义分享文字信息，使用通用分享面板
   *
   * @param bitmap
   * @param title
   * @param desc
   * @param extInfo 分享后的回调信息
   */
  public void callShowShareView(final Bitmap bitmap, final String title, final String desc, final String extInfo) {
    Log.d("channel.tencent.share", "title====" + title);
    Log.d("channel.tencent.share", "desc====" + desc);
    Log.d("channel.tencent.share", "extInfo====" + extInfo);
    Log.d("channel.tencent.share", "mMainActivity====" + mMainActivity);
    Log.d("channel.tencent.share", "Thread.currentThread().getName()====" + Thread.currentThread().getName());
    // With no activity set, the share is dropped without notice. Because the share is posted with
    // runOnUiThread, this overload can be called from a worker thread.
    if (mMainActivity != null) {
      mMainActivity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          /** ysdk 分享函数，传入1个bitmap */
          ShareApi.getInstance().share(bitmap, title, desc, extInfo);
        }
      });
    }
  }

  /**
   * This method and the three below call ShareApi directly on the caller's thread, unlike
   * callShowShareView, which posts to the UI thread.
   */
  public void callShareToWX(Bitmap bitmap, String title, String desc, String extInfo) {
    ShareApi.getInstance().shareToWXFriend(bitmap, title, desc, extInfo);
  }

  public void callShareToWXTimeLine(Bitmap bitmap, String title, String desc, String extInfo) {
    ShareApi.getInstance().shareToWXTimeline(bitmap, title, desc, extInfo);
  }

  public void callShareToQQ(Bitmap bitmap, String title, String desc, String extInfo) {
    ShareApi.getInstance().shareToQQFriend(bitmap, title, desc, extInfo);
  }

  public void callShareToQZone(Bitmap bitmap, String title, String desc, String extInfo) {
    ShareApi.getInstance().shareToQZone(bitmap, title, desc, extInfo);
  }

  private Bitmap capForBitmap() {

    // Each call captures the screen as it is now.
    // 存储屏幕截图
    View view = mMainActivity.getWindow().getDecorView();
    // The drawing cache must be enabled and built before getDrawingCache returns the rendered
    // decor view. It is torn down only after createBitmap has copied the region out.
    view.setDrawingCacheEnabled(true);
    view.buildDrawingCache();
    // 获取状态栏高度
    Rect frame = new Rect();
    view.getWindowVisibleDisplayFrame(frame);
    // The top of the visible frame is taken as the status bar height, for example 72 when the
    // content starts at y=72.
    int statusBarHeight = frame.top;
    // 获取屏幕长和高
    WindowManager windowManager = mMainActivity.getWindowManager();
    DisplayMetrics outMetrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(outMetrics);
    int width = outMetrics.widthPixels;
    int height = outMetrics.heightPixels;
    // 去掉状态栏
    Bitmap cacheBmp = Bitmap.createBitmap(view.getDrawingCache(), 0, statusBarHeight, width, height - statusBarHeight);
    view.destroyDrawingCache();
    view.setDrawingCacheEnabled(false);
    return cacheBmp;
  }

  /**
   * 获取应用icon作为分享图标
   *
   * @return
   */
  private Bitmap capForIconBitmap() {
    // Only the first call reads the package icon, and later calls return the same Bitmap object,
    // so callers must not recycle it.
    if (cacheBitmap == null) {
      PackageManager pm = null;
      ApplicationInfo info = null;
      try {
        pm = mMainActivity.getApplicationContext().getPackageManager();
        info = pm.getApplicationInfo(mMainActivity.getPackageName(), 0);
      } catch (PackageManager.NameNotFoundException e) {
      }
      Drawable d = pm.getApplicationIcon(info);

      // An icon that is not a BitmapDrawable, such as an adaptive icon, is drawn into a bitmap.
      Bitmap bm;
      if (d instanceof BitmapDrawable) {
        bm = ((BitmapDrawable) d).getBitmap();
      } else {
        // Uses the drawable's intrinsic size, so a 192x192 icon becomes a 192x192 ARGB_8888 bitmap
        // at 4 bytes per pixel.
        bm = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        // Setting the bounds to the whole canvas makes the drawable fill the new bitmap instead of
        // drawing at the bounds it already had.
        d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        d.draw(canvas);
      }
      cacheBitmap = bm;
    }
    return cacheBitmap;
  }
}
