package com.fenronor.rccalculatorsfree;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Launcher screen: lists the calculators by title and starts the one tapped.
 */
public class MainActivity extends ListActivity {

	// Titles and activities by list position, so the two arrays must stay in the same order.
	private static final String[] TITLES = { "Unit Converter", "Battery Voltage", "G-Force",
			"Tank Size", "Wing Loading", "Engine Size", "Gas / Oil Mix", "Pitch Speed", "Wing Area" };
	private static final Class<?>[] CALCULATORS = { UnitConverterActivity.class,
			BatteryVoltageActivity.class, GForceActivity.class, TankSizeActivity.class,
			WingLoadingActivity.class, EngineSizeActivity.class, GasOilRatioActivity.class,
			PitchSpeedActivity.class, WingAreaActivity.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		// With only a layout id, ArrayAdapter needs main_list_item's root to be a TextView.
		setListAdapter(new ArrayAdapter<String>(this, R.layout.main_list_item, TITLES));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The position indexes CALCULATORS directly, so a title without a matching class throws
		// ArrayIndexOutOfBoundsException when tapped.
		startActivity(new Intent(this, CALCULATORS[position]));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.options_menu, menu);
		// Returning true is what lets the menu show.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent = null;
		switch (item.getItemId()) {
			case R.id.menuSettings:
				intent = new Intent(this, SettingsActivity.class);
				break;
			case R.id.menuHelp:
				// No help id is passed, so Help shows the home text.
				intent = new Intent(this, HelpActivity.class);
				break;
			case R.id.menuAbout:
				intent = new Intent(this, AboutActivity.class);
				break;
		}
		// Any other menu id leaves intent null, so nothing is started.
		if (intent != null) {
			startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}
}
