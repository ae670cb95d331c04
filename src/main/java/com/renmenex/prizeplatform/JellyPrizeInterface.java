/*
 * Static entry point for native code. init creates the platform once, gottaGift asks it for the
 * prize dialog, and results go back through the native onResult.
 */
package com.renmenex.prizeplatform;

import android.content.Context;

public class JellyPrizeInterface {
	private static JellyPrizePlatform platform;
    public static void init(Context context) {
    	if (platform == null)
    		platform = new JellyPrizePlatform(context);
    }

    public static void gottaGift(String title, int code) {
    	if (platform == null) {
    		// Without init the request fails at once with result 0.
    		onResult(0);
    		return;
    	}
    	
        platform.getGift(title, code);
    }
	
    static public native void onResult(int result);
}
