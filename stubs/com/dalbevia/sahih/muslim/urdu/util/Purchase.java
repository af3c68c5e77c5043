/* Stand-in for Google Play in-app billing (the IabHelper sample classes), which is not shipped here: nothing is ever bought. */
package com.dalbevia.sahih.muslim.urdu.util;

public class Purchase {
	String mSku;

	public String getSku() {
		return mSku;
	}
}
