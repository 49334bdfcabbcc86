/*
 * Computes the area of a model wing from a span and one to four chord or width lengths, for one of
 * eight planform shapes chosen in a spinner. Each length is converted to centimetres with its own
 * unit spinner, and the result is divided into the chosen area unit. onCreate wires the views and
 * listeners, restores the last planform and its inputs from a private preferences file, shows only
 * the input rows that planform uses, and calculates once. Edit actions, spinner changes, settings
 * changes and the Calculate button all run calculate(), which rounds the result to the
 * RoundingPrecision setting. Inputs are stored per planform under keys ending in the planform
 * position, so switching planforms swaps in that planform's saved values.
 */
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Calculates the wing area for rectangular, tapered, delta, constant with zero tip, tapered with zero tip,
 * elliptical, semi-elliptical and quarter panel wings.
 */
public class WingAreaActivity extends Activity {
	/**
	 * Name of the private preferences file that holds the per-planform inputs; it is separate from
	 * the default shared preferences that hold RoundingPrecision.
	 */
	public static final String PREFS_NAME = "CalculatorPrefsFile";	
	// Wing Area input and results parameters
	public static final int PLAN_CONSTANT = 0;
	/**
	 * These values are compared with the planform spinner's selected position in resetLayout and
	 * calculate, so they must follow the order of the planform array resource.
	 */
	public static final int PLAN_TAPERED = 1;
	public static final int PLAN_DELTA = 2;	
	public static final int PLAN_CONSTANT_ZERO_TIP = 3;
	public static final int PLAN_TAPERED_ZERO_TIP = 4;
	public static final int PLAN_ELLIPTICAL = 5;
    public static final int PLAN_SEMI_ELLIPTICAL = 6;
    public static final int PLAN_QUARTER_PANEL = 7;
	public static final int INPUT_ = 0;
	public static final int OUTPUT_ = 0;
	/**
	 * Positions of the span spinner; calculate halves the first length only when SPAN_FULL is
	 * selected.
	 */
	public static final int SPAN_FULL = 0;
	public static final int SPAN_HALF = 1;

	/**
	 * Built by setupSpinnerResources; the input-unit adapter is shared by all five unit spinners.
	 */
	private ArrayAdapter<CharSequence> wingareaPlanforms;
	private ArrayAdapter<CharSequence> wingareaSpan;
	private ArrayAdapter<CharSequence> wingareaInputUnits;
	private ArrayAdapter<CharSequence> wingareaOutputUnits;
	
	/**
	 * Factors that turn a length into centimetres, indexed directly by a unit spinner's position;
	 * for example, 10 at position 0 becomes 25.4. A position past the seventh entry throws, and
	 * calculate catches that.
	 */
	private Double lengthCoEf[] = {2.54, 30.48, 91.44, .1, 1.0, 10.0, 100.0};	// inch, ft, yrd, mm, cm, dm, m
	/**
	 * Divisors that turn a result in square centimetres into the output unit, indexed by spinTo's
	 * position; for example, 929.0304 cm² at position 1 gives 1.0.
	 */
	private Double areaCoEf[] = {6.4516, 929.0304, 8361.2736, .01, 1.0, 100.0, 10000.0};   // in2, ft2, yrd2, mm2, cm2, dm2, m2
		
	private Spinner spinPlanforms, spinSpan;
	private Spinner spinUnit1, spinUnit2, spinUnit3, spinUnit4, spinUnit5, spinTo;
	private EditText editInput1, editInput2, editInput3, editInput4, editInput5;
	/**
	 * labelInput2 to labelInput5 are relabelled per planform by resetLayout; the first input's
	 * label is never changed here.
	 */
	private TextView textOutput, labelInput2, labelInput3, labelInput4, labelInput5;
	private Button btnClear, btnCalculate, btnMainMenu;
	
