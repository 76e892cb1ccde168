package GarraLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import dyk.UI.Host;
import plib.PJavaToolCase.ICallBack;

public class AsnyWorkTest {

	// As the clear state's burst work when nothing was eaten: it is done and destroyed while built.
	@Test
	public void workDestroyedAtBuildingCallsBackAndLeavesTheGroup() throws Exception {
		final int[] calls = { 0 };
		// done(true) runs in the initializer, so the work is already finished while AsnyWork is
		// still being built.
		Work work = new Work() {
			{
				done(true);
			}
		};
		AsnyWork group = new AsnyWork(work, new ICallBack() {
			public void excute() {
				calls[0]++;
			}
		});
		assertEquals(1, calls[0]);
		assertTrue(group.isDisabled());
		// Leaving the group clears the work's parent field.
		assertNull(Host.field(work, "parent"));
	}
}
