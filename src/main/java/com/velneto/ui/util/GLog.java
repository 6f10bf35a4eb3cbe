/*
 * Wraps android.util.Log behind per-level switches. Every tag is prefixed with a fixed name and
 * the app's version name, read through the application instance, so these methods need that
 * instance to exist. Error output is always on and verbose output always off, whatever DEBUG
 * holds.
 */
package com.velneto.ui.util;

import android.util.Log;

import com.common.lib.utils.Utils;
import com.velneto.common.LebaosApplication;

public class GLog {
	private static final String TAG = "ChuangBaoshi";
	private static final int LOG_MAXLENGTH = 2000;
	private static boolean DEBUG = true;
	/**
	 * These flags copy DEBUG once, when the class loads.
	 */
	private static boolean LOGI_DEBUG = DEBUG;
	private static boolean LOGW_DEBUG = DEBUG;
	private static boolean LOGE_DEBUG = true;
	private static boolean LOGD_DEBUG = DEBUG;
	private static boolean LOGV_DEBUG = false;

	public static void i(String tag, String msg) {
		if (LOGI_DEBUG){
			// The caller's tag goes into the message text, not into the log tag.
			Log.i(TAG + "_" + Utils.getVersionName(LebaosApplication.getInstance().getApplicationContext()), "<" + tag + ":> ====== " + msg);
		}
	}

	public static void e(String tag, String msg) {
		if (LOGE_DEBUG){
			Log.e(TAG + "_" + Utils.getVersionName(LebaosApplication.getInstance().getApplicationContext()), "<" + tag + ":>" + " ====== " + msg);
		}
	}

	public static void w(String tag, String msg) {
		if (LOGW_DEBUG){
			Log.w(TAG + "_" + Utils.getVersionName(LebaosApplication.getInstance().getApplicationContext()), "<" + tag + ":>" + " ====== " + msg);
		}
	}

	public static void d(String tag, String msg) {
		if (LOGD_DEBUG){
			Log.d(TAG + "_" + Utils.getVersionName(LebaosApplication.getInstance().getApplicationContext()), "<" + tag + ":>" + " ====== " + msg);
		}
	}

	public static void v(String tag, String msg) {
		if (LOGV_DEBUG){
			Log.v(TAG + "_" + Utils.getVersionName(LebaosApplication.getInstance().getApplicationContext()), "<" + tag + ":>" + " ====== " + msg);
		}
	}

	// 长文本按 LOG_MAXLENGTH 分段输出，最多 100 段
	public static void dt(String tag, String msg) {
		// For 4500 characters, 0–1999 is logged under TAG0, 2000–3999 under TAG1, and the
		// remaining 500 under TAG; anything past 100 full chunks is not logged. This method
		// ignores the level switches and writes at error level without the version prefix.
		int strLength = msg.length();
		int start = 0;
		int end = LOG_MAXLENGTH;
		for (int i = 0; i < 100; i++) {
			if (strLength > end) {
				Log.e(TAG + i, msg.substring(start, end));
				start = end;
				end += LOG_MAXLENGTH;
			} else {
				Log.e(TAG, msg.substring(start, strLength));
				break;
			}
		}
	}
}
