package com.fenronor.rccalculatorsfree;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Computes the g-force of a turn from speed and radius, each with a selectable unit, with a lower
 * limit of 1 g.
 */
public class GForceActivity extends Activity {

    public static final String PREFS_NAME = "CalculatorPrefsFile";

	private ArrayAdapter<CharSequence> gforceSpeedUnits;
	private ArrayAdapter<CharSequence> gforceRadiusUnits;
	private SharedPreferences getPrefs;

	private EditText editInput1, editInput2;
	private Button btnMainMenu, btnCalculate, btnClear;
	private Spinner spinUnit1, spinUnit2;
	private TextView textOutput;
	/**
	 * Speed factors convert each unit to km/h (index 2 is km/h itself); the order must match
	 * R.array.gforceSpeedUnits.
	 */
	private Double[] speedCoEf = new Double[] { 1.609344, 1.09728, 1.0, 3.6 };
	/**
	 * Radius factors convert each unit to centimetres (index 4 is cm itself); the order must match
	 * R.array.gforceRadiusUnits.
	 */
	private Double[] lengthCoEf = new Double[] { 2.54, 30.48, 91.44, 0.1, 1.0, 100.0 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gforce_activity);
		setTitle("G-Force");

		// Register our own listener with the calculator preference manager so we can detect
		// changes in the user's app preferences for the calculator.
		getPrefs = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext());
		getPrefs.registerOnSharedPreferenceChangeListener(preferenceListener);

		btnMainMenu = (Button)findViewById(R.id.btnMainMenu);
		btnMainMenu.setOnClickListener(btnMainMenuListener);
		btnClear = (Button)findViewById(R.id.btnClear);
		btnClear.setOnClickListener(btnClearListener);
		btnCalculate = (Button)findViewById(R.id.btnCalculate);
		btnCalculate.setOnClickListener(btnCalculateListener);
		editInput1 = (EditText)findViewById(R.id.editInput1);
		editInput2 = (EditText)findViewById(R.id.editInput2);
		editInput1.requestFocus();

		spinUnit1 = (Spinner)findViewById(R.id.spinUnit1);
		spinUnit2 = (Spinner)findViewById(R.id.spinUnit2);
		textOutput = (TextView)findViewById(R.id.textOutput);

		editInput1.setOnEditorActionListener(editInputListener);
		editInput2.setOnEditorActionListener(editInputListener);
		spinUnit1.setOnItemSelectedListener(spinUnitlistener);
		spinUnit2.setOnItemSelectedListener(spinUnitlistener);
		setupSpinnerResources();
		spinUnit1.setAdapter(gforceSpeedUnits);
		spinUnit2.setAdapter(gforceRadiusUnits);
		spinUnit1.setSelection(0);
		// These are the defaults, which are overwritten by restoreCalculatorSettings once a state
		// has been saved.
		spinUnit2.setSelection(1);

		// Restore any changes the user made to the calculator inputs so they are shown when the app restarts.
		restoreCalculatorSettings();

		calculate();

		Ads.Start(this);
    }

	protected void onDestroy() {
		super.onDestroy();
		getPrefs.unregisterOnSharedPreferenceChangeListener(preferenceListener);
	}

	private View.OnClickListener btnMainMenuListener = new View.OnClickListener() {
		public void onClick(View v) {
			Log.d("GForce", "btnMainMenuListener");
			saveCalculatorStatus();
			finish();
		}
	};

	private View.OnClickListener btnClearListener = new View.OnClickListener() {
		public void onClick(View v) {
			editInput1.setText("");
			editInput2.setText("");
			textOutput.setText(" ");
			saveCalculatorStatus();
		}
	};

	private View.OnClickListener btnCalculateListener = new View.OnClickListener() {
		public void onClick(View v) {
			calculate();
		}
	};

	private EditText.OnEditorActionListener editInputListener = new TextView.OnEditorActionListener() {
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			Log.d("GForce", "editInputListener");
			calculate();
			return false;
		}
	};

	private AdapterView.OnItemSelectedListener spinUnitlistener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			Log.d("GForce", "spinUnitlistener");
			calculate();
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        // Fires for any default-preference change, not just precision; recalculating again is
        // harmless.
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        	// If the precision preference was changed then recalculate right away
        	// to redisplay the calculated values using the new precision setting.
        	calculate();
        }
    };


	private void setupSpinnerResources() {
		gforceSpeedUnits = ArrayAdapter.createFromResource(this, R.array.gforceSpeedUnits, android.R.layout.simple_spinner_item);
		gforceSpeedUnits.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		gforceRadiusUnits = ArrayAdapter.createFromResource(this, R.array.gforceRadiusUnits, android.R.layout.simple_spinner_item);
		gforceRadiusUnits.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}

	private void setTextOutput(Double value) {
		// Precision comes from the preference stored as a string, with a default of 4 places;
		// trailing zeros are then stripped, so 2.5000 shows as 2.5.
		BigDecimal numberout = new BigDecimal(value.toString()).setScale(Integer.valueOf(getPrefs.getString("RoundingPrecision", "4")), RoundingMode.HALF_UP).stripTrailingZeros();
		textOutput.setText(numberout.toPlainString() + " ");
		editInput1.requestFocus();		
	}
	
	private void clearTextOutput() {
		textOutput.setText(" ");
	}

	private void calculate() {
		Log.d("GForce", "calculate");
		int unit1Pos = spinUnit1.getSelectedItemPosition();
		int unit2Pos = spinUnit2.getSelectedItemPosition();
		
		try {

			// Clearing first makes any early return or exception leave a blank output rather than
			// a stale one.
			clearTextOutput();

			String input1 = editInput1.getText().toString();
			String input2 = editInput2.getText().toString();

			// Edit text needs both input values. If either is missing skip calculation and exit.
			Double input1Value = (Double.valueOf(input1) * speedCoEf[unit1Pos]);
			Double input2Value = (Double.valueOf(input2) * lengthCoEf[unit2Pos]);

			// Skip the calculation for a radius less than 0.1.
			if (input2Value < 0.1) {
				clearTextOutput();
				return;
			}
			
			// Convert to English units for the calculation
			input1Value = (input1Value * 0.621371192237334);
			input2Value = (input2Value * 0.0328083989501312);

			// Convert speed from MPH to FPS for use in the g-force formula.
			double fps = (input1Value * 5280) / 3600;

			// G-Force = ((FPS * FPS) / Radius) / 32
			double g = ((fps * fps) / input2Value) / 32;
			
			// Lower limit of 1 g.
			if (g < 1) {
				g = 1;
			}

			setTextOutput(g);

			// Saves only when a result was shown; the clear and main-menu buttons save separately.
			saveCalculatorStatus();

		} catch(NumberFormatException nfe) {
			clearTextOutput();
		} catch(Exception ex) {
			clearTextOutput();
		}
	}

	private void saveCalculatorStatus() {
		Log.d("GForce", "saveCalculatorStatus");
		int unit1Pos = spinUnit1.getSelectedItemPosition();
		int unit2Pos = spinUnit2.getSelectedItemPosition();
		String input1 = editInput1.getText().toString();
		String input2 = editInput2.getText().toString();

		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("GForceUnit1Pos", unit1Pos);
		editor.putInt("GForceUnit2Pos", unit2Pos);
		editor.putString("GForceInput1", input1);
		editor.putString("GForceInput2", input2);

		editor.commit();
	}

	private void restoreCalculatorSettings() {
		Log.d("GForce", "restoreCalculatorSettings");
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        int unit1Pos = settings.getInt("GForceUnit1Pos", -1);

        // Only if the calculator has had its settings saved (i.e. unit1Pos position will be >= 0) will it restore
        // its settings. Otherwise, it will start with the default spinner positions and empty input values.
        if (unit1Pos >= 0) {
    		// Only unit1Pos is checked for a saved state; unit2Pos defaults to 0 when it is
    		// missing.
    		int unit2Pos = settings.getInt("GForceUnit2Pos", 0);
        	spinUnit1.setSelection(unit1Pos);
        	spinUnit2.setSelection(unit2Pos);
        	editInput1.setText(settings.getString("GForceInput1", ""));
			editInput2.setText(settings.getString("GForceInput2", ""));          
        }
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.options_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent = null;
		switch (item.getItemId()) {
			case R.id.menuSettings:
				// Start the Settings activity when the menu item is selected.
				intent = new Intent(this, SettingsActivity.class);
				break;
			case R.id.menuHelp:
				// Start the Help activity and tell it which help article to display.
				intent = new Intent(this, HelpActivity.class);
				intent.putExtra("com.example.rccalculator.HelpId", R.string.help_gforce);
				break;
			case R.id.menuAbout:
				// Start the About activity when the menu item is selected.
				intent = new Intent(this, AboutActivity.class);
				break;
		}
		if (intent != null) {
			startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}
}
