package com.renmenex.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.renmenex.pay.c.JellyPayMMSms;
import com.renmenex.utility.JellyOrder;

/**
 * Keeps the pay settings from the manifest meta-data and the pay SDK; the game buys through pay
 * and hears the result through the native onResult.
 */
public class JellyCore {
	static Bundle settings;
	private static JellyPaySDK paySDK;

	public static void init(Context context) {
		try {
			// metaData is null when the manifest declares no meta-data, and getPayInfo and getMode
			// would then throw NullPointerException.
			settings = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			// On failure the settings keep their earlier value, which is null on a first init. The
			// pay SDK is still created.
			e.printStackTrace();
		}
		paySDK = new JellyPayMMSms(context);
		paySDK.initPaySDK();
	}

	/**
	 * Returns "appId;appKey" of the pay type for the carrier, from the meta-data
	 * JELLY_PAY_<payType>_<yys>.
	 */
	public static String getPayInfo(int payType, int yys) {
		// For example, pay type 1 on carrier 0 reads JELLY_PAY_1_0. A missing key gives null.
		return settings.getString("JELLY_PAY_" + payType + "_" + yys);
	}

	public static void pay(String[] order) {
		paySDK.doBilling(new JellyOrder(order));
	}

	/**
	 * Implemented in the game's native library. Under Robolectric, ShadowJellyCore records the
	 * calls instead.
	 */
	static public native void onResult(int result, int payPosition);
}
