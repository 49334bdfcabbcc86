/*
 * Converts between propeller pitch, RPM and speed: the user picks two known measures in two
 * spinners and enters their values, and the third is computed with BigDecimal and shown in
 * textOutput. Changing a measure spinner reloads the stored text for that measure, moves the other
 * spinner off a duplicate choice via conflictMap, and calls resetLayout, which shows only the unit
 * spinners that apply and saves state. Unit spinners update the shared pitchSpinnerPos and
 * speedSpinnerPos, which calculate uses to pick conversion factors. Inputs and unit choices
 * persist in a named preferences file, while rounding precision comes from the default
 * preferences, whose changes trigger a recalculation.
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
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PitchSpeedActivity extends Activity {

	private EditText editInput1;
	private EditText editInput2;
	private Spinner spinMeasure1;
	private Spinner spinMeasure2;
	private TextView textOutput;
	private Button btnMainMenu;
	private Button btnClear;
	private Button btnCalculate;
	private TextView labelTo;
	private Spinner spinUnit1;
	private Spinner spinUnit2;
	private Spinner spinTo;
	/**
	 * Adapters built once in setupSpinnerResources and swapped among spinUnit1, spinUnit2 and
	 * spinTo by resetLayout, depending on which measure each spinner stands for.
	 */
	private ArrayAdapter<CharSequence> pitchspeedInputs; 
	private ArrayAdapter<CharSequence> pitchspeedPitchUnits;
	private ArrayAdapter<CharSequence> pitchspeedSpeedUnits;
	
	private int outputMode;
	/**
	 * Selected pitch unit and speed unit, shared by every unit spinner: whichever spinner
	 * currently shows pitch or speed units reads and writes these, so a unit choice follows its
	 * measure when the layout changes. They also index pitchCoEf and speedCoEf.
	 */
	private int pitchSpinnerPos;
	private int speedSpinnerPos;

	/**
	 * Default preferences, read for RoundingPrecision and watched by preferenceListener.
	 */
	private SharedPreferences getPrefs;
	
	/**
	 * Named file for calculator state (chosen measures, input text per measure, unit positions),
	 * kept apart from the default preferences held in getPrefs.
	 */
	public static final String PREFS_NAME = "CalculatorPrefsFile";

	/**
	 * Item positions in the pitchspeedInputs spinners, also used as array indexes and as suffixes
	 * of the per-measure text keys.
	 */
	public static final int POS_PITCH = 0;
	public static final int POS_RPM = 1;
	public static final int POS_SPEED = 2;
	
	/**
	 * For each measure, the measure the other spinner falls back to when both spinners would show
	 * the same one.
	 */
	private int[] conflictMap = new int[3];
	/**
	 * Unit multipliers indexed by pitchSpinnerPos and speedSpinnerPos, so their order must match
	 * the unit spinner entries; a position past the end throws inside calculate and ends in its
	 * catch.
	 */
	private String[] pitchCoEf = {"2.54",".1","1"};
	private String[] speedCoEf = {"0.621371192237334","0.9113444152814232","1","0.27777777777777777778"};

	/**
	 * Fills conflictMap: pitch and RPM swap with each other, and speed falls back to RPM.
	 */
	public PitchSpeedActivity() {
		conflictMap[POS_PITCH]= POS_RPM;
		conflictMap[POS_RPM]= POS_PITCH;
		conflictMap[POS_SPEED]= POS_RPM;
	}

	/**
	 * Builds the screen in a fixed order: adapters must exist before they are attached, saved
	 * measures and unit positions are restored before resetLayout so it can select them, and
	 * calculate runs last so restored inputs show a result at once.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("PitchSpeed", "onCreate");
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pitchspeed_activity);
		
		setTitle(getString(R.string.titlePitchSpeed));

		// Defaults used when no saved state exists; restoreCalculatorSettings may overwrite them.
		pitchSpinnerPos = 0;
		speedSpinnerPos = 0;
		outputMode = POS_SPEED;
		
		// Get access to default settings
	    getPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	    // Recalculates when a setting such as RoundingPrecision changes; unregistered in
	    // onDestroy.
	    getPrefs.registerOnSharedPreferenceChangeListener(preferenceListener);
	    		
		
		btnMainMenu = (Button) findViewById(R.id.btnMainMenu);
		btnMainMenu.setOnClickListener(btnMainMenuListener);
		
		btnClear = (Button) findViewById(R.id.btnClear);
		btnClear.setOnClickListener(btnClearListener);
		
		btnCalculate = (Button) findViewById(R.id.btnCalculate);
		btnCalculate.setOnClickListener(btnCalculateListener);
		
		editInput1 = (EditText) findViewById(R.id.editInput1);
		editInput2 = (EditText) findViewById(R.id.editInput2);

		labelTo = (TextView) findViewById(R.id.labelTo);
		
		textOutput = (TextView) findViewById(R.id.textOutput);
		
		spinMeasure1 = (Spinner) findViewById(R.id.spinMeasure1);
		spinMeasure2 = (Spinner) findViewById(R.id.spinMeasure2);
		spinUnit1 = (Spinner) findViewById(R.id.spinUnit1);
		spinUnit2 = (Spinner) findViewById(R.id.spinUnit2);
		spinTo = (Spinner) findViewById(R.id.spinTo);

		editInput1.requestFocus();
		editInput1.setOnEditorActionListener(editInput1Listener);
		editInput2.setOnEditorActionListener(editInput2Listener);

		spinMeasure1.setOnItemSelectedListener(spinMeasure1listener);
		spinMeasure2.setOnItemSelectedListener(spinMeasure2listener);
		spinUnit1.setOnItemSelectedListener(spinUnit1listener);
		spinUnit2.setOnItemSelectedListener(spinUnit2listener);
		spinTo.setOnItemSelectedListener(spinTolistener);

		setupSpinnerResources();
		
		spinMeasure1.setAdapter(pitchspeedInputs);
		spinMeasure2.setAdapter(pitchspeedInputs);
		spinUnit1.setAdapter(pitchspeedPitchUnits);
		spinUnit2.setAdapter(pitchspeedPitchUnits);
		spinTo.setAdapter(pitchspeedSpeedUnits);
		
		// Set the default selection of inputs
		spinMeasure1.setSelection(POS_PITCH);
		// Pitch and RPM as the starting pair, so the default output is speed.
		spinMeasure2.setSelection(POS_RPM);
		
		restoreCalculatorSettings();
		
		resetLayout();
		
		calculate();
		
		Ads.Start(this);

	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.d("PitchSpeed", "onStart");
	}
	
		@Override
	protected void onPause() {
		super.onPause();
		// Persists inputs whenever the activity leaves the foreground.
		saveCalculatorStatus();
	}

	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate so the preferences stop calling back into this
		// activity after it is destroyed.
		getPrefs.unregisterOnSharedPreferenceChangeListener(preferenceListener);
	}

	/**
	 * Loads the three string-array adapters; must run before any setAdapter call in onCreate.
	 */
	private void setupSpinnerResources() {

		pitchspeedInputs = ArrayAdapter.createFromResource(this, 
				R.array.pitchspeedInputs, android.R.layout.simple_spinner_item);
		pitchspeedInputs.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		pitchspeedPitchUnits = ArrayAdapter.createFromResource(this, 
				R.array.pitchspeedPropUnits, android.R.layout.simple_spinner_item);
		pitchspeedPitchUnits.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		pitchspeedSpeedUnits = ArrayAdapter.createFromResource(this, 
				R.array.pitchspeedSpeedUnits, android.R.layout.simple_spinner_item);
		pitchspeedSpeedUnits.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

	}
	
	/**
	 * Maps each of the six ordered measure pairs to the output measure and shows a unit spinner
	 * only beside inputs that have units, since RPM has none; the output unit spinner is hidden
	 * when RPM is the result. Each shown spinner gets the adapter for its measure and is selected
	 * from the shared unit position.
	 */
	private void resetLayout() {
	// Rearrange spinners on GUI to match the selected inputs

		Log.d("PitchSpeed", "resetLayout");

		int sm1Pos = spinMeasure1.getSelectedItemPosition();
		int sm2Pos = spinMeasure2.getSelectedItemPosition();

		if ((sm1Pos == POS_PITCH) && (sm2Pos == POS_RPM)) {
			// pitch, rpm to speed
			outputMode = POS_SPEED;
			spinUnit1.setVisibility(View.VISIBLE);
			spinUnit1.setAdapter(pitchspeedPitchUnits);
			spinUnit1.setSelection(pitchSpinnerPos);
			spinUnit2.setVisibility(View.GONE);
			labelTo.setText(getString(R.string.labelSpeed));
			labelTo.setVisibility(View.VISIBLE);
			spinTo.setVisibility(View.VISIBLE);
			spinTo.setAdapter(pitchspeedSpeedUnits);
			spinTo.setSelection(speedSpinnerPos);
		} else if ((sm1Pos == POS_PITCH) && (sm2Pos == POS_SPEED)) {
			// pitch speed to rpm
			outputMode = POS_RPM;
			spinUnit1.setVisibility(View.VISIBLE);
			spinUnit1.setAdapter(pitchspeedPitchUnits);
			spinUnit1.setSelection(pitchSpinnerPos);
			spinUnit2.setVisibility(View.VISIBLE);
			spinUnit2.setAdapter(pitchspeedSpeedUnits);
			spinUnit2.setSelection(speedSpinnerPos);
			labelTo.setText(getString(R.string.labelRPM));
			labelTo.setVisibility(View.VISIBLE);
			spinTo.setVisibility(View.GONE);
		} else if ((sm1Pos == POS_RPM) && (sm2Pos == POS_PITCH)) {
			// rpm, pitch to speed
			outputMode = POS_SPEED;
			spinUnit1.setVisibility(View.GONE);
			spinUnit2.setVisibility(View.VISIBLE);
			spinUnit2.setAdapter(pitchspeedPitchUnits);
			spinUnit2.setSelection(pitchSpinnerPos);
			labelTo.setText(getString(R.string.labelSpeed));
			labelTo.setVisibility(View.VISIBLE);
			spinTo.setVisibility(View.VISIBLE);
			spinTo.setAdapter(pitchspeedSpeedUnits);
			spinTo.setSelection(speedSpinnerPos);
		} else if ((sm1Pos == POS_RPM) && (sm2Pos == POS_SPEED)) {
			// rpm, speed to pitch 
			outputMode = POS_PITCH;
			spinUnit1.setVisibility(View.GONE);
			spinUnit2.setVisibility(View.VISIBLE);
			spinUnit2.setAdapter(pitchspeedSpeedUnits);
			spinUnit2.setSelection(speedSpinnerPos);
			labelTo.setText(getString(R.string.labelPitch));
			labelTo.setVisibility(View.VISIBLE);
			spinTo.setVisibility(View.VISIBLE);
			spinTo.setAdapter(pitchspeedPitchUnits);
			spinTo.setSelection(pitchSpinnerPos);
		} else if ((sm1Pos == POS_SPEED) && (sm2Pos == POS_PITCH)) {
			// speed, pitch to rpm
			outputMode = POS_RPM;
			spinUnit1.setVisibility(View.VISIBLE);
			spinUnit1.setAdapter(pitchspeedSpeedUnits);
			spinUnit1.setSelection(speedSpinnerPos);
			spinUnit2.setVisibility(View.VISIBLE);
			spinUnit2.setAdapter(pitchspeedPitchUnits);
			spinUnit2.setSelection(pitchSpinnerPos);
			labelTo.setText(getString(R.string.labelRPM));
			labelTo.setVisibility(View.VISIBLE);
			spinTo.setVisibility(View.GONE);
		} else if ((sm1Pos == POS_SPEED) && (sm2Pos == POS_RPM)) {
			// speed, rpm to pitch
			outputMode = POS_PITCH;
			spinUnit1.setVisibility(View.VISIBLE);
			spinUnit1.setAdapter(pitchspeedSpeedUnits);
			spinUnit1.setSelection(speedSpinnerPos);
			spinUnit2.setVisibility(View.GONE);
			labelTo.setText(getString(R.string.labelPitch));
			labelTo.setVisibility(View.VISIBLE);
			spinTo.setVisibility(View.VISIBLE);
			spinTo.setAdapter(pitchspeedPitchUnits);
			spinTo.setSelection(pitchSpinnerPos);
		}
		
		// Stores the new measure pair so it survives a restart.
		saveCalculatorStatus();
	}

	
	/**
	 * Reads both inputs, assigns each to the variable of its measure, and fills in whichever of
	 * pitch, rpm or speed stays null. Output is rounded to the RoundingPrecision setting (default
	 * 4) with HALF_UP, then trailing zeros are removed.
	 */
	private void calculate() {
		Log.d("PitchSpeed", "calculate");

		BigDecimal pitch = null;
		BigDecimal rpm = null;
		BigDecimal speed = null;

		int sm1Pos = spinMeasure1.getSelectedItemPosition();
		int sm2Pos = spinMeasure2.getSelectedItemPosition();
		
		String editInput1Val = editInput1.getText().toString();
		String editInput2Val = editInput2.getText().toString();
		
		// Empty input clears the result and returns before anything is saved.
		if (editInput1Val.equals("") || editInput2Val.equals("")) {
			textOutput.setText(" ");
			return;
		}
		
		try {
			if (sm1Pos == POS_PITCH) {
				pitch = new BigDecimal(editInput1Val);
			} else if (sm1Pos == POS_RPM) {
				rpm = new BigDecimal(editInput1Val);
			} else if (sm1Pos == POS_SPEED) {
				speed = new BigDecimal(editInput1Val);
			}
			
			if (sm2Pos == POS_PITCH) {
				pitch = new BigDecimal(editInput2Val);
			} else if (sm2Pos == POS_RPM) {
				rpm = new BigDecimal(editInput2Val);
			} else if (sm2Pos == POS_SPEED) {
				speed = new BigDecimal(editInput2Val);
			}
			
			// Example with pitch 10, rpm 1000 and both unit positions at 2 (factors 1): 1000 × 10
			// × 1 × 0.0006 × 1 = 6.0000 at scale 4, shown as 6.
			if (speed == null) {	
				// rpm,pitch => speed

				textOutput.setText(  rpm.multiply(pitch)
							.multiply(new BigDecimal(pitchCoEf[pitchSpinnerPos]))
							.multiply(new BigDecimal(".0006"))
							.multiply(new BigDecimal(speedCoEf[speedSpinnerPos]))
							.setScale(Integer.valueOf(getPrefs.getString("RoundingPrecision","4")),RoundingMode.HALF_UP)
							.stripTrailingZeros()
							.toPlainString());
			}

			// Inverse of the speed formula; each quotient keeps 20 decimals so rounding happens
			// only at the final setScale. Example: speed 6, pitch 10, factors 1 gives 6 / 10 =
			// 0.6, then / 0.0006 = 1000, and toPlainString prints 1000 rather than the 1E+3 form
			// left by stripTrailingZeros. A zero pitch would make divide throw
			// ArithmeticException, so it is reported first.
			if (rpm == null) {	
				// speed,pitch => rpm
				if (pitch.compareTo(BigDecimal.ZERO) == 0) {
					textOutput.setText("Invalid Pitch");
					return;
				}

				textOutput.setText( speed.divide(pitch, 20, RoundingMode.HALF_UP)
							.divide(new BigDecimal(".0006"), 20, RoundingMode.HALF_UP)
							.divide(new BigDecimal(pitchCoEf[pitchSpinnerPos]),20, RoundingMode.HALF_UP)
							.divide(new BigDecimal(speedCoEf[speedSpinnerPos]),20, RoundingMode.HALF_UP)
							.setScale(Integer.valueOf(getPrefs.getString("RoundingPrecision","4")),RoundingMode.HALF_UP)
							.stripTrailingZeros()
							.toPlainString());
			}

			// Same division chain with rpm as the divisor; a zero RPM is reported before divide
			// could throw.
			if (pitch == null) {	
				// speed, rpm => pitch
				if (rpm.compareTo(BigDecimal.ZERO) == 0) {
					textOutput.setText("Invalid RPM");
					return;
				}

				textOutput.setText( speed.divide(rpm, 20, RoundingMode.HALF_UP)
							.divide(new BigDecimal(".0006"), 20, RoundingMode.HALF_UP)
							.divide(new BigDecimal(pitchCoEf[pitchSpinnerPos]),20, RoundingMode.HALF_UP)
							.divide(new BigDecimal(speedCoEf[speedSpinnerPos]),20, RoundingMode.HALF_UP)
							.setScale(Integer.valueOf(getPrefs.getString("RoundingPrecision","4")),RoundingMode.HALF_UP)
							.stripTrailingZeros()
							.toPlainString());
			}
			// Saved only after a result is produced; the return paths for empty input and zero
			// divisors skip it.
			saveCalculatorStatus();

		} catch (Exception e) {
			// Parse failures such as NumberFormatException and any other error show their message
			// both in the result field and as a toast.
			textOutput.setText(e.getMessage());
			Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
	
    /**
     * Stores the text under a key per measure (suffix 0, 1 or 2), so each measure keeps its own
     * last value and switching a spinner back restores it. commit writes synchronously before
     * returning.
     */
    private void saveCalculatorStatus() {
    	Log.d("PitchSpeed", "saveCalculatorStatus");

    	int sm1Pos = spinMeasure1.getSelectedItemPosition();
    	int sm2Pos = spinMeasure2.getSelectedItemPosition();
    	String editInput1Val = editInput1.getText().toString();
    	String editInput2Val = editInput2.getText().toString();
    	
    	SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	
    	editor.putInt	 ("PitchSpeedMeasure1Spinner",		sm1Pos);
    	editor.putInt	 ("PitchSpeedMeasure2Spinner",		sm2Pos);
    	editor.putString ("PitchSpeedInputTextValue" + sm1Pos, editInput1Val);
    	editor.putString ("PitchSpeedInputTextValue" + sm2Pos, editInput2Val);
    	editor.putInt    ("PitchSpeedPitchSpinnerPos",      pitchSpinnerPos);
    	editor.putInt    ("PitchSpeedSpeedSpinnerPos",      speedSpinnerPos);
    	
    	editor.commit();
    }

    private void restoreCalculatorSettings() {
    	Log.d("PitchSpeed", "restoreCalculatorSettings");

    	SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    	int sm1Pos = settings.getInt("PitchSpeedMeasure1Spinner",-1);
    	
    	// -1 means no state was ever saved, so the defaults set in onCreate stay.
    	if (sm1Pos < 0)
    		return;
    	
    	// Falls back to the conflict partner of measure1 so the two spinners start on different
    	// measures.
    	int sm2Pos = settings.getInt("PitchSpeedMeasure2Spinner",conflictMap[sm1Pos]);
    	
    	spinMeasure1.setSelection(sm1Pos);
    	spinMeasure2.setSelection(sm2Pos);
    	editInput1.setText(settings.getString("PitchSpeedInputTextValue" + sm1Pos, ""));
    	editInput2.setText(settings.getString("PitchSpeedInputTextValue" + sm2Pos, ""));
    	// Unit positions go into the fields only; resetLayout later applies them to the visible
    	// unit spinners.
    	pitchSpinnerPos = settings.getInt("PitchSpeedPitchSpinnerPos", 0);
    	speedSpinnerPos = settings.getInt("PitchSpeedSpeedSpinnerPos", 0);

    }

    @SuppressWarnings("unused")
	private void restoreCalculatorValues() {
    }
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.options_menu, menu);
		return true;
	}


	/**
	 * Opens settings, help or about; the help screen gets the string resource id of this
	 * calculator's help text as an extra. Unknown items start nothing and are passed to the
	 * superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent menuIntent = null;

		switch (item.getItemId()) {
		case R.id.menuSettings:
			menuIntent = new Intent(this, SettingsActivity.class);
			break;
		case R.id.menuHelp:
			menuIntent = new Intent(this, HelpActivity.class);
			menuIntent.putExtra("com.example.rccalculator.HelpId", R.string.help_pitchspeed);
			break;
		case R.id.menuAbout:
			menuIntent = new Intent(this, AboutActivity.class);
			break;
		}
		
		if (menuIntent != null) {
			startActivity(menuIntent);
		}
		return super.onOptionsItemSelected(item);
	}
	
/******************* Button Event Listeners ********************************************/

	// Main Menu Button pressed
	private Button.OnClickListener btnMainMenuListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			saveCalculatorStatus();
			finish();
		}
	};
	
	// Clear Button pressed
	private Button.OnClickListener btnClearListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			
			editInput1.setText("");
			editInput2.setText("");
			textOutput.setText(" ");
    
			// Save cleared values so they don't reappear when restored
			
	    	SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
	    	SharedPreferences.Editor editor = settings.edit();
	    	// All three measure keys are cleared, not just the two shown, because a measure
	    	// spinner change reloads its text from these keys.
	    	editor.putString ("PitchSpeedInputTextValue" + POS_PITCH, "");
	    	editor.putString ("PitchSpeedInputTextValue" + POS_RPM,   "");
	    	editor.putString ("PitchSpeedInputTextValue" + POS_SPEED, "");
	    	editor.commit();
		}
	}; 

	// Calculate Button pressed
	private Button.OnClickListener btnCalculateListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			calculate();
		}
	}; 

