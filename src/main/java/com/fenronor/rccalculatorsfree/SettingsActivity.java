package com.fenronor.rccalculatorsfree;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Holds the RoundingPrecision preference in the default shared preferences, which every open
 * calculator listens to.
 */
public class SettingsActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Changes are saved to the default shared preferences as they are made. Any recalculation
		// happens in the calculators, not here.
		addPreferencesFromResource(R.xml.main_preference);
	}
}
