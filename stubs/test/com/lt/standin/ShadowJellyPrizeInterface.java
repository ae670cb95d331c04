/* Stand-in for the game's C++ library: records what the native JellyPrizeInterface.onResult gets. */
package com.lt.standin;

import com.renmenex.prizeplatform.JellyPrizeInterface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(JellyPrizeInterface.class)
public class ShadowJellyPrizeInterface {
	public static final List<Integer> results = new CopyOnWriteArrayList<Integer>();

	@Implementation
	protected static void onResult(int result) {
		results.add(result);
	}
}
