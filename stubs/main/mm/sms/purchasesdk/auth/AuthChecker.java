/* Stand-in for the MM SMS billing SDK: an app passes auth when its app id and key were set. */
package mm.sms.purchasesdk.auth;

import mm.sms.purchasesdk.PurchaseCode;
import mm.sms.purchasesdk.manager.AuthManager;
import mm.sms.purchasesdk.util.SdkContext;

public class AuthChecker {
	public static final int NO_APP_INFO = 1201;

	public static boolean checkAuth(AuthManager manager) {
		if (SdkContext.getAppId() == null || SdkContext.getAppKey() == null) {
			PurchaseCode.setStatusCode(NO_APP_INFO);
			return false;
		}
		return true;
	}
}
