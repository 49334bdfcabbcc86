/*
 * Works out pack voltage thresholds by multiplying a whole number of cells by five per-cell
 * voltages for the battery chemistry picked in the spinner. onCreate restores the saved spinner
 * position, and typeSelector then chooses the coefficient array and reloads the input saved for
 * that chemistry. calculate fills the five outputs and saves the state. The prefs file holds one
 * spinner position plus one input string per chemistry, keyed by position, so each chemistry
 * remembers its own cell count. typeSelector must run before calculate, because calculate indexes
 * coEf.
 */
package com.fenronor.rccalculatorsfree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BatteryVoltageActivity extends Activity {

    /**
     * Spinner positions that typeSelector maps to the coefficient arrays below.
     */
    public static final int POS_LIPO        = 0;
    public static final int POS_LIFEPOS4    = 1;
    public static final int POS_NIMH        = 2;
    public static final int POS_NICD        = 3;

    /**
     * GForceActivity uses the same file name and keeps its own keys in it.
     */
    public static final String PREFS_NAME = "CalculatorPrefsFile";

	private ArrayAdapter<CharSequence> batteryVoltageTypes;
	private SharedPreferences getPrefs;

	private EditText editInput;
	private Button btnMainMenu, btnCalculate, btnClear, btnDecrement, btnIncrement;
	private Spinner spinBatteryType;
	private TextView textMinimum, textShutdownLevel, textNeedsCharging, textNominal, textPeak;
	/**
	 * The active per-cell table is null until typeSelector first runs. calculate reads index 0 as
	 * minimum, 1 as shutdown level, 2 as needs charging, 3 as nominal and 4 as peak.
	 */
	private Double[] coEf;
	private Double[] lipoCoEf = new Double[] { 2.9, 3.0, 3.2, 3.7, 4.1 };
	private Double[] lifeCoEf = new Double[] { 2.5, 2.7, 2.9, 3.3, 3.6 };
	private Double[] nimhCoEf = new Double[] { 0.9, 1.12, 1.15, 1.2, 1.4 };
	private Double[] nicdCoEf = new Double[] { 1.0, 1.12, 1.15, 1.2, 1.4 };
	/**
	 * The position defaults to LiPo when no saved value exists.
	 */
	private int batteryTypeSpinnerPos = POS_LIPO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.batteryvoltage_activity);
		setTitle("Battery Voltage");

		// Register our own listener with the calculator preference manager so we can detect
		// changes in the user's app preferences for the calculator.
		getPrefs = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext());
		// The listener is removed again in onDestroy. Its body is empty, so preference changes do
		// not trigger a recalculation here.
		getPrefs.registerOnSharedPreferenceChangeListener(preferenceListener);

		btnMainMenu = (Button)findViewById(R.id.btnMainMenu);
		btnMainMenu.setOnClickListener(btnMainMenuListener);
		btnClear = (Button)findViewById(R.id.btnClear);
		btnClear.setOnClickListener(btnClearListener);
		btnCalculate = (Button)findViewById(R.id.btnCalculate);
		btnCalculate.setOnClickListener(btnCalculateListener);
		
		btnDecrement = (Button)findViewById(R.id.btnDecrement);
		btnDecrement.setOnClickListener(btnDecrementListener);
		btnIncrement = (Button)findViewById(R.id.btnIncrement);
		btnIncrement.setOnClickListener(btnIncrementListener);

		editInput = (EditText)findViewById(R.id.editInput1);
		
		editInput.setOnEditorActionListener(editInputListener);
		editInput.requestFocus();
		
		textMinimum = (TextView)findViewById(R.id.textMinimumValue);
		textShutdownLevel = (TextView)findViewById(R.id.textShutdownLevelValue);
		textNeedsCharging = (TextView)findViewById(R.id.textNeedsChargingValue);
		textNominal = (TextView)findViewById(R.id.textNominalValue);
		textPeak = (TextView)findViewById(R.id.textPeakValue);
		spinBatteryType = (Spinner)findViewById(R.id.spinBatteryType);
		spinBatteryType.setOnItemSelectedListener(spinTypelistener);
		setupSpinnerResources();
		spinBatteryType.setAdapter(batteryVoltageTypes);

		// Restore any changes the user made to the calculator inputs so they are shown when the app restarts.
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		batteryTypeSpinnerPos = settings.getInt("BatteryVoltageTypeSpinnerPos", POS_LIPO);
        // The selection is set before typeSelector so that getSelectedItemPosition returns the
        // restored position.
        spinBatteryType.setSelection(batteryTypeSpinnerPos);
        typeSelector();
        
        // If the restored input is empty, calculate puts in "1" and shows the voltages for one
        // cell.
        calculate();

		Ads.Start(this);
    }

	/**
	 * Unregisters the listener added in onCreate so the preferences no longer hold a reference to
	 * this activity.
	 */
	protected void onDestroy() {
		super.onDestroy();
		getPrefs.unregisterOnSharedPreferenceChangeListener(preferenceListener);
	}
	
	private View.OnClickListener btnMainMenuListener = new View.OnClickListener() {
		public void onClick(View v) {
			finish();
		}
	};

	/**
	 * Clear resets to one cell rather than leaving the field empty. calculate then saves "1" under
	 * the current chemistry.
	 */
	private View.OnClickListener btnClearListener = new View.OnClickListener() {
		public void onClick(View v) {
			editInput.setText("1");
			editInput.selectAll();
			hideKeypad();
			calculate();
		}
	};

	private View.OnClickListener btnCalculateListener = new View.OnClickListener() {
		public void onClick(View v) {
			hideKeypad();
			calculate();
		}
	};
	
	/**
	 * Empty input counts as 1 and the value never goes below 1, so 4 becomes 3 and 1 stays 1. Text
	 * that is not a whole number, such as "2.5", makes Integer.valueOf throw, and the catch leaves
	 * the field unchanged and shows a toast.
	 */
	private View.OnClickListener btnDecrementListener = new View.OnClickListener() {
		public void onClick(View v) {
			try {
				String input = editInput.getText().toString();
				if (input.equals("")) {
					editInput.setText("1");
					input = "1";
				}
				Integer inputValue = Integer.valueOf(input);
				if (inputValue > 1) {
					inputValue-= 1;
				}
				editInput.setText(inputValue.toString());
				editInput.selectAll();
				hideKeypad();
				calculate();
			} catch (Exception nfe) {
				Toast.makeText(getApplicationContext(), "Invalid input", Toast.LENGTH_LONG).show();
			}
		}
	};
	
	/**
	 * Empty input counts as 0, so the first press gives 1. There is no upper limit, but text
	 * beyond the int range fails to parse and ends in the toast.
	 */
	private View.OnClickListener btnIncrementListener = new View.OnClickListener() {
		public void onClick(View v) {
			try {		
				String input = editInput.getText().toString();
				if (input.equals("")) {
					editInput.setText("0");
					input = "0";
				} 
				Integer inputValue = Integer.valueOf(input);
				inputValue+= 1;
				editInput.setText(inputValue.toString());
				editInput.selectAll();
				hideKeypad();
				calculate();
			} catch (Exception nfe) {
				Toast.makeText(getApplicationContext(), "Invalid input", Toast.LENGTH_LONG).show();
			}
		}
	};

	private EditText.OnEditorActionListener editInputListener = new TextView.OnEditorActionListener() {
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			hideKeypad();
			calculate();
			// Returning false lets the default editor action handling run after the recalculation.
			return false;
		}
	};

	private AdapterView.OnItemSelectedListener spinTypelistener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// Changing chemistry swaps in that chemistry's saved input before recalculating, so
			// the cell count shown follows the selected type.
			typeSelector();
			calculate();		
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        }
    };
    
	private void hideKeypad() {
		InputMethodManager mgr =
		(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hide virtual keypad.
		mgr.hideSoftInputFromWindow(editInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	private void setupSpinnerResources() {
		batteryVoltageTypes = ArrayAdapter.createFromResource(this, R.array.batteryVoltageTypes, android.R.layout.simple_spinner_item);
		batteryVoltageTypes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}

	private void typeSelector() {
		int pos = spinBatteryType.getSelectedItemPosition();
		// No case handles a position outside 0 to 3, so such a position keeps the previous coEf,
		// or null on the first call.
		switch (pos) {
			case POS_LIPO:
				coEf = lipoCoEf;
				break;
			case POS_LIFEPOS4:
				coEf = lifeCoEf;
				break;
			case POS_NIMH:
				coEf = nimhCoEf;
				break;
			case POS_NICD:
				coEf = nicdCoEf;
				break;
		}
		
		// Set back to the last used text input for the newly selected type.
		restoreCalculatorInputs();
	}

	/**
	 * The value passes through its string form so BigDecimal rounds the shortest decimal text. For
	 * example, 3 × 3.7 gives 11.100000000000001, which rounds half-up to "11.10 Volts". The scale
	 * here is fixed at 2 and does not use a precision preference.
	 */
	private String getVoltageString (Double value) {
		BigDecimal numberout = new BigDecimal(value.toString()).setScale(2, RoundingMode.HALF_UP);
		return numberout.toString() + " Volts";		
	}
	
	private void calculate() {
		Log.d("BatteryVoltage", "calculate");
		try {
			String input = editInput.getText().toString();
			// Blank input is written back as "1" so the field and the results agree.
			if (input.equals("")) {
				editInput.setText("1");
				input = "1";
			} 
			// Selecting the text lets the next typed digits replace the value.
			editInput.selectAll();
			Integer inputValue = Integer.valueOf(input);
			// For example, 2 NiMH cells give 1.80, 2.24, 2.30, 2.40 and 2.80 Volts across the five
			// outputs.
			textMinimum.setText(getVoltageString((inputValue * coEf[0])));
			textShutdownLevel.setText(getVoltageString((inputValue * coEf[1])));
			textNeedsCharging.setText(getVoltageString((inputValue * coEf[2])));
			textNominal.setText(getVoltageString((inputValue * coEf[3])));
			textPeak.setText(getVoltageString((inputValue * coEf[4])));

			// State is saved only after all five outputs are set. A parse failure skips saving and
			// shows the toast.
			saveCalculatorStatus();
		} catch (Exception nfe) {
			// A null coEf also lands here, because the catch takes any Exception.
			Toast.makeText(getApplicationContext(), "Invalid input", Toast.LENGTH_LONG).show();
		}
	}

	private void saveCalculatorStatus() {
		Log.d("BatteryVoltage", "saveCalculatorStatus");
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		// Get the current selected spin position so we can use it as a key for the settings.
		batteryTypeSpinnerPos = spinBatteryType.getSelectedItemPosition();
        editor.putInt("BatteryVoltageTypeSpinnerPos", batteryTypeSpinnerPos);

		String input = editInput.getText().toString();
		// The key suffix is the position, for example BatteryVoltageInput2 for NiMH.
		editor.putString("BatteryVoltageInput" + batteryTypeSpinnerPos, input);

		// commit writes synchronously before returning.
		editor.commit();
	}

	private void restoreCalculatorSettings() {
		Log.d("BatteryVoltage", "restoreCalculatorSettings");
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // A default of -1 marks that no position has been saved yet.
        int typePos = settings.getInt("BatteryVoltageTypeSpinnerPos", -1);

        // Only if the calculator has had its settings saved (i.e. real type position will be >= 0) will it restore
        // its settings. Otherwise, it will start with the default spinner position and empty input values.
        if (typePos >= 0) {
        	batteryTypeSpinnerPos = typePos;
        	spinBatteryType.setSelection(batteryTypeSpinnerPos);
        	editInput.setText(settings.getString("BatteryVoltageInput" + batteryTypeSpinnerPos, ""));
        }
	}
	
	private void restoreCalculatorInputs() {
		Log.d("BatteryVoltage", "restoreCalculatorInputs");
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    	batteryTypeSpinnerPos = spinBatteryType.getSelectedItemPosition();
        // A chemistry with nothing saved gets an empty field, which calculate then turns into "1".
        editInput.setText(settings.getString("BatteryVoltageInput" + batteryTypeSpinnerPos, ""));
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
				// The extra carries the string resource id of the help article for this
				// calculator.
				intent.putExtra("com.example.rccalculator.HelpId", R.string.help_batteryvoltage);
				break;
			case R.id.menuAbout:
				// Start the About activity when the menu item is selected.
				intent = new Intent(this, AboutActivity.class);
				break;
		}
		// An unrecognised item id leaves intent null, so no activity is started, and the
		// superclass result is still returned.
		if (intent != null) startActivity(intent);
		return super.onOptionsItemSelected(item);
	}
}
