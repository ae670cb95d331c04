package com.cnlt.pay;

import android.app.Activity;

import com.chinaMobile.MobileAgent;
import com.renmenex.framework.JellyCore;

/**
 * The activity's entry to pay: starts the pay framework and passes the activity's lifecycle to
 * the analytics agent that the MM SDK starts.
 */
public class LTPayInterface {
	/**
	 * Call this before JellyCore.pay or getPayInfo. Both read the settings and pay SDK that this
	 * sets up.
	 */
	public static void initializeApp(Activity activity) {
		JellyCore.init(activity);
	}

	public static void onResume(Activity activity) {
		MobileAgent.onResume(activity);
	}

	public static void onPause(Activity activity) {
		MobileAgent.onPause(activity);
	}
}
