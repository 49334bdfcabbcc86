/*
 * Checks that the settings screen offers the RoundingPrecision list with a default of 4 and nine
 * choices, from 0 to 8 places.
 */
package com.fenronor.rccalculatorsfree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.preference.ListPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	@Test
	@SuppressWarnings("deprecation")
	public void showsTheRoundingPrecisionList() {
		SettingsActivity settings = Screen.start(SettingsActivity.class);
		// findPreference on PreferenceActivity is deprecated, which is why the method suppresses
		// the warning.
		ListPreference rounding = (ListPreference) settings.findPreference("RoundingPrecision");
		assertEquals("4", rounding.getValue());
		assertArrayEquals(new CharSequence[] { "0", "1", "2", "3", "4", "5", "6", "7", "8" },
				rounding.getEntryValues());
		assertEquals(9, rounding.getEntries().length);
	}
}
