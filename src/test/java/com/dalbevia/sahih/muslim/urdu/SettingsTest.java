/*
 * Checks the settings screens: the settings menu's font, brightness and sleep-time dialogs, and
 * SettingActivity, with each choice read back from shared preferences or system settings. Font
 * size is saved progress plus 15, shown as 22 for progress 7 and 25 for progress 10. Brightness
 * progress is a percent of 255. The chapter controller is kept in a field so a test can restart
 * the chapter list after changing settings.
 */
package com.dalbevia.sahih.muslim.urdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Set by openSettingsMenu; the font test restarts this controller later.
	 */
	ActivityController<HeadingListActivity> chapters;

	/** The settings menu, opened from the chapter list's side menu */
	SettingsMenu openSettingsMenu() throws Exception {
		chapters = Flow.launch();
		chapters.get().findViewById(R.id.title_menu).performClick();
		chapters.get().findViewById(R.id.layoutSettings).performClick();
		return Flow.start(SettingsMenu.class, Flow.next(chapters.get()));
	}

	/** Taps a row of the settings list and returns the dialog it opens */
	static Dialog openDialog(SettingsMenu menu, int row) {
		Flow.tap((ListView) menu.findViewById(R.id.settingList), row);
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Builds row views afresh, so the text reflects the setting now saved.
	 */
	static String details(SettingsMenu menu, int row) {
		ListView list = menu.findViewById(R.id.settingList);
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.textListDetails)).getText().toString();
	}

	static int fontSize(Activity activity) {
		// -1 as default makes a size that was never saved stand out.
		return activity.getSharedPreferences("Setting_Font_pref", 0).getInt("Font", -1);
	}

	@Test
	public void fontDialogSavesTheSizeOnOkOnlyAndTheChapterListUsesIt() throws Exception {
		SettingsMenu menu = openSettingsMenu();
		Dialog dialog = openDialog(menu, 0);
		SeekBar seekBar = dialog.findViewById(R.id.setting_font_seekbar);
		// Progress 0..25 gives sizes 15..40.
		assertEquals(25, seekBar.getMax());
		seekBar.setProgress(7);
		// Progress 7 shows 7 + 15 = 22.
		assertEquals("22", ((TextView) dialog.findViewById(R.id.Show_progress_view)).getText().toString());
		dialog.findViewById(R.id.bOk).performClick();
		assertFalse(dialog.isShowing());
		// Saved only on OK.
		assertEquals(22, fontSize(menu));
		assertTrue(details(menu, 0).contains("22"));

		dialog = openDialog(menu, 0);
		// Reopening puts the seek bar back at progress 7, the saved 22 less 15.
		assertEquals(7, ((SeekBar) dialog.findViewById(R.id.setting_font_seekbar)).getProgress());
		((SeekBar) dialog.findViewById(R.id.setting_font_seekbar)).setProgress(20);
		// Cancel drops the move to 20; the saved size stays 22.
		dialog.findViewById(R.id.bCancel).performClick();
		assertEquals(22, fontSize(menu));

		// The restart cycle makes the chapter list read the new size.
		chapters.pause().stop().restart().start().resume();
		ListView list = chapters.get().findViewById(R.id.mListview);
		TextView row = list.getAdapter().getView(0, null, list).findViewById(R.id.row_textview);
		// 22 sp in pixels is 22 times scaledDensity.
		assertEquals(22f * menu.getResources().getDisplayMetrics().scaledDensity, row.getTextSize(), 0.01f);
	}

	@Test
	public void brightnessDialogSetsWindowAndSystemBrightnessAndCancelPutsTheSeekBarBack() throws Exception {
		SettingsMenu menu = openSettingsMenu();
		// 102 of 255 is 40 percent.
		Settings.System.putInt(menu.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 102);
		Dialog dialog = openDialog(menu, 1);
		SeekBar seekBar = dialog.findViewById(R.id.seekBarBrightness);
		// The seek bar opens at 102 × 100 / 255 = 40.
		assertEquals(40, seekBar.getProgress());

		seekBar.setProgress(50);
		// Moving the bar changes the window at once: 50 percent becomes 0.5.
		assertEquals(0.5f, menu.getWindow().getAttributes().screenBrightness, 0.001f);
		// System brightness is 50 × 255 / 100 = 127.5, cut to 127.
		assertEquals(127, Settings.System.getInt(menu.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));

		dialog.findViewById(R.id.bCancel).performClick();
		// Cancel returns the bar to the 40 it opened with.
		assertEquals(40, seekBar.getProgress());
		assertFalse(dialog.isShowing());
	}

	static int sleepTime(Activity activity) throws Exception {
		return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
	}

	@Test
	public void sleepTimeChoiceSetsTheTimeoutAndTheListShowsItWhileCancelKeepsIt() throws Exception {
		SettingsMenu menu = openSettingsMenu();
		// Starts from 30 s so each choice is a visible change.
		Settings.System.putInt(menu.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000);

		openDialog(menu, 2).findViewById(R.id.RBSleep4).performClick();
		// RBSleep4 sets 300000 ms, five minutes.
		assertEquals(300000, sleepTime(menu));
		// The sleep row's details show the new choice.
		assertTrue(details(menu, 2).contains(" \u0665 \u0645\u0646\u0679\u0633 "));

		openDialog(menu, 2).findViewById(R.id.Sleep7).performClick();
		// Sleep7 sets 1800000 ms, thirty minutes.
		assertEquals(1800000, sleepTime(menu));

		openDialog(menu, 2).findViewById(R.id.bSleepCancel).performClick();
		// Cancel leaves the last choice in place.
		assertEquals(1800000, sleepTime(menu));
	}

	@Test
	public void settingActivitySavesEachSettingAndReturnsThemeAndFontOnBack() throws Exception {
		// The All extra opens every setting on one screen.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("Settings", "All");
		// The controller is kept for the pause and resume below.
		ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class, intent).setup();
		SettingActivity settings = controller.get();

		settings.findViewById(R.id.theme_night).performClick();
		assertEquals("Night", settings.getSharedPreferences("Setting_Theme_pref", 0).getString("theme", ""));

		((SeekBar) settings.findViewById(R.id.setting_font_seekbar)).setProgress(10);
		// Progress 10 saves 10 + 15 = 25, as in the font dialog.
		assertEquals(25, fontSize(settings));
		TextView sample = settings.findViewById(R.id.sampleText);
		// The sample text shows the new size at once.
		assertEquals(25f * settings.getResources().getDisplayMetrics().scaledDensity, sample.getTextSize(), 0.01f);

		settings.findViewById(R.id.enableSplash).performClick();
		assertTrue(settings.getSharedPreferences("splash_pref", 0).getBoolean("Status", false));
		((CheckBox) settings.findViewById(R.id.enableSplash)).setChecked(false);
		// Resuming reloads the box from the saved true, undoing the unchecked state set directly.
		controller.pause().resume();
		assertTrue(((CheckBox) settings.findViewById(R.id.enableSplash)).isChecked());

		((SeekBar) settings.findViewById(R.id.seekBarBrightness)).setProgress(100);
		// Progress 100 sets system brightness to 255.
		assertEquals(255, Settings.System.getInt(settings.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));

		((Spinner) settings.findViewById(R.id.sleepTime)).setSelection(5);
		// Idling runs the spinner's posted selection callback.
		shadowOf(Looper.getMainLooper()).idle();
		// Choice 5 sets 600000 ms, ten minutes.
		assertEquals(600000, sleepTime(settings));

		settings.onBackPressed();
		// Back closes with RESULT_OK and the theme and font as extras.
		assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
		Intent result = shadowOf(settings).getResultIntent();
		assertEquals("Night", result.getStringExtra("Theme"));
		assertEquals(25, result.getIntExtra("Font", 0));
	}

	@Test
	public void settingActivityReturnsTheSavedThemeAndFontWhenBackIsPressedWithNoChange() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Saved beforehand, so back with no change must return these values.
		app.getSharedPreferences("Setting_Theme_pref", 0).edit().putString("theme", "Night").commit();
		app.getSharedPreferences("Setting_Font_pref", 0).edit().putInt("Font", 22).commit();
		SettingActivity settings = Flow.start(SettingActivity.class, new Intent(app, SettingActivity.class).putExtra("Settings", "All"));

		// Back is pressed with nothing touched.
		settings.onBackPressed();
		Intent result = shadowOf(settings).getResultIntent();
		assertEquals("Night", result.getStringExtra("Theme"));
		assertEquals(22, result.getIntExtra("Font", 0));
	}
}
