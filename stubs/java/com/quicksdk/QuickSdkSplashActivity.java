// Stand-in for the host framework's splash activity, the game's first screen.
package com.quicksdk;

import android.app.Activity;

public class QuickSdkSplashActivity extends Activity {
}
