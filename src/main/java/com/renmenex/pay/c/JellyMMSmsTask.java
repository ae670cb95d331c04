package com.renmenex.pay.c;

import android.content.Context;

import com.renmenex.utility.JellyOrder;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class JellyMMSmsTask implements Runnable {
	public OnSMSPurchaseListener mObserver = null;

	private Context mContext           = null;
	private JellyOrder mPaycode = null;

	public JellyMMSmsTask(Context context, JellyOrder paycode, OnSMSPurchaseListener observer){
		mContext = context;
		mPaycode = paycode;		
		mObserver = observer;
	}
	
	@Override
	public void run() {
		try {
			SMSPurchase.getInstance().smsOrder(mContext, mPaycode.getParam2(), mObserver);
		} catch (Exception e) {
			mObserver.onBillingFinish(-1000, new HashMap());
			e.printStackTrace();
		}
	}
}
