/*
 * Background HandlerThread of the purchase SDK whose steps report to a caller-supplied callback
 * handler, with the request in obj and a status code in arg1. Init and postMessage use what 0;
 * auth and order use what 2. The thread must be started and setCallbackHandler called before the
 * work handler is built or any step runs. The static AuthManager is created by the first runAuth
 * and passed on by runOrder.
 */
package mm.sms.purchasesdk;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.chinaMobile.MobileAgent;

import mm.sms.purchasesdk.auth.AuthChecker;
import mm.sms.purchasesdk.manager.AuthManager;
import mm.sms.purchasesdk.manager.OrderManager;
import mm.sms.purchasesdk.state.SdkState;
import mm.sms.purchasesdk.util.Logger;
import mm.sms.purchasesdk.util.SdkContext;

public class PurchaseTaskThread extends HandlerThread {
	private static AuthManager authManager;
	Handler callbackHandler;
	static boolean ready;
	Handler workHandler;

	public PurchaseTaskThread(String name)
	{
		super(name);
	}

	public static AuthManager getAuthManager()
	{
		return authManager;
	}

	void initTask(PurchaseRequest request)
	{
		Logger.debug("TaskThread", "init() called");
		MobileAgent.init(SdkContext.getContext(), SdkContext.getAppId(), SdkContext.getChannelId());
		// Sets stage 1 and the context state to -1 before reporting code 1000 to the callback.
		SdkState.stage = 1;
		SdkState.update();
		SdkContext.setState(-1);
		Message message = this.callbackHandler.obtainMessage();
		message.what = 0;
		message.obj = request;
		message.arg1 = 1000;
		message.sendToTarget();
	}

	final void postMessage(PurchaseRequest request, int arg1)
	{
		Message message = this.callbackHandler.obtainMessage();
		message.what = 0;
		message.arg1 = arg1;
		message.obj = request;
		message.sendToTarget();
	}

	public static boolean isReady()
	{
		return ready;
	}

	final void runAuth(PurchaseRequest request)
	{
		Logger.debug("TaskThread", " enter auth  ");
		if (authManager == null)
		{
			authManager = new AuthManager();
		}
		SdkState.stage = 2;
		SdkState.update();
		if (AuthChecker.checkAuth(authManager))
		{
			// Success is reported as 1202; on failure arg1 carries whatever status code the check
			// left set.
			PurchaseCode.setStatusCode(1202);
			Message message = this.callbackHandler.obtainMessage();
			message.what = 2;
			message.arg1 = PurchaseCode.getStatusCode();
			message.obj = request;
			message.sendToTarget();
		}
		else
		{
			Logger.error("TaskThread", "AuthManager checkAuth ret = null.code=" + PurchaseCode.getStatusCode());
			Message message = this.callbackHandler.obtainMessage();
			message.what = 2;
			message.arg1 = PurchaseCode.getStatusCode();
			message.obj = request;
			message.sendToTarget();
		}
	}

	final void runOrder(PurchaseRequest request)
	{
		Logger.debug("TaskThread", " enter order  ");
		// The message is built but not sent here; OrderManager.placeOrder receives it, with arg1
		// holding the status code read at this point.
		SdkContext.setOrderFlag(false);
		Message message = this.callbackHandler.obtainMessage();
		message.what = 2;
		message.arg1 = PurchaseCode.getStatusCode();
		message.obj = request;
		OrderManager.placeOrder(authManager, message);
	}

	public Handler getWorkHandler()
	{
		// Built lazily on first request.
		if (this.workHandler == null)
		{
			this.init();
		}
		return this.workHandler;
	}

	public void setCallbackHandler(Handler handler)
	{
		this.callbackHandler = handler;
	}

	public void init()
	{
		// getLooper waits for a started thread's looper, so start() must come first; the work
		// handler then runs on this thread.
		this.workHandler = new WorkHandler(this, this.getLooper());
	}
}
