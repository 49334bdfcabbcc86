/*
 * Wing loading calculator screen: a wing area and a weight, each with a unit spinner, are
 * converted to square centimetres and grams, divided to get grams per square centimetre, then
 * scaled to the unit picked in spinTo. Any Calculate press, editor action, spinner selection or
 * change to the default shared preferences reruns calculate. A successful calculate shows the
 * rounded result and saves the inputs and spinner positions to a private preferences file.
 * onCreate reloads that saved state before its first calculate, and the preference listener it
 * registers is removed in onDestroy.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class WingLoadingActivity extends Activity {
	
	/**
	 * Default shared preferences, read for RoundingPrecision and watched by preferenceListener so
	 * a settings change recomputes the output.
	 */
	private SharedPreferences getPrefs;
	public static final String PREFS_NAME = "CalculatorPrefsFile";
	private ArrayAdapter<CharSequence> wingloadingAreaUnits;
	private ArrayAdapter<CharSequence> wingloadingWeightUnits;
	private ArrayAdapter<CharSequence> wingloadingOutputUnits;
	private Button btnMainMenu;
	private Button btnClear;
	private Button btnCalculate;
	private EditText editInput1;
	private EditText editInput2;
	private Spinner spinUnit1;
	private Spinner spinUnit2;
	private Spinner spinTo;
	private TextView textOutput;
	
	/**
	 * Indexed by the spinUnit1 position; for example, position 0 turns 1 unit of area into 6.4516
	 * cm^2.
	 */
	private Double[] areaCoEf = {6.4516, 929.0304, 8361.2736, 0.01, 1.0, 100.0, 10000.0}; //factors to cm^2
	/**
	 * Indexed by the spinUnit2 position, each giving grams per unit.
	 */
	private Double[] weightCoEf = {28.3495231, 453.5923696, 1.0, 1000.0}; //oz, lb, g, kg
	/**
	 * Indexed by the spinTo position; position 3 has factor 1.0, so its output is the g/cm^2 value
	 * unchanged.
	 */
	private Double[] loadingCoEf = {0.2275734931145985, 32.77058300850218, 294.9352470765196, 1.0, 100.0, 10000.0, //from g/cm^2 to the output units
									0.0142233433196624, 2.048161438031386, 18.43345294228248, 0.001, 0.1, 10.0};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wingloading_activity);
		setTitle("Wing Loading");
		
		this.getPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		this.getPrefs.registerOnSharedPreferenceChangeListener(this.preferenceListener);

		btnMainMenu = (Button)findViewById(R.id.btnMainMenu);
		btnMainMenu.setOnClickListener(this.btnMainMenuListener);

		btnClear = (Button)findViewById(R.id.btnClear);
		btnClear.setOnClickListener(this.btnClearListener);

		btnCalculate = (Button)findViewById(R.id.btnCalculate);
		btnCalculate.setOnClickListener(this.btnCalculateListener);

		editInput1 = (EditText)findViewById(R.id.editInput1);
		editInput2 = (EditText)findViewById(R.id.editInput2);
		editInput1.requestFocus();

		spinUnit1 = (Spinner)findViewById(R.id.spinUnit1);
		spinUnit2 = (Spinner)findViewById(R.id.spinUnit2);
		spinTo = (Spinner)findViewById(R.id.spinTo);

		textOutput = (TextView)findViewById(R.id.textOutput);

		editInput1.setOnEditorActionListener(this.editInputListener);
		editInput2.setOnEditorActionListener(this.editInputListener);
		spinUnit1.setOnItemSelectedListener(this.spinUnitlistener);
		spinUnit2.setOnItemSelectedListener(this.spinUnitlistener);
		spinTo.setOnItemSelectedListener(this.spinTolistener);
		
		// Adapters must exist before they are attached, and attaching them must come before the
		// selections that follow.
		this.setupSpinnerResources();
		spinUnit1.setAdapter(this.wingloadingAreaUnits);
		spinUnit2.setAdapter(this.wingloadingWeightUnits);
		spinTo.setAdapter(this.wingloadingOutputUnits);
		spinUnit1.setSelection(0);
		spinUnit2.setSelection(0);
		spinTo.setSelection(1);

		// Saved positions and texts override the defaults just set; calculate then runs once on
		// whatever was restored.
		this.restoreCalculatorSettings();
        this.calculate();
        Ads.Start(this);
	}

	protected void onDestroy()
	{
		super.onDestroy();
		// Unregistering here keeps the default preferences from calling calculate on a destroyed
		// activity's views.
		this.getPrefs.unregisterOnSharedPreferenceChangeListener(this.preferenceListener);
	}
	
    private void setupSpinnerResources()
    {
		this.wingloadingAreaUnits = ArrayAdapter.createFromResource(this, R.array.wingloadingAreaUnits, android.R.layout.simple_spinner_item);
		this.wingloadingAreaUnits.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		this.wingloadingWeightUnits = ArrayAdapter.createFromResource(this, R.array.wingloadingWeightUnits, android.R.layout.simple_spinner_item);
		this.wingloadingWeightUnits.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		this.wingloadingOutputUnits = ArrayAdapter.createFromResource(this, R.array.wingloadingOutputUnits, android.R.layout.simple_spinner_item);
		this.wingloadingOutputUnits.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
	
	private void setTextOutput(Double value)
	{
		// Building from the string form of the double keeps its printed digits. For Infinity or
		// NaN this constructor throws NumberFormatException, which calculate catches and turns
		// into a blank output.
		BigDecimal numberin = new BigDecimal(value.toString());
		// A RoundingPrecision value that is not an integer throws here; calculate catches it the
		// same way.
		int scale = Integer.valueOf(this.getPrefs.getString("RoundingPrecision", "4"));
		// Example: 144.00000000000003 at scale 4 becomes 144.0000, and stripTrailingZeros makes it
		// 1.44E+2. toPlainString then prints 144.
		BigDecimal numberout = numberin.setScale(scale, RoundingMode.HALF_UP).stripTrailingZeros();
		textOutput.setText(numberout.toPlainString()+" ");
		editInput1.requestFocus();
	}
	
	private void clearTextOutput()
	{
		textOutput.setText(" ");
	}
	
    private void calculate()
    {
        Log.d("WingLoading", "calculate");

        int unit1Pos = spinUnit1.getSelectedItemPosition();
        int unit2Pos = spinUnit2.getSelectedItemPosition();
        int toPos = spinTo.getSelectedItemPosition();
        Double input1Value = 0.0;
        Double input2Value = 0.0;
        Double outputValue = 0.0;

        try
        {
            this.clearTextOutput();
            String input1 = editInput1.getText().toString();
            String input2 = editInput2.getText().toString();

            // An empty or unparsable field throws NumberFormatException before anything is shown
            // or saved. A spinner with no selection gives position -1, and the array lookup then
            // throws into the general catch.
            input1Value = Double.valueOf(input1) * areaCoEf[unit1Pos];
            input2Value = Double.valueOf(input2) * weightCoEf[unit2Pos];
            // factor / (area / weight) equals factor times grams per cm^2. Example: 1 at area
            // position 0 and 1 at weight position 0 give 28.3495231 / 6.4516 ≈ 4.3942 g/cm^2, and
            // at output position 1 that comes to about 144. A zero weight yields 0, while a zero
            // area yields Infinity, which setTextOutput rejects.
            outputValue = loadingCoEf[toPos] / (input1Value / input2Value);
            this.setTextOutput(outputValue);
            // Saving happens only after a result is shown, so an invalid input does not overwrite
            // the last state saved by a calculation.
            this.saveCalculatorStatus();
        }
        catch(NumberFormatException e)
        {
            this.clearTextOutput();
        }
        catch(Exception e)
        {
            this.clearTextOutput();
        }
    }

	private void saveCalculatorStatus()
	{
		Log.d("WingLoading", "saveCalculatorStatus");
        int unit1Pos = spinUnit1.getSelectedItemPosition();
        int unit2Pos = spinUnit2.getSelectedItemPosition();
        int toPos = spinTo.getSelectedItemPosition();
        String input1 = editInput1.getText().toString();
        String input2 = editInput2.getText().toString();
	
		// This named file is separate from the default preferences that preferenceListener
		// watches, so saving here does not start another calculate.
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("WingLoadingUnit1Pos", unit1Pos);
		editor.putInt("WingLoadingUnit2Pos", unit2Pos);
		editor.putInt("WingLoadingToPos", toPos);
		editor.putString("WingLoadingInput1", input1);
		editor.putString("WingLoadingInput2", input2);
		// commit writes synchronously, so the state is on disk before btnMainMenuListener calls
		// finish.
		editor.commit();
	}

	private void restoreCalculatorSettings()
	{
		Log.d("WingLoading", "restoreCalculatorSettings");
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// -1 marks that nothing was saved yet; any saved state always includes all five keys
		// together.
		int unit1Pos = settings.getInt("WingLoadingUnit1Pos", -1);
		if(unit1Pos >= 0)
		{
			int unit2Pos = settings.getInt("WingLoadingUnit2Pos", 0);
			int toPos = settings.getInt("WingLoadingToPos", 0);
			// Restored positions are not checked against the adapter sizes.
			spinUnit1.setSelection(unit1Pos);
			spinUnit2.setSelection(unit2Pos);
			spinTo.setSelection(toPos);
			editInput1.setText(settings.getString("WingLoadingInput1", ""));
			editInput2.setText(settings.getString("WingLoadingInput2", ""));
		}
		else
		{
			spinUnit1.setSelection(0);
			spinUnit2.setSelection(0);
			spinTo.setSelection(1);
			editInput1.setText("");
			editInput2.setText("");
		}
	}

	private void restoreCalculatorValues()
	{
	}

	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.options_menu, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item)
	{
		// An item id not listed below leaves intent null, so no activity is started and the call
		// goes straight to the superclass.
		Intent intent = null;
		switch(item.getItemId())
		{
		case R.id.menuSettings:
			intent = new Intent(this, SettingsActivity.class);
			break;

		case R.id.menuHelp:
			intent = new Intent(this, HelpActivity.class);
			// HelpActivity receives the string resource id of the help text to show.
			intent.putExtra("com.example.rccalculator.HelpId", R.string.help_wingloading);
			break;

		case R.id.menuAbout:
			intent = new Intent(this, AboutActivity.class);
			break;
		}

		if(intent != null)
		{
			this.startActivity(intent);
		}

		return super.onOptionsItemSelected(item);
	}
	
	private View.OnClickListener btnMainMenuListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			Log.d("WingLoading", "btnMainMenuListener");
			// State is saved before finish so the screen reopens with the same inputs and units.
			saveCalculatorStatus();
			finish();
		}
	};

	private View.OnClickListener btnClearListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			// The cleared texts are then saved, so the next restore also starts with empty fields.
			editInput1.setText("");
			editInput2.setText("");
			textOutput.setText(" ");
			saveCalculatorStatus();
		}
	};

	private View.OnClickListener btnCalculateListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			calculate();
		}
	};
	
	private TextView.OnEditorActionListener editInputListener = new TextView.OnEditorActionListener()
	{
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
		{
			Log.d("WingLoading", "editInputListener");
			calculate();
			// Returning false leaves the action unconsumed, so the keyboard's default handling
			// still runs after the recompute.
			return false;
		}
	};

	private OnItemSelectedListener spinUnitlistener = new OnItemSelectedListener()
	{
		// Both unit spinners share this listener; any new selection recomputes with the current
		// texts.
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
		{
			Log.d("WingLoading", "spinUnitlistener");
			calculate();
		}
		
		public void onNothingSelected(AdapterView<?> parent)
		{
			//Do nothing.
		}
	};
	
	private OnItemSelectedListener spinTolistener = new OnItemSelectedListener()
	{
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
		{
			Log.d("WingLoading", "spinTolistener");
			calculate();
		}
		
		public void onNothingSelected(AdapterView<?> parent)
		{
			//Do nothing.
		}
	};
	
	private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener()
	{
		// Any key change recomputes, including RoundingPrecision, so the shown result is
		// re-rounded at once.
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
		{
			calculate();
		}
	};
}
