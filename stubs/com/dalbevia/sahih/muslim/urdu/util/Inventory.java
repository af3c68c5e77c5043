/* Stand-in for Google Play in-app billing (the IabHelper sample classes), which is not shipped here: nothing is ever bought. */
package com.dalbevia.sahih.muslim.urdu.util;

import java.util.HashMap;
import java.util.Map;

/** The items the user owns, by SKU: always none. */
public class Inventory {
	Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

	public Purchase getPurchase(String sku) {
		return mPurchaseMap.get(sku);
	}
}
