/*
 * Runs the gift-key dialog from start to end: JellyPrizeInterface.gottaGift opens it, the key goes
 * to GameServers' prize endpoint, and the test checks the value passed to the native onResult and
 * the toast text.
 */
package com.renmenex.prizeplatform;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.lt.jjdsx.Game;
import com.lt.standin.GameServers;
import com.lt.standin.ShadowJellyPrizeInterface;

import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrizeTest {
	@Before
	public void start() throws Exception {
		Game.start("46000");
	}

	/** Does what the player does: the game asks for a gift, the key is typed and sent. */
	private static void redeem(String key) throws Exception {
		ShadowJellyPrizeInterface.results.clear();
		// The 7 is sent to the server as tp.
		JellyPrizeInterface.gottaGift("礼包", 7);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(key);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Game.waitFor(() -> !ShadowJellyPrizeInterface.results.isEmpty());
	}

	@Test
	public void aKeyIsRedeemedOnce() throws Exception {
		GameServers.givePrizeKey("LTABCDEFGH12");
		// The key is typed in lower case but sent in upper case, so it is uppercased before it is
		// posted.
		redeem("LTabcdefgh12");
		assertEquals(Arrays.asList(1), ShadowJellyPrizeInterface.results);
		assertEquals("兑奖成功 ！！祝你游戏愉快", ShadowToast.getTextOfLatestToast());
		Map<String, String> form = GameServers.lastForm;
		assertEquals("1001", form.get("c"));
		assertEquals("2001", form.get("p"));
		// u is the device id that Game.start gives the phone.
		assertEquals("860000000000001", form.get("u"));
		assertEquals("7", form.get("tp"));
		assertEquals("LTABCDEFGH12", form.get("pr"));

		// The server removed the key on first use, so a second try gets 0.
		redeem("LTABCDEFGH12");
		assertEquals(Arrays.asList(0), ShadowJellyPrizeInterface.results);
		assertEquals("兑奖失败 ！！兑奖码无效或已被使用", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aMalformedKeyIsNotSent() throws Exception {
		// Cleared so that a null after the loop proves no form was posted.
		GameServers.lastForm = null;
		// One key shorter than the accepted one, and one of the same length that does not start
		// with LT.
		for (String key : new String[] { "LT123", "XYABCDEFGH12" }) {
			redeem(key);
			assertEquals(Arrays.asList(0), ShadowJellyPrizeInterface.results);
			assertEquals("很抱歉，活动兑奖码无效 ！！请支持正版", ShadowToast.getTextOfLatestToast());
		}
		assertNull(GameServers.lastForm);
	}

	@Test
	public void offlineFails() throws Exception {
		Game.goOffline();
		JellyPrizeInterface.gottaGift("礼包", 7);
		shadowOf(Looper.getMainLooper()).idle();
		// With the network gone, 0 is recorded by the time the looper idles, and no key is ever
		// typed.
		assertEquals(Arrays.asList(0), ShadowJellyPrizeInterface.results);
		assertEquals("网络连接失败 ！！", ShadowToast.getTextOfLatestToast());
	}
}
