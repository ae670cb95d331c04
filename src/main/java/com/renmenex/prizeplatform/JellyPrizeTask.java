/*
 * Posts one prize redemption as a UTF-8 form with fields c, p, u, tp and pr plus a custom co
 * header, then hands the response body to an OnlineConfigure callback. A fresh HttpClient with
 * connect and read timeouts of 20 000 ms is built for each run and shut down afterwards. The
 * callback runs exactly once, on the thread running this task.
 */
package com.renmenex.prizeplatform;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class JellyPrizeTask implements Runnable {
	private static final int REQUEST_TIMEOUT = 20 * 1000; // 请求超时时间
	private static final int SO_TIMEOUT      = 20 * 1000; // 读取数据超时时间
	
	private OnlineConfigure mObserver;
	private JellyGiftPackage mGiftPkg;
	
	/*
	 *  c : CID  p: PID u:IMEI_NUM tp: type
	 */
	public JellyPrizeTask(JellyGiftPackage giftPkg, OnlineConfigure observer) {
	    mObserver = observer;
	    mGiftPkg = giftPkg;
	  }
	
	/**
	 * Builds a new client on every call, so the caller must shut down its connection manager, as
	 * run does in finally.
	 */
	public HttpClient getHttp() {
		BasicHttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, REQUEST_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParams, SO_TIMEOUT);
		return new DefaultHttpClient(httpParams);
	}

	@Override
	public void run() {
		String result = null;
		HttpClient client = null;
		try {
			String url = "http://www.prizeserver.example/eve/prizev.aspx";
			HttpPost method = new HttpPost(url);

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("c", mGiftPkg.getCid()));
			params.add(new BasicNameValuePair("p", mGiftPkg.getPid()));
			params.add(new BasicNameValuePair("u", mGiftPkg.getUid()));
			// The type is sent as decimal text, for example -1 when setType was never called.
			params.add(new BasicNameValuePair("tp", "" + mGiftPkg.getType()));
			params.add(new BasicNameValuePair("pr", mGiftPkg.getPrizecode()));

			method.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			method.addHeader("co", "ly");
			
			client = getHttp();
			HttpResponse res = client.execute(method);
			
			// A non-200 status leaves result null, the same as an exception, so the callback
			// cannot tell the two apart.
			if (res.getStatusLine().getStatusCode() == 200) {
				byte[] data = EntityUtils.toByteArray(res.getEntity());
				result = new String(data, "UTF-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		} finally {
			if (client != null) {
				// Releases the connection whether execute succeeded or threw.
				client.getConnectionManager().shutdown();
			}
		}
		
		// The code argument is always 0; JellyPrizePlatform ignores it and checks only the
		// response.
		mObserver.onCall(result, 0);
	}

	public interface OnlineConfigure {
		public void onCall(String response, int code);
	}
}
