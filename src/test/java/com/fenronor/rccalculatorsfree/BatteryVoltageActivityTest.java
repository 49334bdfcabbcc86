/*
 * Drives the battery calculator through cell-count entry and its decrement button, then reads the
 * nominal and peak voltage lines.
 */
package com.fenronor.rccalculatorsfree;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BatteryVoltageActivityTest {

	@Test
	public void threeLipoCellsAreElevenPointOneVoltsNominal() {
		BatteryVoltageActivity battery = Screen.start(BatteryVoltageActivity.class);
		Screen.type(battery, R.id.editInput1, "3");
		Screen.press(battery, R.id.btnCalculate);
		// Three cells at 3.70 and 4.10 volts each give 11.10 and 12.30, shown with two decimals.
		assertEquals("11.10 Volts", Screen.text(battery, R.id.textNominalValue));
		assertEquals("12.30 Volts", Screen.text(battery, R.id.textPeakValue));
	}

	@Test
	public void decrementStopsAtOneCell() {
		BatteryVoltageActivity battery = Screen.start(BatteryVoltageActivity.class);
		Screen.type(battery, R.id.editInput1, "2");
		// From 2, the first press reaches 1 and the second must leave it there. No Calculate press
		// follows, yet the nominal line reads one cell's 3.70 volts, so a decrement also
		// recalculates.
		Screen.press(battery, R.id.btnDecrement);
		Screen.press(battery, R.id.btnDecrement);
		assertEquals("1", Screen.text(battery, R.id.editInput1));
		assertEquals("3.70 Volts", Screen.text(battery, R.id.textNominalValue));
	}
}
