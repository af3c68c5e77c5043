/* Stand-in for the Google AdMob SDK (com.google.ads), which is not shipped here: no ad is ever requested or shown. */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A banner that stays empty. */
public class AdView extends View implements Ad {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
