/* Stand-in for the MM SMS billing SDK: the status code of the current stage. */
package mm.sms.purchasesdk;

public class PurchaseCode {
	private static int statusCode;

	public static int getStatusCode() {
		return statusCode;
	}

	public static void setStatusCode(int code) {
		statusCode = code;
	}
}
