/*
 * Parses an HTML string into a Spanned, using the flags overload from Android N onward and the
 * older one-argument call on earlier releases.
 */
package org.pelrirel.android.seasons.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class HtmlCompat {
	
	@SuppressWarnings("deprecation")
	public static Spanned fromHtml(String html) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			
		    return Html.fromHtml(html, 0);
		} else {
			
		    return Html.fromHtml(html);
		}
	}
	
}
