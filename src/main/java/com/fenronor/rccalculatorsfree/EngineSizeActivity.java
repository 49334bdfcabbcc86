/*
 * Provides an engine size calculator screen. From any two of bore, stroke and displacement, plus a
 * cylinder count, it computes the third. Inputs are converted to centimeters and cubic
 * centimeters, and the result is converted back to the chosen output unit. The two measure
 * spinners pick which quantities are entered; resetLayout derives outputMode from that pair and
 * swaps the unit adapters and selections to match. calculate parses, converts, applies the
 * cylinder formula and rounds using the RoundingPrecision default preference. Per-quantity unit
 * positions live in four int fields that the unit listeners update and resetLayout reapplies, and
 * inputs, the last result and all positions are written to a private preferences file keyed by
 * quantity index, so switching measures or reopening the screen restores them.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The listener fields below are instance initializers, assigned at construction before onCreate
 * runs, so onCreate can attach them directly to the views.
 */
public class EngineSizeActivity extends Activity {
    /**
     * Name of the private preferences file holding this screen's inputs, result and spinner
     * positions; the rounding precision is read from the default preferences instead, through
     * getPrefs.
     */
    public static final String PREFS_NAME = "CalculatorPrefsFile";

    // Output Type constants
    public static final int POS_BORE = 0;     // Bore
    /**
     * The three measure positions double as indexes into conflictMap, as values of outputMode, and
     * as the numeric suffix of the EngineSizeInputTextValue keys, so each quantity has one saved
     * text slot (0, 1 or 2). They are compared against measure spinner positions, so they follow
     * that array's item order.
     */
    public static final int POS_STROKE = 1;   // Stroke
    public static final int POS_DISP = 2;     // Displacement

    // Input Units Spinner constants
    public static final int INPUT_IN = 0;   // Inches
    /**
     * Input unit positions are matched in calculate's switches on boreSpinnerPos and
     * strokeSpinnerPos; inches convert to centimeters by multiplying by 2.54 and millimeters by
     * dividing by 10.
     */
    public static final int INPUT_MM = 1;   // Millimeters
    public static final int INPUT_CM = 2;   // Centimeters

    // Displacement Units Spinner constants
    public static final int DISP_CI = 0;    // Cubic Inches
    /**
     * Displacement unit positions are matched against dispSpinnerPos; DISP_CI and DISP_IN3 share
     * the factor 16.387064 cubic centimeters per cubic inch, and DISP_CC and DISP_CM3 both use 1,
     * so each of those pairs gives identical results.
     */
    public static final int DISP_CC = 1;    // Cubic Centimeters
    public static final int DISP_LITER = 2; // Liters
    public static final int DISP_IN3 = 3;   // in^3
    public static final int DISP_MM3 = 4;   // mm^3
    public static final int DISP_CM3 = 5;   // cm^3

    /**
     * Built once by setupSpinnerResources; resetLayout reassigns these same instances to the unit
     * spinners whenever a row's quantity changes between a length and a displacement.
     */
    private ArrayAdapter<CharSequence> enginesizeCylinderValues;
    private ArrayAdapter<CharSequence> enginesizeMeasure;
    private ArrayAdapter<CharSequence> enginesizeInputUnits;
    private ArrayAdapter<CharSequence> enginesizeDispUnits;

    private EditText editInput1;
    private EditText editInput2;
    private TextView labelTo;
    private TextView textOutput;
    private Button btnCalculate;
    private Button btnClear;
    private Button btnMainMenu;
    private Spinner spinCylinders;
    private Spinner spinMeasure1;
    private Spinner spinMeasure2;
    private Spinner spinUnit1;
    private Spinner spinUnit2;
    private Spinner spinTo;

    /* Used to store last selections so that layout mode changes retain
     * information for actual conversion. */
    private int cylinderSpinnerPos;
    /**
     * Each holds a position in the adapter matching its quantity: bore and stroke index the input
     * units (INPUT_ constants), displacement indexes the displacement units (DISP_ constants). A
     * quantity keeps its unit when it moves between an input row and the output row.
     */
    private int boreSpinnerPos;
    private int strokeSpinnerPos;
    private int dispSpinnerPos;

    // Default preferences, read for output rounding precision
    private SharedPreferences getPrefs;

    // Quantity being calculated (POS_BORE, POS_STROKE or POS_DISP)
    private int outputMode;

    // Resolve conflicts of the two spinners selecting the same item
    private int[] conflictMap = {
        POS_STROKE,         // POS_BORE
        POS_BORE,           // POS_STROKE
        POS_BORE            // POS_DISP
    };

