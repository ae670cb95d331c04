/*
 * Shows a prize-code dialog and redeems the code against a server. getGift and onResult only post
 * messages to appHandler, so dialogs, toasts and the native JellyPrizeInterface.onResult call run
 * on the handler's thread. JellyPrizeTask does the network request on its own thread. The one
 * JellyGiftPackage built in the constructor is reused, with each attempt's type and code written
 * into it.
 */
package com.renmenex.prizeplatform;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.Toast;

public class JellyPrizePlatform {
	private Context mContext;
	private JellyGiftPackage mGiftPkg;
	
	public JellyPrizePlatform(Context context) {
		mContext = context;
		try {
			// Both meta-data values lose their first character through substring(1). A missing key
			// or an empty value throws, and the catch leaves mGiftPkg null, so prizeDlg turns
			// every request away.
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
	        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
	        mGiftPkg = new JellyGiftPackage(appInfo.metaData.getString("TD_CHANNEL_ID").substring(1), appInfo.metaData.getString("LT_APPID").substring(1), 
	        		telephonyManager.getDeviceId(), null);
		} catch (Exception e) {
			mGiftPkg = null;
		}
	}
	
	public boolean isNetOk() {
        ConnectivityManager conManager = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conManager.getActiveNetworkInfo() != null && conManager.getActiveNetworkInfo().isAvailable())
        	return true;
        return false;
	}
	
	public void getGift(String title, int code) {
		// Posting instead of calling prizeDlg directly makes the dialog get built on the handler's
		// thread, whatever thread calls this.
		Message msg = appHandler.obtainMessage(0);
		msg.obj = title;
		msg.arg1 = code;
		msg.sendToTarget();
	}
	
	public void onResult(int result, int action) {
		// arg2 carries the action. 10 marks the result of an entered code and gets a success or
		// failure toast. 0 marks an early rejection that already showed its own toast.
		Message msg = appHandler.obtainMessage(1);
		msg.arg1 = result;
		msg.arg2 = action;
		msg.sendToTarget();
	}
	
	/**
	 * Created without a Looper argument, so it binds to the Looper of the thread that constructs
	 * JellyPrizePlatform, and that thread must have one.
	 */
	private Handler appHandler = new Handler() {
		public void handleMessage(Message msg){
			if(msg.what == 0) {
				prizeDlg((String)msg.obj, msg.arg1);
			} else if (msg.what == 1){
				showLoading(false);
				int rt = msg.arg1;
				// Every posted result reaches native code, whatever its action.
				JellyPrizeInterface.onResult(rt);
				
				if (msg.arg2 == 10) {
					if (rt == 1) 
						Toast.makeText(mContext, "兑奖成功 ！！祝你游戏愉快", Toast.LENGTH_SHORT).show();
					else
						Toast.makeText(mContext, "兑奖失败 ！！兑奖码无效或已被使用", Toast.LENGTH_SHORT).show();
				}
			}
		}
	};
	
	private void prizeDlg(String title, int code) {
    	if (!isNetOk()) {
    		onResult(0, 0);
    		Toast.makeText(mContext, "网络连接失败 ！！", Toast.LENGTH_SHORT).show();
    		return;
    	}
    	
    	if (mGiftPkg == null) {
    		onResult(0, 0);
    		Toast.makeText(mContext, "很抱歉， 当前的游戏版本不参与活动 ！！ ", Toast.LENGTH_SHORT).show();
    		return;
    	}

    	mGiftPkg.setType(code);
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);

        alert.setTitle(title);
        alert.setMessage("请输入KEY:");

        final EditText input = new EditText(mContext);
        alert.setView(input);

        alert.setPositiveButton("兑 奖", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
        	String value = input.getText().toString();
        	
        	// The code must be exactly 12 characters starting with uppercase LT, checked before
        	// uppercasing. LTab12cd34ef passes and is sent as LTAB12CD34EF, while a code starting
        	// with lowercase lt is rejected.
        	if (value == null || value.length() != 12 || !value.startsWith("LT")) {
        		onResult(0, 0);
        		Toast.makeText(mContext, "很抱歉，活动兑奖码无效 ！！请支持正版", Toast.LENGTH_SHORT).show();
        		return;
        	}
        	showLoading(true);
        	
        	mGiftPkg.setPrizecode(value.toUpperCase());
        	// Only a null or empty device id can fail this here, because the constructor's
        	// substring calls already rejected null meta-data and the code was just set.
        	if (mGiftPkg.isValid()) {
	        	Thread thread = new Thread(new JellyPrizeTask(mGiftPkg,new JellyPrizeTask.OnlineConfigure() {
		  				@Override
		  				public void onCall(String rt, int action) {
		  					// Runs on the worker thread. Only the exact body 1 counts as success,
		  					// and the null from a failed request counts as failure.
		  					if (rt != null && rt.equals("1")) {
		  						onResult(1, 10);
		  					} else {
		  						onResult(0, 10);
		  					}
		  				}}));
	        	thread.start();
        	} else
        		onResult(0, 10);
        }});

        // Cancel sends no result, so native code gets no onResult when the dialog is dismissed.
        alert.setNegativeButton("取 消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
        }});

        alert.show();
	}
	
	private ProgressDialog mLoading = null;
	/**
	 * Showing again reuses the existing progress dialog. Hiding dismisses it and drops the
	 * reference, so the next show creates a new one.
	 */
	private void showLoading(boolean show) {
		if (show){
			if (mLoading != null) {
				mLoading.show();
			} else {
				mLoading = ProgressDialog.show(mContext, null, "努力获取中, 请稍候...", true);
			}
		} else {
			if (mLoading != null) {
				mLoading.dismiss();
				mLoading = null;
			}			
		}
	}
}
