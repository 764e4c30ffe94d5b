// Stand-in for the host framework's activity adapter interface.
package com.quicksdk.apiadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface IActivityAdapter {
    void onApplicationInit(Context context);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onCreate(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Intent intent);

    void onPause(Activity activity);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onStop(Activity activity);
}
