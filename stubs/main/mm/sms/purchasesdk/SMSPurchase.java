/*
 * Stand-in for the MM SMS billing SDK's entry: runs init, auth and order on one
 * PurchaseTaskThread and reports to the listener on the main thread. It sends no SMS; whether an
 * order is paid is up to manager.OrderManager.
 */
package mm.sms.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

import mm.sms.purchasesdk.util.SdkContext;

public class SMSPurchase {
	private static SMSPurchase instance;
	private PurchaseTaskThread thread;

	public static synchronized SMSPurchase getInstance() {
		if (instance == null) {
			instance = new SMSPurchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey, int mode) {
		SdkContext.setAppInfo(appId, appKey);
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		SdkContext.setContext(context);
		if (thread == null) {
			thread = new PurchaseTaskThread("PurchaseTaskThread");
			thread.start();
			thread.setCallbackHandler(new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					PurchaseRequest request = (PurchaseRequest) msg.obj;
					if (msg.what == WorkHandler.INIT) {
						request.listener.onInitFinish(msg.arg1);
					} else if (msg.arg1 == 1202) {
						runStage(WorkHandler.ORDER, request);
					} else {
						HashMap<String, String> result = new HashMap<String, String>();
						result.put("Paycode", request.paycode);
						request.listener.onBillingFinish(msg.arg1, result);
					}
				}
			});
		}
		runStage(WorkHandler.INIT, new PurchaseRequest(context, null, listener));
	}

	public void smsOrder(Context context, String paycode, OnSMSPurchaseListener listener) {
		runStage(WorkHandler.AUTH, new PurchaseRequest(context, paycode, listener));
	}

	private void runStage(int stage, PurchaseRequest request) {
		thread.getWorkHandler().obtainMessage(stage, request).sendToTarget();
	}
}
