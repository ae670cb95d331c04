/* Stand-in for the MM SMS billing SDK: runs the stages on PurchaseTaskThread's looper. */
package mm.sms.purchasesdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class WorkHandler extends Handler {
	static final int INIT = 0, AUTH = 1, ORDER = 2;
	private final PurchaseTaskThread thread;

	WorkHandler(PurchaseTaskThread thread, Looper looper) {
		super(looper);
		this.thread = thread;
	}

	@Override
	public void handleMessage(Message msg) {
		PurchaseRequest request = (PurchaseRequest) msg.obj;
		switch (msg.what) {
		case INIT:
			thread.initTask(request);
			break;
		case AUTH:
			thread.runAuth(request);
			break;
		case ORDER:
			thread.runOrder(request);
			break;
		}
	}
}