/******************* Input Event Listeners ********************************************/

	private TextView.OnEditorActionListener editInput1Listener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			Log.d("PitchSpeed", "editInput1Listener");
			calculate();
			// Returning false leaves the event unconsumed, so the keyboard's default action still
			// runs after the recalculation.
			return false;
		}
	};
	
	/**
	 * Same as editInput1Listener, for the second field.
	 */
	private TextView.OnEditorActionListener editInput2Listener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			Log.d("PitchSpeed", "editInput2Listener");
			calculate();
			return false;
		}
	};
/******************* Spinner Event Listeners ********************************************/

	private OnItemSelectedListener spinMeasure1listener = new OnItemSelectedListener() {
		// Loads the stored text for the newly chosen measure into the first field. If the second
		// spinner shows the same measure, it moves to conflictMap's partner and its text is
		// reloaded; for example, choosing RPM first while the second shows RPM moves the second to
		// pitch. That setSelection can fire spinMeasure2listener, which then finds no conflict.
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	    	Log.d("PitchSpeed", "spinMeasure1listener");

	    	int sm1Pos = spinMeasure1.getSelectedItemPosition();
	    	int sm2Pos = spinMeasure2.getSelectedItemPosition();
	    	
	    	SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
	    	editInput1.setText(settings.getString("PitchSpeedInputTextValue" + sm1Pos, ""));
	    	
	    	if (sm1Pos == sm2Pos) {
	    		spinMeasure2.setSelection(conflictMap[sm1Pos]);
	        	editInput2.setText(settings.getString("PitchSpeedInputTextValue" + conflictMap[sm1Pos], ""));
	    	}
	    	
	    	resetLayout();

		}
		public void onNothingSelected(AdapterView<?> parent) {
			// Do nothing.
		}
    };

	private OnItemSelectedListener spinMeasure2listener = new OnItemSelectedListener() {
		// Mirror of spinMeasure1listener for the second spinner; for example, speed chosen in both
		// moves the first spinner to RPM.
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	    	Log.d("PitchSpeed", "spinMeasure2listener");
	    	int sm1Pos = spinMeasure1.getSelectedItemPosition();
	    	int sm2Pos = spinMeasure2.getSelectedItemPosition();
	    	
	    	SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
	    	editInput2.setText(settings.getString("PitchSpeedInputTextValue" + sm2Pos, ""));
	    	
	    	if (sm1Pos == sm2Pos) {
	    		spinMeasure1.setSelection(conflictMap[sm2Pos]);
	        	editInput1.setText(settings.getString("PitchSpeedInputTextValue" + conflictMap[sm2Pos], ""));
	    	}

	    	resetLayout();

		}
		public void onNothingSelected(AdapterView<?> parent) {
			// Do nothing.
		}
    };

	private OnItemSelectedListener spinUnit1listener = new OnItemSelectedListener() {
		// Stores the first unit spinner's position in the pitch or speed field depending on the
		// measure beside it; when that measure is RPM the spinner is hidden and nothing is stored.
		// Then recalculates with the new factor.
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	    	Log.d("PitchSpeed", "spinUnit1listener");

	    	int sm1Pos = spinMeasure1.getSelectedItemPosition();
	    	if (sm1Pos == POS_PITCH) {
		    	pitchSpinnerPos = spinUnit1.getSelectedItemPosition();
	    	} else if (sm1Pos == POS_SPEED) {
		    	speedSpinnerPos = spinUnit1.getSelectedItemPosition();
	    	}
	    	calculate();

		}
		public void onNothingSelected(AdapterView<?> parent) {
			// Do nothing.
		}
    };

	private OnItemSelectedListener spinUnit2listener = new OnItemSelectedListener() {
		// Same rule for the second unit spinner, keyed on the second measure.
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	    	Log.d("PitchSpeed", "spinUnit2listener");

	    	int sm2Pos = spinMeasure2.getSelectedItemPosition();
	    	if (sm2Pos == POS_PITCH) {
		    	pitchSpinnerPos = spinUnit2.getSelectedItemPosition();
	    	} else if (sm2Pos == POS_SPEED) {
		    	speedSpinnerPos = spinUnit2.getSelectedItemPosition();
	    	}
	    	calculate();

		}
		public void onNothingSelected(AdapterView<?> parent) {
			// Do nothing.
		}
    };

	private OnItemSelectedListener spinTolistener = new OnItemSelectedListener() {
		// Records the output unit: the speed unit when the pair yields speed, the pitch unit when
		// it yields pitch. Pairs that yield RPM hide spinTo, so none of the four cases applies to
		// them.
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	    	Log.d("PitchSpeed", "spinTolistener");

	    	int sm1Pos = spinMeasure1.getSelectedItemPosition();
	    	int sm2Pos = spinMeasure2.getSelectedItemPosition();
	    	
	    	if ((sm1Pos == POS_PITCH) && (sm2Pos == POS_RPM)) {
		    	speedSpinnerPos = spinTo.getSelectedItemPosition();
	    	}
	    	if ((sm1Pos == POS_RPM) && (sm2Pos == POS_PITCH)) {
		    	speedSpinnerPos = spinTo.getSelectedItemPosition();
	    	}
	    	if ((sm1Pos == POS_SPEED) && (sm2Pos == POS_RPM)) {
		    	pitchSpinnerPos = spinTo.getSelectedItemPosition();
	    	}
	    	if ((sm1Pos == POS_RPM) && (sm2Pos == POS_SPEED)) {
		    	pitchSpinnerPos = spinTo.getSelectedItemPosition();
	    	}

	    	calculate();

		}
		public void onNothingSelected(AdapterView<?> parent) {
			// Do nothing.
		}
    };
    
    /**
     * Any change in the default preferences, such as RoundingPrecision, recomputes the shown
     * result.
     */
    private OnSharedPreferenceChangeListener preferenceListener  = new OnSharedPreferenceChangeListener(){
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,String key)
        {
        	calculate();
        }
    };

}
