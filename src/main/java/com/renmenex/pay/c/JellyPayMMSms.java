/*
 * Payment channel of pay type 2 that bills by SMS through SMSPurchase. initPaySDK registers app
 * info and this object as the listener. doBilling queues a JellyMMSmsTask on JellyTasks, and
 * onBillingFinish turns the SDK code into jobDone and removes the task. Setup and billing both act
 * only when getYYS() returns 0.
 */
package com.renmenex.pay.c;

import android.content.Context;

import com.renmenex.framework.JellyCore;
import com.renmenex.framework.JellyPaySDK;
import com.renmenex.task.JellyTasks;
import com.renmenex.utility.JellyOrder;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;
import mm.sms.purchasesdk.g;

public class JellyPayMMSms extends JellyPaySDK implements OnSMSPurchaseListener {
	private static int PAY_TYPE  = 2;
	private JellyMMSmsTask mTask;
	private JellyOrder mOrder = null;

	public JellyPayMMSms(Context context) {
		super(context);
	}
	
	@Override
	public void initPaySDK() {
		setPayType(PAY_TYPE);
		
		int nYys = getYYS();
		if(nYys == 0) {
			String strMMSms = JellyCore.getPayInfo(PAY_TYPE, nYys);
			
			String[] appInfo = strMMSms.split(";");
			SMSPurchase iapp = SMSPurchase.getInstance();
			try {
				// The pay-info string is split on ';' and its first two parts go to setAppInfo.
				// Fewer than two parts throws, the catch prints it, and smsInit is skipped.
				iapp.setAppInfo(appInfo[0], appInfo[1], 1);
				iapp.smsInit(getContext(), this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void doBilling(JellyOrder order) {

		// For any other getYYS() value the order fails at once without reaching the SDK.
		if(getYYS() != 0) {
			jobDone(false, order);
			return;			
		}
		// mOrder and mTask hold one order at a time, so the callback reports against the most
		// recent doBilling.
		mOrder = order;
		// SDK billing mode
		g.d = getMode();
		mTask = new JellyMMSmsTask(getContext(), order, this);
		JellyTasks.getInstance().addTask(mTask);
	}

	@Override
	public void onInitFinish(int code) {
	}
	@Override
	public void onBillingFinish(int code, HashMap result) {
		
		// Only 1001 counts as success; -1000 from JellyMMSmsTask and every other code report
		// failure.
		if(code == 1001) {
			jobDone(true, mOrder);
		} else {
			jobDone(false, mOrder);
		}
		
		JellyTasks.getInstance().doneTask(mTask);
		mTask = null;
	}
}
