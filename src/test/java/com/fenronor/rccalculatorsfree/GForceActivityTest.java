/*
 * Checks the G-force calculator on two turns, entered as speed then radius, in the order the test
 * names give.
 */
package com.fenronor.rccalculatorsfree;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GForceActivityTest {

	@Test
	public void sixtyMphOnFiftyFeetPullsFourPointEightFourG() {
		GForceActivity gforce = Screen.start(GForceActivity.class);
		assertEquals("4.84", Screen.calculate(gforce, "60", "50"));
	}

	@Test
	public void slowTurnShowsOneG() {
		GForceActivity gforce = Screen.start(GForceActivity.class);
		// A gentle, wide turn reads 1 rather than a value near zero.
		assertEquals("1", Screen.calculate(gforce, "5", "500"));
	}
}
