/* Stand-in for the MM SMS billing SDK: what the app told it, and the state of the flow. */
package mm.sms.purchasesdk.util;

import android.content.Context;

public class SdkContext {
	private static Context context;
	private static String appId, appKey;
	private static int state;
	private static Boolean orderFlag;

	public static void setContext(Context value) {
		context = value;
	}

	public static Context getContext() {
		return context;
	}

	public static void setAppInfo(String id, String key) {
		appId = id;
		appKey = key;
	}

	public static String getAppId() {
		return appId;
	}

	public static String getAppKey() {
		return appKey;
	}

	/** The stand-in ships no channel file, so there is no channel. */
	public static String getChannelId() {
		return null;
	}

	public static void setState(int value) {
		state = value;
	}

	public static void setOrderFlag(Boolean value) {
		orderFlag = value;
	}
}
