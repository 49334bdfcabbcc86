/*
 * Converts a typed number between units of one chosen family (length, area, volume, weight, speed,
 * temperature or displacement) and shows the rounded result. Picking a family swaps in that
 * family's unit list and coefficient table. Changing a unit, pressing the editor action or
 * changing a setting then runs calculate(). Most families convert linearly through a common base
 * unit; temperature uses fixed formulas. The input text and both unit selections are saved
 * separately for each family in a private preferences file and restored when that family is
 * selected again.
 */
package com.fenronor.rccalculatorsfree;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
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

public class UnitConverterActivity extends Activity {

    /**
     * These positions follow the order of the unitSelect string array. They pick the case in
     * conversionSelector(), index unitMap, and are appended to the saved preference keys.
     */
    public static final int POS_LENGTH = 0;
    public static final int POS_AREA = 1;
    public static final int POS_VOLUME = 2;
    public static final int POS_WEIGHT = 3;
    public static final int POS_SPEED = 4;
    public static final int POS_TEMPERATURE = 5;
    public static final int POS_DISPLACEMENT = 6;
    
    /**
     * This private file holds only the saved screen state; the rounding setting is read from the
     * default shared preferences in getPrefs.
     */
    private static final String PREFS_NAME = "CalculatorPrefsFile";
    
	private Button btnMainMenu, btnClear, btnCalculate;
	private SharedPreferences getPrefs;
	private EditText editInput;
	private TextView textOutput ;
	private Spinner spinUnit, spinFrom, spinTo;
	private ArrayAdapter<CharSequence> unitSelect, lengthUnits, weightUnits;
	private ArrayAdapter<CharSequence> areaUnits, volumeUnits, speedUnits;
	private ArrayAdapter<CharSequence> temperatureUnits, displacementUnits;
	/**
	 * Points at the coefficient table of the current family and is set by conversionSelector(). It
	 * is indexed by From/To spinner positions, so each table must follow the order of its family's
	 * string array.
	 */
	private Double[] coEf;
	
	// Default spinTo selection for each unit type, indexed by unit type position
	private int unitMap[] = {
			3,	// mm
			4,	// sq cm
			4,	// cu cm
			3,	// grams
			2,	// km per hour
			1,	// Celsius
			1	// cc
	};

	// Coeficients for length 			TO cm
	private Double lengthCoEf[] = {		2.54,	// inch
										30.48,	// foot
										91.44,	// yard
										0.1,	// mm
										1.0,	// cm
										100.0,	// m
										160934.4,	// mile
										100000.0	// km
										};
	
	// Coeficients for area 				TO sq cm
	private Double areaCoEf[] = {		6.4516,	// sq inch
										929.0304,	// sq foot
										8361.2736,	// sq yard
										0.01,	// sq mm
										1.0,	// sq cm
										100.0,
										10000.0
										};

	// Coeficients for volume 			TO cu cm
	private Double volumeCoEf[] = {		16.387064,		// cu inch
										28316.846592,	// cu foot
										764554.857984,	// cu yard
										0.001,			// cu mm
										1.0,			// cu cm
										1000000.0,		// cu m
										29.57352968751704, 	// US fluid oz (*29.5735296875)
										236.58823750078,  	// US cup (* 236.588237500)
										473.17647274592,  	// US pint (* 473.176472746)
										946.3529472830078,	// US quart (*946.352947283)
										3785.411789132031,	// US gallon (*3785.41178913)
										4546.091886873031,	// UK gallon (*4546.09188687)
										1.0,
										1.0,
										1000.0
										};
	
	// Coeficients for weight 				TO grams
	private Double weightCoEf[] = {		28.3495231,		// avoirdupois oz
										453.5923696,	// avoirdupois lb
										0.001,			// mg
										1.0,			// grams
										1000.0			// kg
									};

