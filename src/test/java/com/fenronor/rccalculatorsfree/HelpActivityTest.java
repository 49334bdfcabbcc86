/*
 * Opens Help from the menu of each of the nine calculators and checks that the help screen shows
 * that calculator's own string. This keeps the help id each screen passes paired with its text.
 */
package com.fenronor.rccalculatorsfree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Html;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

	@Test
	public void helpFromEachCalculatorShowsThatCalculatorsText() {
		Object[][] calculators = {
				{ UnitConverterActivity.class, R.string.help_unitconverter },
				{ BatteryVoltageActivity.class, R.string.help_batteryvoltage },
				{ GForceActivity.class, R.string.help_gforce },
				{ TankSizeActivity.class, R.string.help_tanksize },
				{ WingLoadingActivity.class, R.string.help_wingloading },
				{ EngineSizeActivity.class, R.string.help_enginesize },
				{ GasOilRatioActivity.class, R.string.help_gasoilratio },
				{ PitchSpeedActivity.class, R.string.help_pitchspeed },
				{ WingAreaActivity.class, R.string.help_wingarea } };
		for (Object[] calculator : calculators) {
			@SuppressWarnings("unchecked")
			Activity screen = Screen.start((Class<? extends Activity>) calculator[0]);
			shadowOf(screen).clickMenuItem(R.id.menuHelp);
			Activity help = Screen.follow(screen);
			// The class name is the failure message, so a mismatch names the screen. The expected
			// string goes through Html.fromHtml and trim because the help view shows rendered text
			// and Screen.text trims.
			assertEquals(calculator[0].toString(),
					Html.fromHtml(screen.getString((Integer) calculator[1])).toString().trim(),
					Screen.text(help, R.id.textViewHelp));
		}
	}
}
