/* Stand-in for the MM SMS billing SDK: the stage the purchase flow is in. */
package mm.sms.purchasesdk.state;

import mm.sms.purchasesdk.util.Logger;

public class SdkState {
	public static int stage;

	public static void update() {
		Logger.debug("SdkState", "stage " + stage);
	}
}
