/*
 * Downloads a URL on a background thread into a folder chosen at construction and reports to the
 * caller's Handler by message code. Code 2 is sent when the stream opens, 3 after each read, 5 on
 * completion, 4 with the exception message on failure, and 6 after cancellation. Bytes go into a
 * temporary file named by timestamp, which is renamed to the requested name only at end of stream.
 * Callers read getTotalMb and getDownloadedMb when code 3 arrives, and may call cancel from any
 * thread.
 */
package com.quicksdk.download;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.quicksdk.ex.ExUtils;
import com.quicksdk.utility.AppConfig;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 
 * 在匿名线程中下载APK，通过Handler通知下载状态
 * 
 */
public final class ApkDownloader {
	private static final String TAG = "BaseLib U";

	private Handler handler;

	private volatile boolean downloading = false;// 是否正在下载标记
	private volatile boolean cancelled = false;
	public String fileName = "";
	private String saveDir = "";
	private int totalMb = 0;
	private int downloadedMb = 0;

	private Activity activity;

	public ApkDownloader(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		saveDir = getDownloadDir();
	}

	public final void startDownload(final String downloadUrl,
			final String apkName) {
		// 是否正在下载,原则上只能下载一个文件
		if (downloading) {
			return;
		}
		downloading = true;
		Thread downloadThread = new Thread() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				InputStream is = null;
				FileOutputStream fos = null;
				try {
					// The name is resolved before connecting, so a bad name fails without network
					// traffic, and its IOException is reported as code 4.
					File apkFile = resolveInSaveDir(apkName);
					URL url = new URL(downloadUrl);
					conn = (HttpURLConnection) url
							.openConnection();
					// This asks for an uncompressed body so the content length describes the bytes
					// actually read.
					conn.setRequestProperty("Accept-Encoding", "identity");
					conn.connect();

					int length = conn.getContentLength();
					// Integer division truncates. For example, 5,500,000 bytes gives 5, and an
					// unknown length of -1 gives 0.
					totalMb = length / 1024 / 1024;

					handler.sendMessage(handler.obtainMessage(2));//开始下载
					is = conn.getInputStream();
					fileName = System.currentTimeMillis() + ".apk";
					File file = new File(saveDir, fileName);
					fos = new FileOutputStream(file);
					int count = 0;
					byte[] buffer = new byte[512];
					while (true) {
						int numread = is.read(buffer);
						count += numread;
						downloadedMb = count / 1024 / 1024;
						handler.sendMessage(handler.obtainMessage(3));//下载中
						// A read of -1 at end of stream is the only normal exit, and that is when
						// the temporary file is renamed to the resolved target.
						if (numread <= 0) {
							file.renameTo(apkFile);
							handler.sendEmptyMessage(5);//下载完成
							break;
						}
						fos.write(buffer, 0, numread);
						// 取消下载，终止循环
						if (cancelled)
							break;
					}
					// 如果取消下载
					if (cancelled) {
						// 删除下载的部分临时文件
						deleteApkFile();
						// The flag is reset so the next download starts uncancelled.
						cancelled = false;
						handler.sendEmptyMessage(6);//下载取消
					}
					fos.close();
					is.close();
				} catch (Exception ex) {
					Log.e(TAG, "beginDownload ex");
					ExUtils.printThrowableInfo(ex);
					handler.sendMessage(handler.obtainMessage(
							4, ex.getMessage()));//下载异常
					// 删除下载的部分临时文件
					deleteApkFile();
				} finally {
					Log.d(TAG, "download finish");
					closeQuietly(fos);
					closeQuietly(is);
					if (conn != null) {
						conn.disconnect();
					}
					downloading = false;
				}
			}
		};
		downloadThread.start();
	}

	public final void cancel() {
		cancelled = true;
	}

	public final int getDownloadedMb() {
		return downloadedMb;
	}

	public final int getTotalMb() {
		return totalMb;
	}

	private File resolveInSaveDir(String name) throws IOException {
		File base = new File(saveDir).getCanonicalFile();
		File target = new File(base, name).getCanonicalFile();
		// Canonical paths are compared with a trailing separator, which rejects names such as
		// ../x.apk that leave the folder, as well as a name that resolves to the folder itself.
		if (!target.getPath().startsWith(base.getPath() + File.separator)) {
			throw new IOException("invalid apk name: " + name);
		}
		return target;
	}

	private static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void deleteApkFile() {
		File file = new File(saveDir, fileName);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * External storage is used when mounted, otherwise the activity cache, under gameApk and the
	 * product code, and missing folders are created. The constructor stores the result once.
	 */
	public final String getDownloadDir() {
		String productCode = AppConfig.getInstance().getProductCode();
		String path = "/gameApk/" + productCode;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			path = Environment.getExternalStorageDirectory() + path;
		} else {
			path = activity.getCacheDir() + path;
		}
		File file=new File(path);
		if(!file.exists()){
			file.mkdirs();
		}
		Log.e("quicksdk","path:"+path);
		return path;
	}
}
