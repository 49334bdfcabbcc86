/*
 * Exercises the engine displacement calculator: it computes displacement from bore and stroke,
 * solves either of those back from a displacement, keeps the two measure spinners on different
 * measures, and restores its state after the screen is destroyed. Results are read at the default
 * four-place rounding.
 */
package com.fenronor.rccalculatorsfree;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EngineSizeActivityTest {

	/**
	 * Pi to fourteen places, which is the displacement of a single cylinder with a 2 bore and a 1
	 * stroke, so solving from it gives whole numbers back.
	 */
	private static final String PI_CUBIC_INCHES = "3.14159265358979";

	@Test
	public void boreAndStrokeGiveTheDisplacement() {
		EngineSizeActivity engine = Screen.start(EngineSizeActivity.class);
		// pi/4 × 2² × 1 = 3.14159…, rounded to 3.1416; cylinders position 3 quadruples it to
		// 12.5664.
		assertEquals("3.1416", Screen.calculate(engine, "2", "1"));
		Screen.select(engine, R.id.spinCylinders, 3);
		assertEquals("12.5664", Screen.calculate(engine));
	}

	@Test
	public void solvesStrokeAndBoreAndRefusesAZeroBore() {
		EngineSizeActivity engine = Screen.start(EngineSizeActivity.class);
		Screen.select(engine, R.id.spinMeasure2, EngineSizeActivity.POS_DISP);
		assertEquals(engine.getString(R.string.labelStroke), Screen.text(engine, R.id.labelTo));
		// Stroke = displacement / (pi/4 × bore²) = pi / pi = 1. A zero bore gets the message
		// instead of a number.
		assertEquals("1", Screen.calculate(engine, "2", PI_CUBIC_INCHES));
		assertEquals("Invalid Bore", Screen.calculate(engine, "0", PI_CUBIC_INCHES));

		Screen.select(engine, R.id.spinMeasure1, EngineSizeActivity.POS_STROKE);
		assertEquals(engine.getString(R.string.labelBore), Screen.text(engine, R.id.labelTo));
		assertEquals("2", Screen.calculate(engine, "1", PI_CUBIC_INCHES));
	}

	@Test
	public void choosingTheSameMeasureMovesTheOtherSpinner() {
		EngineSizeActivity engine = Screen.start(EngineSizeActivity.class);
		Screen.select(engine, R.id.spinMeasure2, EngineSizeActivity.POS_BORE);
		assertEquals(EngineSizeActivity.POS_BORE, Screen.selected(engine, R.id.spinMeasure2));
		assertEquals(EngineSizeActivity.POS_STROKE, Screen.selected(engine, R.id.spinMeasure1));
		assertEquals(engine.getString(R.string.labelDisp), Screen.text(engine, R.id.labelTo));
	}

	@Test
	public void inputsComeBackWhenCreatedAgain() {
		// Built with a controller rather than Screen.start so the test can take it down through
		// pause, stop and destroy. A fresh instance must then show the same spinner, inputs and
		// result.
		ActivityController<EngineSizeActivity> first =
				Robolectric.buildActivity(EngineSizeActivity.class).setup();
		Screen.idle();
		Screen.select(first.get(), R.id.spinMeasure2, EngineSizeActivity.POS_DISP);
		Screen.calculate(first.get(), "2", PI_CUBIC_INCHES);
		first.pause().stop().destroy();

		EngineSizeActivity again = Screen.start(EngineSizeActivity.class);
		assertEquals(EngineSizeActivity.POS_DISP, Screen.selected(again, R.id.spinMeasure2));
		assertEquals("2", Screen.text(again, R.id.editInput1));
		assertEquals(PI_CUBIC_INCHES, Screen.text(again, R.id.editInput2));
		assertEquals("1", Screen.text(again, R.id.textOutput));
	}
}