	// Coeficients for speed 				TO km per hour 
	private Double speedCoEf[] = {		1.609344,		// mph
										1.09728,		// ft per second
										1.0,			// km per hour
										3.6				// m per second
										};
	
	// Placeholder coeficients for temperature; temperature is converted
	// separately in calculate()
	private Double temperatureCoEf[] = {1.0,
										1.0,
										1.0,
										1.0
										};
	
	// Coeficients for displacement
	private Double displacementCoEf[] = {16.387064,		// cu inch
										 1.0,			// cc
										 1000.0,		// liters
										 16.387064,		// cu inch metric 5
										 0.001,			// cc metric 5
										 1.0			// liters metric 5
										};

    
	/**
	 * The adapters must be built before spinUnit.setAdapter(). conversionSelector() is called
	 * directly so spinFrom and spinTo already have adapters and coEf is set before the first
	 * calculation.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.unitconverter_activity);
		
		setTitle(getString(R.string.titleUnitConverter));
	
		getPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		getPrefs.registerOnSharedPreferenceChangeListener(preferenceListener);

		btnMainMenu = (Button) findViewById(R.id.btnMainMenu);
		btnMainMenu.setOnClickListener(btnMainMenuListener);
		
		btnClear = (Button) findViewById(R.id.btnClear);
		btnClear.setOnClickListener(btnClearListener);
		
		btnCalculate = (Button) findViewById(R.id.btnCalculate);
		btnCalculate.setOnClickListener(btnCalculateListener);
		
		editInput = (EditText) findViewById(R.id.editInput);
		editInput.setOnEditorActionListener(editInputListener);
		
		textOutput = (TextView) findViewById(R.id.textOutput);
		
		spinUnit = (Spinner) findViewById(R.id.spinUnit);
		spinUnit.setOnItemSelectedListener(spinUnitlistener);
		
		spinFrom = (Spinner) findViewById(R.id.spinFrom);
		spinFrom.setOnItemSelectedListener(spinFromlistener);
		
		spinTo = (Spinner) findViewById(R.id.spinTo);
		spinTo.setOnItemSelectedListener(spinTolistener);
		
		setupSpinnerResources();
		spinUnit.setAdapter(unitSelect);
		
		// Reopens the family last saved, defaulting to position 0 (length) on first run.
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
	    int pos = settings.getInt("UnitConverterUnitSpinner", 0);
	    spinUnit.setSelection(pos);
	    conversionSelector();
		
		// Enable ads
		Ads.Start(this);
	}

	
	protected void onPause() {
		super.onPause();
		// Saves the current family's input and selections whenever the screen is left.
		saveCalculatorStatus();
	}

	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate so the listener is not called after the screen
		// is gone.
		getPrefs.unregisterOnSharedPreferenceChangeListener(preferenceListener);
	}
	
	
	/**
	 * Builds one adapter per family from its string-array resource. Each array's item order has to
	 * match the coefficient table at the same family position.
	 */
	private void setupSpinnerResources() {

		unitSelect = ArrayAdapter.createFromResource(this, R.array.unitSelect, 
				android.R.layout.simple_spinner_item);
		unitSelect.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		lengthUnits = ArrayAdapter.createFromResource(this, R.array.lengthUnits, 
				android.R.layout.simple_spinner_item);
		lengthUnits.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		weightUnits = ArrayAdapter.createFromResource(this, R.array.weightUnits, 
				android.R.layout.simple_spinner_item);
		weightUnits.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		areaUnits = ArrayAdapter.createFromResource(this, R.array.areaUnits, 
				android.R.layout.simple_spinner_item);
		areaUnits.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		volumeUnits = ArrayAdapter.createFromResource(this, R.array.volumeUnits, 
				android.R.layout.simple_spinner_item);
		volumeUnits.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		speedUnits = ArrayAdapter.createFromResource(this, R.array.speedUnits, 
				android.R.layout.simple_spinner_item);
		speedUnits.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		temperatureUnits = ArrayAdapter.createFromResource(this, R.array.temperatureUnits, 
				android.R.layout.simple_spinner_item);
		temperatureUnits.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		displacementUnits = ArrayAdapter.createFromResource(this, R.array.displacementUnits, 
				android.R.layout.simple_spinner_item);
		displacementUnits.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}

	
	/**
	 * Both spinners share one adapter, so From and To always list the same units. Input and output
	 * are cleared first, and restoreCalculatorStatus() then overwrites them with whatever was
	 * saved for the new family.
	 */
	private void conversionSelector() {
		
		int pos = spinUnit.getSelectedItemPosition();

		// Set up new Spinner resources 
		switch(pos) {
		case POS_LENGTH:
			spinFrom.setAdapter(lengthUnits);
			spinTo.setAdapter(lengthUnits);
			coEf = lengthCoEf;
			break;

		case POS_AREA:
			spinFrom.setAdapter(areaUnits);
			spinTo.setAdapter(areaUnits);
			coEf = areaCoEf;
			break;

		case POS_VOLUME:
			spinFrom.setAdapter(volumeUnits);
			spinTo.setAdapter(volumeUnits);
			coEf = volumeCoEf;
			break;

		case POS_WEIGHT:
			spinFrom.setAdapter(weightUnits);
			spinTo.setAdapter(weightUnits);
			coEf = weightCoEf;
			break;
		case POS_SPEED:
			spinFrom.setAdapter(speedUnits);
			spinTo.setAdapter(speedUnits);
			coEf = speedCoEf;
			break;
		case POS_TEMPERATURE:
			spinFrom.setAdapter(temperatureUnits);
			spinTo.setAdapter(temperatureUnits);
			coEf = temperatureCoEf;
			break;
		case POS_DISPLACEMENT:
			spinFrom.setAdapter(displacementUnits);
			spinTo.setAdapter(displacementUnits);
			coEf = displacementCoEf;
			break;
		}

		// unitMap gives the default To position for each family, so every entry must be a valid
		// index into that family's unit list. Example: length defaults to position 3 (mm) and
		// displacement to position 1 (cc).
		spinTo.setSelection(unitMap[pos]);
		editInput.setText("");
		textOutput.setText(" ");

		// Load previous parameters from prefs
		restoreCalculatorStatus();
	}
	
	
	/**
	 * Non-temperature units are converted by multiplying by the From coefficient and dividing by
	 * the To coefficient. For example, 2 feet to inches is 2 * 30.48 / 2.54 = 24. Any exception
	 * blanks the output, including empty input, a RoundingPrecision value that is not an integer,
	 * or a spinner position outside the table.
	 */
	private void calculate() {
		
		// First we need to consider that Temperature conversion is, as 
		// per usual, weird in proportion to the rest of the units measures
		// ie no zero means zero and no linear conversion using a coEf. 
		// Consequently we need to handle it as a special case. So if the 
		// selected unit type is Temperature..
		try {
			if (spinUnit.getSelectedItemPosition()==POS_TEMPERATURE) {
				// Empty or non-numeric text throws NumberFormatException here, which lands in the
				// first catch below.
				Double tempInput = Double.valueOf(editInput.getText().toString());
				Double tempOutput = 0.0;
				int fromPos = spinFrom.getSelectedItemPosition();
				int toPos = spinTo.getSelectedItemPosition();

				// Positions: 0 = Fahrenheit, 1 = Celsius, 2 = Kelvin
					if(fromPos==0 && toPos==0) tempOutput = tempInput;
					// Example: 212 Fahrenheit gives (212 - 32) * 5 / 9 = 100 Celsius.
					if(fromPos==0 && toPos==1) tempOutput = ((tempInput-32)*5)/9;
					if(fromPos==0 && toPos==2) tempOutput = (tempInput-32)*5/9+273.15;
					if(fromPos==1 && toPos==0) tempOutput = tempInput*9/5+32;
					if(fromPos==1 && toPos==1) tempOutput = tempInput;
					if(fromPos==1 && toPos==2) tempOutput = tempInput+273.15;
					if(fromPos==2 && toPos==0) tempOutput = (tempInput-273.15)*9/5+32;
					if(fromPos==2 && toPos==1) tempOutput = tempInput-273.15;
					if(fromPos==2 && toPos==2) tempOutput = tempInput;

		    	// Building the BigDecimal from the Double's string keeps its short decimal form,
		    	// not its full binary expansion, before rounding.
		    	BigDecimal tempOut = new BigDecimal(tempOutput.toString());
		    	// The precision setting is stored as a string and defaults to "4". HALF_UP rounds
		    	// 0.12345 to 0.1235.
		    	tempOut = tempOut.setScale(Integer.valueOf(getPrefs.getString("RoundingPrecision", "4")).intValue(), RoundingMode.HALF_UP);
		    	tempOut = tempOut.stripTrailingZeros();
		    	// stripTrailingZeros() can leave an exponent, such as 100 becoming 1E+2.
		    	// toPlainString() prints it back as "100".
		    	textOutput.setText(tempOut.toPlainString()+" ");
		    	editInput.requestFocus();
		    	// Saving after a successful conversion keeps the input that produced the shown
		    	// result.
		    	saveCalculatorStatus();
			}
			else {// Calculate conversion for the other unit types using a simple coEf.
	    		// Example: 3 m to mm is 3 * 100.0 / 0.1 = 3000. After setScale(4) and stripping
	    		// zeros, it shows "3000".
	    		Double number = Double.valueOf(editInput.getText().toString());
		        number = number * coEf[spinFrom.getSelectedItemPosition()]
		                      / coEf[spinTo.getSelectedItemPosition()];
		        BigDecimal numberOut = new BigDecimal(number.toString());
		        numberOut = numberOut.setScale(Integer.valueOf(getPrefs.getString("RoundingPrecision", "4")).intValue(), RoundingMode.HALF_UP);
		        numberOut = numberOut.stripTrailingZeros();
		        textOutput.setText(numberOut.toPlainString()+" ");
		    	editInput.requestFocus();
		    	saveCalculatorStatus();}
		}
			catch(NumberFormatException nfe) {
				textOutput.setText(" ");}

			catch(Exception e) {
				textOutput.setText(" ");}
	}
   

