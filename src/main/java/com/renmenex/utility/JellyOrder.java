/*
 * Parses an order from a string array of at least nine fields: purchase type, fee channel, penny
 * amount, two parameters, filter, order number, save flag and pay position. The numeric fields go
 * through Integer.parseInt.
 */
package com.renmenex.utility;

public class JellyOrder {
	private int purchaseType, feeChannel, penny, saveFlag;
	private String param1 = null, param2 = null, filter = null, orderNum = null;
	private int payPosition = 1;
	public JellyOrder(String[] strarr) {
		// A null array keeps the defaults: numbers 0, strings null and payPosition 1.
		if (strarr != null) {
			purchaseType = Integer.parseInt(strarr[0]);
			feeChannel = Integer.parseInt(strarr[1]);
			penny = Integer.parseInt(strarr[2]);
			param1 = strarr[3];
			param2 = strarr[4];
			filter = strarr[5];
			orderNum = strarr[6];
			saveFlag = Integer.parseInt(strarr[7]);

			payPosition = Integer.parseInt(strarr[8]);
		}		
	}
	
	public int getFeeChannel() {
		return feeChannel;
	}

	public String getFilter() {
		// The literal text "null" maps to a Java null.
		if (filter.equals("null")) {
			return null;
		} else {
			return filter;
		}
	}
	
	public String getOrderNum() {
		if (orderNum == null || orderNum.equals("null")) {
			return null;
		} else {
			return orderNum;
		}
	}

	public String getParam1() {
		return param1;
	}

	public String getParam2() {
		return param2;
	}
	
	public int getPayPosition() {
		return payPosition;
	}
	
	public int getPenny() {
		return penny;
	}

	public int getPurchaseType() {
		return purchaseType;
	}

	public boolean getSaveFlag() {
		// Only the value 1 counts as true.
		return (saveFlag == 1);
	}

	public void setParam2(String param2) {
		this.param2 = param2;
	}
}
