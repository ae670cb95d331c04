/*
 * Runnable that places one SMS purchase through the SMSPurchase singleton, using the order's
 * getParam2 value, and sends the outcome to the given listener.
 */
package com.renmenex.pay.c;

import android.content.Context;

import com.renmenex.utility.JellyOrder;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class JellyMMSmsTask implements Runnable {
	public OnSMSPurchaseListener mObserver = null;

	private Context mContext           = null;
	private JellyOrder mOrder = null;

	public JellyMMSmsTask(Context context, JellyOrder order, OnSMSPurchaseListener observer){
		mContext = context;
		mOrder = order;		
		mObserver = observer;
	}
	
	@Override
	public void run() {
		try {
			SMSPurchase.getInstance().smsOrder(mContext, mOrder.getParam2(), mObserver);
		} catch (Exception e) {
			// A thrown exception reaches the listener as code -1000 with an empty map;
			// JellyPayMMSms treats it as a failure because it is not 1001.
			mObserver.onBillingFinish(-1000, new HashMap());
			e.printStackTrace();
		}
	}
}
