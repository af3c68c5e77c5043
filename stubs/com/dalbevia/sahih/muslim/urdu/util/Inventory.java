/* Stand-in for Google Play in-app billing (the IabHelper sample classes), which is not shipped here: nothing is ever bought. */
package com.dalbevia.sahih.muslim.urdu.util;

/** The items the user owns: always none. */
public class Inventory {
	public Purchase getPurchase(String sku) {
		return null;
	}
}
