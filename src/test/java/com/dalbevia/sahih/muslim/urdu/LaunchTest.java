/*
 * Checks the first launch: the splash copies the bundled book to external storage, then the
 * chapter list shows its reshaped title and chapters.
 */
package com.dalbevia.sahih.muslim.urdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void splashCopiesTheBookAndOpensTheChapterList() throws Exception {
		// Launching passes through the splash and waits for its intent before building the chapter
		// list.
		HeadingListActivity chapters = Flow.launch().get();

		// The copied file lands under IslamicApps in external storage.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "IslamicApps/Sahih_Muslim_Urdu_Free.jbk").isFile());
		assertEquals(ArabicUtilities.reshape("صحیح مسلم اردو (نمونہ)"),
				((TextView) chapters.findViewById(R.id.mbookName)).getText().toString());
		ListView list = chapters.findViewById(R.id.mListview);
		// The bundled sample book has three chapters; the first and last are checked by name.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals(ArabicUtilities.reshape("کتاب الایمان"), list.getAdapter().getItem(0).toString().trim());
		assertEquals(ArabicUtilities.reshape("کتاب الصلاۃ"), list.getAdapter().getItem(2).toString().trim());
	}
}
