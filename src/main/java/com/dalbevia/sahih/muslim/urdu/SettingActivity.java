/*
 * Settings screen that loads the saved theme, font size and splash flag from three private
 * preference files, shows them on its controls, and writes each change back as soon as the user
 * makes it. The font and brightness seek bars share one listener and are told apart by view id,
 * while brightness and the sleep spinner write straight into the system settings. Theme and font
 * are also kept in fields, so that a back press can return them as a result when the launching
 * intent carries a "Settings" extra containing "All".
 */
package com.dalbevia.sahih.muslim.urdu;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

public class SettingActivity extends Activity implements SeekBar.OnSeekBarChangeListener {
	String selected_theme;
	RadioButton Day_btn, Night_btn, Splash_enable, Splash_disable;
	RadioGroup theme_group, enable_Splash;
	LinearLayout backgroundLayout;
	TextView show_progress, sampleTextView;
	TextView bookName;
	SeekBar setBrightness, font_seekbar;

	/**
	 * Current font size, set from the saved value and then to seek bar progress plus 15;
	 * onBackPressed returns it to the caller.
	 */
	int selectedFont;
	CheckBox enableSplash, disableSplash;
	Spinner sleepTime;

	String bookNameStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);

		bookName = (TextView) findViewById(R.id.bookName);
		theme_group = (RadioGroup) findViewById(R.id.radio_btn_group);
		Day_btn = (RadioButton) findViewById(R.id.theme_day);
		Night_btn = (RadioButton) findViewById(R.id.theme_night);
		enableSplash = (CheckBox) findViewById(R.id.enableSplash);
		show_progress = (TextView) findViewById(R.id.Show_progress_view);

		font_seekbar = (SeekBar) findViewById(R.id.setting_font_seekbar);
		backgroundLayout = (LinearLayout) findViewById(R.id.Setting_theme_titleview);

		setBrightness = (SeekBar) findViewById(R.id.seekBarBrightness);
		sampleTextView = (TextView) findViewById(R.id.sampleText);

		sleepTime = (Spinner) findViewById(R.id.sleepTime);
		// Falls back to 30 when no font has been saved.
		int fontSize = LoadPrefForFont("Font");
		setSelectedFont(fontSize);
		selected_theme = LoadPrefFortheme("theme");

		// getSystemTimeOut and the spinner listener below use the same seven index-to-millisecond
		// pairs, so the shown entry matches the device value.
		sleepTime.setSelection(getSystemTimeOut());

		int bright = Settings.System.getInt(this.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
		// System brightness runs 0..255, so 128 becomes 128*100/255 = 50 percent; an unset value
		// reads as 100, which gives 39.
		int brightnessPercent = (bright * 100) / 255;

		setBrightness.setProgress(brightnessPercent);

		// Progress stores size minus 15, so a max of 25 covers sizes 15..40 and the default 30
		// shows as progress 15; sizes of 15 or below put the bar at 0 and leave show_progress
		// unset.
		if (fontSize > 15) {
			font_seekbar.setMax(25);
			font_seekbar.setProgress(fontSize - 15);
			show_progress.setText(Integer.toString(fontSize));
			sampleTextView.setTextSize(fontSize);
		} else {
			font_seekbar.setMax(25);
			font_seekbar.setProgress(0);
			sampleTextView.setTextSize(15);
		}
		// Listeners are attached only after the initial setProgress calls, so loading the saved
		// values does not save the font again or change brightness.
		font_seekbar.setOnSeekBarChangeListener(this);
		setBrightness.setOnSeekBarChangeListener(this);

		// LoadPrefFortheme returns "Day" when nothing is stored; any other value counts as Night.
		if (LoadPrefFortheme("theme").equalsIgnoreCase("Day")) {
			Day_btn.setChecked(true);
			Night_btn.setChecked(false);
			sampleTextView.setBackgroundColor(Color.WHITE);
			sampleTextView.setTextColor(Color.BLACK);
		} else {

			Day_btn.setChecked(false);
			Night_btn.setChecked(true);
			sampleTextView.setBackgroundColor(Color.BLACK);
			sampleTextView.setTextColor(Color.WHITE);

		}

		// The radio buttons were checked before this listener was set, so only user changes reach
		// it; each change is saved at once.
		theme_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				switch (checkedId) {
				case R.id.theme_day:
					selected_theme = "Day";
					SavePrefForTheme("theme", selected_theme);
					sampleTextView.setBackgroundColor(Color.WHITE);
					sampleTextView.setTextColor(Color.BLACK);
					break;
				case R.id.theme_night:
					selected_theme = "Night";
					SavePrefForTheme("theme", selected_theme);
					sampleTextView.setBackgroundColor(Color.BLACK);
					sampleTextView.setTextColor(Color.WHITE);
					break;
				default:
					break;
				}
			}

		});

		sleepTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

				// This is the position 1 value, and it is also kept for any position outside 0..6.
				int time = 30 * 1000;// 30 seconds by default

				switch (pos) {
				case 0:
					time = 15 * 1000;
					break;

				case 1:
					time = 30 * 1000;
					break;

				case 2:
					time = 60 * 1000;
					break;

				case 3:
					time = 2 * 60 * 1000;
					break;

				case 4:
					time = 5 * 60 * 1000;
					break;

				case 5:
					time = 10 * 60 * 1000;
					break;

				case 6:
					time = 30 * 60 * 1000;
					break;

				}
				// Changes the device-wide screen-off timeout, not just this app's.
				Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, time);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		enableSplash.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click has already toggled the box, so this reads its new state.
				boolean checked = ((CheckBox) v).isChecked();
				if (checked)
					SavePrefForSplash("Status", true);
				else
					SavePrefForSplash("Status", false);
			}
		});

	}

	/**
	 * Reverses the spinner listener's mapping; a timeout not in the list, such as 45000, selects
	 * position 1, the 30-second entry.
	 */
	private int getSystemTimeOut() {
		int defTimeOut = Settings.System.getInt(this.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000);
		int pos = 1;

		switch (defTimeOut) {
		case 15000:
			pos = 0;
			break;

		case 30000:
			pos = 1;
			break;

		case 60000:
			pos = 2;
			break;

		case 120000:
			pos = 3;
			break;

		case 300000:
			pos = 4;
			break;

		case 600000:
			pos = 5;
			break;

		case 1800000:
			pos = 6;
			break;

		}
		return pos;
	}

	@Override
	public void onBackPressed() {
		// The result is the launching intent itself, with theme and font added to it.
		Intent i = getIntent();
		String msg = i.getStringExtra("Settings");
		if (msg == null) {
			super.onBackPressed();
		} else {
			// Only a message containing "All" gets the theme and font back; any other message
			// falls through to the normal back behaviour.
			if (msg.contains("All")) {
				i.putExtra("Theme", selected_theme);
				i.putExtra("Font", getSelectedFont());
				setResult(RESULT_OK, i);
				finish();
			}
			super.onBackPressed();
		}
	}

	@Override
	protected void onResume() {
		// Reloaded on every resume so the box shows the stored flag, which defaults to false.
		boolean status = LoadPrefForSplash("Status");

		enableSplash.setChecked(status);

		super.onResume();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (seekBar.getId() == R.id.setting_font_seekbar) {
			// Progress 0..25 maps to sizes 15..40; for example, progress 10 shows, applies and
			// saves 25.
			show_progress.setText(Integer.toString(progress + 15));
			setSelectedFont(progress + 15);
			sampleTextView.setTextSize(progress + 15);
			SavePrefForFont("Font", getSelectedFont());
		} else if (seekBar.getId() == R.id.seekBarBrightness) {
			setBrightness(progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	private void SavePrefForTheme(String key, String value) {
		// clear() empties the whole theme file before the write, so the file only ever holds this
		// one key.
		SharedPreferences gameSettings = getSharedPreferences("Setting_Theme_pref", MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = gameSettings.edit();
		prefEditor.clear();
		prefEditor.putString(key, value);
		prefEditor.commit();
	}

	private String LoadPrefFortheme(String key) {
		SharedPreferences gameSettings = getSharedPreferences("Setting_Theme_pref", MODE_PRIVATE);
		return gameSettings.getString(key, "Day");
	}

	private void SavePrefForFont(String key, int value) {
		// It is cleared like the theme file, so only the latest size is kept.
		SharedPreferences gameSettings = getSharedPreferences("Setting_Font_pref", MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = gameSettings.edit();
		prefEditor.clear();
		prefEditor.putInt(key, value);
		prefEditor.commit();
	}

	private int LoadPrefForFont(String key) {
		SharedPreferences gameSettings = getSharedPreferences("Setting_Font_pref", MODE_PRIVATE);
		return gameSettings.getInt(key, 30);
	}

	private void SavePrefForSplash(String key, boolean value) {
		// The same clear-then-put pattern as the other files keeps only one flag here.
		SharedPreferences sharedPreferences = getSharedPreferences("splash_pref", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();

		editor.clear();
		editor.putBoolean(key, value);
		editor.commit();
	}

	private boolean LoadPrefForSplash(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences("splash_pref", MODE_PRIVATE);
		return sharedPreferences.getBoolean(key, false);
	}

	public int getSelectedFont() {
		return selectedFont;
	}

	public void setSelectedFont(int selectedFont) {
		this.selectedFont = selectedFont;
	}

	private void setBrightness(int brightness) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Turns a percent into the window's 0..1 scale with a floor of 0.1; for example, 5%
		// becomes 0.1 and writes 25 to the system, and 50% writes 127.
		float screenBrightness = Math.max(brightness / 100f, 0.1f);
		Log.d("Brightness", "Changing Brightness" + screenBrightness);
		lp.screenBrightness = screenBrightness;

		int SysBackLightValue = (int) (screenBrightness * 255);

		// Writes the system-wide brightness, while the window attribute set below changes this
		// screen right away.
		Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, SysBackLightValue);

		getWindow().setAttributes(lp);
	}

}
