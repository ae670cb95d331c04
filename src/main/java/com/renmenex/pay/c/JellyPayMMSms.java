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
	private JellyMMSmsTask mTaskThread;
	private JellyOrder mPaycode = null;

	public JellyPayMMSms(Context context) {
		super(context);
	}
	
	@Override
	public void initPaySDK() {
		setPayType(PAY_TYPE);
		
		int nYys = getYYS();
		if(nYys == 0) {
			String strMMSms = JellyCore.gb(PAY_TYPE, nYys);
			
			String[] temp = strMMSms.split(";");
			SMSPurchase iapp = SMSPurchase.getInstance();
			try {
				iapp.setAppInfo(temp[0], temp[1], 1);
				iapp.smsInit(getContext(), this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void doBilling(JellyOrder code) {

		if(getYYS() != 0) {
			jobDone(false, code);
			return;			
		}
		mPaycode = code;
		// SDK billing mode
		g.d = getMode();
		mTaskThread = new JellyMMSmsTask(getContext(), code, this);
		JellyTasks.getInstance().addTask(mTaskThread);
	}

	@Override
	public void onInitFinish(int code) {
	}
	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		
		if(code == 1001) {
			jobDone(true, mPaycode);
		} else {
			jobDone(false, mPaycode);
		}
		
		JellyTasks.getInstance().doneTask(mTaskThread);
		mTaskThread = null;
	}
}
