/* Stand-in for the Google AdMob SDK (com.google.ads), which is not shipped here: no ad is ever requested or shown. */
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		NO_FILL
	}
}
