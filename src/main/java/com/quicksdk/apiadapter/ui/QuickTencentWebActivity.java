/*
 * Shows a full-screen WebView that loads a forum page whose URL comes from a string resource named
 * quick_tencent_forum. onCreate builds the view, and onStart configures it every time the activity
 * becomes visible. The start page is loaded only while nothing is loaded yet, and a shared loading
 * dialog is shown until a page finishes. The back key moves through web history first, and
 * onDestroy closes the dialog and then destroys the view.
 */
package com.quicksdk.apiadapter.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.quicksdk.apiadapter.tencent.ActivityAdapter;
import com.quicksdk.utility.LoadingDialog;

public class QuickTencentWebActivity extends Activity {
	private static final String TAG = ActivityAdapter.TAG;
	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "=>QuickTencentWebActivity onCreate");
		super.onCreate(savedInstanceState);
		mWebView = new WebView(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		mWebView.setLayoutParams(params);
		setContentView(mWebView);
	}

	@Override
	protected void onStart() {
		Log.d(TAG, "=>QuickTencentWebActivity onStart");
		super.onStart();
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		// Only shouldOverrideUrlLoading starts navigation for links. It returns true so the
		// WebView does not navigate on its own, and the URL is posted to the main looper and
		// loaded by this same WebView.
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
				// 在主线程中加载新链接
				Handler mHandler = new Handler(getMainLooper());
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						view.loadUrl(url);
					}
				});
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// This runs for every finished page, not only the first, so it closes the dialog
				// that was shown when the start page was requested.
				LoadingDialog.getInstance().dismiss();
			}

			@Override
			public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
				// 返回键优先用于网页后退
				if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
					// 按下时后退一页，抬起时不再后退
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						mWebView.goBack();
					}
					// The up event is also consumed, so while there is history to go back through,
					// the back key never reaches the activity's default handling, which would
					// close it.
					return true;
				}
				return super.shouldOverrideKeyEvent(view, event);
			}
		});
		mWebView.setWebChromeClient(new WebChromeClient() {});
		// 回到本页时保留浏览位置，只在首次启动时加载论坛首页
		if (mWebView.getUrl() == null) {
			// The resource is looked up by name at runtime. If it is missing, the identifier is 0
			// and getString throws instead of loading a blank page.
			String urlString = getString(getResources().getIdentifier("quick_tencent_forum", "string", getPackageName()));
			mWebView.loadUrl(urlString);
			LoadingDialog.getInstance().show(this);
		}
	}

	@Override
	protected void onStop() {
		Log.d(TAG, "=>QuickTencentWebActivity onStop");
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		Log.d(TAG, "=>QuickTencentWebActivity onDestroy");
		// The dialog is dismissed before the view is destroyed so it does not outlive the activity
		// it was shown on.
		LoadingDialog.getInstance().dismiss();
		mWebView.destroy();
		super.onDestroy();
	}
}
