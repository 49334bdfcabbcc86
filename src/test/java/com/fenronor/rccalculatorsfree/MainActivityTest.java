/*
 * Checks the launcher list and options menu: each list row opens the matching calculator, whose
 * title must equal the row text, and each menu item opens its own screen.
 */
package com.fenronor.rccalculatorsfree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Html;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void listsTheNineCalculatorsAndOpensTheOneTapped() {
		// Same order as MainActivity's CALCULATORS, so position i here must open calculators[i].
		Class<?>[] calculators = { UnitConverterActivity.class, BatteryVoltageActivity.class,
				GForceActivity.class, TankSizeActivity.class, WingLoadingActivity.class,
				EngineSizeActivity.class, GasOilRatioActivity.class, PitchSpeedActivity.class,
				WingAreaActivity.class };
		MainActivity main = Screen.start(MainActivity.class);
		ListView list = main.getListView();
		assertEquals(9, list.getAdapter().getCount());
		for (int i = 0; i < calculators.length; i++) {
			// The view argument is null because onListItemClick uses only the position.
			// Screen.follow then pops this click's intent, so each pass sees only its own launch.
			list.performItemClick(null, i, i);
			Activity calculator = Screen.follow(main);
			assertEquals(calculators[i], calculator.getClass());
			assertEquals(list.getAdapter().getItem(i), calculator.getTitle().toString());
		}
	}

	@Test
	public void menuOpensSettingsHomeHelpAndAbout() {
		MainActivity main = Screen.start(MainActivity.class);
		shadowOf(main).clickMenuItem(R.id.menuSettings);
		assertEquals(SettingsActivity.class, Screen.follow(main).getClass());
		shadowOf(main).clickMenuItem(R.id.menuHelp);
		Activity help = Screen.follow(main);
		// Help opened from the launcher must show help_home, the text used when no calculator is
		// named.
		assertEquals(Html.fromHtml(main.getString(R.string.help_home)).toString().trim(),
				Screen.text(help, R.id.textViewHelp));
		shadowOf(main).clickMenuItem(R.id.menuAbout);
		assertEquals(AboutActivity.class, Screen.follow(main).getClass());
	}
}
