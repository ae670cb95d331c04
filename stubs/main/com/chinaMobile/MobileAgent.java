/*
 * Stand-in for China Mobile's analytics agent that the MM SDK starts: it only logs what it is
 * told.
 */
package com.chinaMobile;

import android.content.Context;
import android.util.Log;

public class MobileAgent {
	private static final String TAG = "MobileAgent";

	public static void init(Context context, String appId, String channelId) {
		Log.d(TAG, "init " + appId + " channel " + channelId);
	}

	public static void onResume(Context context) {
		Log.d(TAG, "onResume " + context);
	}

	public static void onPause(Context context) {
		Log.d(TAG, "onPause " + context);
	}
}
