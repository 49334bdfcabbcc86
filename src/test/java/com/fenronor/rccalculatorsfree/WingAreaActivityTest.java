/*
 * Checks the wing area calculator across its planforms, each fed its inputs in field order with
 * the first units, plus the half-span option and a tip width that is out of range.
 */
package com.fenronor.rccalculatorsfree;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Spans, chords and widths in inches, areas in square inches (the first units). */
@RunWith(RobolectricTestRunner.class)
public class WingAreaActivityTest {

	@Test
	public void constantChordAreaIsSpanTimesChord() {
		WingAreaActivity wing = Screen.start(WingAreaActivity.class);
		assertEquals("1000", Screen.calculate(wing, "100", "10"));
		Screen.select(wing, R.id.spinSpan, WingAreaActivity.SPAN_HALF);
		// With the span taken as a half span, the same 100 × 10 doubles to 2000.
		assertEquals("2000", Screen.calculate(wing));
	}

	@Test
	public void otherPlanformsUseTheirOwnFormulas() {
		WingAreaActivity wing = Screen.start(WingAreaActivity.class);
		// Each row holds the planform, its inputs and the expected area. Tapered: 100 × (12 + 8) /
		// 2 = 1000; delta: 100 × 20 / 2 = 1000; elliptical: pi/4 × 100 × 10 = 785.398…, shown to
		// four places.
		Object[][] planforms = {
				{ WingAreaActivity.PLAN_TAPERED, new String[] { "100", "12", "8" }, "1000" },
				{ WingAreaActivity.PLAN_DELTA, new String[] { "100", "20" }, "1000" },
				{ WingAreaActivity.PLAN_CONSTANT_ZERO_TIP, new String[] { "100", "10", "10" }, "900" },
				{ WingAreaActivity.PLAN_TAPERED_ZERO_TIP, new String[] { "100", "12", "8", "10" }, "880" },
				{ WingAreaActivity.PLAN_ELLIPTICAL, new String[] { "100", "10" }, "785.3982" },
				{ WingAreaActivity.PLAN_SEMI_ELLIPTICAL, new String[] { "100", "12", "8", "10" }, "925.6637" },
				{ WingAreaActivity.PLAN_QUARTER_PANEL, new String[] { "100", "12", "8", "10", "4" }, "920" } };
		for (Object[] planform : planforms) {
			Screen.select(wing, R.id.spinPlanforms, (Integer) planform[0]);
			assertEquals("planform " + planform[0], planform[2], Screen.calculate(wing, (String[]) planform[1]));
		}
	}

	@Test
	public void tipWidthPastTheHalfSpanIsAnError() {
		WingAreaActivity wing = Screen.start(WingAreaActivity.class);
		Screen.select(wing, R.id.spinPlanforms, WingAreaActivity.PLAN_CONSTANT_ZERO_TIP);
		// A tip width of 60 exceeds half of the 100 span, and the calculator reports Error instead
		// of an area.
		assertEquals("Error", Screen.calculate(wing, "100", "10", "60"));
	}
}
