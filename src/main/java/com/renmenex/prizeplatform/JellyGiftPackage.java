/*
 * Holds one prize redemption request: channel id, product id, device id, prize code, and a type
 * that stays -1 until setType is called.
 */
package com.renmenex.prizeplatform;

public class JellyGiftPackage {
	private String cid;
	private String pid;
	private String uid;
	private String prizecode;
	private int type;

	public JellyGiftPackage(String c, String p, String u, String pr) {
		cid = c;
		pid = p;
		uid = u;
		prizecode = pr;
		type = -1;
	}
		
	public String getCid() { return cid; } 
	public String getPid() { return pid; }
	public String getUid() { return uid; };
	public String getPrizecode() { return prizecode; };

	public void setPrizecode(String pr){ prizecode = pr; }
	/**
	 * Requires every string to be non-null and uid to be non-empty. cid, pid and prizecode may
	 * still be empty strings.
	 */
	public boolean isValid() {
		if (cid == null || pid == null || uid == null || uid.length() <= 0|| prizecode == null)
			return false;
		
		return true;
	}
	
	public int getType() { return type; }
	public void setType(int tp) { type = tp; }
}
