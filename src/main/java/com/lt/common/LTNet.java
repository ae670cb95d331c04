/*
 * Network helpers: whether an active network is available, whether the SIM is ready, and a new
 * Apache HTTP client with 5-second connect and read timeouts on every call.
 */
package com.lt.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class LTNet {

	private static final int REQUEST_TIMEOUT = 5 * 1000;
	private static final int SO_TIMEOUT = 5 * 1000;
	
	
	/**
	 * 检测网络是否可用
	 * */
	public static boolean isNetOK(Context context) {
		boolean result = false;

		// A null context yields false rather than an error.
		if (context != null) {

			ConnectivityManager conManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// True only when an active network exists and reports itself available.
			if (conManager.getActiveNetworkInfo() != null
					&& conManager.getActiveNetworkInfo().isAvailable()) {
				result = true;
			}
		}
		return result;
	}
	
	
	public static HttpClient getHttpClient() {
		BasicHttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, REQUEST_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParams, SO_TIMEOUT);
		return new DefaultHttpClient(httpParams);
	}
	
	/**
	 * 检测设备sim卡是否可用
	 * 
	 */
	public static boolean isSimReady(Context context) {

		boolean result = false;

		if (context != null) {
			try {
				
				if (TelephonyManager.SIM_STATE_READY == ((TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE))
						.getSimState()) {
					result = true;
				}
			} catch (Exception e) {
				// Any failure reading the SIM state is logged and treated as not ready.
				e.printStackTrace();
			}
		}
		return result;

	}
}