	/**
	 * Planform whose keys saveCalculatorStatus writes under, so it has to be updated before any
	 * save after a planform change.
	 */
	private int planformsSpinnerPos;
	/**
	 * Default shared preferences, read for RoundingPrecision and watched for setting changes; the
	 * inputs themselves go to PREFS_NAME.
	 */
	private SharedPreferences getPrefs;
	/**
	 * resetLayout pairs layout4, layout5 and layout6 with the third, fourth and fifth inputs;
	 * layout3 is never hidden here.
	 */
	private RelativeLayout layout3, layout4, layout5, layout6;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wingarea_activity);
		
		setTitle("Wing Area");		
		// Default planform; restoreCalculatorSettings replaces it when a saved value exists.
		planformsSpinnerPos = PLAN_CONSTANT;
		
		// setup shared preferences
		getPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// listener in case settings change via settings manager
		getPrefs.registerOnSharedPreferenceChangeListener(preferenceListener);
		
		// setup buttons
		btnMainMenu = (Button) findViewById(R.id.btnMainMenu);
		btnMainMenu.setOnClickListener(btnMainMenuListener);
		
		btnClear = (Button) findViewById(R.id.btnClear);
		btnClear.setOnClickListener(btnClearListener);
		
		btnCalculate = (Button) findViewById(R.id.btnCalculate);
		btnCalculate.setOnClickListener(btnCalculateListener);
		
		// setup spinners
		spinPlanforms = (Spinner) findViewById(R.id.spinPlanforms);
		spinPlanforms.setOnItemSelectedListener(spinPlanformslistener);
		spinSpan = (Spinner) findViewById(R.id.spinSpan);		
		spinSpan.setOnItemSelectedListener(spinUnitlistener);
		
		// setup edit text controls
		labelInput2 = (TextView) findViewById(R.id.labelInput2);
		labelInput3 = (TextView) findViewById(R.id.labelInput3);
		labelInput4 = (TextView) findViewById(R.id.labelInput4);
		labelInput5 = (TextView) findViewById(R.id.labelInput5);		
		
		editInput1 = (EditText) findViewById(R.id.editInput1);
		editInput2 = (EditText) findViewById(R.id.editInput2);
		editInput3 = (EditText) findViewById(R.id.editInput3);
		editInput4 = (EditText) findViewById(R.id.editInput4);
		editInput5 = (EditText) findViewById(R.id.editInput5);
		editInput1.requestFocus();	
		
		spinUnit1 = (Spinner) findViewById(R.id.spinUnit1);		
		spinUnit2 = (Spinner) findViewById(R.id.spinUnit2);
		spinUnit3 = (Spinner) findViewById(R.id.spinUnit3);	
		spinUnit4 = (Spinner) findViewById(R.id.spinUnit4);		
		spinUnit5 = (Spinner) findViewById(R.id.spinUnit5);
		spinTo = (Spinner) findViewById(R.id.spinTo);			
		
		// setup edit text listeners;
		editInput1.setOnEditorActionListener(editInputListener);
		editInput2.setOnEditorActionListener(editInputListener);
		editInput3.setOnEditorActionListener(editInputListener);		
		editInput4.setOnEditorActionListener(editInputListener);
		editInput5.setOnEditorActionListener(editInputListener);
		
		spinUnit1.setOnItemSelectedListener(spinUnitlistener);		
		spinUnit2.setOnItemSelectedListener(spinUnitlistener);
		spinUnit3.setOnItemSelectedListener(spinUnitlistener);
		spinUnit4.setOnItemSelectedListener(spinUnitlistener);		
		spinUnit5.setOnItemSelectedListener(spinUnitlistener);
		spinTo.setOnItemSelectedListener(spinTolistener);		
		
		layout3 = (RelativeLayout) findViewById(R.id.relativeLayout3);
		layout4 = (RelativeLayout) findViewById(R.id.relativeLayout4);
		layout5 = (RelativeLayout) findViewById(R.id.relativeLayout5);
		layout6 = (RelativeLayout) findViewById(R.id.relativeLayout6);
		
		textOutput = (TextView) findViewById(R.id.textOutput);	
		
		setupSpinnerResources();
		
        // Adapters are attached before restoreCalculatorSettings, because its setSelection calls
        // pick positions within these adapters.
        spinPlanforms.setAdapter(wingareaPlanforms);		
		spinSpan.setAdapter(wingareaSpan);
		spinUnit1.setAdapter(wingareaInputUnits);							
		spinUnit2.setAdapter(wingareaInputUnits);
		spinUnit3.setAdapter(wingareaInputUnits);
		spinUnit4.setAdapter(wingareaInputUnits);	
		spinUnit5.setAdapter(wingareaInputUnits);
		spinTo.setAdapter(wingareaOutputUnits);		
		
		// Restore settings if they exist
		restoreCalculatorSettings();
		// resetLayout reads the restored planform selection, shows the matching rows and saves the
		// status.
		resetLayout();
		// Shows a result for the restored inputs straight away, without waiting for a user action.
		calculate();
		Ads.Start(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Saving on pause keeps the current planform's inputs when the user leaves the screen.
		saveCalculatorStatus();
	}

	protected void onDestroy() {
		super.onDestroy();
		// Matches the registration in onCreate, so a settings change no longer calls calculate on
		// a destroyed activity.
		getPrefs.unregisterOnSharedPreferenceChangeListener(preferenceListener);
	}
	
	/**
	 * Retrieves resources for spinners from the array resources
	 */
	private void setupSpinnerResources() {
		// Each adapter uses the platform's simple spinner layouts for the closed spinner and its
		// dropdown.
		wingareaPlanforms = ArrayAdapter.createFromResource(
				this, R.array.wingareaPlanforms, android.R.layout.simple_spinner_item);
		wingareaPlanforms.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		wingareaSpan = ArrayAdapter.createFromResource(this, R.array.wingareaSpan, 
				android.R.layout.simple_spinner_item);
		wingareaSpan.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		wingareaInputUnits = ArrayAdapter.createFromResource(this, R.array.wingareaInputUnits, 
				android.R.layout.simple_spinner_item);
		wingareaInputUnits.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);	
		
		wingareaOutputUnits = ArrayAdapter.createFromResource(this, R.array.wingareaOutputUnits, 
				android.R.layout.simple_spinner_item);
		wingareaOutputUnits.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);	
	}

	/**
	 * Sets layout text labels depending on planform selected. Hides layouts for input parameters that are not
	 * required depending on selected planform.
	 */
	private void resetLayout() {
		Log.d("WingArea", "resetLayout");
		// Reads the spinner directly, so planformsSpinnerPos and the save below match the visible
		// selection.
		planformsSpinnerPos = spinPlanforms.getSelectedItemPosition();		
		// Each case sets the input labels and hides unused rows; a position without a case leaves
		// labels and visibility unchanged.
		switch (planformsSpinnerPos) {
			case PLAN_CONSTANT:
				labelInput2.setText(getString(R.string.labelChord));
				// Constant chord needs only span and chord, so rows three to five are hidden.
				layout4.setVisibility(View.GONE);
				layout5.setVisibility(View.GONE);
				layout6.setVisibility(View.GONE);
				break;
			case PLAN_TAPERED:
				labelInput2.setText(getString(R.string.labelRoot));
				labelInput3.setText(getString(R.string.labelTip));
				layout4.setVisibility(View.VISIBLE);
				layout5.setVisibility(View.GONE);
				layout6.setVisibility(View.GONE);
				break;
			case PLAN_DELTA:
				labelInput2.setText(getString(R.string.labelRoot));
				layout4.setVisibility(View.GONE);
				layout5.setVisibility(View.GONE);
				layout6.setVisibility(View.GONE);
				break;
			case PLAN_CONSTANT_ZERO_TIP:
				labelInput2.setText(getString(R.string.labelChord));
				labelInput3.setText(getString(R.string.labelTipWidth));
				layout4.setVisibility(View.VISIBLE);
				layout5.setVisibility(View.GONE);
				layout6.setVisibility(View.GONE);
				break; 
			case PLAN_TAPERED_ZERO_TIP:
				labelInput2.setText(getString(R.string.labelRoot));
				labelInput3.setText(getString(R.string.labelTipChord));
				labelInput4.setText(getString(R.string.labelTipWidth));
				layout4.setVisibility(View.VISIBLE);
				layout5.setVisibility(View.VISIBLE);
				layout6.setVisibility(View.GONE);
				break;
			case PLAN_ELLIPTICAL:
				labelInput2.setText(getString(R.string.labelRoot));
				labelInput3.setText(getString(R.string.labelSweep));
				layout4.setVisibility(View.GONE);
				layout5.setVisibility(View.GONE);
				layout6.setVisibility(View.GONE);
				break;		
			case PLAN_SEMI_ELLIPTICAL:
				labelInput2.setText(getString(R.string.labelRoot));
				labelInput3.setText(getString(R.string.labelTipChord));
				labelInput4.setText(getString(R.string.labelTipWidth));
				layout4.setVisibility(View.VISIBLE);
				layout5.setVisibility(View.VISIBLE);
				layout6.setVisibility(View.GONE);
				break;	
			case PLAN_QUARTER_PANEL:
				labelInput2.setText(getString(R.string.labelRoot));
				labelInput3.setText(getString(R.string.labelInChord));
				labelInput4.setText(getString(R.string.labelFromTip));
				labelInput5.setText(getString(R.string.labelTipChord));
				layout4.setVisibility(View.VISIBLE);
				layout5.setVisibility(View.VISIBLE);
				layout6.setVisibility(View.VISIBLE);
				break;	
		}
		// Saves the current field values under the selected planform's keys; callers that load a
		// planform's values must do so before this runs.
		saveCalculatorStatus();
	}

	/**
	 * Rounds output number to user defined precision
	 * @param number output value
	 */
	private void setTextOutput(Double number) {
		// Rounds with HALF_UP to the precision setting, then drops trailing zeros; for example,
		// 1234.56789 at precision 4 gives 1234.5679. toPlainString then prints 100 instead of the
		// exponent form 1E+2 that stripTrailingZeros produces. A non-numeric precision or a
		// non-finite number throws NumberFormatException, and calculate catches it.
		BigDecimal numberout = new BigDecimal(number.toString())
		.setScale( Integer.valueOf(this.getPrefs.getString("RoundingPrecision", "4")),RoundingMode.HALF_UP )
		.stripTrailingZeros();
		this.textOutput.setText(numberout.toPlainString() + " ");
		// Returns focus to the first input after each result.
		editInput1.requestFocus();
	}	
	
	/**
	 * Clear text output
	 */
	private void clearTextOutput() {
		// Blanks the output with a single space, the same text the Clear button writes.
		this.textOutput.setText(" ");
	}	
	
	/**
	 * Set error in text output and put focus on erroneous input field
	 * @param field errant input field
	 */
	private void errorTextOutput(EditText field) {
		// Marks the result as invalid and moves focus to the field that broke a rule.
		this.textOutput.setText("Error");
		field.requestFocus();
	}
	
	/**
	 * Calculates wing area with entered values
	 */
	private void calculate() {
		Log.d("WingArea", "calculate");
		// get spinner positions
		int planformPos = spinPlanforms.getSelectedItemPosition();
		int spanPos = spinSpan.getSelectedItemPosition();
		int unit1Pos = spinUnit1.getSelectedItemPosition();
		int unit2Pos = spinUnit2.getSelectedItemPosition();
		int unit3Pos = spinUnit3.getSelectedItemPosition();	
		int unit4Pos = spinUnit4.getSelectedItemPosition();
		int unit5Pos = spinUnit5.getSelectedItemPosition();
		int toPos = spinTo.getSelectedItemPosition();
		
		// get values from edit text controls
		try {			
			String input1 = editInput1.getText().toString();
			String input2 = editInput2.getText().toString();
			String input3 = editInput3.getText().toString();
			String input4 = editInput4.getText().toString();
			String input5 = editInput5.getText().toString();
			Double input2Value, input3Value, input4Value, input5Value;			

			// An empty span clears the output; nothing is saved on that path.
			if (!input1.equals("")) {						
				// Length1	
				Double input1Value = Double.valueOf(input1) * lengthCoEf[unit1Pos];			
				
				// The formulas below work on one half of the wing and multiply by 2.0 for both
				// halves, so a full span is halved first. For example, a full span of 100 cm
				// becomes 50 cm.
				if (spanPos == SPAN_FULL) input1Value = input1Value / 2.0;
				Double outputValue = 0.0;
				
				// incomplete or invalid input leaves without saving the status
				switch (planformPos) {
					case PLAN_CONSTANT:				
						if (input2.equals("")) { clearTextOutput(); return; }
						input2Value = Double.valueOf(input2) * lengthCoEf[unit2Pos];	
						// With half span 50 cm and chord 20 cm: 50 × 20 × 2 = 2000 cm², then
						// divided by areaCoEf for the output unit (1.0 for position 4).
						outputValue = input1Value * input2Value * 2.0 / areaCoEf[toPos];					
						setTextOutput(outputValue);
						break;
					case PLAN_TAPERED:
						if (input2.equals("") || input3.equals("")) { clearTextOutput(); return; }
						input2Value = Double.valueOf(input2) * lengthCoEf[unit2Pos];
						input3Value = Double.valueOf(input3) * lengthCoEf[unit3Pos];						
						// Uses the mean of root and tip as the chord; with half span 50, root 20
						// and tip 10: 50 × 15 × 2 = 1500 cm².
						outputValue = input1Value * ((input2Value + input3Value) / 2.0) * 2.0 / areaCoEf[toPos];
						setTextOutput(outputValue);
						break;
					case PLAN_DELTA:
						if (input2.equals("")) { clearTextOutput(); return; }
						input2Value = Double.valueOf(input2) * lengthCoEf[unit2Pos];						
						// Treats each half as a triangle; with half span 50 and root 20: 50 × 10 ×
						// 2 = 1000 cm².
						outputValue = input1Value * (input2Value / 2.0) * 2.0 / areaCoEf[toPos];
						setTextOutput(outputValue);
						break;
					case PLAN_CONSTANT_ZERO_TIP:
						if (input2.equals("") || input3.equals("")) { clearTextOutput(); return; }
						input2Value = Double.valueOf(input2) * lengthCoEf[unit2Pos];	
						input3Value = Double.valueOf(input3) * lengthCoEf[unit3Pos];	
						// A tip width greater than the half span is rejected, and focus moves to
						// the third input.
						if (input3Value > input1Value) { errorTextOutput(this.editInput3); return; }
						// With half span 50, chord 20 and tip width 10: (50 + 50 − 10) / 2 × 20 ×
						// 2 = 1800 cm².
						outputValue = (input1Value + input1Value - input3Value) / 2.0 * input2Value * 2.0 / areaCoEf[toPos];	
						setTextOutput(outputValue);
						break;
					case PLAN_TAPERED_ZERO_TIP:
						if (input2.equals("") || input3.equals("") || input4.equals("")) { clearTextOutput(); return; }
						input2Value = Double.valueOf(input2) * lengthCoEf[unit2Pos];	
						input3Value = Double.valueOf(input3) * lengthCoEf[unit3Pos];
						input4Value = Double.valueOf(input4) * lengthCoEf[unit4Pos];
						// A tip width greater than the half span is rejected, and focus moves to
						// the fourth input.
						if (input4Value > input1Value) { errorTextOutput(this.editInput4); return; }
						// Span minus tip width times the mean chord, doubled, plus tip chord times
						// tip width. With half span 50, root 20, tip chord 10 and tip width 10: 40
						// × 15 × 2 + 100 = 1300 cm².
						outputValue = ((input1Value - input4Value) * ((input2Value + input3Value) / 2.0) * 2.0 + 
									  (input3Value * input4Value)) / areaCoEf[toPos];					
						setTextOutput(outputValue);
						break;
					case PLAN_ELLIPTICAL:			
						if (input2.equals("")) { clearTextOutput(); return; }
						input2Value = Double.valueOf(input2) * lengthCoEf[unit2Pos];
						// Works out to π × half span × root / 2; with half span 50 and root 20: 50
						// × 10 × π ≈ 1570.8 cm².
						outputValue = input1Value * (input2Value / 2.0) * Math.PI / 2.0 * 2.0 /  areaCoEf[toPos];
						setTextOutput(outputValue);
						break;	
					case PLAN_SEMI_ELLIPTICAL:			
						if (input2.equals("") || input3.equals("") || input4.equals("")) { clearTextOutput(); return; }
						input2Value = Double.valueOf(input2) * lengthCoEf[unit2Pos];	
						input3Value = Double.valueOf(input3) * lengthCoEf[unit3Pos];
						input4Value = Double.valueOf(input4) * lengthCoEf[unit4Pos];
						if (input4Value > input1Value) { errorTextOutput(this.editInput4); return; }
						// Same straight part as the zero-tip taper, plus tip chord × tip width × π
						// / 2. With half span 50, root 20, tip chord 10 and tip width 10: 1200 +
						// 157.08 ≈ 1357.08 cm².
						outputValue = (((input1Value - input4Value) * ((input2Value + input3Value) / 2.0) * 2.0) + 
									   (input3Value * input4Value * Math.PI / 2.0)) / areaCoEf[toPos];							
						setTextOutput(outputValue);
						break;	
					case PLAN_QUARTER_PANEL:			
						if (input2.equals("") || input3.equals("") || input4.equals("") || input5.equals("")) { clearTextOutput(); return; }
						input2Value = Double.valueOf(input2) * lengthCoEf[unit2Pos];	
						input3Value = Double.valueOf(input3) * lengthCoEf[unit3Pos];
						input4Value = Double.valueOf(input4) * lengthCoEf[unit4Pos];
						input5Value = Double.valueOf(input5) * lengthCoEf[unit5Pos];
						// The fourth input, the distance from the tip, may not exceed the half
						// span.
						if (input4Value > input1Value) { errorTextOutput(this.editInput4); return; }
						// Inner panel (half span minus fourth input) at the mean of root and third
						// input, plus outer panel (fourth input) at the mean of third and fifth
						// inputs, doubled. With 50, 20, 15, 10 and 5: (40 × 17.5 + 10 × 10) × 2 =
						// 1600 cm².
						outputValue = (((input1Value - input4Value) * ((input2Value + input3Value) / 2.0)) +
									   (input4Value * ((input3Value + input5Value) / 2.0))) * 2.0 / areaCoEf[toPos];							
						setTextOutput(outputValue);
						break;					
					default:
						// An unknown planform position clears the output and saves nothing.
						clearTextOutput();
						return;
				}	
			// Only a completed calculation reaches this save; error and empty-field paths return
			// earlier.
			saveCalculatorStatus();
			} else {
				clearTextOutput();
			}			
		}
		// catch any exception (e.g. unparsable input) and display its message in a Toast
		catch (Exception ex) {
			// Shows the exception message both in the output field and in a long Toast.
			textOutput.setText(ex.getMessage());
			Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
		}		
	}
	
	/**
	 * Saves all input parameters for last selected planform.
	 */
	private void saveCalculatorStatus() {
		Log.d("WingArea", "saveCalculatorStatus");
		// Opened in private mode each time; commit below writes the values before returning.
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		
		int spanPos = spinSpan.getSelectedItemPosition();
		int unit1Pos = spinUnit1.getSelectedItemPosition();
		int unit2Pos = spinUnit2.getSelectedItemPosition();
		int unit3Pos = spinUnit3.getSelectedItemPosition();	
		int unit4Pos = spinUnit4.getSelectedItemPosition();
		int unit5Pos = spinUnit5.getSelectedItemPosition();
		int toPos = spinTo.getSelectedItemPosition();
		String input1 = editInput1.getText().toString();
		String input2 = editInput2.getText().toString();
		String input3 = editInput3.getText().toString();
		String input4 = editInput4.getText().toString();
		String input5 = editInput5.getText().toString();
		
		// The planform key has no suffix, while the other keys end in the planform position. For
		// example, input 2 of planform 3 is stored as WingAreaInput23.
		editor.putInt("WingAreaPlanformSpinnerPos", planformsSpinnerPos);		
		editor.putInt("WingAreaSpanPos"+planformsSpinnerPos, spanPos);		
		editor.putInt("WingAreaUnit1Pos"+planformsSpinnerPos, unit1Pos);		
		editor.putInt("WingAreaUnit2Pos"+planformsSpinnerPos, unit2Pos);		
		editor.putInt("WingAreaUnit3Pos"+planformsSpinnerPos, unit3Pos);		
		editor.putInt("WingAreaUnit4Pos"+planformsSpinnerPos, unit4Pos);	
		editor.putInt("WingAreaUnit5Pos"+planformsSpinnerPos, unit5Pos);	
		editor.putInt("WingAreaToPos"+planformsSpinnerPos, toPos);		
		editor.putString("WingAreaInput1"+planformsSpinnerPos, input1);		
		editor.putString("WingAreaInput2"+planformsSpinnerPos, input2);		
		editor.putString("WingAreaInput3"+planformsSpinnerPos, input3);		
		editor.putString("WingAreaInput4"+planformsSpinnerPos, input4);		
		editor.putString("WingAreaInput5"+planformsSpinnerPos, input5);		
		
		editor.commit();
	}
	
	/**
	 * Restores all input parameters for last selected planform
	 */
	private void restoreCalculatorSettings() {
		Log.d("WingArea", "restoreCalculatorSettings");
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// A value of -1 means nothing has been saved yet, so the default planform and empty fields
		// are kept.
		int planformPos = settings.getInt("WingAreaPlanformSpinnerPos", -1);		
		if (planformPos >= 0) {
			planformsSpinnerPos = planformPos;
			spinPlanforms.setSelection(planformsSpinnerPos);
			// Missing keys fall back to full span, the first unit and empty text.
			spinSpan.setSelection(settings.getInt("WingAreaSpanPos"+planformsSpinnerPos,SPAN_FULL));			
			spinUnit1.setSelection(settings.getInt("WingAreaUnit1Pos"+planformsSpinnerPos,0));		
			spinUnit2.setSelection(settings.getInt("WingAreaUnit2Pos"+planformsSpinnerPos,0));			
			spinUnit3.setSelection(settings.getInt("WingAreaUnit3Pos"+planformsSpinnerPos,0));			
			spinUnit4.setSelection(settings.getInt("WingAreaUnit4Pos"+planformsSpinnerPos,0));			
			spinUnit5.setSelection(settings.getInt("WingAreaUnit5Pos"+planformsSpinnerPos,0));
			spinTo.setSelection(settings.getInt("WingAreaToPos"+planformsSpinnerPos,0));			
			editInput1.setText(settings.getString("WingAreaInput1"+planformsSpinnerPos,""));			
			editInput2.setText(settings.getString("WingAreaInput2"+planformsSpinnerPos,""));			
			editInput3.setText(settings.getString("WingAreaInput3"+planformsSpinnerPos,""));			
			editInput4.setText(settings.getString("WingAreaInput4"+planformsSpinnerPos,""));			
			editInput5.setText(settings.getString("WingAreaInput5"+planformsSpinnerPos,""));
		}		
	}
	
	/**
	 * Restores input parameters for newly selected planform
	 */
	private void restoreCalculatorInputs() {
		Log.d("WingArea", "restoreCalculatorInputs");
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// Uses the planformsSpinnerPos set by the caller; setting text here does not fire the
		// editor-action listener, so the caller runs calculate itself.
		spinSpan.setSelection(settings.getInt("WingAreaSpanPos"+planformsSpinnerPos,SPAN_FULL));			
		spinUnit1.setSelection(settings.getInt("WingAreaUnit1Pos"+planformsSpinnerPos,0));		
		spinUnit2.setSelection(settings.getInt("WingAreaUnit2Pos"+planformsSpinnerPos,0));			
		spinUnit3.setSelection(settings.getInt("WingAreaUnit3Pos"+planformsSpinnerPos,0));			
		spinUnit4.setSelection(settings.getInt("WingAreaUnit4Pos"+planformsSpinnerPos,0));			
		spinUnit5.setSelection(settings.getInt("WingAreaUnit5Pos"+planformsSpinnerPos,0));			
		spinTo.setSelection(settings.getInt("WingAreaToPos"+planformsSpinnerPos,0));			
		editInput1.setText(settings.getString("WingAreaInput1"+planformsSpinnerPos,""));			
		editInput2.setText(settings.getString("WingAreaInput2"+planformsSpinnerPos,""));			
		editInput3.setText(settings.getString("WingAreaInput3"+planformsSpinnerPos,""));			
		editInput4.setText(settings.getString("WingAreaInput4"+planformsSpinnerPos,""));			
		editInput5.setText(settings.getString("WingAreaInput5"+planformsSpinnerPos,""));				
	}
	
	/**
	 * Inflates menu elements to options menu 
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    getMenuInflater().inflate(R.menu.options_menu, menu);
	    return true;	    
	}
	
	/**
	 * Processes selected menu items from dropdown menu
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) { 
		Intent intent = null;
        switch (item.getItemId()) {
        // The settings, help and about items each open their own activity; any other item id
        // starts nothing.
        case R.id.menuSettings:
            intent = new Intent(this, SettingsActivity.class);
            break;
        case R.id.menuHelp:
            intent = new Intent(this, HelpActivity.class);
            // Passes the help string resource id to HelpActivity under this extra key.
            intent.putExtra("com.example.rccalculator.HelpId", R.string.help_wingarea);
            break;
        case R.id.menuAbout:
            intent = new Intent(this, AboutActivity.class);
            break;
        }
        if (intent != null) {
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

	/**
	 * OnClickListener for Main Menu button.
	 */
	private View.OnClickListener btnMainMenuListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Log.d("WingArea", "btnMainMenuListener");
			// Saves before finishing so the inputs are kept for the next visit.
			saveCalculatorStatus();
			finish();
		}	
	};
	
	/**
	 * OnClickListener for Clear button.
	 */
	private View.OnClickListener btnClearListener = new View.OnClickListener() {
		public  void onClick(View v) {
			// Clears all five fields, hidden ones included, then saves, which stores empty values
			// for the current planform.
			editInput1.setText("");
			editInput2.setText("");
			editInput3.setText("");
			editInput4.setText("");
			editInput5.setText("");
			textOutput.setText(" ");
			saveCalculatorStatus();
		};
	};
	
	/**
	 * OnClickListener for Calculate button.
	 */
	private View.OnClickListener btnCalculateListener = new View.OnClickListener() {
		public void onClick(View v) {	
			// Runs the same calculation that the edit and spinner listeners trigger.
			calculate();
		};
	};
	
	/**
	 * Listener for selected planform 
	 */
	private AdapterView.OnItemSelectedListener spinPlanformslistener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {	
			Log.d("WingArea", "spinPlanformslistener");
			// The field is updated first because saves made during restore and resetLayout use it
			// as the key suffix.
			planformsSpinnerPos = spinPlanforms.getSelectedItemPosition();
			// restore planform input values			
			restoreCalculatorInputs();
			// reset layout fields
			resetLayout();
			calculate();
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}	
	};
	
	/**
	 * Listener for entered input values.  Recalculates wing area for entered input values.
	 */
	private TextView.OnEditorActionListener editInputListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
			Log.d("WingArea", "editInputListener");
			calculate();
			// Returning false leaves the editor action to the default handling, such as moving
			// focus or closing the keyboard.
			return false;
		}
	};	
	
	/**
	 * Change in input units causes recalculation.
	 */
	private AdapterView.OnItemSelectedListener spinUnitlistener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {	
			Log.d("WingArea", "spinUnitlistener");
			// Also attached to the span spinner, so changing the span type recalculates too.
			calculate();
		}
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};	
	
	/**
	 * Change in output units causes recalculation
	 */
	private AdapterView.OnItemSelectedListener spinTolistener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {	
			Log.d("WingArea", "spinTolistener");
			// The new output unit changes only the areaCoEf divisor used in calculate.
			calculate();
		}
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};
	
	/**
	 * Listener for preference change calls calculate()
	 */
	private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			// Runs for any key changed in the default preferences, so a new RoundingPrecision is
			// applied at once.
			calculate();
		};
	};
	
}