    /**
     * Order matters here: adapters must be attached before any setSelection, restored settings
     * must be loaded before resetLayout reads the unit positions, and calculate runs last so
     * restored inputs show a result.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enginesize_activity);
        setTitle(getString(R.string.titleEngineSize));

        // Defaults used when nothing was saved; they match the default measures Bore and Stroke
        // selected below, which make displacement the output.
        cylinderSpinnerPos = 0;
        boreSpinnerPos = 0;
        strokeSpinnerPos = 0;
        dispSpinnerPos = 0;
        outputMode = POS_DISP;

        // Retrieve preferences object
        getPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // Set up onSharedPreferenceChangeListener
        getPrefs.registerOnSharedPreferenceChangeListener(preferenceListener);

        btnMainMenu = (Button) findViewById(R.id.btnMainMenu);
        btnMainMenu.setOnClickListener(btnMainMenuListener);

        btnClear = (Button) findViewById(R.id.btnClear);
        btnClear.setOnClickListener(btnClearListener);

        btnCalculate = (Button) findViewById(R.id.btnCalculate);
        btnCalculate.setOnClickListener(btnCalculateListener);

        editInput1 = (EditText) findViewById(R.id.editInput1);
        editInput1.setOnEditorActionListener(editInput1Listener);
        editInput1.requestFocus();

        editInput2 = (EditText) findViewById(R.id.editInput2);
        editInput2.setOnEditorActionListener(editInput2Listener);

        labelTo = (TextView) findViewById(R.id.labelTo);
        textOutput = (TextView) findViewById(R.id.textOutput);

        spinCylinders = (Spinner) findViewById(R.id.spinCylinders);
        spinCylinders.setOnItemSelectedListener(spinCylinderslistener);

        spinMeasure1 = (Spinner) findViewById(R.id.spinMeasure1);
        spinMeasure1.setOnItemSelectedListener(spinMeasure1listener);

        spinMeasure2 = (Spinner) findViewById(R.id.spinMeasure2);
        spinMeasure2.setOnItemSelectedListener(spinMeasure2listener);

        spinUnit1 = (Spinner) findViewById(R.id.spinUnit1);
        spinUnit1.setOnItemSelectedListener(spinUnit1listener);

        spinUnit2 = (Spinner) findViewById(R.id.spinUnit2);
        spinUnit2.setOnItemSelectedListener(spinUnit2listener);

        spinTo = (Spinner) findViewById(R.id.spinTo);
        spinTo.setOnItemSelectedListener(spinTolistener);

        // Set up spinners.
        setupSpinnerResources();
        // Both measure spinners share one adapter and both unit spinners start on the input units;
        // resetLayout swaps a unit spinner to the displacement units when its row holds
        // displacement.
        spinCylinders.setAdapter(enginesizeCylinderValues);
        spinMeasure1.setAdapter(enginesizeMeasure);
        spinMeasure2.setAdapter(enginesizeMeasure);
        spinUnit1.setAdapter(enginesizeInputUnits);
        spinUnit2.setAdapter(enginesizeInputUnits);
        spinTo.setAdapter(enginesizeDispUnits);


        // Set up selected inputs and units.
        spinMeasure1.setSelection(POS_BORE);
        spinMeasure2.setSelection(POS_STROKE);
        // May override the Bore/Stroke selections just made, and fills the edit fields and unit
        // positions from the private preferences file.
        restoreCalculatorSettings();
        resetLayout();
        calculate();
        
    	Ads.Start(this);
    }

    /*******************
     * Event Listeners *
     *******************/

    /* setOnClickListener() event listener for btnMainMenu button. Save state,
       and return to main menu. */
    private View.OnClickListener btnMainMenuListener =
    new View.OnClickListener() {
        public void onClick(View v) {
            Log.d("EngineSize", "btnMainMenuListener");
            // Saving before finish lets the next visit restore these values.
            saveCalculatorStatus();
            finish();
        }
    };

    /* setOnClickListener() event listener for btnClear button. Clear editInput1
       editInput2, textOutput, and save this state. */
    private View.OnClickListener btnClearListener =
    new View.OnClickListener() {
        public void onClick(View v) {
            Log.d("EngineSize", "btnClearListener");

            // Blank inputs make calculate show a single space and return early; the output is set
            // to a space rather than left empty.
            editInput1.setText("");
            editInput2.setText("");
            textOutput.setText(" ");

            SharedPreferences settings = getSharedPreferences(PREFS_NAME,
                                         MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();

            // Clears the saved text for all three quantity slots, so switching measures afterwards
            // does not bring back old values; measure, cylinder and unit positions stay saved.
            editor.putString("EngineSizeInputTextValue0", "");
            editor.putString("EngineSizeInputTextValue1", "");
            editor.putString("EngineSizeInputTextValue2", "");

            // commit writes synchronously, so the cleared slots are stored before any later read
            // by the measure listeners.
            editor.commit();
        }
    };

    /* setOnClickListener() event listener for btnCalculate button. Read
       editInput1 and editInput2 values and calculate result. Output result to
       textOutput. */
    private View.OnClickListener btnCalculateListener =
    new View.OnClickListener() {
        public void onClick(View v) {
            Log.d("EngineSize", "btnCalculateListener");
            calculate();
        }
    };

    /* setOnEditorActionListener() event listener for editInput1 value. When a
       new input is entered call calculate(). */
    private TextView.OnEditorActionListener editInput1Listener =
    new TextView.OnEditorActionListener() {
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            Log.d("EngineSize", "editInput1Listener");
            calculate();
            // Returning false leaves the editor action unconsumed, so the keyboard's default
            // action handling still runs after calculating.
            return false;
        }
    };

