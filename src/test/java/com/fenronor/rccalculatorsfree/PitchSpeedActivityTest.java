/*
 * Checks pitch speed in centimetres and km/h: speed from pitch and RPM, then RPM and pitch solved
 * back from a speed.
 */
package com.fenronor.rccalculatorsfree;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PitchSpeedActivityTest {

	/**
	 * These are positions in two different spinners; they share a value but index separate lists.
	 */
	private static final int CM = 2;
	private static final int KMH = 2;

	@Test
	public void sixCentimetrePitchAtTenThousandRpmGoesThirtySixKmh() {
		PitchSpeedActivity pitch = Screen.start(PitchSpeedActivity.class);
		Screen.select(pitch, R.id.spinUnit1, CM);
		Screen.select(pitch, R.id.spinTo, KMH);
		// 6 cm × 10000 rpm = 60000 cm/min = 600 m/min = 36 km/h.
		assertEquals("36", Screen.calculate(pitch, "6", "10000"));
	}

	@Test
	public void solvesRpmAndPitchAndRefusesAZeroPitch() {
		PitchSpeedActivity pitch = Screen.start(PitchSpeedActivity.class);
		Screen.select(pitch, R.id.spinUnit1, CM);
		Screen.select(pitch, R.id.spinMeasure2, PitchSpeedActivity.POS_SPEED);
		Screen.select(pitch, R.id.spinUnit2, KMH);
		assertEquals("10000", Screen.calculate(pitch, "6", "36"));
		// A zero pitch can't be divided into the speed, so it gives the message.
		assertEquals("Invalid Pitch", Screen.calculate(pitch, "0", "36"));

		Screen.select(pitch, R.id.spinMeasure1, PitchSpeedActivity.POS_RPM);
		assertEquals("6", Screen.calculate(pitch, "10000", "36"));
	}
}
