/*
 * Checks the tank size calculator's volume result, its live response to a rounding precision
 * change, and how bad input clears the output.
 */
package com.fenronor.rccalculatorsfree;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TankSizeActivityTest {

	@Test
	public void tenInchCubeHoldsFourPointThreeUsGallons() {
		TankSizeActivity tank = Screen.start(TankSizeActivity.class);
		Screen.select(tank, R.id.spinTo, 4);
		// Position 4 of the target unit is US gallons, per the test name: 1000 cubic inches / 231
		// = 4.329004…, shown as 4.329 at four places.
		assertEquals("4.329", Screen.calculate(tank, "10", "10", "10"));
	}

	@Test
	public void roundingPrecisionChangeRecalculatesTheOpenScreen() {
		TankSizeActivity tank = Screen.start(TankSizeActivity.class);
		Screen.select(tank, R.id.spinTo, 4);
		Screen.calculate(tank, "10", "10", "10");
		// Only the preference changes and no Calculate press follows, so the new 4.33 shows the
		// open screen listens and recomputes.
		PreferenceManager.getDefaultSharedPreferences(tank).edit()
				.putString("RoundingPrecision", "2").commit();
		Screen.idle();
		assertEquals("4.33", Screen.text(tank, R.id.textOutput));
	}

	@Test
	public void blankOrNonNumericInputBlanksTheOutput() {
		TankSizeActivity tank = Screen.start(TankSizeActivity.class);
		Screen.calculate(tank, "10", "10", "10");
		// Each bad case first gets a value, so the blanking shows up as a change.
		assertEquals("", Screen.calculate(tank, "10", "", "10"));
		Screen.calculate(tank, "10", "10", "10");
		assertEquals("", Screen.calculate(tank, "10", "ten", "10"));
	}
}
