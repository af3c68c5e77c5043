/*
 * Builds a settings screen with three rows: a font size, the screen brightness and the screen-off
 * timeout. It also loads a banner ad and an interstitial ad that shows itself once loaded. Tapping
 * a row opens a dialog. The font dialog saves a size into its own preferences file. The brightness
 * and timeout dialogs write straight to system settings, and brightness is also applied to this
 * window. After any dialog closes, RefreshList rebuilds the adapter so each row's detail text
 * re-reads the stored font size and the system timeout.
 */
package com.dalbevia.sahih.muslim.urdu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import java.util.ArrayList;

public class SettingsMenu extends Activity implements AdapterView.OnItemClickListener {


	/**
	 * Row labels in display order; onItemClick maps positions 0, 1 and 2 to the font, brightness
	 * and sleep dialogs, so reordering this array changes which dialog each row opens.
	 */
	String[] List = { "\u0641\u0648\u0646\u0679 \u0633\u0627\u0626\u0632", "\u0628\u0631\u0627\u0626\u0679\u0646\u0633",
			"\u0633\u0644\u06cc\u067e \u0679\u0627 \u0626\u0645" };
	private InterstitialAd interstitial;

	ListView settingList;
	ArrayList<String> aList;

	/**
	 * Seek bar value captured when the brightness dialog opens, on the 0–100 scale; the cancel
	 * button restores it.
	 */
	int brightness;

