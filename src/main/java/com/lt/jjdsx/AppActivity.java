/*
 * Game activity that builds the GL view and, after the base onCreate, wires a shared message
 * handler and the context into LTJniHelper before starting the payment and prize SDKs. Pause and
 * resume are forwarded to the payment SDK.
 */
package com.lt.jjdsx;

import android.app.Activity;
import android.os.Bundle;

import com.cnlt.pay.LTPayInterface;
import com.renmenex.prizeplatform.JellyPrizeInterface;
import com.lt.common.LTEventHandler;
import com.lt.common.LTJniHelper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity {

	private Activity mContext;
	private LTEventHandler msgHandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initSDK();
	}
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		// Asks for RGB 5-6-5 color with no alpha and a 16-bit depth buffer.
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// request an 8-bit stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	public void initSDK() {
		mContext = AppActivity.this;
		// Created on the thread running onCreate, so its messages are handled on that thread's
		// looper.
		msgHandler = new LTEventHandler(mContext);
		LTJniHelper.init(msgHandler);
		LTJniHelper.init(mContext);

		LTPayInterface.initializeApp(this);
		JellyPrizeInterface.init(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		LTPayInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		LTPayInterface.onPause(this);
	}
}
