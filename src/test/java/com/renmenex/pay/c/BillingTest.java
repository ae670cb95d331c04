/*
 * Sends orders through JellyCore.pay into the SMS SDK classes and reads the {result, payPosition}
 * pairs that ShadowJellyCore records from JellyCore.onResult. It also checks JellyTasks' limit of
 * two running tasks and how JellyOrder reads its fields.
 */
package com.renmenex.pay.c;

import static org.junit.Assert.*;

import com.lt.jjdsx.Game;
import com.lt.standin.ShadowJellyCore;
import com.renmenex.framework.JellyCore;
import com.renmenex.task.JellyTasks;
import com.renmenex.utility.JellyOrder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import mm.sms.purchasesdk.manager.OrderManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
	/**
	 * Index 4 comes back from getParam2, the text "null" at 5 and 6 reads as no value, and the
	 * last field, 5, is the pay position in each result.
	 */
	private static final String[] ORDER = { "1", "2", "600", "gold", "30000880000101", "null", "null", "1", "5" };

	@After
	public void unpay() {
		// OrderManager's paid flag is static, so it is reset to keep one test's purchase from
		// paying in the next.
		OrderManager.setPaid(false);
	}

	private static int[] buy() throws Exception {
		ShadowJellyCore.results.clear();
		JellyCore.pay(ORDER);
		// The result reaches the main looper from the SDK's worker thread, so the looper is pumped
		// until an entry appears.
		Game.waitFor(() -> !ShadowJellyCore.results.isEmpty());
		return ShadowJellyCore.results.get(0);
	}

	@Test
	public void anOrderRunsThroughTheSmsSdk() throws Exception {
		Game.start("46000");
		assertArrayEquals(new int[] { 0, 5 }, buy());
		OrderManager.setPaid(true);
		assertArrayEquals(new int[] { 1, 5 }, buy());
	}

	@Test
	public void anotherCarrierIsNotPaidAtOnce() throws Exception {
		Game.start("46001");
		// 46001 is carrier 1 in getYYS; the result must already be recorded when pay returns, with
		// no looper run.
		JellyCore.pay(ORDER);
		assertEquals(1, ShadowJellyCore.results.size());
		assertArrayEquals(new int[] { 0, 5 }, ShadowJellyCore.results.get(0));
	}

	@Test
	public void atMostTwoTasksRunAtOnce() throws Exception {
		AtomicInteger started = new AtomicInteger();
		CountDownLatch release = new CountDownLatch(1);
		Runnable[] tasks = new Runnable[3];
		for (int i = 0; i < 3; i++) {
			tasks[i] = () -> {
				started.incrementAndGet();
				try {
					release.await();
				} catch (InterruptedException e) {
				}
			};
			JellyTasks.getInstance().addTask(tasks[i]);
		}
		// Two tasks block on the latch, so the third must still be waiting.
		Thread.sleep(200);
		assertEquals(2, started.get());
		JellyTasks.getInstance().doneTask(tasks[0]);
		Thread.sleep(200);
		assertEquals(3, started.get());
		// Releasing and ending the rest leaves the JellyTasks singleton free for the next test.
		release.countDown();
		JellyTasks.getInstance().doneTask(tasks[1]);
		JellyTasks.getInstance().doneTask(tasks[2]);
	}

	@Test
	public void tasksEndingWhileOthersAreAddedAllRun() throws Exception {
		AtomicInteger done = new AtomicInteger();
		for (int i = 0; i < 2000; i++) {
			JellyTasks.getInstance().addTask(new Runnable() {
				public void run() {
					done.incrementAndGet();
					// doneTask is called from inside run while the loop may still be adding, so
					// ending and adding overlap.
					JellyTasks.getInstance().doneTask(this);
				}
			});
		}
		Game.waitFor(() -> done.get() == 2000);
		assertEquals(2000, done.get());
	}

	@Test
	public void orderFieldsReadNullAsNoValue() {
		JellyOrder order = new JellyOrder(ORDER);
		assertNull(order.getFilter());
		assertNull(order.getOrderNum());
		assertEquals("30000880000101", order.getParam2());
		JellyOrder given = new JellyOrder(new String[] { "1", "2", "600", "gold", "p", "vip", "A9", "1", "5" });
		assertEquals("vip", given.getFilter());
		assertEquals("A9", given.getOrderNum());
	}
}
