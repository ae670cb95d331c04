/*
 * Static entry points that turn requests into messages for the shared LTEventHandler, plus
 * daily-reward timing kept in SharedPreferences and date formatting for the server time. Both init
 * overloads must run before any other method, because each method reads the static handler or
 * context they set; AppActivity does this in initSDK. Posting through the handler moves the work
 * onto the handler's looper thread, whatever thread calls in.
 */
package com.lt.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;

import java.util.Calendar;
import java.util.Date;

public class LTJniHelper {
	/**
	 * Request codes used as Message.what; LTEventHandler acts only on SHOW_LOADING, SHOW_TIPS and
	 * DOWNLOAD and ignores the rest.
	 */
	public static final int SHOW_LOADING = 1;
	public static final int EXIT_APP = 0x1003;
	public static final int PAY_BUY = 0x1002;
	public static final int SHARE_APP = 0x2002;
	public static final int GAME_SCORE = 0x2003;
	public static final int SHOW_TIPS = 0x2004;
	public static final int DOWNLOAD = 0x2005;
	private static Context mContext = null;
	private static LTEventHandler mHandler;

	public LTJniHelper() {
	}

	public static void init(LTEventHandler handler) {
		mHandler = handler;
	}

	public static void init(Context context) {
		mContext = context;
	}

	public static void showTips(String str) {
		Message msg = mHandler.obtainMessage(SHOW_TIPS);
		msg.obj = str;
		msg.sendToTarget();
	}

	/**
	 * Generic request where arg1 and arg2 carry the code's parameters; for example, SHOW_LOADING
	 * with arg1 1 shows the dialog and 0 hides it.
	 */
	public static void jniRequest(int nReqCode, int nArg1, int nArg2) {
		Message msg = mHandler.obtainMessage(nReqCode);
		msg.arg1 = nArg1;
		msg.arg2 = nArg2;
		msg.sendToTarget();
	}

	public static void download(String str) {
		Message msg = mHandler.obtainMessage(DOWNLOAD);
		msg.obj = str;
		msg.sendToTarget();
	}

	/**
	 * True on first run, when no time is stored, or while online once more than 7200000 ms (two
	 * hours) have passed since the stored time; offline or on error it is false. Example: stored
	 * 1000000 and now 8200001 gives 7200001, so the result is true and the stored time moves to
	 * now.
	 */
	private static boolean checkDayReward() {
		boolean bVal = false;
		SharedPreferences sp = null;
		long lastSelected = 0;
		try {
			sp = mContext.getSharedPreferences("rewarddays2", Context.MODE_PRIVATE);
			lastSelected = sp.getLong("firsttime0", 0);
			if (lastSelected == 0) {
				bVal = true;
				lastSelected = System.currentTimeMillis();
			} else if (LTNet.isNetOK(mContext)) {

				long curSelected = System.currentTimeMillis();
				if (curSelected - lastSelected > 7200000) {
					bVal = true;
					lastSelected = curSelected;
				} else {
					bVal = false;
				}
			}
		} catch (Exception e) {
			bVal = false;
		}
		// The timestamp is written only on a true result, so a false check never resets the wait.
		if (bVal) {
			SharedPreferences.Editor editor = sp.edit();
			editor.putLong("firsttime0", lastSelected);
			editor.commit();
		}
		return bVal;
	}

	/**
	 * Returns "fail" when no time was fetched. Otherwise it returns
	 * "year,month,day,daysInMonth,firstWeekday;", with the month counted from 1 and the weekday as
	 * Calendar's 1 (Sunday) to 7 (Saturday).
	 */
	private static String getDay() {
		Date pDate = mHandler.getCurrentDay();
		if (pDate == null) {
			return "fail";
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(pDate);
		int Year = calendar.get(Calendar.YEAR);
		int Month = calendar.get(Calendar.MONTH) + 1;
		int Day = calendar.get(Calendar.DAY_OF_MONTH);
		int DayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// The day count is read before moving to the 1st, so both values describe the same month;
		// the weekday is that of the month's first day.
		calendar.set(Calendar.DATE, 1);
		int DayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		return new StringBuilder().append(Year).append(",").append(Month)
				.append(",").append(Day).append(",").append(DayCount)
				.append(",").append(DayOfWeek).append(";").toString();

	}

	private static boolean checkNet() {
		return mHandler.checkNet();
	}
}
