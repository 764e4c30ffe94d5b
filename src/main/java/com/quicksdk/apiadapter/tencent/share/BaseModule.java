/*
 * Abstract base that gives each module a display name, an activity and init.
 */
package com.quicksdk.apiadapter.tencent.share;

import android.app.Activity;

public abstract class BaseModule {

  public String name;

  protected Activity mMainActivity;

  public abstract void init(Activity mActivity);
}