	/**
	 * Last font seek bar progress, 0–25, not yet offset by 15; the font dialog's OK button saves
	 * prog + 15.
	 */
	int prog;
	


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_setting);
		// ad code for bottom banner
		
		AdView adView = (AdView)this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest();
	    // Loads the bottom banner with a default request.
	    adView.loadAd(adRequest);
		settingList = (ListView) findViewById(R.id.settingList);
		aList = new ArrayList<String>();

		// Copies the labels into an ArrayList because SettingListAdapter takes an ArrayList.
		for (int i = 0; i < List.length; i++)
			aList.add(List[i]);

		SettingListAdapter adapterSetting = new SettingListAdapter(this, aList);

		settingList.setAdapter(adapterSetting);
		settingList.setOnItemClickListener(this);

		// Create an ad.
		interstitial = new InterstitialAd(this, getString(R.string.admob_interstital_id));
		AdRequest adRequest1 = new AdRequest();
		// The ad is requested before the listener is set; onReceiveAd below shows it as soon as it
		// arrives.
		interstitial.loadAd(adRequest1);
		// Set the adListener
		interstitial.setAdListener(new AdListener() {

			public void onDismissScreen(Ad ad) {

			}

			public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {

			}

			public void onLeaveApplication(Ad ad) {

			}

			public void onPresentScreen(Ad ad) {

			}

			public void onReceiveAd(Ad ad) {
				// Display the ad when it's loaded
				if (ad == interstitial) {
					interstitial.show();
				}
			}
		});
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Positions outside 0–2 fall through the switch and do nothing.
		switch (position) {
		case 0:
			DisplayFontDialog();
			break;
		case 1:
			DisplayBrightnessDialog();
			break;
		case 2:
			DisplaySleepTime();
			break;
		}
	}

	// Dialog for choosing the screen sleep timeout
	private void DisplaySleepTime() {

		// Each call builds a fresh untitled dialog in the custom style, so no state carries over
		// between openings except the fields of this activity.
		final Dialog dialog = new Dialog(this,R.style.CustomStyle);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.sleep_time);
		final RadioGroup group = (RadioGroup)findViewById(R.id.rgOpinion);

		final RadioButton sleep0 = (RadioButton) dialog.findViewById(R.id.RBSleep0);
		final RadioButton sleep1 = (RadioButton) dialog.findViewById(R.id.RBSleep1);
		final RadioButton sleep2 = (RadioButton) dialog.findViewById(R.id.RBSleep2);
		final RadioButton sleep3 = (RadioButton) dialog.findViewById(R.id.RBSleep3);
		final RadioButton sleep4 = (RadioButton) dialog.findViewById(R.id.RBSleep4);
		final RadioButton sleep5 = (RadioButton) dialog.findViewById(R.id.RBSleep5);
		final RadioButton sleep6 = (RadioButton) dialog.findViewById(R.id.RBSleep6);

		RelativeLayout Rsleep1 = (RelativeLayout) dialog.findViewById(R.id.Sleep1);
		RelativeLayout Rsleep2 = (RelativeLayout) dialog.findViewById(R.id.Sleep2);
		RelativeLayout Rsleep3 = (RelativeLayout) dialog.findViewById(R.id.Sleep3);
		RelativeLayout Rsleep4 = (RelativeLayout) dialog.findViewById(R.id.Sleep4);
		RelativeLayout Rsleep5 = (RelativeLayout) dialog.findViewById(R.id.Sleep5);
		RelativeLayout Rsleep6 = (RelativeLayout) dialog.findViewById(R.id.Sleep6);
		RelativeLayout Rsleep7 = (RelativeLayout) dialog.findViewById(R.id.Sleep7);

		Button cancel = (Button) dialog.findViewById(R.id.bSleepCancel);
		// Current system timeout in ms, or 30000 if the setting is absent; it preselects a radio
		// button and is written back on cancel.
		final int defTimeOut = android.provider.Settings.System.getInt(getContentResolver(),
				Settings.System.SCREEN_OFF_TIMEOUT, 30000);

		// Each of the seven radio buttons writes its own timeout in ms (15000 up to 1800000) to
		// the system setting, checks itself, refreshes the settings list so the sleep row shows
		// the new value, then closes the dialog.
		sleep0.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				int time = 15000;
				android.provider.Settings.System.putInt(getContentResolver(),
						android.provider.Settings.System.SCREEN_OFF_TIMEOUT, time);
				sleep0.setChecked(true);
				RefreshList();
				dialog.dismiss();
			}
		});

		sleep1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				int time = 30000;
				android.provider.Settings.System.putInt(getContentResolver(),
						android.provider.Settings.System.SCREEN_OFF_TIMEOUT, time);
				sleep1.setChecked(true);
				RefreshList();
				dialog.dismiss();
			}
		});

		sleep2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				int time = 60000;
				android.provider.Settings.System.putInt(getContentResolver(),
						android.provider.Settings.System.SCREEN_OFF_TIMEOUT, time);
				sleep2.setChecked(true);
				RefreshList();
				dialog.dismiss();
			}
		});

		sleep3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				int time = 120000;
				android.provider.Settings.System.putInt(getContentResolver(),
						android.provider.Settings.System.SCREEN_OFF_TIMEOUT, time);
				sleep3.setChecked(true);
				RefreshList();
				dialog.dismiss();
			}
		});

		sleep4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				int time = 300000;
				android.provider.Settings.System.putInt(getContentResolver(),
						android.provider.Settings.System.SCREEN_OFF_TIMEOUT, time);
				sleep4.setChecked(true);
				RefreshList();
				dialog.dismiss();
			}
		});

		sleep5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				int time = 600000;
				android.provider.Settings.System.putInt(getContentResolver(),
						android.provider.Settings.System.SCREEN_OFF_TIMEOUT, time);
				sleep5.setChecked(true);
				RefreshList();
				dialog.dismiss();
			}
		});

		sleep6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				int time = 1800000;
				android.provider.Settings.System.putInt(getContentResolver(),
						android.provider.Settings.System.SCREEN_OFF_TIMEOUT, time);
				sleep6.setChecked(true);
				RefreshList();
				dialog.dismiss();
			}
		});

		// Preselects the button matching the current timeout; a value outside the seven listed,
		// for example 45000, leaves every button unchecked.
		switch (defTimeOut) {
		case 15000:
			sleep0.setChecked(true);
			break;
		case 30000:
			sleep1.setChecked(true);
			break;
		case 60000:
			sleep2.setChecked(true);
			break;
		case 120000:
			sleep3.setChecked(true);
			break;
		case 300000:
			sleep4.setChecked(true);
			break;
		case 600000:
			sleep5.setChecked(true);
			break;
		case 1800000:
			sleep6.setChecked(true);
			break;
		}

		// The seven row layouts repeat the radio button handlers, so tapping anywhere in a row
		// writes the same timeout and checks the matching button.
		Rsleep1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				int time = 15000;
				android.provider.Settings.System.putInt(getContentResolver(),
						android.provider.Settings.System.SCREEN_OFF_TIMEOUT, time);
				sleep0.setChecked(true);
				RefreshList();
				dialog.dismiss();
			}
		});

		Rsleep2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				int time = 30000;
				android.provider.Settings.System.putInt(getContentResolver(),
						android.provider.Settings.System.SCREEN_OFF_TIMEOUT, time);
				sleep1.setChecked(true);
				RefreshList();
				dialog.dismiss();
			}
		});

		Rsleep3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				int time = 60000;
				android.provider.Settings.System.putInt(getContentResolver(),
						android.provider.Settings.System.SCREEN_OFF_TIMEOUT, time);
				sleep2.setChecked(true);
				RefreshList();
				dialog.dismiss();
			}
		});

		Rsleep4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				int time = 120000;
				android.provider.Settings.System.putInt(getContentResolver(),
						android.provider.Settings.System.SCREEN_OFF_TIMEOUT, time);
				sleep3.setChecked(true);
				RefreshList();
				dialog.dismiss();
			}
		});

		Rsleep5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				int time = 300000;
				android.provider.Settings.System.putInt(getContentResolver(),
						android.provider.Settings.System.SCREEN_OFF_TIMEOUT, time);
				sleep4.setChecked(true);
				RefreshList();
				dialog.dismiss();
			}
		});

		Rsleep6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				int time = 600000;
				android.provider.Settings.System.putInt(getContentResolver(),
						android.provider.Settings.System.SCREEN_OFF_TIMEOUT, time);
				sleep5.setChecked(true);
				RefreshList();
				dialog.dismiss();
			}
		});

		Rsleep7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				int time = 1800000;
				android.provider.Settings.System.putInt(getContentResolver(),
						android.provider.Settings.System.SCREEN_OFF_TIMEOUT, time);
				sleep6.setChecked(true);
				RefreshList();
				dialog.dismiss();
			}
		});

		// Cancel writes the timeout read on opening back to the system setting, then refreshes and
		// closes.
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				int time = defTimeOut;
				android.provider.Settings.System.putInt(getContentResolver(),
						android.provider.Settings.System.SCREEN_OFF_TIMEOUT, time);
				RefreshList();
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	// Code for Refresh the list of setting on the main setting screen
	private void RefreshList() {
		// A new adapter forces every row's getView to run again, which re-reads the saved font
		// size and the system timeout for the detail text.
		settingList.invalidate();
		SettingListAdapter adapterSetting = new SettingListAdapter(this, aList);

		settingList.setAdapter(adapterSetting);
		settingList.setOnItemClickListener(this);
	}

	// Code for set Brightness of screen
	private void DisplayBrightnessDialog() {

		final Dialog dialog = new Dialog(this,R.style.CustomStyle);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_brightness);
		final SeekBar setBrightness = (SeekBar) dialog.findViewById(R.id.seekBarBrightness);

		// here we get the present backlight variable
		int bright = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);

		// here we convert our System Backlight to our SeekBar
		int brightnessValue = bright * 100 / 255;

		// The system value is rescaled to 0–100, e.g. 128 * 100 / 255 = 50 with integer division,
		// and 255 maps to 100.
		setBrightness.setProgress(brightnessValue);
		brightness = brightnessValue;

		setBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Every progress change, from the user or from setProgress, is applied at once
				// through setBrightness, so the screen previews the value while dragging.
				setBrightness(progress);

			}
		});

		Typeface.createFromAsset(getAssets(), "AdobeArabic-Bold123.otf");

		final Button ok = (Button) dialog.findViewById(R.id.bOk);
		final Button cancel = (Button) dialog.findViewById(R.id.bCancel);
		cancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// If the bar moved, setProgress fires onProgressChanged, which calls setBrightness
				// with the opening value and so undoes the preview.
				setBrightness.setProgress(brightness);
				RefreshList();
				dialog.dismiss();
			}
		});

		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// OK saves nothing itself, because every change was already applied through
				// setBrightness as the bar moved.
				RefreshList();
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	// Code for font setting
	private void DisplayFontDialog() {
		final Dialog dialog = new Dialog(this,R.style.CustomStyle);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_fontsize);
		final SeekBar font_seekbar = (SeekBar) dialog.findViewById(R.id.setting_font_seekbar);

		final TextView show_progress = (TextView) dialog.findViewById(R.id.Show_progress_view);

		final TextView sampleTextView = (TextView) dialog.findViewById(R.id.sampleText);
		Typeface tf = Typeface.createFromAsset(getAssets(), "AdobeArabic-Bold123.otf");
		// The sample text uses the bundled asset font so the preview matches that typeface.
		sampleTextView.setTypeface(tf);
		sampleTextView.setText("  "+"\u0628\u0633\u0645 \u0627\u0644\u0644\u0647"+"  ");
		// Reads the saved size; with nothing saved this returns 24.
		int fontSize = LoadPrefForFont("Font");

		// the seek bar runs from 0 to 25 and maps to font sizes 15 to 40
		if (fontSize > 15) {
			font_seekbar.setMax(25);
			// Sizes map to progress by subtracting 15; e.g. the default 24 gives progress 9, and
			// with max 25 the largest size is 40.
			prog = fontSize - 15;
			font_seekbar.setProgress((fontSize - 15));
			show_progress.setText(Integer.toString(fontSize));
			sampleTextView.setTextSize(fontSize);

		} else {
			// Sizes of 15 or less put the bar at 0 and preview at 15.
			font_seekbar.setMax(25);
			font_seekbar.setProgress(0);
			sampleTextView.setTextSize(15f);

		}

		font_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Live preview: the label and sample text show progress + 15, so progress 9
				// displays 24.
				show_progress.setText(Integer.toString(progress + 15));
				sampleTextView.setTextSize(progress + 15);
				prog = progress;
			}
		});

		final Button ok = (Button) dialog.findViewById(R.id.bOk);
		final Button cancel = (Button) dialog.findViewById(R.id.bCancel);
		cancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Cancel leaves the saved size unchanged.
				RefreshList();
				dialog.dismiss();
			}
		});

		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Saves the size on the 15–40 scale, e.g. progress 9 saves 24.
				SavePrefForFont("Font", prog + 15);
				RefreshList();
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	// SharedPreference for Font Size
		private void SavePrefForFont(String key, int value) {
			// The editor clears the whole file before putting, so the font file holds only this
			// one key after each save; commit writes synchronously.
			SharedPreferences gameSettings = getSharedPreferences("Setting_Font_pref", 0);
			SharedPreferences.Editor prefEditor = gameSettings.edit();
			prefEditor.clear();
			prefEditor.putInt(key, value);
			prefEditor.commit();
		}

		private int LoadPrefForFont(String key) {
			SharedPreferences gameSettings = getSharedPreferences("Setting_Font_pref", 0);
			// 24 is the size used when no font size has been saved.
			int result = gameSettings.getInt(key, 24);
			return result;
		}

		/**
		 * Stores one boolean under "MEMORY" in its own file, again clearing the file first.
		 */
		private void SavePrefForMemory(boolean value) {
			SharedPreferences gameSettings = getSharedPreferences("Setting_Memory_pref", 0);
			SharedPreferences.Editor prefEditor = gameSettings.edit();
			prefEditor.clear();
			prefEditor.putBoolean("MEMORY", value);
			prefEditor.commit();
		}

		private boolean LoadPrefForMemory() {
			SharedPreferences gameSettings = getSharedPreferences("Setting_Memory_pref", 0);
			// Returns true when nothing has been saved.
			boolean result = gameSettings.getBoolean("MEMORY", true);
			return result;
		}
	


	// Applies the selected brightness to the window and the system setting
	private void setBrightness(int brightness) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Progress on 0–100 becomes a window brightness of 0.0–1.0 with a floor of 0.1; e.g.
		// progress 5 gives 0.05, raised to 0.1, and progress 50 gives 0.5.
		float screenBrightness = Math.max(brightness / 100.0f, 0.1f);
		Log.d("Brightness", "Changing Brightness" + screenBrightness);
		lp.screenBrightness = screenBrightness;
		// Converts back to the 0–255 system scale with truncation; e.g. 0.5 * 255 = 127.5 becomes
		// 127, and the 0.1 floor gives 25.
		int SysBackLightValue = (int) (screenBrightness * 255);
		Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, SysBackLightValue);
		// The window attributes must be set again for the new screenBrightness to take effect on
		// this activity.
		getWindow().setAttributes(lp);
	}

	// SharedPreference for Theme pref
	private String LoadPrefFortheme(String key) {
		// Returns "Day" when no theme has been saved under the key.
		SharedPreferences gameSettings = getSharedPreferences("Setting_Theme_pref", 0);
		String result = gameSettings.getString(key, "Day");
		return result;
	}

	private void SavePrefForTheme(String key, String value) {
		// Same clear-then-put pattern as the font file, so only the last theme key remains.
		SharedPreferences gameSettings = getSharedPreferences("Setting_Theme_pref", 0);
		SharedPreferences.Editor prefEditor = gameSettings.edit();
		prefEditor.clear();
		prefEditor.putString(key, value);
		prefEditor.commit();
	}

	// Adapter Class
	public class SettingListAdapter extends ArrayAdapter<String> {

		private final Context context;
		/**
		 * The same list object the activity holds, indexed by position in getView.
		 */
		ArrayList<String> ListSettings;
		/**
		 * These row views are reassigned on every getView call and only used within it.
		 */
		private TextView textList;
		private TextView textListDetails;

		private ImageView imgsetting;

		public SettingListAdapter(SettingsMenu context, ArrayList<String> ListSettings) {
			super(context, R.layout.setting_list_adapter, ListSettings);
			this.context = context;
			this.ListSettings = ListSettings;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater;
			View rowView = convertView;
			// Inflates a new row only when there is no recycled view to reuse.
			if (rowView == null) {
				inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				rowView = inflater.inflate(R.layout.setting_list_adapter, null);
			}

			textList = (TextView) rowView.findViewById(R.id.textListSettings);
			textListDetails = (TextView) rowView.findViewById(R.id.textListDetails);
			imgsetting = (ImageView) rowView.findViewById(R.id.imgSettingOpt);

			textList.setText(ListSettings.get(position));

			// Detail text depends on position and is fetched fresh on each bind, which RefreshList
			// relies on.
			switch (position) {
			case 0:

				// Shows the saved font size, or 24 if none is saved.
				int fontSize = LoadPrefForFont("Font");
				textListDetails.setText("\u0641\u0648\u0646\u0679 \u0633\u0627\u0626\u0632" + fontSize
						+ " \u06c1\u06d2  ");
				textListDetails.setTextColor(Color.WHITE);
				imgsetting.setBackgroundResource(R.drawable.fonts);
				break;
			case 1:

				// The brightness row sets no detail text, only its colour and icon.
				textListDetails.setTextColor(Color.WHITE);
				imgsetting.setBackgroundResource(R.drawable.brightness);
				break;

			case 2: // Sleep

				// Detail text built around the current system timeout label.
				textListDetails.setText("  \u0628\u0639\u062f  " + getSystemTimeOut()
						+ "\u063a\u06cc\u0631\u0641\u0639\u0627\u0644\u06cc\u062a ");
				textListDetails.setTextColor(Color.WHITE);
				imgsetting.setBackgroundResource(R.drawable.sleep);
				break;
			}

			return rowView;
		}

		private String getSystemTimeOut() {

			// Reads the live system timeout, with 30000 as the fallback.
			final int defTimeOut = android.provider.Settings.System.getInt(context.getContentResolver(),
					Settings.System.SCREEN_OFF_TIMEOUT, 30000);
			// Timeouts other than the seven listed values return this empty string.
			String pos = "";
			switch (defTimeOut) {

			case 15000:
				pos = " \u0661\u0665  \u0633\u06cc\u06a9\u0646\u0688 ";
				break;
			case 30000:
				pos = " \u0663\u0660 \u0633\u06cc\u06a9\u0646\u0688 ";
				break;
			case 60000:
				pos = " \u0661 \u0645\u0646\u0679 ";
				break;
			case 120000:
				pos = " \u0662 \u0645\u0646\u0679\u0633 ";
				break;
			case 300000:
				pos = " \u0665 \u0645\u0646\u0679\u0633 ";
				break;
			case 600000:
				pos = " \u0661\u0660 \u0645\u0646\u0679\u0633 ";
				break;
			case 1800000:
				pos = " \u0663\u0660 \u0645\u0646\u0679\u0633 ";
				break;
			}
			return pos;
		}

	}
}
