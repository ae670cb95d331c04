package com.lt.jjdsx;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.lt.common.LTJniHelper;
import com.lt.standin.GameServers;
import com.lt.standin.ShadowJellyCore;
import com.lt.standin.ShadowJellyPrizeInterface;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts AppActivity on a phone with the given SIM operator and a device id. */
public class Game {
	public static AppActivity start(String simOperator) throws Exception {
		// These result lists are static and outlive a test, so they are emptied before each start.
		ShadowJellyPrizeInterface.results.clear();
		ShadowJellyCore.results.clear();
		// Only the first call starts the server. Later tests share it, along with its unused keys
		// and last form.
		GameServers.start();
		Application app = RuntimeEnvironment.getApplication();
		// The permission lets the device id be read. The prize form sends that id as u.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Application.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("860000000000001");
		shadowOf(tm).setSimOperator(simOperator);
		return Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	public static void goOffline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Application.CONNECTIVITY_SERVICE);
		// A null active network is what the code under test reads as no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** Runs the main looper until done holds, for work that other threads post to it. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Gives up after 500 rounds of 20 ms, about 10 seconds, without failing. Callers assert
		// afterwards.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// A last idle runs work that was posted after done turned true.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Calls one of LTJniHelper's private static methods, as the game does through JNI. */
	public static Object jni(String name) throws Exception {
		// No parameter types are given, so only zero-argument methods can be called this way.
		Method method = LTJniHelper.class.getDeclaredMethod(name);
		method.setAccessible(true);
		return method.invoke(null);
	}
}
