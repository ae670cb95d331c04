/*
 * Runs AppActivity under Robolectric and checks what the game's native side would get through
 * LTJniHelper: tips as toasts, the loading dialog, opening a download link, the daily reward, the
 * day string and network checks. Each test starts with a fresh activity from Game.start, and
 * Game.goOffline and Game.jni reach network state and the private bridge methods.
 */
package com.lt.jjdsx;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lt.common.LTJniHelper;
import com.lt.common.LTNet;
import com.lt.slcs.R;

import java.util.Calendar;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	private AppActivity activity;

	@Before
	public void start() throws Exception {
		// SIM operator 46000 is carrier 0 in JellyPaySDK.getYYS.
		activity = Game.start("46000");
	}

	private static String latestTip() {
		// Idles the main looper so work posted to it has run, then reads the text from the toast's
		// custom view; with no toast shown yet, this throws.
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString();
	}

	@Test
	public void startsWithTheGlViewAndTheBridge() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The first child of the content frame must be the view that onCreateView returned.
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		LTJniHelper.showTips("hello");
		assertEquals("hello", latestTip());
	}

	@Test
	public void loadingShowsOnceAndIsDismissed() {
		LTJniHelper.jniRequest(LTJniHelper.SHOW_LOADING, 1, 0);
		// A second show request while the dialog is up must not open another one.
		LTJniHelper.jniRequest(LTJniHelper.SHOW_LOADING, 1, 0);
		shadowOf(Looper.getMainLooper()).idle();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		LTJniHelper.jniRequest(LTJniHelper.SHOW_LOADING, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(loading.isShowing());
	}

	@Test
	public void aSecondTipWithinTwoSecondsIsDropped() {
		LTJniHelper.showTips("first");
		// Sent right after the first, so it falls inside the window and no second toast may
		// appear.
		LTJniHelper.showTips("second");
		assertEquals("first", latestTip());
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void downloadOpensTheLinkOrTellsItFailed() {
		LTJniHelper.download("http://www.example.com/game.apk");
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("http://www.example.com/game.apk"), intent.getData());
		// assertEquals on the flags also rules out any flag besides NEW_TASK.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());

		// From here Robolectric resolves started intents, and no activity handles this one, so the
		// start fails and must show a tip.
		shadowOf(activity.getApplication()).checkActivities(true);
		LTJniHelper.download("http://www.example.com/game.apk");
		assertEquals("浏览器打开异常", latestTip());
	}

	@Test
	public void rewardOnFirstRunThenOnlyOnlineAfterTwoHours() throws Exception {
		assertEquals(true, Game.jni("checkDayReward"));
		// A second check right after the first must give no reward.
		assertEquals(false, Game.jni("checkDayReward"));
		// 3 h is 10,800,000 ms, past the 2 h (7,200,000 ms) in the test name, so the next check
		// rewards again.
		long threeHoursAgo = System.currentTimeMillis() - 3 * 3600 * 1000;
		SharedPreferences sp = activity.getSharedPreferences("rewarddays2", 0);
		sp.edit().putLong("firsttime0", threeHoursAgo).commit();
		assertEquals(true, Game.jni("checkDayReward"));
		sp.edit().putLong("firsttime0", threeHoursAgo).commit();
		Game.goOffline();
		assertEquals(false, Game.jni("checkDayReward"));
		// Offline, the check neither rewards nor rewrites the stored time.
		assertEquals(threeHoursAgo, sp.getLong("firsttime0", 0));
	}

	@Test
	public void dayComesFromTheTimeServer() throws Exception {
		Calendar now = Calendar.getInstance();
		Calendar first = Calendar.getInstance();
		first.set(Calendar.DATE, 1);
		// Form "year,month,date,days in month,weekday of the 1st;", with month made 1-based and
		// the weekday as Calendar.DAY_OF_WEEK; a 31-day month whose 1st is a Sunday ends in
		// ",31,1;".
		String expected = now.get(Calendar.YEAR) + "," + (now.get(Calendar.MONTH) + 1) + "," + now.get(Calendar.DATE)
				+ "," + now.getActualMaximum(Calendar.DATE) + "," + first.get(Calendar.DAY_OF_WEEK) + ";";
		assertEquals(expected, Game.jni("getDay"));
		shadowOf(Looper.getMainLooper()).idle();
		// The last dialog shown must be dismissed once the request returns.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		Game.goOffline();
		assertEquals("fail", Game.jni("getDay"));
	}

	@Test
	public void netAndSim() throws Exception {
		assertEquals(true, Game.jni("checkNet"));
		assertEquals(5000, org.apache.http.params.HttpConnectionParams.getSoTimeout(LTNet.getHttpClient().getParams()));
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(AppActivity.TELEPHONY_SERVICE);
		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
		assertTrue(LTNet.isSimReady(activity));
		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		assertFalse(LTNet.isSimReady(activity));
		Game.goOffline();
		assertEquals(false, Game.jni("checkNet"));
	}
}
