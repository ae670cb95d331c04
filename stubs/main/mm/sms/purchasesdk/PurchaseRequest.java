/* Stand-in for the MM SMS billing SDK: one request carried through the stages. */
package mm.sms.purchasesdk;

import android.content.Context;

public class PurchaseRequest {
	final Context context;
	final String paycode;
	final OnSMSPurchaseListener listener;

	PurchaseRequest(Context context, String paycode, OnSMSPurchaseListener listener) {
		this.context = context;
		this.paycode = paycode;
		this.listener = listener;
	}
}
