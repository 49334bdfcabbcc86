/*
 * Shows a help page: it takes a string resource id from the launching intent, renders that string
 * as HTML, and makes its links clickable.
 */
package com.fenronor.rccalculatorsfree;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class HelpActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_activity);
		setTitle(getString(R.string.titleHelpCalculator));
		
		TextView textView = (TextView) findViewById(R.id.textViewHelp);
		// Falls back to R.string.help_home when the intent carries no id.
		textView.setText(Html.fromHtml(getString(getIntent().getIntExtra("com.example.rccalculator.HelpId", R.string.help_home))));
		textView.setMovementMethod(LinkMovementMethod.getInstance());		
	}

}
