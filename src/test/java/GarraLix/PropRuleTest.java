/*
 * Tests PropRule.randomProp with seven weights: index 0 for no prop, then one per kind in Props
 * order.
 */
package GarraLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PropRuleTest {

	private static PropRule rule(int... w) {
		PropRule r = new PropRule();
		r.set(w[0], w[1], w[2], w[3], w[4], w[5], w[6]);
		return r;
	}

	@Test
	public void onlyNoneWeightGivesNoProp() {
		PropRule r = rule(5000, 0, 0, 0, 0, 0, 0);
		// With only the none weight set, 200 draws never give a prop.
		for (int i = 0; i < 200; i++)
			assertNull(r.randomProp());
	}

	@Test
	public void allWeightsZeroGivesNoProp() {
		// All weights zero also gives null rather than failing.
		assertNull(rule(0, 0, 0, 0, 0, 0, 0).randomProp());
	}

	// With one kind weighted, every prop drawn is of that band's kind (index 0 still gives none).
	@Test
	public void eachBandGivesItsOwnKind() {
		Class<?>[] kinds = { Prop_Heng.class, Prop_Shu.class, Prop_Shi.class, Prop_Ice.class, Prop_Magic.class,
				Prop_Time.class };
		for (int k = 0; k < 6; k++) {
			int[] w = new int[7];
			// Weight 1000 on band k + 1, zero elsewhere.
			w[k + 1] = 1000;
			PropRule r = rule(w);
			int got = 0;
			for (int i = 0; i < 50; i++) {
				Prop p = r.randomProp();
				if (p != null) {
					assertEquals(kinds[k], p.getClass());
					got++;
				}
			}
			// At least one of the 50 draws must give a prop.
			assertTrue(got > 0);
		}
	}
}
