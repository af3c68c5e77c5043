package com.dalbevia.sahih.muslim.urdu;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric as a launcher would and prints what the chapter list shows.
 * Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	/**
	 * Has no assertions, so it passes whenever the app starts; its use is the printed chapter
	 * list.
	 */
	@Test
	public void start() throws Exception {
		HeadingListActivity chapters = Flow.launch().get();
		System.out.println("Book: " + ((TextView) chapters.findViewById(R.id.mbookName)).getText());
		ListAdapter list = ((ListView) chapters.findViewById(R.id.mListview)).getAdapter();
		for (int i = 0; i < list.getCount(); i++)
			System.out.println("Chapter " + (i + 1) + ": " + list.getItem(i).toString().trim());
	}
}
