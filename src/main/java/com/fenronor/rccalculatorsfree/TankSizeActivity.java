/*
 * Android screen that works out the volume of a box-shaped tank from three lengths, each entered
 * with its own unit, and shows it in a chosen volume unit. Buttons, the keyboard action, spinner
 * changes and preference changes all lead into calculate(). That method scales the lengths,
 * multiplies them, converts the product and shows the result rounded to the precision set in the
 * default preferences. Inputs and spinner positions are saved to a separate preferences file and
 * restored in onCreate before the first calculation.
 */
package com.fenronor.rccalculatorsfree;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class TankSizeActivity extends Activity {

	private Button btnMainMenu;
	private Button btnClear;
	private Button btnCalculate;
	private EditText editInput1;
	private EditText editInput2;
	private EditText editInput3;
	private TextView textOutput;
	private Spinner spinUnit1;
	private Spinner spinUnit2;
	private Spinner spinUnit3;
	private Spinner spinTo;
	private ArrayAdapter<CharSequence> tanksizeInputUnits;
	private ArrayAdapter<CharSequence> tanksizeOutputUnits;
	private SharedPreferences getPrefs;	

	public static final String PREFS_NAME = "CalculatorPrefsFile";

	/**
	 * Indexed by input spinner position, so the order must match the tanksizeInputUnits array;
	 * each factor scales a length into one common base unit, and index 4 (factor 1.0) is that
	 * base.
	 */
	private Double[] lengthCoEf = { 2.54, 30.48, 91.44, 0.1, 1.0, 100.0 };
	/**
	 * Indexed by output spinner position, so the order must match tanksizeOutputUnits; each factor
	 * converts a cubed base-unit product into the chosen volume unit.
	 */
	private Double[] volumeCoEf = { 0.0338140225589, 0.004226752819851,
			0.00211337642, 0.001056688208, 0.000264172052, 1.0, 1.0, 0.001 };

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tanksize_activity);
		setTitle("Tank Size");

		// Get shared preferences
		getPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		
		// Register to get notified if preferences change
		getPrefs.registerOnSharedPreferenceChangeListener(preferenceListener);

		btnMainMenu = (Button) findViewById(R.id.btnMainMenu);
		btnMainMenu.setOnClickListener(btnMainMenuListener);

		btnClear = (Button) findViewById(R.id.btnClear);
		btnClear.setOnClickListener(btnClearListener);

		btnCalculate = (Button) findViewById(R.id.btnCalculate);
		btnCalculate.setOnClickListener(btnCalculateListener);

		editInput1 = (EditText) findViewById(R.id.editInput1);
		editInput2 = (EditText) findViewById(R.id.editInput2);
		editInput3 = (EditText) findViewById(R.id.editInput3);
		editInput1.requestFocus();

		spinUnit1 = (Spinner) findViewById(R.id.spinUnit1);
		spinUnit2 = (Spinner) findViewById(R.id.spinUnit2);
		spinUnit3 = (Spinner) findViewById(R.id.spinUnit3);
		spinTo = (Spinner) findViewById(R.id.spinTo);
		
		textOutput = (TextView) findViewById(R.id.textOutput);

		// Set callbacks for the input fields
		editInput1.setOnEditorActionListener(editInputListener);
		// A single listener serves all three fields, so pressing the keyboard action in any of
		// them recalculates.
		editInput2.setOnEditorActionListener(editInputListener);
		editInput3.setOnEditorActionListener(editInputListener);
		
		// Set callback for the unit spinners
		spinUnit1.setOnItemSelectedListener(spinUnitlistener);
		spinUnit2.setOnItemSelectedListener(spinUnitlistener);
		spinUnit3.setOnItemSelectedListener(spinUnitlistener);
		// These listeners are attached before the adapters are set, and calculate() guards against
		// any selection that does not index the coefficient arrays.
		spinTo.setOnItemSelectedListener(spinTolistener);
		
		// Set up spinner resources
		setupSpinnerResources();
		
		// Assign adapters to the spinners
		spinUnit1.setAdapter(tanksizeInputUnits);
		spinUnit2.setAdapter(tanksizeInputUnits);
		spinUnit3.setAdapter(tanksizeInputUnits);
		spinTo.setAdapter(tanksizeOutputUnits);

		// Restore last calculator settings and calculate
		restoreCalculatorSettings();
		// Setting the restored text does not fire the editor listener, so the first result has to
		// be calculated here.
		calculate();
		
		// Setup ads
		Ads.Start(this);	
	}

	protected void onDestroy() {
		super.onDestroy();
		// Matches the registration in onCreate so a destroyed screen no longer recalculates when
		// settings change.
		getPrefs.unregisterOnSharedPreferenceChangeListener(preferenceListener);
	}
	
	private void setupSpinnerResources() {
		// Load string resource array from R.java file
		tanksizeInputUnits = ArrayAdapter.createFromResource(this,
				R.array.tanksizeInputUnits,
				android.R.layout.simple_spinner_item);
		// Specify layout to use when the list pops up
		tanksizeInputUnits
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// Load string resource array from R.java file
		tanksizeOutputUnits = ArrayAdapter.createFromResource(this,
				R.array.tanksizeOutputUnits,
				android.R.layout.simple_spinner_item);
		// Specify layout to use when the list pops up
		tanksizeOutputUnits
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);		
	}
	
	private void setTextOutput(Double value) {
		// Building from Double.toString keeps the short decimal form rather than the binary
		// expansion of the double. NaN or infinite volumes, for example from an input like 1e200,
		// throw NumberFormatException, which calculate() turns into a blank output.
		BigDecimal numberout = new BigDecimal(value.toString());
		// The precision is stored as a string with a default of "4"; a value that is not an
		// integer throws here and is caught by calculate().
		int RoundPrecision = Integer.valueOf(getPrefs.getString(
				"RoundingPrecision", "4"));
		// Example: 6.0 becomes 6.0000 at scale 4 and 6 after stripping. 6000 strips to 6E+3, which
		// toPlainString prints as "6000".
		numberout = numberout.setScale(RoundPrecision,
				RoundingMode.HALF_UP).stripTrailingZeros();
		textOutput.setText(numberout.toPlainString() + " ");
		editInput1.requestFocus();		
	}
	
	private void clearTextOutput() {
		textOutput.setText(" ");		
	}

	private OnClickListener btnMainMenuListener = new OnClickListener() {
		public void onClick(View v) {
			Log.d("TankSize", "btnMainMenuListener");

			// Saves before closing so the next visit restores the same inputs, even if no
			// successful calculation has saved them.
			saveCalculatorStatus();
			finish();
		}
	};

	private OnClickListener btnClearListener = new OnClickListener() {
		public void onClick(View v) {
			editInput1.setText("");
			editInput2.setText("");
			editInput3.setText("");
			textOutput.setText(" ");
			editInput1.requestFocus();

			// Empty inputs are saved too, so the next launch restores blank fields and calculate()
			// leaves the output blank.
			saveCalculatorStatus();
		}
	};

	private OnClickListener btnCalculateListener = new OnClickListener() {
		public void onClick(View v) {
			calculate();
		}
	};

	private TextView.OnEditorActionListener editInputListener = new TextView.OnEditorActionListener() {
		public boolean onEditorAction(TextView v, int actionId,
				KeyEvent event) {
			Log.d("TankSize", "editInputListener");

			calculate();
			// Returning false leaves the event unconsumed, so the keyboard still handles its
			// default action after calculating.
			return false;
		}
	};

	private OnItemSelectedListener spinUnitlistener = new OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			Log.d("TankSize", "spinUnitlistener");

			calculate();
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	private OnItemSelectedListener spinTolistener = new OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			Log.d("TankSize", "spinTolistener");

			calculate();
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}
	};	
	
	private OnSharedPreferenceChangeListener preferenceListener = new OnSharedPreferenceChangeListener() {
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			// Recalculates for any changed key, so a new rounding precision shows at once.
			calculate();
        }
	};	

	private void calculate() {
		Log.d("TankSize", "calculate");

		try {
			int unit1Pos = spinUnit1.getSelectedItemPosition();
			int unit2Pos = spinUnit2.getSelectedItemPosition();
			int unit3Pos = spinUnit3.getSelectedItemPosition();
			int toPos = spinTo.getSelectedItemPosition();

			String input1 = editInput1.getText().toString();
			String input2 = editInput2.getText().toString();
			String input3 = editInput3.getText().toString();

			// An empty or non-numeric field throws NumberFormatException here, so nothing is shown
			// or saved until all three values parse.
			Double input1Value = Double.valueOf(input1) * lengthCoEf[unit1Pos];
			Double input2Value = Double.valueOf(input2) * lengthCoEf[unit2Pos];
			Double input3Value = Double.valueOf(input3) * lengthCoEf[unit3Pos];

			// Example: 10, 20 and 30 with every input unit at index 4 give 6000 base units; with
			// output index 7 (factor 0.001) the volume is 6.0, displayed as "6".
			Double volume = input1Value * input2Value * input3Value
					* volumeCoEf[toPos];

			setTextOutput(volume);			
			// Saving happens only after a successful result, so invalid edits made through the
			// keyboard or spinners are not persisted here.
			saveCalculatorStatus();
		} catch (NumberFormatException nfe) {
			clearTextOutput();			
		} catch (Exception e) {
			clearTextOutput();
		}
	}

	private void saveCalculatorStatus() {
		Log.d("TankSize", "saveCalculatorStatus");

		int unit1Pos = spinUnit1.getSelectedItemPosition();
		int unit2Pos = spinUnit2.getSelectedItemPosition();
		int unit3Pos = spinUnit3.getSelectedItemPosition();
		int toPos = spinTo.getSelectedItemPosition();

		String input1 = editInput1.getText().toString();
		String input2 = editInput2.getText().toString();
		String input3 = editInput3.getText().toString();

		// Screen state goes into the PREFS_NAME file, kept apart from the default preferences that
		// hold the rounding setting.
		SharedPreferences settings = getSharedPreferences(PREFS_NAME,
				MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		// Save all settings
		editor.putInt("TankSizeUnit1Pos", unit1Pos);
		editor.putInt("TankSizeUnit2Pos", unit2Pos);
		editor.putInt("TankSizeUnit3Pos", unit3Pos);
		editor.putInt("TankSizeToPos", toPos);
		editor.putString("TankSizeInput1", input1);
		editor.putString("TankSizeInput2", input2);
		editor.putString("TankSizeInput3", input3);
		// commit writes synchronously; the saves from the main-menu and clear buttons run just
		// before the screen closes or after the fields are emptied.
		editor.commit();
	}

	private void restoreCalculatorSettings() {
		Log.d("TankSize", "restoreCalculatorSettings");

		SharedPreferences settings = getSharedPreferences(PREFS_NAME,
				MODE_PRIVATE);

		// If the first position is valid then assume the rest are valid
		int unit1Pos = settings.getInt("TankSizeUnit1Pos", -1);
		// -1 means nothing has been saved yet; the other positions then fall back to 0 only if
		// their keys are missing.
		if (unit1Pos >= 0) {
			int unit2Pos = settings.getInt("TankSizeUnit2Pos", 0);
			int unit3Pos = settings.getInt("TankSizeUnit3Pos", 0);
			int toPos = settings.getInt("TankSizeToPos", 0);
			spinUnit1.setSelection(unit1Pos);
			spinUnit2.setSelection(unit2Pos);
			spinUnit3.setSelection(unit3Pos);
			spinTo.setSelection(toPos);

			editInput1.setText(settings.getString("TankSizeInput1", ""));
			editInput2.setText(settings.getString("TankSizeInput2", ""));
			editInput3.setText(settings.getString("TankSizeInput3", ""));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mi = getMenuInflater();
		mi.inflate(R.menu.options_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent = null;
		switch (item.getItemId()) {
			case R.id.menuHelp:
				intent = new Intent(this, HelpActivity.class);
				// Passes the string resource id of the tank size help text so the help screen
				// knows which text to display.
				intent.putExtra("com.example.rccalculator.HelpId", R.string.help_tanksize);
				break;
			case R.id.menuSettings:
				intent = new Intent(this, SettingsActivity.class);
				break;
			case R.id.menuAbout:
				intent = new Intent(this, AboutActivity.class);
				break;
		}
		if (intent != null)
			startActivity(intent);
	
		// The chosen screen has already been started; the base result is returned for every item,
		// including unhandled ones.
		return super.onOptionsItemSelected(item);
	}

}
