/* Stand-in for the MM SMS billing SDK's logger, on android.util.Log. */
package mm.sms.purchasesdk.util;

import android.util.Log;

public class Logger {
	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}
}
