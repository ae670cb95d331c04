/*
 * Stand-in for the MM SMS billing SDK's order: no SMS is sent, so an order is not paid unless a
 * test calls setPaid(true).
 */
package mm.sms.purchasesdk.manager;

import android.os.Message;

public class OrderManager {
	public static final int ORDER_OK = 1001;
	public static final int NOT_PAID = 1203;
	private static volatile boolean paid;

	public static void setPaid(boolean value) {
		paid = value;
	}

	public static void placeOrder(AuthManager manager, Message message) {
		message.arg1 = paid ? ORDER_OK : NOT_PAID;
		message.sendToTarget();
	}
}
