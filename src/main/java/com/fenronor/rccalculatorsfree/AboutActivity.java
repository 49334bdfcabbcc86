/*
 * Shows the About screen by filling four text views with HTML anchor text. Each view is then given
 * a link movement method so that tapping a link opens it.
 */
package com.fenronor.rccalculatorsfree;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
		setTitle(getString(R.string.titleAboutCalculator));
		
		TextView upgradeView = (TextView)findViewById(R.id.txtUpgrade);
		// Html.fromHtml turns the anchor tag into a clickable span, and the visible text is only
		// the anchor's label.
		upgradeView.setText(Html.fromHtml("<a href=\"http://play.google.com/store/apps/details?id=com.example.rccalculator\">Upgrade to Ad-Free edition</a>"));
		// Without a movement method the span is drawn as a link but taps on it are ignored, so
		// each of the four views needs this call.
		upgradeView.setMovementMethod(LinkMovementMethod.getInstance());
		TextView webSiteView = (TextView)findViewById(R.id.txtWebSite);
		webSiteView.setText(Html.fromHtml("<a href=\"http://www.examplecalcs.example/androidapp/help/about.aspx\">www.examplecalcs.example</a>"));
		webSiteView.setMovementMethod(LinkMovementMethod.getInstance());
		TextView facebookView = (TextView)findViewById(R.id.txtFacebook);
		facebookView.setText(Html.fromHtml("Find <a href=\"http://www.facebook.com/ExampleCalcs\">RC Calculators</a> on Facebook"));
		facebookView.setMovementMethod(LinkMovementMethod.getInstance());
		TextView twitterView = (TextView)findViewById(R.id.txtTwitter);
		twitterView.setText(Html.fromHtml("Follow <a href=\"http://www.twitter.com/ExampleCalcs\">RC Calculators</a> on Twitter"));
		twitterView.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	
}