    /* setOnEditorActionListener() event listener for editInput2 value. When a
       new input is entered call calculate(). */
    private TextView.OnEditorActionListener editInput2Listener =
    new TextView.OnEditorActionListener() {
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            Log.d("EngineSize", "editInput2Listener");
            calculate();
            return false;
        }
    };

    /* setOnItemSelectedListener() event listener for cylinder spinner. When a
       new cylinder value is selected call calculate(). */
    private AdapterView.OnItemSelectedListener spinCylinderslistener =
    new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> parent, View view,
            int position, long id) {
            Log.d("EngineSize", "spinCylinderslistener");
            // Stored so resetLayout can reselect the same cylinder count when it reruns.
            cylinderSpinnerPos = spinCylinders.getSelectedItemPosition();
            calculate();
        }

        public void onNothingSelected(AdapterView<?> parent) {
            //Do Nothing
        }
    };

    /* setOnItemSelectedListener() event listener for measure 1 spinner. When a
       new measure1 item is selected set it. If it coincides with item in
       spinMeasure2, select a different item in spinMeasure2. Lastly restore any
       previously entered data. */
    private AdapterView.OnItemSelectedListener spinMeasure1listener =
    new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> parent, View view,
            int position, long id) {
            Log.d("EngineSize", "spinMeasure1listener");

            // Both positions are read from the spinners after the change, so sm1Pos is the newly
            // chosen measure.
            int sm1Pos = spinMeasure1.getSelectedItemPosition();
            int sm2Pos = spinMeasure2.getSelectedItemPosition();

            SharedPreferences settings = getSharedPreferences(PREFS_NAME,
                                         MODE_PRIVATE);

            // Loads the value last saved for the newly chosen quantity. A computed result is saved
            // to the output quantity's slot, so a former result can reappear here as an input.
            editInput1.setText(settings.getString("EngineSizeInputTextValue"
                + sm1Pos, ""));

            // conflictMap maps the clashing measure to a replacement for the other spinner: Bore
            // goes to Stroke, Stroke and Displacement go to Bore. For example, choosing
            // Displacement on both rows moves spinner 2 to Bore and loads Bore's saved value into
            // editInput2.
            if(sm1Pos == sm2Pos) {
                // Change spinMeasure2 so it does not select the same position as
                // spinMeasure
                spinMeasure2.setSelection(conflictMap[sm1Pos]);
                editInput2.setText(settings.getString("EngineSizeInputTextValue"
                                                      + conflictMap[sm1Pos],
                                                      ""));

            }

            // Recomputes outputMode, unit adapters and the output label for the new pair, and
            // saves the new measure positions.
            resetLayout();
        }

        public void onNothingSelected(AdapterView<?> parent) {
            //Do Nothing
        }
    };

    /* setOnItemSelectedListener() event listener for measure 2 spinner. When a
       new measure2 item is selected set it. If it coincides with item in
       spinMeasure1, select a different item in spinMeasure1. Lastly restore any
       previously entered data. */
    private AdapterView.OnItemSelectedListener spinMeasure2listener =
    new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> parent, View view,
            int position, long id) {
            Log.d("EngineSize", "spinMeasure2listener");

            int sm1Pos = spinMeasure1.getSelectedItemPosition();
            int sm2Pos = spinMeasure2.getSelectedItemPosition();

            SharedPreferences settings = getSharedPreferences(PREFS_NAME,
                                         MODE_PRIVATE);

            // Same as the first measure listener with the rows swapped: editInput2 gets the saved
            // value of the newly chosen measure.
            editInput2.setText(settings.getString("EngineSizeInputTextValue"
                + sm2Pos, ""));

            // On a clash spinner 1 is moved instead, using the same conflictMap, and editInput1 is
            // refilled from the replacement quantity's slot.
            if(sm1Pos == sm2Pos) {
                // Change spinMeasure1 so it does not select the same position as
                // spinMeasure2
                spinMeasure1.setSelection(conflictMap[sm2Pos]);
                editInput1.setText(settings.getString("EngineSizeInputTextValue"
                                                      + conflictMap[sm2Pos],
                                                      ""));
            }

            resetLayout();
        }

        public void onNothingSelected(AdapterView<?> parent) {
            //Do Nothing
        }
    };

    /* setOnItemSelectedListener() event listener for unit 1 spinner. When a
       new unit1 item is selected store it and call calculate(). */
    private AdapterView.OnItemSelectedListener spinUnit1listener =
    new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> parent, View view,
            int position, long id) {
            Log.d("EngineSize", "spinUnit1listener");

            // The unit spinner on row 1 belongs to whatever quantity row 1 currently measures, so
            // the chosen position is stored under that quantity.
            int sm1Pos = spinMeasure1.getSelectedItemPosition();

            if(sm1Pos == POS_BORE) {
                boreSpinnerPos = spinUnit1.getSelectedItemPosition();
            }
            else if (sm1Pos == POS_STROKE) {
                strokeSpinnerPos = spinUnit1.getSelectedItemPosition();
            }
            else if (sm1Pos == POS_DISP) {
                dispSpinnerPos = spinUnit1.getSelectedItemPosition();
            }

            calculate();
        }

        public void onNothingSelected(AdapterView<?> parent) {
            //Do Nothing
        }
    };

    /* setOnItemSelectedListener() event listener for unit2 spinner. When a
       new unit2 item is selected store it and call calculate(). */
    private AdapterView.OnItemSelectedListener spinUnit2listener =
    new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> parent, View view,
            int position, long id) {
            Log.d("EngineSize", "spinUnit2listener");

            // Mirrors the row 1 unit listener for the quantity selected on row 2.
            int sm2Pos = spinMeasure2.getSelectedItemPosition();

            if(sm2Pos == POS_BORE) {
                boreSpinnerPos = spinUnit2.getSelectedItemPosition();
            }
            else if (sm2Pos == POS_STROKE) {
                strokeSpinnerPos = spinUnit2.getSelectedItemPosition();
            }
            else if (sm2Pos == POS_DISP) {
                dispSpinnerPos = spinUnit2.getSelectedItemPosition();
            }

            calculate();
        }

        public void onNothingSelected(AdapterView<?> parent) {
            //Do Nothing
        }
    };

    /* setOnItemSelectedListener() event listener for toSpinner spinner. When a
       new toPos item is selected store it and call calculate(). */
    private AdapterView.OnItemSelectedListener spinTolistener =
    new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> parent, View view,
            int position, long id) {
            Log.d("EngineSize", "spinTolistener");

            // The output row's unit belongs to the quantity being calculated, taken from
            // outputMode rather than from the measure spinners.
            switch(getOutputMode()) {
                case POS_BORE:
                    boreSpinnerPos = spinTo.getSelectedItemPosition();
                    break;
                case POS_STROKE:
                    strokeSpinnerPos = spinTo.getSelectedItemPosition();
                    break;
                case POS_DISP:
                    dispSpinnerPos = spinTo.getSelectedItemPosition();
                    break;
                default:
                    break;
            }

            calculate();
        }

        public void onNothingSelected(AdapterView<?> parent) {
            //Do Nothing
        }
    };

    /* setOnSharedPreferenceChangeListener() event listener for the default
       preferences. If any preference is changed call calculate */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener =
    new SharedPreferences.OnSharedPreferenceChangeListener() {
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                               String key) {
            // Any change in the default preferences, including RoundingPrecision, reruns calculate
            // so the shown result uses the new setting. The listener lives in a field, which keeps
            // it reachable, since the preferences object does not hold registered listeners
            // strongly.
            calculate();
        }
    };

    /**
     * Creates the four adapters from array resources; it must run before onCreate attaches
     * adapters and before resetLayout, which reuses these instances.
     */
    private void setupSpinnerResources() {
        // Cylinder Spinner.
        enginesizeCylinderValues = ArrayAdapter.createFromResource(this,
           R.array.enginesizeCylinderValues, android.R.layout.simple_spinner_item);
        enginesizeCylinderValues.setDropDownViewResource(
                        android.R.layout.simple_spinner_dropdown_item);

        // Measure Spinner.
        enginesizeMeasure = ArrayAdapter.createFromResource(this,
           R.array.enginesizeMeasure, android.R.layout.simple_spinner_item);
        enginesizeMeasure.setDropDownViewResource(
                        android.R.layout.simple_spinner_dropdown_item);

        // Input Unit Spinner.
        enginesizeInputUnits = ArrayAdapter.createFromResource(this,
           R.array.enginesizeInputUnits, android.R.layout.simple_spinner_item);
        enginesizeInputUnits.setDropDownViewResource(
                        android.R.layout.simple_spinner_dropdown_item);

        // Displacement Unit Spinner.
        enginesizeDispUnits = ArrayAdapter.createFromResource(this,
           R.array.enginesizeDispUnits, android.R.layout.simple_spinner_item);
        enginesizeDispUnits.setDropDownViewResource(
                        android.R.layout.simple_spinner_dropdown_item);
    }

    /* Set up layout according to selected calculator mode. */
    private void resetLayout() {
        // Picks the calculation from the ordered pair of measures: the quantity neither row
        // selects becomes outputMode. Each of the six valid pairs gives each row the unit adapter
        // that fits its quantity and restores that quantity's saved unit position. If both rows
        // show the same measure, no branch matches and the previous layout and outputMode stay.
        Log.d("EngineSize", "resetLayout");

        // Retrieve Measure (sm1 is input 1, sm2 is input 2) spinner values
        int sm1Pos = spinMeasure1.getSelectedItemPosition();
        int sm2Pos = spinMeasure2.getSelectedItemPosition();

        // Set selected cylinder value
        spinCylinders.setSelection(cylinderSpinnerPos);

        // Calculate Displacement
        if (sm1Pos == POS_BORE && sm2Pos == POS_STROKE) {
            // Example: Bore on row 1 and Stroke on row 2 yield displacement, so both input rows
            // use length units and the output row uses displacement units at dispSpinnerPos.
            outputMode = POS_DISP;

            // The adapter is set before the selection because a position only has meaning within
            // its adapter; displacement and length units come from different arrays.
            spinUnit1.setAdapter(enginesizeInputUnits);
            spinUnit1.setSelection(boreSpinnerPos);
            spinUnit2.setAdapter(enginesizeInputUnits);
            spinUnit2.setSelection(strokeSpinnerPos);

            labelTo.setText(getString(R.string.labelDisp));

            spinTo.setAdapter(enginesizeDispUnits);
            spinTo.setSelection(dispSpinnerPos);
        }
        // Calculate Displacement
        else if (sm1Pos == POS_STROKE && sm2Pos == POS_BORE) {
            outputMode = POS_DISP;

            spinUnit1.setAdapter(enginesizeInputUnits);
            spinUnit1.setSelection(strokeSpinnerPos);
            spinUnit2.setAdapter(enginesizeInputUnits);
            spinUnit2.setSelection(boreSpinnerPos);

            labelTo.setText(getString(R.string.labelDisp));

            spinTo.setAdapter(enginesizeDispUnits);
            spinTo.setSelection(dispSpinnerPos);
        }
        // Calculate Stroke
        else if (sm1Pos == POS_BORE && sm2Pos == POS_DISP) {
            // With displacement as an input, that row switches to the displacement units while the
            // output row gets the length units for stroke.
            outputMode = POS_STROKE;

            spinUnit1.setAdapter(enginesizeInputUnits);
            spinUnit1.setSelection(boreSpinnerPos);
            spinUnit2.setAdapter(enginesizeDispUnits);
            spinUnit2.setSelection(dispSpinnerPos);

            labelTo.setText(getString(R.string.labelStroke));

            spinTo.setAdapter(enginesizeInputUnits);
            spinTo.setSelection(strokeSpinnerPos);
        }
        // Calculate Stroke
        else if (sm1Pos == POS_DISP && sm2Pos == POS_BORE) {
            outputMode = POS_STROKE;

            spinUnit1.setAdapter(enginesizeDispUnits);
            spinUnit1.setSelection(dispSpinnerPos);
            spinUnit2.setAdapter(enginesizeInputUnits);
            spinUnit2.setSelection(boreSpinnerPos);

            labelTo.setText(getString(R.string.labelStroke));

            spinTo.setAdapter(enginesizeInputUnits);
            spinTo.setSelection(strokeSpinnerPos);
        }
        // Calculate Bore
        else if (sm1Pos == POS_STROKE && sm2Pos == POS_DISP) {
            outputMode = POS_BORE;

            spinUnit1.setAdapter(enginesizeInputUnits);
            spinUnit1.setSelection(strokeSpinnerPos);
            spinUnit2.setAdapter(enginesizeDispUnits);
            spinUnit2.setSelection(dispSpinnerPos);

            labelTo.setText(getString(R.string.labelBore));

            spinTo.setAdapter(enginesizeInputUnits);
            spinTo.setSelection(boreSpinnerPos);
        }
        // Calculate Bore
        else if (sm1Pos == POS_DISP && sm2Pos == POS_STROKE) {
            outputMode = POS_BORE;

            spinUnit1.setAdapter(enginesizeDispUnits);
            spinUnit1.setSelection(dispSpinnerPos);
            spinUnit2.setAdapter(enginesizeInputUnits);
            spinUnit2.setSelection(strokeSpinnerPos);

            labelTo.setText(getString(R.string.labelBore));

            spinTo.setAdapter(enginesizeInputUnits);
            spinTo.setSelection(boreSpinnerPos);
        }

        // Persists the measure positions and current texts at once, so a later measure change
        // reads up-to-date slots.
        saveCalculatorStatus();
    }

    /**
     * Read by calculate and the output unit listener; outputMode is set only by onCreate's default
     * and by resetLayout.
     */
    private int getOutputMode() {
        return outputMode;

    }

    /* Attempt to calculate displacement, stroke or bore from the two inputs.
       Output result to textOutput. */
    private void calculate() {
        // Reads both inputs as whichever quantities the measure spinners name, converts bore and
        // stroke to centimeters and displacement to cubic centimeters, and solves for outputMode.
        // It then converts back to the output unit, rounds, shows the result and saves the state.
        // Parse errors show Input Error; other exceptions show their message in the output field
        // and a toast.
        Log.d("EngineSize", "calculate");

        // A quantity named by neither measure stays 0; when the two measures differ it is the
        // output, and the formula chosen below does not read it.
        Double boreValue = 0.0;
        Double strokeValue = 0.0;
        Double dispValue = 0.0;
        Double boreMetric = 0.0;
        Double strokeMetric = 0.0;
        Double dispMetric = 0.0;

        // Retrieve Measure (sm1 is input 1, sm2 is input 2) spinner values
        int sm1Pos = spinMeasure1.getSelectedItemPosition();
        int sm2Pos = spinMeasure2.getSelectedItemPosition();

        // Retrieve input values
        String input1 = editInput1.getText().toString();
        String input2 = editInput2.getText().toString();

        // Don't even try to calculate if either input is blank.
        if(input1.equals("") || input2.equals("")) {
            // Leaves a single space and skips saving, so the saved slots keep their earlier
            // values.
            textOutput.setText(" ");
            return;
        }

        // The cylinder count is the selected position plus one, not the item's text: position 0
        // means 1 cylinder, position 3 means 4.
        Double cylinders = (double) ( spinCylinders.getSelectedItemPosition() + 1 );

        // Copies the output unit spinner's current position into the output quantity's slot, so
        // the conversion below uses what is shown even if spinTolistener has not yet run.
        switch(getOutputMode()) {
            case POS_BORE:
                boreSpinnerPos = spinTo.getSelectedItemPosition();
                break;
            case POS_STROKE:
                strokeSpinnerPos = spinTo.getSelectedItemPosition();
                break;
            case POS_DISP:
                dispSpinnerPos = spinTo.getSelectedItemPosition();
                break;
            default:
                break;
        }

        // The inner try handles only parsing. The outer catch takes anything else, such as a
        // RoundingPrecision value Integer.valueOf cannot parse or a non-finite result that
        // BigDecimal cannot parse.
        try {
            try {
                if(sm1Pos == POS_BORE) {
                    // Double.valueOf ignores surrounding whitespace, so a saved result with its
                    // trailing space parses again; text such as letters throws and ends in Input
                    // Error.
                    boreValue = Double.valueOf(input1);
                }
                else if (sm1Pos == POS_STROKE) {
                    strokeValue = Double.valueOf(input1);
                }
                else if (sm1Pos == POS_DISP) {
                    dispValue = Double.valueOf(input1);
                }
                if(sm2Pos == POS_BORE) {
                    boreValue = Double.valueOf(input2);
                }
                else if (sm2Pos == POS_STROKE) {
                    strokeValue = Double.valueOf(input2);
                }
                else if (sm2Pos == POS_DISP) {
                    dispValue = Double.valueOf(input2);
                }
            }
            catch(Exception e){
                // Returns without saving, so the fields keep the rejected text while the saved
                // slots keep their prior values.
                textOutput.setText("Input Error");
                return;
            }

                // Convert bore and stroke values to centimeters
                switch(boreSpinnerPos) {
                    case INPUT_IN:
                        // Example: a bore of 3 inches gives 7.62 cm, and 76.2 mm gives the same. A
                        // position matching no case leaves the metric value at 0.
                        boreMetric = boreValue * 2.54;
                        break;
                    case INPUT_MM:
                        boreMetric = boreValue / 10.0;
                        break;
                    case INPUT_CM:
                        boreMetric = boreValue;
                        break;
                }
                switch(strokeSpinnerPos) {
                    case INPUT_IN:
                        strokeMetric = strokeValue * 2.54;
                        break;
                    case INPUT_MM:
                        strokeMetric = strokeValue / 10.0;
                        break;
                    case INPUT_CM:
                        strokeMetric = strokeValue;
                        break;
                }
                // Convert displacement to cubic centimeters
                switch(dispSpinnerPos) {
                    case DISP_CI:
                        // Example: 2 liters becomes 2000 cc and 100 cubic inches becomes 1638.7064
                        // cc.
                        dispMetric = dispValue * 16.387064;
                        break;
                    case DISP_LITER:
                        dispMetric = dispValue * 1000.0;
                        break;
                    case DISP_CC:
                        dispMetric = dispValue * 1.0;
                        break;
                    case DISP_IN3:
                        dispMetric = dispValue * 16.387064;
                        break;
                    case DISP_MM3:
                        dispMetric = dispValue * 0.001;
                        break;
                    case DISP_CM3:
                        dispMetric = dispValue * 1.0;
                        break;
                }

            // Use Bore and Stroke to calculate Displacement
            if (outputMode == POS_DISP) {
                // Displacement = (pi * bore^2 / 4) * stroke * cylinders
                Double outputMetric = (Math.PI * (boreMetric * boreMetric / 4.0))
                    * strokeMetric * cylinders;

                // Displacement in cc is the piston area pi*bore^2/4 times stroke times cylinders,
                // then divided by the chosen unit's factor. Example: bore 2 in and stroke 1 in
                // with 1 cylinder give 5.08 and 2.54 cm, pi*6.4516*2.54 = 51.4815 cc, and dividing
                // by 16.387064 gives 3.1416 cubic inches.
                switch(dispSpinnerPos) {
                    case DISP_CI:
                        outputMetric = outputMetric / 16.387064;
                        break;
                    case DISP_LITER:
                        outputMetric = outputMetric / 1000.0;
                        break;
                    case DISP_CC:
                        outputMetric = outputMetric / 1.0;
                        break;
                    case DISP_IN3:
                        outputMetric = outputMetric / 16.387064;
                        break;
                    case DISP_MM3:
                        outputMetric = outputMetric / 0.001;
                        break;
                    case DISP_CM3:
                        outputMetric = outputMetric / 1.0;
                        break;
                }

                // Goes through the Double's decimal string, rounds half up to RoundingPrecision
                // places (default 4), then drops trailing zeros: 3.14159265... becomes 3.1416 and
                // 2.5000 becomes 2.5. toPlainString keeps a stripped value such as 100 from
                // showing as 1E+2.
                BigDecimal numberout = new BigDecimal(outputMetric.toString()).setScale(
                    Integer.valueOf(getPrefs.getString("RoundingPrecision",
                    "4")), RoundingMode.HALF_UP).stripTrailingZeros();

                // The trailing space is also what saveCalculatorStatus stores as the output slot's
                // text.
                textOutput.setText(numberout.toPlainString() + " ");
                editInput1.requestFocus();
            }

            // Use Bore and Displacement to calculate Stroke
            if (outputMode == POS_STROKE) {
                // A bore within 1e-13 of zero would make the piston area zero and the quotient
                // infinite, so it is reported before dividing.
                if(boreMetric >= -1e-13 && boreMetric <= 1e-13) {
                    textOutput.setText("Invalid Bore");
                    return;
                }

                // Stroke = displacement / ( (pi * bore^2 / 4) * cylinders)
                Double outputMetric = dispMetric
                    / (Math.PI * (boreMetric * boreMetric / 4.0) ) / cylinders;

                // Centimeters need no case because outputMetric is already in cm. Example: 1000 cc
                // with a 10 cm bore and 1 cylinder gives 1000 / (pi*25) = 12.7324 cm, or 127.324
                // mm.
                switch(strokeSpinnerPos) {
                    case INPUT_IN:
                        outputMetric = outputMetric / 2.54;
                        break;
                    case INPUT_MM:
                        outputMetric = outputMetric * 10.0;
                        break;
                }

                BigDecimal numberout = new BigDecimal(outputMetric.toString()).setScale(
                    Integer.valueOf(getPrefs.getString("RoundingPrecision",
                    "4")), RoundingMode.HALF_UP).stripTrailingZeros();

                textOutput.setText(numberout.toPlainString() + " ");
                editInput1.requestFocus();
            }

            // Use Stroke and Displacement to calculate Bore
            if (outputMode == POS_BORE) {
                // Guards the division by pi*stroke in the bore formula, just as the bore check
                // guards the stroke formula.
                if(strokeMetric >= -1e-13 && strokeMetric <= 1e-13) {
                    textOutput.setText("Invalid Stroke");
                    return;
                }
                // Bore = 2 * sqrt( displacement / cylinders /  (pi * stroke) )
                Double outputMetric = 2.0 * Math.sqrt(dispMetric / cylinders /
                    (Math.PI * strokeMetric) );

                // Example: 1000 cc over 4 cylinders with a 10 cm stroke gives 250 / (pi*10) =
                // 7.9577, square root 2.8209, times 2 is 5.6419 cm, or 56.419 mm. A negative
                // displacement gives NaN, which the outer catch reports.
                switch(boreSpinnerPos) {
                    case INPUT_IN:
                        outputMetric = outputMetric / 2.54;
                        break;
                    case INPUT_MM:
                        outputMetric = outputMetric * 10.0;
                        break;
                }

                BigDecimal numberout = new BigDecimal(outputMetric.toString()).setScale(
                    Integer.valueOf(getPrefs.getString("RoundingPrecision",
                    "4")), RoundingMode.HALF_UP).stripTrailingZeros();

                textOutput.setText(numberout.toPlainString() + " ");
                editInput1.requestFocus();
            }

            // Remember valid input values and output value
            saveCalculatorStatus();
        }
        // Display any exception as the output
        catch (Exception ex) {
            // Both the output field and a long toast show the exception's message; the state is
            // not saved on this path.
            textOutput.setText(ex.getMessage());
            Toast.makeText(getApplicationContext(),
                     ex.getMessage(),
                     Toast.LENGTH_LONG).show();
        }
    }

    /* Save input and output values. */
    private void saveCalculatorStatus() {
        // Writes the two measure positions, the two input texts and the output text into slots
        // named by their quantity indexes, plus the cylinder and three unit positions. It runs
        // from resetLayout, after each successful calculation, from the menu button and in
        // onPause.
        Log.d("EngineSize", "saveCalculatorStatus");

        // Retrieve Measure (sm1 is input 1, sm2 is input 2) spinner values
        int sm1Pos = spinMeasure1.getSelectedItemPosition();
        int sm2Pos = spinMeasure2.getSelectedItemPosition();

        // Retrieve input and output values
        String input1 = editInput1.getText().toString();
        String input2 = editInput2.getText().toString();
        String output = textOutput.getText().toString();

        // Get saved preferences file.
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        // Save measure (sm1 is input 1, sm2 is input 2) spinner positions.
        editor.putInt("EngineSizeMeasure1Spinner", sm1Pos);
        editor.putInt("EngineSizeMeasure2Spinner", sm2Pos);

        // Save input and output values
        editor.putString("EngineSizeInputTextValue" + sm1Pos, input1);
        editor.putString("EngineSizeInputTextValue" + sm2Pos, input2);
        // The output lands in outputMode's slot. When the two measures differ, the three slots are
        // distinct, so bore, stroke and displacement each keep one value; if the measures match,
        // the later write to the same key wins.
        editor.putString("EngineSizeInputTextValue" + outputMode, output);

        // Save cylinderPos and inputUnits spinner positions.
        editor.putInt("EngineSizeCylinderSpinnerPos", cylinderSpinnerPos);
        editor.putInt("EngineSizeBoreSpinnerPos", boreSpinnerPos);
        editor.putInt("EngineSizeStrokeSpinnerPos", strokeSpinnerPos);
        editor.putInt("EngineSizeDispSpinnerPos", dispSpinnerPos);

        // commit is synchronous, so the values are stored before the calling handler continues.
        editor.commit();
    }

    /* Restore saved state. */
    private void restoreCalculatorSettings() {
        // Runs only from onCreate; a missing EngineSizeMeasure1Spinner key reads as -1 and leaves
        // onCreate's defaults in place.
        Log.d("EngineSize", "restoreCalculatorSettings");

        // Get saved preferences file.
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

        // Read and assign stored values
        int sm1Pos = settings.getInt("EngineSizeMeasure1Spinner", -1);

        // If sm1pos >= 0 a previous state was stored so restore it
        if(sm1Pos >= 0) {
            // If no sm2Pos was stored use one that does not conflict
            // with sm1Pos
            int sm2Pos = settings.getInt("EngineSizeMeasure2Spinner",
                                         conflictMap[sm1Pos]);

            // A missing second measure falls back to conflictMap's partner of the first, so the
            // two rows start on different quantities.
            spinMeasure1.setSelection(sm1Pos);
            spinMeasure2.setSelection(sm2Pos);

            editInput1.setText(settings.getString("EngineSizeInputTextValue"
                                                  + sm1Pos, ""));

            editInput2.setText(settings.getString("EngineSizeInputTextValue"
                                                  + sm2Pos, ""));

            // These positions are applied to the spinners later by resetLayout, not here; missing
            // keys fall back to position 0, the first item in each unit array.
            cylinderSpinnerPos = settings.getInt("EngineSizeCylinderSpinnerPos", 0);
            boreSpinnerPos = settings.getInt("EngineSizeBoreSpinnerPos", 0);
            strokeSpinnerPos = settings.getInt("EngineSizeStrokeSpinnerPos", 0);
            dispSpinnerPos = settings.getInt("EngineSizeDispSpinnerPos", 0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the options menu resource whose items onOptionsItemSelected handles.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.options_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item ids matching no case leave the intent null, so nothing starts; the super call's
        // result is returned for every item.
        Intent i = null;
        switch (item.getItemId()) {
        case R.id.menuSettings:
            i = new Intent(this, SettingsActivity.class);
            break;
        case R.id.menuHelp:
            i = new Intent(this, HelpActivity.class);
            // Passes this screen's help string resource id as an int extra.
            i.putExtra("com.example.rccalculator.HelpId",
                       R.string.help_enginesize);
            break;
        case R.id.menuAbout:
            i = new Intent(this, AboutActivity.class);
            break;
        }

        if (i != null) {
            startActivity(i);
        }

        return super.onOptionsItemSelected(item);
    }

	@Override
	protected void onPause() {
		super.onPause();
        // Saving on pause keeps inputs and positions whenever the activity leaves the foreground,
        // including when a screen opened from the menu covers it.
        saveCalculatorStatus();
	}

	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the listener registered in onCreate, so preference changes no longer call
		// calculate on this activity.
		getPrefs.unregisterOnSharedPreferenceChangeListener(preferenceListener);
	}

	
}
