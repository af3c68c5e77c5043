/*
 * Drives search from the chapter list's side menu: text is typed and searched, the progress dialog
 * is watched until the results list gets an adapter, then a result is opened in its own reader. A
 * second search on the same screen must replace the first's results. Empty text and a word not in
 * the book are both checked, each through the toast it shows.
 */
package com.dalbevia.sahih.muslim.urdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/** The search screen, opened from the chapter list's side menu, after typing the text and tapping search */
	static SearchMain search(String text) throws Exception {
		HeadingListActivity chapters = Flow.launch().get();
		// Opens the side menu first so its search row can be tapped.
		chapters.findViewById(R.id.title_menu).performClick();
		chapters.findViewById(R.id.layoutsearch).performClick();
		SearchMain search = Flow.start(SearchMain.class, Flow.next(chapters));
		EditText field = search.findViewById(R.id.searcheditText);
		// the field has the focus, as on a device; Robolectric keeps the activity's focus apart
		field.requestFocus();
		shadowOf(search).setCurrentFocus(field);
		// Text is set only after the field has the focus.
		field.setText(text);
		search.findViewById(R.id.searchBtn).performClick();
		return search;
	}

	/** Waits for the search to end: its results are then in the list */
	static ListView results(SearchMain search) throws InterruptedException {
		// The latest dialog is the progress dialog shown when the search starts.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertNotNull(progress.findViewById(R.id.progressBar1));
		ListView list = search.findViewById(R.id.mListview);
		// The adapter is set only when the background search ends, so its presence marks the end.
		Flow.waitFor(() -> list.getAdapter() != null);
		// By then the progress dialog is dismissed.
		assertFalse(progress.isShowing());
		return list;
	}

	@Test
	public void anUrduWordIsFoundInEverySectionThatHoldsItAndAResultOpensItsText() throws Exception {
		SearchMain search = search("نماز");
		ListView list = results(search);

		// The word is found in two sections.
		assertEquals(2, list.getAdapter().getCount());
		// Each result row holds the chapter heading and the section heading on separate lines.
		String[] first = list.getAdapter().getItem(0).toString().split("\n");
		assertEquals(BrowseTest.shaped("کتاب الطہارۃ"), first[0].trim());
		assertEquals(BrowseTest.shaped("باب: وضو کا طریقہ"), first[1].trim());
		String[] second = list.getAdapter().getItem(1).toString().split("\n");
		assertEquals(BrowseTest.shaped("باب: نماز کے اوقات"), second[1].trim());

		// Row 1 opens the second result in its own screen.
		Flow.tap(list, 1);
		Intent intent = Flow.next(search);
		ArifNewData found = Flow.start(ArifNewData.class, intent);
		// The heading shows the searched word unshaped, with the spacing as written.
		assertEquals("Seached  'نماز'", BrowseTest.text(found.findViewById(R.id.textheading)));
		// The section line shows the whole result row text.
		assertEquals(list.getAdapter().getItem(1).toString(), ((TextView) found.findViewById(R.id.textsection)).getText().toString());
		assertEquals(BrowseTest.shaped(BrowseTest.SAMPLE + "دن اور رات میں پانچ نماز کے اوقات مقرر ہیں۔"),
				BrowseTest.text(found.findViewById(R.id.textData)));
	}

	@Test
	public void aSecondSearchShowsOnlyItsOwnResults() throws Exception {
		SearchMain search = search("نماز");
		ListView list = results(search);
		assertEquals(2, list.getAdapter().getCount());
		// The search button is visible again once a search ends, ready for another.
		assertEquals(View.VISIBLE, search.findViewById(R.id.searchBtn).getVisibility());

		// The first adapter is kept so the wait below ends only when a new adapter replaces it.
		ListAdapter first = list.getAdapter();
		((EditText) search.findViewById(R.id.searcheditText)).setText("کرکٹ");
		search.findViewById(R.id.searchBtn).performClick();
		Flow.waitFor(() -> list.getAdapter() != first);
		// Replaced with an empty list, not appended to the two earlier results.
		assertEquals(0, list.getAdapter().getCount());
		assertEquals("No resault found  ... ", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyTextIsTooShortAndStartsNoSearch() throws Exception {
		SearchMain search = search("");
		assertEquals("Too Short Text ", ShadowToast.getTextOfLatestToast());
		// No progress dialog was shown, so no search began.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void aWordNotInTheBookFindsNothing() throws Exception {
		SearchMain search = search("کرکٹ");
		assertEquals(0, results(search).getAdapter().getCount());
		assertEquals("No resault found  ... ", ShadowToast.getTextOfLatestToast());
	}
}
