/*
 * Runs a real PTimeEngine against the wall clock, recording each onTime delta from the engine's
 * thread into thread-safe lists that the test thread then checks. Each engine is stopped before
 * assertions so its thread stops adding entries.
 */
package plib.PJavaToolCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

public class PTimeEngineTest {

	/**
	 * Polls every 20 ms, up to 100 times (about 2 s), until the list holds n entries; on timeout
	 * it returns quietly and the assertions that follow report the failure.
	 */
	private static void waitFor(List<?> l, int n) {
		for (int i = 0; i < 100 && l.size() < n; i++)
			PThread.sleep(20);
	}

	@Test
	public void ticksOnItsOwnThreadWithTheElapsedTime() {
		// Copy-on-write lists let the engine thread add entries while the test thread reads them.
		final List<Float> deltas = new CopyOnWriteArrayList<Float>();
		final List<Thread> threads = new CopyOnWriteArrayList<Thread>();
		PTimeEngine te = new PTimeEngine(50);
		te.addListner_TimeEngine(new IL_TimeEngine() {
			public void onTime(float d) {
				deltas.add(d);
				threads.add(Thread.currentThread());
			}
		});
		long t0 = System.currentTimeMillis();
		te.start();
		waitFor(deltas, 3);
		te.stop();
		// Three ticks at 50 ms need at least 150 ms; the 5 ms slack absorbs timer granularity.
		assertTrue(System.currentTimeMillis() - t0 >= 3 * 50 - 5);
		// Deltas are in milliseconds: each tick must report close to the 50 ms interval.
		for (float d : deltas)
			assertTrue("delta " + d, d >= 45);
		// The listener must be called on a thread other than the test's.
		assertNotSame(Thread.currentThread(), threads.get(0));
	}

	// As the title's counter: the listener stops the engine, which later restarts at a new interval.
	@Test
	public void stopFromTheListenerEndsTicksAndStartRestarts() {
		final List<Float> deltas = new CopyOnWriteArrayList<Float>();
		final PTimeEngine te = new PTimeEngine(30);
		te.addListner_TimeEngine(new IL_TimeEngine() {
			public void onTime(float d) {
				deltas.add(d);
				te.stop();
			}
		});
		te.start();
		waitFor(deltas, 1);
		// Waits five 30 ms intervals so any tick after the in-listener stop would show up as a
		// second entry.
		PThread.sleep(150);
		assertEquals(1, deltas.size());
		te.setIntervalTime(60);
		te.start();
		waitFor(deltas, 2);
		te.stop();
		assertEquals(2, deltas.size());
		// The tick after the restart reports roughly the new 60 ms interval, less 5 ms slack.
		assertTrue(deltas.get(1) >= 55);
	}
}
