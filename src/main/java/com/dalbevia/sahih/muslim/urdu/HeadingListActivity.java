/*
 * Shows the chapter headings of the current book read by JBKBookReader, and on a tap opens either
 * the reading screen or a section list for that chapter. onCreate builds the list from the theme,
 * font size and saved bookmark in SharedPreferences, and refreshListTheme rebuilds it on restart
 * so changed settings show. Each tap saves the tapped heading and its position under the book
 * name, so the list reopens scrolled to it. A slide-in menu, tracked by flag and toggled by the
 * title button, leads to settings, search, rating and sharing. Billing listeners keep an
 * ad-removal status in preferences and destroy the ad view when it is set.
 */
package com.dalbevia.sahih.muslim.urdu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.dalbevia.sahih.muslim.urdu.util.IabHelper;
import com.dalbevia.sahih.muslim.urdu.util.IabResult;
import com.dalbevia.sahih.muslim.urdu.util.Inventory;
import com.dalbevia.sahih.muslim.urdu.util.Purchase;

import java.util.ArrayList;

/**
 * book_name, Book1, bookCategory and heading are static, so their values are shared by all
 * instances and outlive any one of them.
 */
public class HeadingListActivity extends Activity implements View.OnClickListener {

	public static String book_name;
	public static String Book1, bookCategory, heading, str;
	ArrayList<String> values, dataList;
	ArrayList<String> SectionName;

	ArrayList<Integer> secList;

	public static String Book2 = "sahih_muslim.jbk";
	/**
	 * bookType picks the tap target: 0 opens NewDataShow directly, any other value opens
	 * SectionListActivity. demoChptr holds how many chapters a demo book may open.
	 */
	int str2, index, bookType, demoChptr;
	JBKBookReader reader;
	RelativeLayout layoutHeadingList;
	ListView mList;
	TextView bookName_textview;
	Handler mHandler;
	private Button setting_btn;
	String BookNameJbk;
	Dialog myPd_ring;

	private Context mContext;
	private RelativeLayout imgRate, imgShare, layoutsettings, menuView,
			layoutIslanicSMS, layoutPrayer, layoutQuran, layoutTafseer,
			layoutRemoveAd, imgMore;
	/**
	 * True while the left menu is shown; every branch that hides the menu resets it to false.
	 */
	Boolean flag = false;

	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;

	final String TAG = "com.example.inappbilling";
	/**
	 * Product id compared in the purchase callback and looked up in the inventory query.
	 */
	final String ITEM_SKU = "bukhari_arb_remove_ad";

	Boolean IsItempurchase = false;
	IabHelper mHelper;

