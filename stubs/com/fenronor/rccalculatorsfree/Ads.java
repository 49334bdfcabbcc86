package com.fenronor.rccalculatorsfree;

import android.app.Activity;

/**
 * Stand-in for the ad service, which can't be had here: it shows no ads and does nothing.
 */
public class Ads {

	public static void Start(Activity activity) {
	}
}
