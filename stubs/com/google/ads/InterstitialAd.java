/* Stand-in for the Google AdMob SDK (com.google.ads), which is not shipped here: no ad is ever requested or shown. */
package com.google.ads;

import android.app.Activity;

/** An interstitial that never receives an ad, so its listener's onReceiveAd is never called. */
public class InterstitialAd implements Ad {
	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void show() {
	}
}