	/**
	 * The family position is global, but the input text and the From and To positions are keyed
	 * per family. Switching families therefore leaves the others' saved values untouched.
	 */
	private void saveCalculatorStatus() {
	    SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
	    SharedPreferences.Editor editor = settings.edit();
	    int unitPos = spinUnit.getSelectedItemPosition();
	    
	    editor.putInt("UnitConverterUnitSpinner", unitPos); // number from 0 to 6
	    // The "+ unitPos" suffix makes keys such as UnitConverterInputText3 for weight.
	    editor.putString("UnitConverterInputText" + unitPos, editInput.getText().toString());
	    editor.putInt("UnitConverterFromSpinner" + unitPos, spinFrom.getSelectedItemPosition() );
	    editor.putInt("UnitConverterToSpinner" + unitPos, spinTo.getSelectedItemPosition() );
	    // commit() writes synchronously, so the state is stored before onPause returns.
	    editor.commit();
	}
	
	
	/**
	 * Does nothing until some state has been saved at least once, because the -1 default marks an
	 * empty file. Missing per-family keys fall back to From 0 and the unitMap default. For
	 * example, weight never saved gives From 0 and To 3.
	 */
	private void restoreCalculatorStatus() {
	    SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
	    int unitPos = spinUnit.getSelectedItemPosition();
	    
	    int unitSpinner = settings.getInt("UnitConverterUnitSpinner",-1);
	    
	    if ( unitSpinner >= 0 ){
	    String inputText = settings.getString("UnitConverterInputText" + unitPos, "");
	    int fromSpinner = settings.getInt("UnitConverterFromSpinner" + unitPos, 0);
	    int toSpinner = settings.getInt("UnitConverterToSpinner" + unitPos, unitMap[unitPos]);
	    	
	    editInput.setText(inputText);
	    spinFrom.setSelection(fromSpinner);
	    // Setting the selections can fire the From and To listeners, which run calculate() on the
	    // restored input.
	    spinTo.setSelection(toSpinner);}
	}

		   
    /**
     * Returns true so the inflated options menu is shown.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
    	getMenuInflater().inflate(R.menu.options_menu, menu);
    	return true;}

    
    /**
     * Each known item builds an Intent and starts it; any other item starts nothing. The
     * superclass result is always returned.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
    
    	Intent intent = null;
        
    switch (item.getItemId()) {

    case R.id.menuSettings: 
        // Launch Settings activity
         intent = new Intent(this, SettingsActivity.class);
         break;

    case R.id.menuHelp: 
        // Launch Help activity
         intent = new Intent(this, HelpActivity.class);
         // Passes the help string's resource id so HelpActivity can show this screen's help text.
         intent.putExtra("com.example.rccalculator.HelpId", R.string.help_unitconverter);
         break;
         
    case R.id.menuAbout:         
        // Launch About activity
        intent = new Intent(this, AboutActivity.class);
        break;}
    
    if (intent!=null) { startActivity(intent); }

        return super.onOptionsItemSelected(item);
    }

    private View.OnClickListener btnMainMenuListener = new View.OnClickListener()
	{public void onClick(View v) {
    	// Only closes this activity; the saved state is written by onPause.
    	finish();}};
 
    private View.OnClickListener btnClearListener = new View.OnClickListener()
	{public void onClick(View v) {
		editInput.setText("");
		textOutput.setText(" ");
	    // Saving here makes the cleared input persist instead of being restored on the next family
	    // switch.
	    saveCalculatorStatus();}};

    private View.OnClickListener btnCalculateListener = new View.OnClickListener()
	{public void onClick(View v) {
    	calculate();
	    }};
 
    /**
     * Any editor action, such as Done on the keyboard, runs the conversion. Returning false leaves
     * the event unconsumed.
     */
    private TextView.OnEditorActionListener editInputListener = new TextView.OnEditorActionListener() {
    	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    		calculate();
    		return false;}};
   
    private AdapterView.OnItemSelectedListener spinUnitlistener = new AdapterView.OnItemSelectedListener() {
    	public void onItemSelected(AdapterView<?> parent, 
    			View view, int position, long id) {
    		// Changing the family resets both spinners and coEf through conversionSelector().
    		conversionSelector();}
    	public void onNothingSelected(AdapterView<?> parent) {}};

    	
    private AdapterView.OnItemSelectedListener spinFromlistener = new AdapterView.OnItemSelectedListener() {
    	public void onItemSelected(AdapterView<?> parent, 
    			View view, int position, long id) {
    		// A new From unit reconverts the current input straight away.
    		calculate();}
    	public void onNothingSelected(AdapterView<?> parent) {}};


    private AdapterView.OnItemSelectedListener spinTolistener = new AdapterView.OnItemSelectedListener() {
    	public void onItemSelected(AdapterView<?> parent, 
    			View view, int position, long id) {
    		// A new To unit reconverts the current input straight away.
    		calculate();}
    	public void onNothingSelected(AdapterView<?> parent) {}};
    
    
    /**
     * Any change to the default preferences, such as RoundingPrecision, re-runs calculate() so the
     * output reflects the new setting. The listener is kept in a field because SharedPreferences
     * holds registered listeners only weakly.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = 
			new SharedPreferences.OnSharedPreferenceChangeListener() {
			    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			    	calculate();
			    	}};
}