	AdView adView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The stored ad-removal status is read first, so IsItempurchase is set before any view is
		// built.
		IsItempurchase = LoadBuyStatusPref();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.headinglistscreen);

		try {
			adView = (AdView) findViewById(R.id.adView);
			adView.loadAd(new AdRequest());
			Book1 = DataGetSet.getBookName();
			bookCategory = DataGetSet.getBookType();

			// The book name, type and chapter list read below all come from the book that
			// DataGetSet names.
			reader = new JBKBookReader(HeadingListActivity.this, Book1);

			mContext = this;

			mList = (ListView) findViewById(R.id.mListview);
			bookName_textview = (TextView) findViewById(R.id.mbookName);
			layoutHeadingList = (RelativeLayout) findViewById(R.id.layoutHeadingList);
			setting_btn = (Button) findViewById(R.id.title_menu);

			menuView = (RelativeLayout) findViewById(R.id.leftMenuOptions);
			imgRate = (RelativeLayout) findViewById(R.id.layoutRateUs);
			imgShare = (RelativeLayout) findViewById(R.id.layoutShare);
			layoutsettings = (RelativeLayout) findViewById(R.id.layoutSettings);

			// add button listeners
			imgRate.setOnClickListener(this);
			imgShare.setOnClickListener(this);
			layoutsettings.setOnClickListener(this);
			findViewById(R.id.layoutsearch).setOnClickListener(this);
			setting_btn.setOnClickListener(this);

			mHandler = new Handler();

		} catch (Exception localError) {
			localError.printStackTrace();

		}
		book_name = reader.getBookName();
		bookType = reader.getBookType();
		BookDataGetSet.setBookType(bookType);

		Typeface tf = Typeface.createFromAsset(getAssets(),
				"AdobeArabic-Bold123.otf");
		bookName_textview.setTextSize(31);
		bookName_textview.setTypeface(tf);
		bookName_textview.setText(book_name);
		bookName_textview.setPadding(10, 10, 10, 10);
		values = reader.getChaptersName();

		// These reads use the same preference files and keys as refreshListTheme, so both paths
		// build the adapter from the same settings.
		String shPref = LoadThemePref("theme");
		int fontSize = LoadPrefForFont("Font");
		String bookMark = LoadBookMarkPref();
		Log.e("bookMark", "bookMarkHeading" + bookMark);
		// Defaults to 0 when no tap has been saved for this book, so the list starts at the top.
		int book_mark_position = LoadPrefForPosition();

		// demo books open only the first 30% of their chapters
		if (bookCategory.equals("Demo")) {
			// Example: 10 chapters gives (int)(3.0) = 3 open chapters, 7 gives about 2.1, cut to
			// 2, and fewer than 4 chapters gives 0 because the cast truncates.
			int chpsize = values.size();
			demoChptr = (int) (chpsize * 0.3);
			BookDataGetSet.setDemoChptr(demoChptr);
			Log.d("Demo Book", "File Chapters." + chpsize + "and open chptrs"
					+ demoChptr);
		}

		if (values != null) {
			MyPerformanceArrayAdapter adapter = new MyPerformanceArrayAdapter(
					this, values, shPref, fontSize, bookMark, "Heading");
			mList.setAdapter(adapter);
			mList.setSelection(book_mark_position);
		} else {
			Toast.makeText(getApplicationContext(), "List is null",
					Toast.LENGTH_LONG).show();
		}
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					final int Position, long id) {

				// The progress dialog is shown on the UI thread before the worker thread starts;
				// the thread's finally block dismisses it whether or not navigation succeeds.
				HeadingListActivity.this.showMyDialog();
				Thread t = new Thread() {

					public void run() {
						try {
							// Both branches save the tapped heading text and its index under the
							// current book name, so the next visit restores the bookmark and
							// scroll position.
							if (bookType == 0) {
								Intent intent = new Intent(
										HeadingListActivity.this,
										NewDataShow.class);
								// Type-0 books skip the section list: the whole heading list and
								// its size go into BookDataGetSet, with the tapped index as the
								// current section and the heading position reset to 0.
								BookDataGetSet.setBook_Name(book_name);
								BookDataGetSet.setCurrSecPos(Position);
								BookDataGetSet.setHeadingListPos(0);

								BookDataGetSet.setSectionListSize(values.size());
								BookDataGetSet.setHeadingList(values);
								HeadingListActivity.this
										.SavePrefForBookMark(values
												.get(Position));
								HeadingListActivity.this
										.SavePrefForPosition(Position);
								intent.putExtra("Book_Name", book_name);
								intent.putExtra("currSectPos", Position);
								startActivity(intent);
							} else {
								// Other types load the section names of the tapped chapter and
								// pass them, the chapter index and its heading text as extras to
								// SectionListActivity.
								ArrayList<String> value = reader
										.getSectionName(Position);
								int dataListPos = Position;
								HeadingListActivity.this
										.SavePrefForBookMark(values
												.get(Position));
								HeadingListActivity.this
										.SavePrefForPosition(dataListPos);

								// heading is static, so the last tapped heading stays on the class
								// after this screen is left.
								heading = values.get(Position);

								Intent intent = new Intent(
										HeadingListActivity.this,
										SectionListActivity.class);
								intent.putExtra("Book_Name", book_name);
								intent.putStringArrayListExtra("List", value);
								intent.putExtra("DataPosition", dataListPos);
								intent.putExtra("headings", heading);

								startActivity(intent);
							}
						} finally {
							myPd_ring.dismiss();
						}
					}
				};

				// start the thread
				t.start();

			}

		});

		// Running it here replaces the adapter just set with one built from the same settings and
		// applies the fixed colours and backgrounds.
		refreshListTheme();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Hides the menu without animation, so coming back to this screen shows the list with the
		// menu closed.
		if (flag) {
			menuView.setVisibility(View.GONE);
			flag = false;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (flag) {
			menuView.setVisibility(View.GONE);
			flag = false;
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Rebuilds the list in case theme, font or bookmark changed while another screen was in
		// front, and rereads the purchase status.
		refreshListTheme();
		IsItempurchase = LoadBuyStatusPref();
	}

	/**
	 * The status lives in the "InApp_Purchase_Status" file under "inAppBuyStatus" and reads as
	 * false when nothing has been saved.
	 */
	private Boolean LoadBuyStatusPref() {

		SharedPreferences gameSettings = getSharedPreferences(
				"InApp_Purchase_Status", Context.MODE_PRIVATE);
		Boolean buyStatus = gameSettings.getBoolean("inAppBuyStatus", false);
		return buyStatus;
	}

	private void SaveBuyStatusPref(Boolean buyStatus) {

		SharedPreferences gameSettings = getSharedPreferences(
				"InApp_Purchase_Status", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = gameSettings.edit();
		prefEditor.putBoolean("inAppBuyStatus", buyStatus);
		// commit writes synchronously, so the value is stored before the method returns.
		prefEditor.commit();
	}

	private void SavePrefForBookMark(String value) {
		SharedPreferences gameSettings = getSharedPreferences(
				"Setting_BookMark_pref", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = gameSettings.edit();
		// Keyed by the DataGetSet book name, so each book keeps its own bookmark text; a later
		// save for the same book overwrites it.
		prefEditor.putString(DataGetSet.getBookName(), value);
		prefEditor.commit();
	}

	public void showMyDialog() {

		// Each call creates a new Dialog and overwrites myPd_ring. It cannot be cancelled by the
		// user; only the item-click thread's finally block closes it.
		myPd_ring = new Dialog(this, R.style.CustomStyle);
		myPd_ring.setContentView(R.layout.layout_progress);
		myPd_ring.setCancelable(false);
		myPd_ring.show();
	}

	private void SavePrefForPosition(int dataPos) {
		SharedPreferences listpos = getSharedPreferences("Data_Pos",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = listpos.edit();
		// Uses the same per-book key as the bookmark text, but in the "Data_Pos" file.
		prefEditor.putInt(DataGetSet.getBookName(), dataPos);
		prefEditor.commit();

	}

	private void SavePrefForDontShow(String key, int dataPos) {
		SharedPreferences listpos = getSharedPreferences("Data_DontShow",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = listpos.edit();
		prefEditor.putInt(key, dataPos);
		prefEditor.commit();

	}

	public void refreshListTheme() {
		String shPref = LoadThemePref("theme");
		int fontSize = LoadPrefForFont("Font");
		String bookMark = LoadBookMarkPref();
		int book_Mark_position = LoadPrefForPosition();

		// A fresh adapter is built on each call so the theme, font and bookmark just loaded take
		// effect.
		mList.invalidate();
		MyPerformanceArrayAdapter adapter = new MyPerformanceArrayAdapter(this,
				values, shPref, fontSize, bookMark, "Heading");

		mList.setAdapter(adapter);
		mList.setSelection(book_Mark_position);
		// These colours and backgrounds are fixed and do not follow the loaded theme value; only
		// the adapter receives that value.
		bookName_textview.setTextColor(Color.WHITE);
		bookName_textview.setBackgroundResource(R.drawable.blackbox);
		layoutHeadingList.setBackgroundResource(R.drawable.graybox11);
		mList.setDivider(new ColorDrawable(0xFF202020));
		mList.setDividerHeight(2);
		setting_btn.setBackgroundResource(R.drawable.menu_main);

	}

	/**
	 * The theme defaults to "Day" and the font size in the next method to 30 when nothing is
	 * stored; the 0 passed there as the mode equals MODE_PRIVATE.
	 */
	private String LoadThemePref(String key) {
		SharedPreferences gameSettings = getSharedPreferences(
				"Setting_Theme_pref", Context.MODE_PRIVATE);
		String status = gameSettings.getString(key, "Day");
		return status;
	}

	private int LoadPrefForFont(String key) {
		SharedPreferences gameSettings = getSharedPreferences("Setting_Font_pref", 0);
		int status = gameSettings.getInt(key, 30);
		return status;
	}

	private String LoadBookMarkPref() {
		SharedPreferences gameSettings = getSharedPreferences(
				"Setting_BookMark_pref", Context.MODE_PRIVATE);
		// Returns an empty string when this book has no bookmark yet.
		String status = gameSettings.getString(DataGetSet.getBookName(), "");
		return status;
	}

	private int LoadPrefForPosition() {
		SharedPreferences gameSettings = getSharedPreferences("Data_Pos",
				Context.MODE_PRIVATE);
		int status = gameSettings.getInt(DataGetSet.getBookName(), 0);
		return status;
	}

	@Override
	public void onBackPressed() {
		// Leaving by back stores false as the purchase status before finishing, so the next
		// onCreate loads false.
		IsItempurchase = false;
		SaveBuyStatusPref(IsItempurchase);
		reader = null;
		finish();
		super.onBackPressed();

	}

	/**
	 * Launches the installed app for the package name; when the package manager gives no launch
	 * intent, opens the store page for that package instead. NEW_TASK is added in both cases.
	 */
	public void StartMyQalamApp(String pakage_name) {
		Intent intent = getPackageManager().getLaunchIntentForPackage(
				pakage_name);
		if (intent != null) {
			// We found the activity now start the activity
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else {
			// Not installed: open its store page
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id="
							+ pakage_name));
			browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(browserIntent);
		}
	}

	@Override
	public void onClick(View arg0) {
		// Each menu item first hides the menu with the left_out animation if it is open, then
		// starts its own target.
		Animation animation;
		switch (arg0.getId()) {
		case R.id.layoutSettings:
			if (flag) {
				animation = AnimationUtils.loadAnimation(mContext,
						R.anim.left_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag = false;
			}
			final Intent intent = new Intent(mContext, SettingsMenu.class);
			startActivity(intent);
			break;

		case R.id.layoutsearch:
			if (flag) {
				animation = AnimationUtils.loadAnimation(mContext,
						R.anim.left_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag = false;
			}
			startActivity(new Intent(mContext, SearchMain.class));
			break;

		case R.id.layoutRateUs:

			if (flag) {
				animation = AnimationUtils.loadAnimation(this, R.anim.left_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag = false;
			}
			Intent browserIntent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=com.dalbevia.sahih.muslim.urdu"));
			startActivity(browserIntent);
			break;

		case R.id.layoutShare:
			if (flag) {
				animation = AnimationUtils.loadAnimation(this, R.anim.left_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag = false;
			}
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent
					.putExtra(
							Intent.EXTRA_TEXT,
							"Complete Sahih Muslim Urdu Free eBook App: https://play.google.com/store/apps/details?id=com.dalbevia.sahih.muslim.urdu");
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Try New Islamic App");

			startActivity(Intent.createChooser(sendIntent, "Share via"));

			break;


		case R.id.title_menu:

			// Opening shows the menu and brings it above the list without playing the loaded
			// animation; only closing plays left_out.
			if (!flag) {
				animation = AnimationUtils.loadAnimation(this, R.anim.left_out);
				menuView.setVisibility(View.VISIBLE);
				menuView.bringToFront();
				flag = true;
			} else {
				animation = AnimationUtils.loadAnimation(this, R.anim.left_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag = false;
			}
			break;

		}
	}

	/**
	 * True when ConnectivityManager reports any active network; the connected state of that
	 * network is not checked.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
			// There are no active networks.
			return false;
		} else
			return true;
	}

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

		// A failure with response 7 or 0 is still recorded as owned and removes the ad, while any
		// other failure stores false. On success, a matching SKU or response 0 records ownership,
		// destroys the ad and starts consumeItem.
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			if (result.isFailure()) {
				// response 7 means the item is already owned
				if (result.getResponse() == 7 || result.getResponse() == 0) {
					SaveBuyStatusPref(true);
					IsItempurchase = true;
					adView.destroy();
				} else {
					SaveBuyStatusPref(false);
					IsItempurchase = false;
				}
			}

			else {
				if (purchase.getSku().equals(ITEM_SKU)
						|| result.getResponse() == 0) {
					consumeItem();
					IsItempurchase = true;
					SaveBuyStatusPref(IsItempurchase);
					adView.destroy();
				}
			}
		}

	};

	/**
	 * On a successful query the item's purchase is passed to consumeAsync; a failed query does
	 * nothing.
	 */
	IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener = new IabHelper.QueryInventoryFinishedListener() {

		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {

			if (result.isFailure()) {

			}

			else {

				mHelper.consumeAsync(inventory.getPurchase(ITEM_SKU),
						mConsumeFinishedListener);

			}

		}

	};

	/**
	 * A successful consume stores false as the purchase status; a failed consume stores true.
	 */
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {

		public void onConsumeFinished(Purchase purchase, IabResult result) {

			if (result.isSuccess()) {

				// consume successful

				SaveBuyStatusPref(false);
			}

			else {

				SaveBuyStatusPref(true);

			}

		}
	};

	static final int RC_REQUEST = 10001;

	/**
	 * Starts the chain query, then consume, then save status; each step runs in the listener of
	 * the step before.
	 */
	public void consumeItem() {
		mHelper.queryInventoryAsync(mReceivedInventoryListener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// dispose is called only when a helper exists; the field is cleared either way.
		if (mHelper != null)
			mHelper.dispose();
		mHelper = null;
	}

	/**
	 * The billing helper sees the result first; only results it reports as unhandled reach the
	 * default handling.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Pass on the activity result to the helper for handling
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled by the billing helper
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
