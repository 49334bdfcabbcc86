/*
 * Checks the unit converter with one length conversion and one temperature conversion, each read
 * through Calculate.
 */
package com.fenronor.rccalculatorsfree;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnitConverterActivityTest {

	@Test
	public void convertsFeetToInchesAndFahrenheitToCelsius() {
		UnitConverterActivity converter = Screen.start(UnitConverterActivity.class);
		Screen.select(converter, R.id.spinFrom, 1);
		Screen.select(converter, R.id.spinTo, 0);
		Screen.type(converter, R.id.editInput, "2");
		// Positions 1 and 0 are feet and inches here: 2 × 12 = 24. calculate gets no inputs
		// because the value sits in editInput, which is typed directly.
		assertEquals("24", Screen.calculate(converter));

		Screen.select(converter, R.id.spinUnit, UnitConverterActivity.POS_TEMPERATURE);
		Screen.type(converter, R.id.editInput, "212");
		// (212 − 32) × 5/9 = 100.
		assertEquals("100", Screen.calculate(converter));
	}
}
