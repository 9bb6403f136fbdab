// Stand-in for Umeng analytics: logs each call under the tag MobclickAgent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Each method here only writes one line to the Android log, while the real Umeng agent records the
 * session or event for its analytics service; the tests read these lines back.
 */
public class MobclickAgent {
	public static void updateOnlineConfig(Context context) {
		Log.i("MobclickAgent", "updateOnlineConfig");
	}

	public static void onResume(Context context) {
		Log.i("MobclickAgent", "onResume");
	}

	public static void onPause(Context context) {
		Log.i("MobclickAgent", "onPause");
	}

	public static void onEvent(Context context, String eventId) {
		Log.i("MobclickAgent", "onEvent " + eventId);
	}

	public static void onEvent(Context context, String eventId, String label) {
		Log.i("MobclickAgent", "onEvent " + eventId + " " + label);
	}
}
