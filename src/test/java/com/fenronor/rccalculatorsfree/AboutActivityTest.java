/*
 * Checks that the About screen turns four of its text lines into tappable links, with each line
 * holding exactly one URL span that points at its own expected host.
 */
package com.fenronor.rccalculatorsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	@Test
	public void fourLinesCarryTheirLinks() {
		AboutActivity about = Screen.start(AboutActivity.class);
		int[] lines = { R.id.txtUpgrade, R.id.txtWebSite, R.id.txtFacebook, R.id.txtTwitter };
		String[] hosts = { "play.google.com", "www.examplecalcs.example", "www.facebook.com",
				"www.twitter.com" };
		for (int i = 0; i < lines.length; i++) {
			TextView line = (TextView) about.findViewById(lines[i]);
			Spanned text = (Spanned) line.getText();
			URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
			assertEquals(1, links.length);
			// The URL is the failure message. The trailing slash in the prefix stops a host that
			// only begins with the expected name from passing, and hosts must stay index-aligned
			// with lines.
			assertTrue(links[0].getURL(), links[0].getURL().startsWith("http://" + hosts[i] + "/"));
			assertTrue(line.getMovementMethod() instanceof LinkMovementMethod);
		}
	}
}
