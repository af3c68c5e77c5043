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

	/** No ad is shown, so the banner takes no height. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), 0);
	}

	/**
	 * Does nothing here, unlike the AdMob AdView, which requests an ad.
	 */
	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
