/*
 * Computes one of three quantities for a fuel mix from the other two: gas volume, oil volume, or
 * their ratio. The two measure spinners pick which quantities are entered. resetLayout derives
 * outputMode, the missing quantity, and shows unit spinners or fixed labels to match. calculate
 * converts entered volumes to a common unit through volumeCoEf, solves gas = oil × ratio, and
 * formats the result. The chosen gas and oil units live in gasSpinnerPos and oilSpinnerPos, shared
 * by whichever unit spinner currently serves that measure. Spinner choices, unit positions and
 * per-measure input text are saved to private preferences after layout changes, clears and
 * successful calculations, and are read back in onCreate.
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
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class GasOilRatioActivity extends Activity {
	private TextView labelTo;
	private TextView labelRight1;
	private TextView labelRight2;
	private TextView labelRight3;
	private TextView textOutput;
	private EditText editInput2;
	private EditText editInput1;

	private Button btnCalculate;
	private Button btnClear;
	private Button btnMainMenu;

	private Spinner spinMeasure1;
	private Spinner spinMeasure2;
	private Spinner spinUnit1;
	private Spinner spinUnit2;
	private Spinner spinTo;
	private ArrayAdapter<CharSequence> gasoilratioMeasures;
	private ArrayAdapter<CharSequence> gasoilratioUnits;
	/**
	 * Which of POS_GAS, POS_OIL or POS_RATIO calculate solves for. Only resetLayout sets it, and
	 * it stays unchanged while both measure spinners hold the same position.
	 */
	private int outputMode;
	/**
	 * Positions in the measures spinner array. They are also the suffixes of the per-measure input
	 * text keys, so gas text is stored under "GasOilRatioInputTextValue0".
	 */
	public static final int POS_GAS = 0;
	public static final int POS_OIL = 1;
	public static final int POS_RATIO = 2;
	// measure to switch the other spinner to when both select the same one
	private int conflictMap[] = { POS_RATIO, POS_GAS, POS_GAS };
	/**
	 * Selected index into the units array, and so into volumeCoEf, for gas and for oil. Gas starts
	 * at 4 and oil at 0 until restoreCalculatorSettings overwrites them.
	 */
	private int gasSpinnerPos = 4;
	private int oilSpinnerPos = 0;

	/**
	 * Multipliers from each unit position to one common base unit, indexed like the units spinner.
	 * Positions holding 1.0 are already in the base unit, and position 8 maps 1 unit to 1000 base
	 * units. Gas and oil are both scaled by these, so the ratio is computed in matching units.
	 */
	private Double volumeCoEf[] = { 29.57352968751704, 236.58823750078,
			473.17647274592, 946.3529472830078, 3785.411789132031,
			4546.091886873031, 1.0, 1.0, 1000.0 };

	/**
	 * Default preferences. The code reads "RoundingPrecision" from them and watches them so that a
	 * settings change triggers a recalculation. They are separate from the PREFS_NAME file that
	 * stores calculator state.
	 */
	private SharedPreferences getPrefs;

	/**
	 * Private preferences file holding the spinner positions, unit positions and input texts
	 * written by saveCalculatorStatus.
	 */
	public static final String PREFS_NAME = "CalculatorPrefsFile";

	/**
	 * Saves state before finish() so that restoreCalculatorSettings finds the same inputs next
	 * time.
	 */
	private OnClickListener btnMainMenuListener = new OnClickListener() {
		public void onClick(View v) {
			Log.d("GasOilRatio", "btnMainMenuListener");
			saveCalculatorStatus();
			finish();
		}
	};

	/**
	 * Empties both inputs and the output, then saves, so the empty text replaces the stored text
	 * for the two current measures.
	 */
	private OnClickListener btnClearListener = new OnClickListener() {
		public void onClick(View v) {
			editInput1.setText("");
			editInput2.setText("");
			textOutput.setText(" ");
			editInput1.requestFocus();
			saveCalculatorStatus();
		}
	};

	private OnClickListener btnCalculateListener = new OnClickListener() {
		public void onClick(View v) {
			calculate();
		}
	};

	/**
	 * Returning false leaves the editor action unconsumed, so the keyboard's default handling
	 * still runs after the recalculation.
	 */
	private OnEditorActionListener editInput1Listener = new OnEditorActionListener() {
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			Log.d("GasOilRatio", "editInput1Listener");
			calculate();
			return false;
		}
	};

	private OnEditorActionListener editInput2Listener = new OnEditorActionListener() {
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			Log.d("GasOilRatio", "editInput2Listener");
			calculate();
			return false;
		}
	};

	/**
	 * Choosing a new first measure loads the text last saved for that measure into editInput1. If
	 * both spinners now agree, conflictMap moves the second spinner to another measure and loads
	 * that measure's text. For example, picking gas while the second spinner shows gas moves it to
	 * ratio. resetLayout then rebuilds the layout and saves.
	 */
	private OnItemSelectedListener spinMeasure1listener = new OnItemSelectedListener() {

		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			Log.d("GasOilRatio", "spinMeasure1listener");

			final int sm1Pos = spinMeasure1.getSelectedItemPosition();
			final int sm2Pos = spinMeasure2.getSelectedItemPosition();

			final SharedPreferences settings = getSharedPreferences(PREFS_NAME,
					Context.MODE_PRIVATE);
			// read text input field
			editInput1.setText(settings.getString("GasOilRatioInputTextValue"
					+ sm1Pos, ""));

			// check for conflict, reset spinner2 and text2
			if (sm1Pos == sm2Pos) {
				spinMeasure2.setSelection(conflictMap[sm1Pos]);
				editInput2.setText(settings
						.getString("GasOilRatioInputTextValue"
								+ conflictMap[sm1Pos], ""));
			}

			resetLayout();
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/**
	 * Mirror of spinMeasure1listener for the second spinner: it loads editInput2 from the stored
	 * text of the chosen measure and resolves a clash by moving the first spinner.
	 */
	private OnItemSelectedListener spinMeasure2listener = new OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			Log.d("GasOilRatio", "spinMeasure2listener");

			final int sm1Pos = spinMeasure1.getSelectedItemPosition();
			final int sm2Pos = spinMeasure2.getSelectedItemPosition();

			final SharedPreferences settings = getSharedPreferences(PREFS_NAME,
					Context.MODE_PRIVATE);
			// read text input field
			editInput2.setText(settings.getString("GasOilRatioInputTextValue"
					+ sm2Pos, ""));

			// check for conflict, reset spinner1 and text1
			if (sm1Pos == sm2Pos) {
				spinMeasure1.setSelection(conflictMap[sm2Pos]);
				editInput1.setText(settings
						.getString("GasOilRatioInputTextValue"
								+ conflictMap[sm2Pos], ""));
			}

			resetLayout();
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/**
	 * Records the chosen unit under whichever measure spinUnit1 currently serves. When the first
	 * measure is ratio, the spinner is hidden and no position is stored. It then recalculates.
	 */
	private OnItemSelectedListener spinUnit1listener = new OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			Log.d("GasOilRatio", "spinUnit1listener");

			final int sm1Pos = spinMeasure1.getSelectedItemPosition();
			if (sm1Pos == POS_GAS) {
				gasSpinnerPos = spinUnit1.getSelectedItemPosition();
			} else if (sm1Pos == POS_OIL) {
				oilSpinnerPos = spinUnit1.getSelectedItemPosition();
			}

			calculate();
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	private OnItemSelectedListener spinUnit2listener = new OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			Log.d("GasOilRatio", "spinUnit2listener");

			final int sm2Pos = spinMeasure2.getSelectedItemPosition();
			if (sm2Pos == POS_GAS) {
				gasSpinnerPos = spinUnit2.getSelectedItemPosition();
			} else if (sm2Pos == POS_OIL) {
				oilSpinnerPos = spinUnit2.getSelectedItemPosition();
			}

			calculate();
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/**
	 * spinTo shows the unit of the computed measure. Its choice goes to oil when gas and ratio are
	 * entered, and to gas when oil and ratio are entered. When ratio is the output, spinTo is
	 * hidden and no position changes.
	 */
	private OnItemSelectedListener spinTolistener = new OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			Log.d("GasOilRatio", "spinTolistener");

			final int sm1Pos = spinMeasure1.getSelectedItemPosition();
			final int sm2Pos = spinMeasure2.getSelectedItemPosition();

			if ((sm1Pos == POS_GAS) && (sm2Pos == POS_RATIO)) {
				oilSpinnerPos = spinTo.getSelectedItemPosition();
			}
			if ((sm1Pos == POS_RATIO) && (sm2Pos == POS_GAS)) {
				oilSpinnerPos = spinTo.getSelectedItemPosition();
			}
			if ((sm1Pos == POS_OIL) && (sm2Pos == POS_RATIO)) {
				gasSpinnerPos = spinTo.getSelectedItemPosition();
			}
			if ((sm1Pos == POS_RATIO) && (sm2Pos == POS_OIL)) {
				gasSpinnerPos = spinTo.getSelectedItemPosition();
			}

			calculate();
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/**
	 * Listeners are attached before the adapters are set. Default measures of gas and ratio are
	 * selected first, then stored settings overwrite them and the unit positions. After that,
	 * resetLayout builds the layout and calculate shows a first result.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.gasoilratio_activity);
		setTitle("Gas / Oil Mix");

		getPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// Paired with the unregister call in onDestroy.
		getPrefs.registerOnSharedPreferenceChangeListener(preferenceListener);

		// Get references to all of the main widgets.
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
		labelRight1 = (TextView) findViewById(R.id.labelRight1);
		labelRight2 = (TextView) findViewById(R.id.labelRight2);
		labelRight3 = (TextView) findViewById(R.id.labelRight3);

		editInput1.requestFocus();

		editInput1.setOnEditorActionListener(editInput1Listener);
		editInput2.setOnEditorActionListener(editInput2Listener);
		spinMeasure1.setOnItemSelectedListener(spinMeasure1listener);
		spinMeasure2.setOnItemSelectedListener(spinMeasure2listener);
		spinUnit1.setOnItemSelectedListener(spinUnit1listener);
		spinUnit2.setOnItemSelectedListener(spinUnit2listener);
		spinTo.setOnItemSelectedListener(spinTolistener);

		setupSpinnerResources();

		spinMeasure1.setAdapter(gasoilratioMeasures);
		spinMeasure2.setAdapter(gasoilratioMeasures);
		spinUnit1.setAdapter(gasoilratioUnits);
		spinUnit2.setAdapter(gasoilratioUnits);
		spinTo.setAdapter(gasoilratioUnits);

		// initialize spinners
		spinMeasure1.setSelection(POS_GAS);
		spinMeasure2.setSelection(POS_RATIO);
		spinUnit1.setSelection(gasSpinnerPos);
		spinUnit1.setSelection(0);

		// This must run before resetLayout, which reads the spinners and unit positions and then
		// saves. Running resetLayout first would overwrite the stored texts and positions with the
		// defaults.
		restoreCalculatorSettings();

		resetLayout();

		calculate();

		// Refresh ads
		Ads.Start(this);
	}

	/**
	 * Unregisters the listener so a later settings change no longer calls calculate on this
	 * activity's views.
	 */
	protected void onDestroy() {
		super.onDestroy();
		getPrefs.unregisterOnSharedPreferenceChangeListener(preferenceListener);
	}

	/**
	 * Both adapters come from array resources. One units adapter is shared by spinUnit1, spinUnit2
	 * and spinTo, so all their positions index the same list and volumeCoEf.
	 */
	private void setupSpinnerResources() {
		gasoilratioMeasures = ArrayAdapter.createFromResource(this,
				R.array.gasoilratioMeasures,
				android.R.layout.simple_spinner_item);
		gasoilratioMeasures
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		gasoilratioUnits = ArrayAdapter.createFromResource(this,
				R.array.gasoilratioUnits,
				android.R.layout.simple_spinner_item);
		gasoilratioUnits
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}

	/**
	 * Maps each of the six ordered pairs of distinct measures to an outputMode and a widget
	 * layout. A side whose measure is ratio shows its fixed label instead of a unit spinner, and
	 * when ratio is the output, labelRight3 replaces spinTo. Each visible unit spinner gets the
	 * adapter again plus the stored position of the measure it now serves. For example, gas then
	 * ratio selects gasSpinnerPos on spinUnit1 and oilSpinnerPos on spinTo. Equal measure
	 * positions match no branch and keep the previous layout. State is saved at the end.
	 */
	private void resetLayout() {
		Log.d("GasOilRatio", "resetLayout");

		final int sm1Pos = spinMeasure1.getSelectedItemPosition();
		final int sm2Pos = spinMeasure2.getSelectedItemPosition();

		if (sm1Pos == POS_GAS && sm2Pos == POS_RATIO) {
			outputMode = POS_OIL;

			labelRight1.setVisibility(View.GONE);
			spinUnit1.setVisibility(View.VISIBLE);
			spinUnit1.setAdapter(gasoilratioUnits);
			spinUnit1.setSelection(gasSpinnerPos);

			labelRight2.setVisibility(View.VISIBLE);
			spinUnit2.setVisibility(View.GONE);

			labelTo.setText(getString(R.string.labelOil));
			labelTo.setVisibility(View.VISIBLE);
			labelRight3.setVisibility(View.GONE);
			spinTo.setVisibility(View.VISIBLE);
			spinTo.setAdapter(gasoilratioUnits);
			spinTo.setSelection(oilSpinnerPos);
		} else if (sm1Pos == POS_GAS && sm2Pos == POS_OIL) {
			outputMode = POS_RATIO;

			labelRight1.setVisibility(View.GONE);
			spinUnit1.setVisibility(View.VISIBLE);
			spinUnit1.setAdapter(gasoilratioUnits);
			spinUnit1.setSelection(gasSpinnerPos);

			labelRight2.setVisibility(View.GONE);
			spinUnit2.setVisibility(View.VISIBLE);
			spinUnit2.setAdapter(gasoilratioUnits);
			spinUnit2.setSelection(oilSpinnerPos);

			labelRight3.setVisibility(View.VISIBLE);
			labelTo.setText(getString(R.string.labelRatio));
			labelTo.setVisibility(View.VISIBLE);
			spinTo.setVisibility(View.GONE);
		} else if (sm1Pos == POS_RATIO && sm2Pos == POS_GAS) {
			outputMode = POS_OIL;

			labelRight1.setVisibility(View.VISIBLE);
			spinUnit1.setVisibility(View.GONE);

			labelRight2.setVisibility(View.GONE);
			spinUnit2.setVisibility(View.VISIBLE);
			spinUnit2.setAdapter(gasoilratioUnits);
			spinUnit2.setSelection(gasSpinnerPos);

			labelRight3.setVisibility(View.GONE);
			labelTo.setText(getString(R.string.labelOil));
			labelTo.setVisibility(View.VISIBLE);
			spinTo.setVisibility(View.VISIBLE);
			spinTo.setAdapter(gasoilratioUnits);
			spinTo.setSelection(oilSpinnerPos);
		} else if (sm1Pos == POS_RATIO && sm2Pos == POS_OIL) {
			outputMode = POS_GAS;

			labelRight1.setVisibility(View.VISIBLE);
			spinUnit1.setVisibility(View.GONE);

			labelRight2.setVisibility(View.GONE);
			spinUnit2.setVisibility(View.VISIBLE);
			spinUnit2.setAdapter(gasoilratioUnits);
			spinUnit2.setSelection(oilSpinnerPos);

			labelRight3.setVisibility(View.GONE);
			labelTo.setText(getString(R.string.labelGas));
			labelTo.setVisibility(View.VISIBLE);
			spinTo.setVisibility(View.VISIBLE);
			spinTo.setAdapter(gasoilratioUnits);
			spinTo.setSelection(gasSpinnerPos);
		} else if (sm1Pos == POS_OIL && sm2Pos == POS_GAS) {
			outputMode = POS_RATIO;

			labelRight1.setVisibility(View.GONE);
			spinUnit1.setVisibility(View.VISIBLE);
			spinUnit1.setAdapter(gasoilratioUnits);
			spinUnit1.setSelection(oilSpinnerPos);

			labelRight2.setVisibility(View.GONE);
			spinUnit2.setVisibility(View.VISIBLE);
			spinUnit2.setAdapter(gasoilratioUnits);
			spinUnit2.setSelection(gasSpinnerPos);

			labelRight3.setVisibility(View.VISIBLE);
			labelTo.setText(getString(R.string.labelRatio));
			labelTo.setVisibility(View.VISIBLE);
			spinTo.setVisibility(View.GONE);
		} else if (sm1Pos == POS_OIL && sm2Pos == POS_RATIO) {
			outputMode = POS_GAS;

			labelRight1.setVisibility(View.GONE);
			spinUnit1.setVisibility(View.VISIBLE);
			spinUnit1.setAdapter(gasoilratioUnits);
			spinUnit1.setSelection(oilSpinnerPos);

			labelRight2.setVisibility(View.VISIBLE);
			spinUnit2.setVisibility(View.GONE);
			labelRight3.setVisibility(View.GONE);
			labelTo.setText(getString(R.string.labelGas));
			labelTo.setVisibility(View.VISIBLE);
			spinTo.setVisibility(View.VISIBLE);
			spinTo.setAdapter(gasoilratioUnits);
			spinTo.setSelection(gasSpinnerPos);
		}

		saveCalculatorStatus();
	}

	/**
	 * Rounds through a BigDecimal built from the double's string form, using the
	 * "RoundingPrecision" preference (default 4) with HALF_UP. It then drops trailing zeros and
	 * prints without an exponent: 20.000049 becomes 20.0000, then 2E+1, shown as "20". A
	 * non-numeric preference, or a NaN or infinite value, throws NumberFormatException, and
	 * calculate's catch turns that into a blank output.
	 */
	private void setTextOutput(Double value) {
		BigDecimal numberout = new BigDecimal(value.toString());
		int precision = Integer.valueOf(getPrefs.getString("RoundingPrecision", "4"));
		numberout = numberout.setScale(precision, RoundingMode.HALF_UP);
		numberout = numberout.stripTrailingZeros();
		textOutput.setText(numberout.toPlainString() + " ");
		editInput1.requestFocus();
	}

	private void clearTextOutput() {
		textOutput.setText(" ");
	}

	private void errorTextOutput() {
		textOutput.setText("Error");
	}

	/**
	 * Converts each entered volume to base units using the unit position of its measure, and
	 * leaves the ratio as typed. It then solves for outputMode with gas = oil × ratio, oil = gas /
	 * ratio or ratio = gas / oil, dividing a computed volume by its unit's coefficient. Example:
	 * gas 1 at position 8 is 1000 base units, and ratio 50 gives oil of 20 base units, shown as 20
	 * at position 6. Unparsable text throws NumberFormatException and blanks the output.
	 */
	private void calculate() {
		int sm1Pos, sm2Pos;
		// values not given by the inputs stay null; using them fails into the catch below
		Double gasValue = null;
		Double oilValue = null;
		Double ratioValue = null;

		Log.d("GasOilRatio", "calculate");

		try {
			sm1Pos = spinMeasure1.getSelectedItemPosition();
			sm2Pos = spinMeasure2.getSelectedItemPosition();
			String input1 = editInput1.getText().toString();
			String input2 = editInput2.getText().toString();
			// With either field empty there is no result, and no state is saved on this path.
			if (input1.equals("") || input2.equals("")) {
				clearTextOutput();
			} else {
				// Separate out into gas, oil, and ratio
				if (sm1Pos == POS_GAS) {
					gasValue = Double.valueOf(input1)
							* volumeCoEf[gasSpinnerPos];
				} else if (sm1Pos == POS_OIL) {
					oilValue = Double.valueOf(input1)
							* volumeCoEf[oilSpinnerPos];
				} else if (sm1Pos == POS_RATIO) {
					ratioValue = Double.valueOf(input1);
				}
				if (sm2Pos == POS_GAS) {
					gasValue = Double.valueOf(input2)
							* volumeCoEf[gasSpinnerPos];
				} else if (sm2Pos == POS_OIL) {
					oilValue = Double.valueOf(input2)
							* volumeCoEf[oilSpinnerPos];
				} else if (sm2Pos == POS_RATIO) {
					ratioValue = Double.valueOf(input2);
				}

				// Calculate
				if (outputMode == POS_GAS) {
					Log.d("GasOilRatio", "oilValue=" + oilValue);
					Log.d("GasOilRatio", "ratioValue=" + ratioValue);
					gasValue = (oilValue * ratioValue)
							/ volumeCoEf[gasSpinnerPos];
					setTextOutput(gasValue);
				} else if (outputMode == POS_OIL) {
					Log.d("GasOilRatio", "gasValue=" + gasValue);
					Log.d("GasOilRatio", "ratioValue=" + ratioValue);
					// Ratios below 0.001, including zero and negatives, show "Error" and return
					// before the save.
					if (ratioValue < 0.001) {
						// catch division by zero
						errorTextOutput();
						return;
					}
					oilValue = gasValue / ratioValue;
					Log.d("GasOilRatio", "oilValue=" + oilValue);
					oilValue = oilValue / volumeCoEf[oilSpinnerPos];
					Log.d("GasOilRatio", "oilValue=" + oilValue);
					setTextOutput(oilValue);
				} else if (outputMode == POS_RATIO) {
					Log.d("GasOilRatio", "gasValue=" + gasValue);
					Log.d("GasOilRatio", "oilValue=" + oilValue);
					// The same guard applies to the oil volume, but it is checked after conversion
					// to base units, so the threshold depends on the unit chosen.
					if (oilValue < 0.001) {
						// catch division by zero
						errorTextOutput();
						return;
					}
					ratioValue = gasValue / oilValue;
					setTextOutput(ratioValue);
				}

				// Only a computed result reaches this save; the error and empty paths return or
				// skip before it.
				saveCalculatorStatus();

			}
		} catch (NumberFormatException nfe) {
			clearTextOutput();
		} catch (Exception e) {
			clearTextOutput();
		}

	}

	/**
	 * Text is stored under one key per measure position, so gas, oil and ratio each keep their own
	 * last text, which the measure listeners reload on a switch. commit writes synchronously.
	 */
	private void saveCalculatorStatus() {
		Log.d("GasOilRatio", "saveCalculatorStatus");

		// Get current status of the main widgets.
		final int sm1Pos = spinMeasure1.getSelectedItemPosition();
		final int sm2Pos = spinMeasure2.getSelectedItemPosition();
		final String input1 = editInput1.getText().toString();
		final String input2 = editInput2.getText().toString();

		// Save settings in persistent storage.
		SharedPreferences settings = getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("GasOilRatioMeasure1Spinner", sm1Pos);
		editor.putInt("GasOilRatioMeasure2Spinner", sm2Pos);
		editor.putString("GasOilRatioInputTextValue" + sm1Pos, input1);
		editor.putString("GasOilRatioInputTextValue" + sm2Pos, input2);
		editor.putInt("GasOilRatioGasSpinnerPos", gasSpinnerPos);
		editor.putInt("GasOilRatioOilSpinnerPos", oilSpinnerPos);
		editor.commit();
	}

	/**
	 * A first measure of -1, the default when nothing is stored, leaves the onCreate defaults in
	 * place. The second measure falls back to conflictMap of the first, which differs from the
	 * first for every position. Unit positions default to 0 when they are missing.
	 */
	private void restoreCalculatorSettings() {
		Log.d("GasOilRatio", "restoreCalculatorSettings");

		// Load settings from persistent storage, and if none found do nothing.
		final SharedPreferences settings = getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		final int sm1Pos = settings.getInt("GasOilRatioMeasure1Spinner", -1);
		if (sm1Pos >= 0) {
			final int sm2Pos = settings.getInt("GasOilRatioMeasure2Spinner",
					conflictMap[sm1Pos]);
			spinMeasure1.setSelection(sm1Pos);
			spinMeasure2.setSelection(sm2Pos);

			// And restore only the relevant text input fields.
			// Don't restore textOutput, spinUnit1, spinUnit2, spinTo
			editInput1.setText(settings.getString("GasOilRatioInputTextValue"
					+ sm1Pos, ""));
			editInput2.setText(settings.getString("GasOilRatioInputTextValue"
					+ sm2Pos, ""));

			gasSpinnerPos = settings.getInt(
					"GasOilRatioGasSpinnerPos", 0);
			oilSpinnerPos = settings.getInt(
					"GasOilRatioOilSpinnerPos", 0);
		}
	}


	// Initiate the contents of the options menu.
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.options_menu, menu);
		return true;
	}

	// Handle an option menu selection.
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays null for any other item, so nothing is started.
		Intent intent = null;
		switch (item.getItemId()) {
		case R.id.menuSettings:
			intent = new Intent(this, SettingsActivity.class);
			break;
		case R.id.menuHelp:
			intent = new Intent(this, HelpActivity.class);
			// The extra carries a string resource id. HelpActivity reads it under this same key,
			// so both sides must keep the key identical.
			intent.putExtra("com.example.rccalculator.HelpId", R.string.help_gasoilratio);
			break;
		case R.id.menuAbout:
			intent = new Intent(this, AboutActivity.class);
			break;
		}
		if (intent != null)
			startActivity(intent);
		return super.onOptionsItemSelected(item);
	}



	/**
	 * Any change to the default preferences, such as the rounding precision, recomputes the
	 * output. The listener is kept in a field because SharedPreferences holds registered listeners
	 * only weakly.
	 */
	private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
		
		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			calculate();

		}

	};

}
