/*
 * Checks the fuel mix calculator for the oil needed, then solves the ratio and the gas amount back
 * from a known oil quantity.
 */
package com.fenronor.rccalculatorsfree;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GasOilRatioActivityTest {

	@Test
	public void oneGallonAtFiftyToOneNeedsTwoPointFiveSixOuncesOfOil() {
		GasOilRatioActivity mix = Screen.start(GasOilRatioActivity.class);
		// One gallon is 128 fluid ounces, and 128 / 50 = 2.56.
		assertEquals("2.56", Screen.calculate(mix, "1", "50"));
	}

	@Test
	public void solvesRatioAndGasAndRefusesATinyRatio() {
		GasOilRatioActivity mix = Screen.start(GasOilRatioActivity.class);
		assertEquals("Error", Screen.calculate(mix, "1", "0.0005"));

		// Each solve reverses the 2.56 ounces: 128 × 1 / 2.56 = 50 as the ratio, then 50 × 2.56 /
		// 128 = 1 gallon.
		Screen.select(mix, R.id.spinMeasure2, GasOilRatioActivity.POS_OIL);
		assertEquals("50", Screen.calculate(mix, "1", "2.56"));

		Screen.select(mix, R.id.spinMeasure1, GasOilRatioActivity.POS_RATIO);
		assertEquals("1", Screen.calculate(mix, "50", "2.56"));
	}
}
