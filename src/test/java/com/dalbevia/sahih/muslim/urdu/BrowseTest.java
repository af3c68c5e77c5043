/*
 * Drives the browsing path under Robolectric: splash to chapter list, chapter to section list,
 * section to the pager reader, then the share and side-menu intents. Expected Urdu text is passed
 * through reshape before it is compared. Helpers find a pager page by its heading and the body
 * text under it. writeShortBook writes a small little-endian book file over the one the splash
 * copies, so the screens opened after it read that file instead.
 */
package com.dalbevia.sahih.muslim.urdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	/**
	 * Prefix that each expected section text of the bundled book begins with, trailing space
	 * included; tests join it to the rest of the text before shaping.
	 */
	static final String SAMPLE = "(نمونے کا متن، اصل کتاب نہیں) ";

	/**
	 * Expected strings are put into presentation forms because the asserts compare against
	 * reshaped text; text with no Arabic-script letters comes back unchanged.
	 */
	static String shaped(String text) {
		return ArabicUtilities.reshape(text);
	}

	/**
	 * Trimmed because shown headings and rows can carry padding spaces; the view must be a
	 * TextView or the cast throws.
	 */
	static String text(View view) {
		return ((TextView) view).getText().toString().trim();
	}

	@Test
	public void tappingAChapterBookmarksItAndOpensItsSections() throws Exception {
		ActivityController<HeadingListActivity> controller = Flow.launch();
		HeadingListActivity chapters = controller.get();
		// A height above zero shows that the list was laid out, not just created.
		assertTrue(chapters.findViewById(R.id.mListview).getHeight() > 0);
		// Row 1 is the second chapter.
		Flow.tap((ListView) chapters.findViewById(R.id.mListview), 1);
		// Waits for the intent, because the chapter list can start the next screen from background
		// work.
		Intent intent = Flow.next(chapters);

		SectionListActivity sections = Flow.start(SectionListActivity.class, intent);
		assertEquals(shaped("کتاب الطہارۃ"), text(sections.findViewById(R.id.HeadingTextview)));
		ListView list = sections.findViewById(R.id.mListview);
		// Written as 1 + 3: one row beyond the chapter's three sections. Tapping row 2 later opens
		// pager item 1, so list rows run one ahead of section indexes.
		assertEquals(1 + 3, list.getAdapter().getCount());
		assertEquals(shaped("باب: غسل"), list.getAdapter().getItem(2).toString().trim());

		// back on the chapter list, the bookmarked chapter is cyan and the list is at it
		controller.pause().stop().restart().start().resume();
		// The same activity instance comes back after the restart cycle, so its views are read
		// again rather than taken from the controller.
		list = chapters.findViewById(R.id.mListview);
		// The list is positioned at the bookmarked chapter, row 1.
		assertEquals(1, list.getSelectedItemPosition());
		// A null convertView makes the adapter build a fresh row, so its colour reflects the
		// current bookmark.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals(Color.CYAN, ((TextView) row.findViewById(R.id.row_textview)).getCurrentTextColor());
		// An unbookmarked row keeps white text.
		row = list.getAdapter().getView(0, null, list);
		assertEquals(Color.WHITE, ((TextView) row.findViewById(R.id.row_textview)).getCurrentTextColor());
	}

	@Test
	public void theChapterListComesBackAfterRemoveAdsWasBought() throws Exception {
		ActivityController<HeadingListActivity> controller = Flow.launch();
		// Writing the purchase flag straight into the preferences stands for a bought remove-ads
		// item.
		controller.get().getSharedPreferences("InApp_Purchase_Status", 0).edit().putBoolean("inAppBuyStatus", true).commit();
		// The restart cycle runs the resume path again, so the screen rereads the flag.
		controller.pause().stop().restart().start().resume();
		// The chapter count is still the three chapters LaunchTest expects.
		assertEquals(3, ((ListView) controller.get().findViewById(R.id.mListview)).getAdapter().getCount());
	}

	/** Chapter 2, section 2 of the sample book, in the reader */
	static NewDataShow openSecondSectionOfSecondChapter() throws Exception {
		// Taps row 1 on the chapter list and row 2 on the section list, which the reader shows as
		// pager item 1.
		HeadingListActivity chapters = Flow.launch().get();
		Flow.tap((ListView) chapters.findViewById(R.id.mListview), 1);
		SectionListActivity sections = Flow.start(SectionListActivity.class, Flow.next(chapters));
		Flow.tap((ListView) sections.findViewById(R.id.mListview), 2);
		return Flow.start(NewDataShow.class, Flow.next(sections));
	}

	/** The page of the pager that shows the section with that heading */
	static View page(Activity reader, String heading) {
		// The pager's children are only the pages it has built, and their order need not follow
		// page positions, so pages are matched by heading text.
		ViewPager pager = reader.findViewById(R.id.horizontal_pager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (text(page.findViewById(R.id.section_heading_btn)).equals(heading))
				return page;
		}
		// Failing with the heading names the page that was not built.
		throw new AssertionError("no page " + heading);
	}

	/** The text that the page shows below its heading */
	static TextView body(View page) {
		// Child 1 is the first piece of text; the long-text test shows pieces start at index 1.
		return (TextView) ((ViewGroup) page.findViewById(R.id.layoutTextView)).getChildAt(1);
	}

	@Test
	public void tappingASectionOpensTheReaderAtItsTextInTheSavedFontSize() throws Exception {
		// Saved before the reader opens, so the reader can pick the size up when it starts.
		RuntimeEnvironment.getApplication().getSharedPreferences("Setting_Font_pref", 0).edit().putInt("Font", 22).commit();
		NewDataShow reader = openSecondSectionOfSecondChapter();

		// The section bookmark is stored under the book name as key.
		assertEquals(shaped("باب: غسل"), reader.getSharedPreferences("Setting_BookMarkSection_pref", 0)
				.getString(DataGetSet.getBookName(), "").trim());
		ViewPager pager = reader.findViewById(R.id.horizontal_pager);
		// Pager item 1 is the second section, the one tapped.
		assertEquals(1, pager.getCurrentItem());
		assertEquals(shaped("کتاب الطہارۃ"), text(reader.findViewById(R.id.chapter_heading_btn)));
		TextView body = body(page(reader, shaped("باب: غسل")));
		assertEquals(shaped(SAMPLE + "غسل میں سارے بدن پر پانی بہایا جاتا ہے۔"), text(body));
		// Text size is in pixels: 22 sp times scaledDensity, so at a density of 1.5 it would be 33
		// px, within 0.01.
		assertEquals(22f * reader.getResources().getDisplayMetrics().scaledDensity, body.getTextSize(), 0.01f);

		// a swipe brings the next section
		pager.setCurrentItem(2);
		// Idling the main looper runs the posted work that builds the newly current page and its
		// neighbours.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(shaped(SAMPLE + "جب پانی نہ ملے تو پاک مٹی سے تیمم کرو۔"), text(body(page(reader, shaped("باب: تیمم")))));
	}

	@Test
	public void shareSendsTheHeadingAndTheSectionText() throws Exception {
		NewDataShow reader = openSecondSectionOfSecondChapter();
		// Tapping share sends a chooser wrapping a send intent.
		reader.findViewById(R.id.sharebutton).performClick();

		Intent chooser = Flow.next(reader);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared text is the chapter heading, a blank line, then the section text.
		String[] sent = send.getStringExtra(Intent.EXTRA_TEXT).split("\n\n");
		assertEquals(shaped("کتاب الطہارۃ"), sent[0].trim());
		// Not trimmed, so the section text must match exactly.
		assertEquals(shaped(SAMPLE + "غسل میں سارے بدن پر پانی بہایا جاتا ہے۔"), sent[1]);
	}

	/** The side menu: title_menu shows and hides it; Settings, Rate us and Share each start their intent. */
	static void checkSideMenu(Activity screen) throws Exception {
		// One clickable title toggles the menu; each row below is checked in turn.
		View menu = screen.findViewById(R.id.leftMenuOptions);
		View button = screen.findViewById(R.id.title_menu);
		// First click shows the menu, second hides it.
		button.performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		button.performClick();
		assertEquals(View.GONE, menu.getVisibility());

		// Reopened, because choosing Settings is expected to close the menu again.
		button.performClick();
		screen.findViewById(R.id.layoutSettings).performClick();
		assertEquals(View.GONE, menu.getVisibility());
		assertEquals(SettingsMenu.class.getName(), Flow.next(screen).getComponent().getClassName());

		// The rate row sends a view intent to the app's store listing.
		screen.findViewById(R.id.layoutRateUs).performClick();
		Intent rate = Flow.next(screen);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.dalbevia.sahih.muslim.urdu", rate.getDataString());

		// The share row sends a chooser whose text ends with the app's package id.
		screen.findViewById(R.id.layoutShare).performClick();
		Intent chooser = Flow.next(screen);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.dalbevia.sahih.muslim.urdu"));
	}

	@Test
	public void sideMenuWorksOnTheChapterSectionAndReaderScreensWithNothingBought() throws Exception {
		HeadingListActivity chapters = Flow.launch().get();
		checkSideMenu(chapters);
		// Row 0 here, unlike the other tests, to check a different chapter and section.
		Flow.tap((ListView) chapters.findViewById(R.id.mListview), 0);
		SectionListActivity sections = Flow.start(SectionListActivity.class, Flow.next(chapters));
		checkSideMenu(sections);
		Flow.tap((ListView) sections.findViewById(R.id.mListview), 1);
		NewDataShow reader = Flow.start(NewDataShow.class, Flow.next(sections));
		checkSideMenu(reader);

		// After every menu path on all three screens, the purchase flag is still unset.
		assertFalse(reader.getSharedPreferences("InApp_Purchase_Status", 0).getBoolean("inAppBuyStatus", false));
	}

	/** Writes a type-0 book: its chapters hold the text, with no sections. */
	static void writeShortBook(File file, String name, String[] chapters, String[] texts) throws IOException {
		// Each chapter record holds a 4-byte text address and a 20-character UTF-16 name: 4 + 40 =
		// 44 bytes.
		int recordLength = 4 + 2 * 20;
		// 32 KiB is room for the long-text test: 9003 characters take 18006 bytes plus a 4-byte
		// length.
		ByteBuffer book = ByteBuffer.allocate(1 << 15).order(ByteOrder.LITTLE_ENDIAN);
		// Header: type byte 0, a second zero byte, the name's length in chars, then the name in
		// UTF-16LE.
		book.put((byte) 0).put((byte) 0).putShort((short) name.length()).put(name.getBytes(StandardCharsets.UTF_16LE));
		book.putShort((short) chapters.length).putShort((short) recordLength);
		// First text starts after the header and all records. For "Short book", 10 chars, the
		// header and counts end at 28, so the first text is at 28 + 2 × 44 = 116 and the second at
		// 116 + 4 + 20 = 140.
		int address = book.position() + recordLength * chapters.length;
		for (int i = 0; i < chapters.length; i++) {
			// %-20s pads to 20 characters but does not cut, so names must be at most 20 characters
			// to keep each record at 44 bytes.
			book.putInt(address).put(String.format("%-20s", chapters[i]).getBytes(StandardCharsets.UTF_16LE));
			// Each text takes a 4-byte length plus 2 bytes per char.
			address += 4 + 2 * texts[i].length();
		}
		for (String text : texts)
			book.putInt(text.length()).put(text.getBytes(StandardCharsets.UTF_16LE));
		// Only the bytes written are saved, not the whole 32 KiB buffer.
		Files.write(file.toPath(), Arrays.copyOf(book.array(), book.position()));
	}

	@Test
	public void aChapterOfAShortBookOpensTheReaderStraightAway() throws Exception {
		// The splash runs first so the book file exists, then is overwritten before the chapter
		// list reads it.
		Intent toChapters = Flow.splash();
		writeShortBook(new File(DataGetSet.getFolderPath() + DataGetSet.getBookName()), "Short book",
				new String[] { "First chapter", "Second chapter" }, new String[] { "First text", "Second text" });
		HeadingListActivity chapters = Flow.start(HeadingListActivity.class, toChapters);
		Flow.tap((ListView) chapters.findViewById(R.id.mListview), 1);

		Intent intent = Flow.next(chapters);
		assertEquals(NewDataShow.class.getName(), intent.getComponent().getClassName());
		NewDataShow reader = Flow.start(NewDataShow.class, intent);
		// A book with no sections hides the chapter heading button in the reader.
		assertEquals(View.GONE, reader.findViewById(R.id.chapter_heading_btn).getVisibility());
		// The heading is Latin text, so it is compared unshaped.
		assertEquals("Second text", text(body(page(reader, "Second chapter"))));
	}

	@Test
	public void textLongerThan9000CharactersIsShownWholeInPieces() throws Exception {
		Intent toChapters = Flow.splash();
		// 9003 characters, three past the 9000 limit.
		String text = "a".repeat(9000) + "bcd";
		writeShortBook(new File(DataGetSet.getFolderPath() + DataGetSet.getBookName()), "Long book",
				new String[] { "Only chapter" }, new String[] { text });
		HeadingListActivity chapters = Flow.start(HeadingListActivity.class, toChapters);
		Flow.tap((ListView) chapters.findViewById(R.id.mListview), 0);
		ViewGroup pieces = page(Flow.start(NewDataShow.class, Flow.next(chapters)), "Only chapter").findViewById(R.id.layoutTextView);

		// Child 0 plus two pieces: 9000 characters, then the 3 left over.
		assertEquals(3, pieces.getChildCount());
		assertEquals("a".repeat(9000), text(pieces.getChildAt(1)));
		assertEquals("bcd", text(pieces.getChildAt(2)));
	}
}
