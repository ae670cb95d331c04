package com.renmenex.framework;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.renmenex.utility.JellyOrder;

/**
 * Base of the pay SDKs: the carrier of the SIM, the pay type's billing mode, and the report of a
 * finished order to the game.
 */
public abstract class JellyPaySDK {
	private Context mContext;
	private int mPayType;

	public JellyPaySDK(Context context) {
		mContext = context;
	}

	public abstract void initPaySDK();

	public abstract void doBilling(JellyOrder order);

	public void setPayType(int payType) {
		mPayType = payType;
	}

	public Context getContext() {
		return mContext;
	}

	/**
	 * The carrier from the SIM operator: 0 China Mobile, 1 China Unicom, 2 China Telecom, -1 any
	 * other or none.
	 */
	public int getYYS() {
		// An absent SIM gives an empty operator, which falls through to -1.
		String op = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE))
				.getSimOperator();
		if ("46000".equals(op) || "46002".equals(op) || "46007".equals(op)) {
			return 0;
		} else if ("46001".equals(op) || "46006".equals(op)) {
			return 1;
		} else if ("46003".equals(op) || "46005".equals(op) || "46011".equals(op)) {
			return 2;
		}
		return -1;
	}

	/** The billing mode of this pay type, from the meta-data JELLY_MODE_<payType>. */
	public int getMode() {
		// getInt gives 0 for a missing key. mPayType is 0 until setPayType is called, so the key
		// read is then JELLY_MODE_0.
		return JellyCore.settings.getInt("JELLY_MODE_" + mPayType);
	}

	public void jobDone(boolean paid, JellyOrder order) {
		// The pay position comes from the order, so the game can tell which purchase finished.
		JellyCore.onResult(paid ? 1 : 0, order.getPayPosition());
	}
}
