/*
 * Checks wing loading from area and weight and its other output units. It also checks that inputs,
 * unit choice and result come back on a fresh instance after the first is destroyed.
 */
package com.fenronor.rccalculatorsfree;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WingLoadingActivityTest {

	@Test
	public void twoSquareFeetAndThreePoundsLoadTwentyFourOuncesASquareFoot() {
		WingLoadingActivity loading = Screen.start(WingLoadingActivity.class);
		Screen.select(loading, R.id.spinUnit1, 1);
		Screen.select(loading, R.id.spinUnit2, 1);
		// Per the test name, 3 lb = 48 oz over 2 sq ft gives 24.
		assertEquals("24", Screen.calculate(loading, "2", "3"));
	}

	@Test
	public void metricOutputsTakeTheirOwnAreaAndWeight() {
		WingLoadingActivity loading = Screen.start(WingLoadingActivity.class);
		Screen.select(loading, R.id.spinUnit1, 1);
		Screen.select(loading, R.id.spinUnit2, 1);
		Screen.select(loading, R.id.spinTo, 5);
		// Output positions 5 and 10 turn the same inputs into 7323.6414 and 0.0732, which are
		// four-place roundings of values a factor of 100000 apart.
		assertEquals("7323.6414", Screen.calculate(loading, "2", "3"));
		Screen.select(loading, R.id.spinTo, 10);
		assertEquals("0.0732", Screen.calculate(loading, "2", "3"));
	}

	@Test
	public void inputsComeBackWhenCreatedAgain() {
		ActivityController<WingLoadingActivity> first =
				Robolectric.buildActivity(WingLoadingActivity.class).setup();
		Screen.idle();
		Screen.select(first.get(), R.id.spinUnit2, 1);
		Screen.calculate(first.get(), "2", "3");
		first.pause().stop().destroy();

		WingLoadingActivity again = Screen.start(WingLoadingActivity.class);
		assertEquals("2", Screen.text(again, R.id.editInput1));
		assertEquals("3", Screen.text(again, R.id.editInput2));
		assertEquals(1, Screen.selected(again, R.id.spinUnit2));
		// The area unit stays at position 0, and 3456 is 144 times the 24 above, so position 0 is
		// an area unit 144 times smaller than position 1.
		assertEquals("3456", Screen.text(again, R.id.textOutput));
	}
}
