/*
 * Runs UI work requested through messages and picked by Message.what: a loading dialog, throttled
 * custom toasts, and opening a URI in another app. Requests mostly arrive through LTJniHelper's
 * static methods. Those post to this handler, so the work runs on the thread that owns its looper.
 * It also reads the current time from a remote server's Date header, showing the loading dialog
 * around the request.
 */
package com.lt.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.lt.slcs.R;

import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

public class LTEventHandler extends Handler {
	private Context mContext = null;
	/**
	 * Time in ms of the last toast actually shown; the starting 0 lets the first toast through.
	 */
	private long lastShowTipTime = 0;
	/**
	 * Null whenever no dialog is showing, so repeated show requests never stack dialogs.
	 */
	private ProgressDialog loading;

	public LTEventHandler(Context context) {
		mContext = context;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case LTJniHelper.SHOW_LOADING:
			// An arg1 of 1 shows the dialog; any other value hides it.
			loading(msg.arg1);
			break;
		case LTJniHelper.SHOW_TIPS:
			myToast((String) msg.obj, Toast.LENGTH_SHORT, R.anim.toast_in,
					true);
			break;
		case LTJniHelper.DOWNLOAD:
			downLoad((String) msg.obj);
			break;
		default:
			break;
		}
	}

	private void loading(int _val) {
		if (_val == 1) {
			if (loading == null) {
				// A show request while a dialog is up is ignored; the standard dialog's content is
				// replaced by a custom layout.
				loading = ProgressDialog.show(mContext, "", "数据加载中， 请稍候~",
						true);
				loading.setContentView(R.layout.customprogress);
			}
		} else {
			if (loading != null) {
				loading.dismiss();
				loading = null;
			}
		}
	}

	public Date getCurrentDay() {
		Date pDate = null;
		try {
			// Without a network it returns null at once and never touches the dialog.
			if (LTNet.isNetOK(mContext)) {
				LTJniHelper.jniRequest(LTJniHelper.SHOW_LOADING, 1, 0);
				URL url = new URL("http://www.time-server.example/bjtime.ashx");
				URLConnection uc = url.openConnection();
				uc.connect();
				// Only the response's Date header is used; URLConnection reports 0 when that
				// header is absent, which gives the epoch rather than null.
				pDate = new Date(uc.getDate());
				LTJniHelper.jniRequest(LTJniHelper.SHOW_LOADING, 0, 0);
			}
		} catch (Exception e) {
			pDate = null;
			// Hides the dialog so a failed request does not leave it showing; any failure yields
			// null.
			LTJniHelper.jniRequest(LTJniHelper.SHOW_LOADING, 0, 0);
		}
		return pDate;
	}

	public boolean checkNet() {
		return LTNet.isNetOK(mContext);
	}

	public void myToast(String str, int time, int anim, boolean isanim) {

		long curTime = System.currentTimeMillis();
		// Calls within 2000 ms of the last shown toast are dropped without updating the time. For
		// example, after a toast shown at 10000, a call at 11500 is dropped and a call at 12000 is
		// shown.
		if (curTime - lastShowTipTime < 2000) {
			return;
		}
		lastShowTipTime = curTime;
		View toastview = LayoutInflater.from(mContext).inflate(
				R.layout.toast_bg, null);
		Toast toast = new Toast(mContext.getApplicationContext());
		toast.setView(toastview);
		toast.setDuration(time);

		TextView tv = toastview.findViewById(R.id.toast_tv);
		tv.setText(str);
		if (isanim) {
			Animation animation = AnimationUtils.loadAnimation(mContext, anim);
			tv.startAnimation(animation);
		}
		toast.show();
	}

	public void downLoad(String str) {
		Intent intent = new Intent();
		intent.setData(Uri.parse(str));
		intent.setAction(Intent.ACTION_VIEW);
		// Needed to start an activity from a context that may not be an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			mContext.startActivity(intent);
		} catch (Exception e) {
			// If startActivity throws, for instance when no app handles the URI, a fixed message
			// is toasted instead, itself subject to the 2-second throttle.
			myToast("浏览器打开异常", Toast.LENGTH_SHORT, R.anim.toast_in,
					true);
		}
	}
}
