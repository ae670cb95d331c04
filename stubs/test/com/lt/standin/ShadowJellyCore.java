/* Stand-in for the game's C++ library: records what the native JellyCore.onResult gets. */
package com.lt.standin;

import com.renmenex.framework.JellyCore;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(JellyCore.class)
public class ShadowJellyCore {
	/** Each entry is {result, payPosition}. */
	public static final List<int[]> results = new CopyOnWriteArrayList<int[]>();

	@Implementation
	protected static void onResult(int result, int payPosition) {
		results.add(new int[] { result, payPosition });
	}
}
