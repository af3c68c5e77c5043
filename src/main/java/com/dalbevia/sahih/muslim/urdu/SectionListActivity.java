/*
 * Shows one chapter's list of section titles, passed in through the starting intent, under a
 * header with the chapter heading and book name. Font size, theme and the bookmarked section are
 * read from SharedPreferences and handed to MyPerformanceArrayAdapter, which is rebuilt on
 * restart. Tapping a section saves it as the bookmark, copies the list context into BookDataGetSet
 * and opens NewDataShow. A slide-in menu opens settings, a store rating page or a share chooser.
 * When the stored purchase status is false, an in-app billing helper is set up, and the purchase,
 * inventory and consume listeners update that stored status.
 */
package com.dalbevia.sahih.muslim.urdu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.dalbevia.sahih.muslim.urdu.util.IabHelper;
import com.dalbevia.sahih.muslim.urdu.util.IabResult;
import com.dalbevia.sahih.muslim.urdu.util.Inventory;
import com.dalbevia.sahih.muslim.urdu.util.Purchase;

import java.util.ArrayList;

public class SectionListActivity extends Activity implements OnClickListener{
	ArrayList<String> sectiondatalist;
	private Context mContext;
	int sectionListCurr;
	RelativeLayout sectionList;
	private Button setting_btn;
	private RelativeLayout menuView , layoutPrayer ,layoutQuran ,layoutTafseer;
	private RelativeLayout imgRate,imgShare ,imgMore ,layoutIslanicSMS,layoutsettings,layoutRemoveAds;
	/**
	 * True while the side menu is shown; onClick toggles it and onPause resets it.
	 */
	Boolean flag = false;
	int headingPosition;
	View header;
	TextView headingTextview;
	/**
	 * Both come from the intent and are only forwarded to BookDataGetSet when a section is tapped.
	 */
	int secListSize,dataListPos;
	Dialog myPd_ring;
	JBKBookReader reader ;
	Handler mHandler ;
	ArrayList<String> dataList;
	ArrayList<String> values;
	String heading;
	ListView mlistview;
	TextView bookName_textview;
	String book_name;
	final String TAG = "com.example.inappbilling";
	/**
	 * Compared with the SKU of a finished purchase, and used to find the purchase to consume in
	 * the inventory.
	 */
	final String ITEM_SKU = "bukhari_arb_remove_ad";
	IabHelper mHelper;
	/**
	 * Cached copy of the stored purchase status; while false, billing setup runs in onCreate and
	 * onRestart.
	 */
	Boolean IsItempurchase = false;
	
	AdView adView = null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Read before the layout is built, so the billing decision further down uses the stored
		// status.
		IsItempurchase = LoadBuyStatusPref();
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sectionlistscreen);
		
		adView = (AdView)this.findViewById(R.id.adView);
	    AdRequest request = new AdRequest();
	    adView.loadAd(request);
		
		sectionList = (RelativeLayout)findViewById(R.id.sectionlist);
		reader = new JBKBookReader(this,HeadingListActivity.Book1);
		mContext = this;
		mHandler = new Handler(); 
		mlistview =(ListView)findViewById(R.id.mListview);
		bookName_textview = (TextView)findViewById(R.id.bookName);
		
		setting_btn = (Button)findViewById(R.id.title_menu);
		menuView = (RelativeLayout)findViewById(R.id.leftMenuOptions);
		
		imgRate = (RelativeLayout)findViewById(R.id.layoutRateUs);
		imgShare = (RelativeLayout)findViewById(R.id.layoutShare);
		layoutsettings = (RelativeLayout)findViewById(R.id.layoutSettings);
		
		imgRate.setOnClickListener(this);
		imgShare.setOnClickListener(this);
		layoutsettings.setOnClickListener(this);
		setting_btn.setOnClickListener(this);
		
		
		// Added as the list's header view, so it takes list position 0 and every section sits one
		// position later than its index in values.
		header = getLayoutInflater().inflate(R.layout.listheader, null);
		headingTextview = (TextView) header.findViewById(R.id.HeadingTextview);
	
		
		// "List" holds the section titles; "DataPosition" falls back to 0 when the extra is
		// absent.
		values = getIntent().getStringArrayListExtra("List");
		secListSize = values.size();
		dataListPos=getIntent().getIntExtra("DataPosition", 0);
		heading = getIntent().getStringExtra("headings");
		book_name = getIntent().getStringExtra("Book_Name");
		
		// Sizes are in pixels; ALIGN_PARENT_RIGHT pushes the heading to the right edge of the
		// header.
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.leftMargin = 10;
		params.rightMargin = 10;
		params.topMargin = 7;
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		headingTextview.setLayoutParams(params);
		
		Typeface tf;
		tf = Typeface.createFromAsset(getAssets(), "AdobeArabic-Bold123.otf");
		headingTextview.setTypeface(tf);
		bookName_textview.setTextSize(31);
		bookName_textview.setTypeface(tf);
		headingTextview.setText(heading);
		bookName_textview.setText(book_name);
		bookName_textview.setPadding(10, 10, 10, 10);
		headingTextview.setTypeface(tf);
		headingTextview.setPadding(0, 40, 10, 10);
		headingTextview.setTextSize(31);
		
		if(!IsItempurchase){
			InAppPurchase();
		}
		
		// Defaults to 30 when no font size has been saved.
		int fontSize = LoadPrefForFont("Font");
		
		String shPref = LoadThemePref("theme");
		// Passed to the adapter together with the theme and font size.
		String  bookMark = LoadBookMarkPref();
		Log.e("bookMark", "bookMarkSec" + bookMark);
		bookName_textview.setTextColor(Color.WHITE);
		bookName_textview.setBackgroundResource(R.drawable.blackbox);
		headingTextview.setBackgroundResource(R.drawable.graybox);
		headingTextview.setTextColor(Color.WHITE);
		
		header.setBackgroundColor(Color.BLACK);
		header.setBackgroundResource(R.drawable.graybox);
		sectionList.setBackgroundResource(R.drawable.graybox11);
		mlistview.setDivider(new ColorDrawable(0xff202020));
		mlistview.setDividerHeight(2);
		setting_btn.setBackgroundResource(R.drawable.menu_main);
		
		// Replaces the size of 31 set above with the saved font size.
		headingTextview.setTextSize(fontSize);
		
		if(values == null)
		{
			Toast.makeText(getApplicationContext(), "Your list is null", Toast.LENGTH_LONG).show();
		}
		else
		{
			MyPerformanceArrayAdapter adapter = new MyPerformanceArrayAdapter(this, values , shPref, fontSize,bookMark,"Section");
			mlistview.addHeaderView(header);
			mlistview.setAdapter(adapter);

			mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() 
			{
				@Override
				public void onItemClick(AdapterView<?> parent, final View view,
						final int Position, long id)
				{
					// position 0 is the list header
					if(Position != 0){
						// The dialog is created and shown on the UI thread before the worker
						// thread starts; the thread's finally block dismisses it.
						showMyDialog();
						Thread thread = new Thread(){
							@Override
							public void run() {
								try{
									
									// Position-1 turns a list position into an index in values,
									// e.g. tapping the third row (Position 3) bookmarks
									// values.get(2).
									SavePrefForBookMark(values.get(Position-1));
									// These static values are all set before the NewDataShow
									// intent is started.
									BookDataGetSet.setChpHeading(heading);
									BookDataGetSet.setBook_Name(book_name);
									BookDataGetSet.setCurrSecPos(Position-1);
									BookDataGetSet.setHeadingListPos(dataListPos);
									BookDataGetSet.setSectionListSize(secListSize);
									BookDataGetSet.setHeadingList(values);
									
									Intent intent = new Intent(SectionListActivity.this , NewDataShow.class);
									startActivity(intent);
								}finally{
									// In finally so the dialog is dismissed even if one of the
									// steps above throws.
									myPd_ring.dismiss();
								}
								
							}
						};
						thread.start();
					}
				}
			});
		}
	
	
	}	
	
	@Override
	protected void onPause() {
		super.onPause();
		// Hides the open menu so it is closed when the screen comes back.
		if (flag == true) {
			menuView.setVisibility(View.GONE);
			flag = false;
		}
	}
	@Override
	protected void onRestart() {
		// Rebuilds the adapter from the current preferences, so changes made while away, such as
		// in SettingsMenu, appear on return.
		refreshListTheme();
		
		// Each call creates a new IabHelper and replaces the one held in mHelper.
		if(!IsItempurchase){
			InAppPurchase();
		}
		
		int fontSize = LoadPrefForFont("Font");
		String shPref = LoadThemePref("theme");
			bookName_textview.setTextColor(Color.WHITE);
			bookName_textview.setBackgroundResource(R.drawable.blackbox);
			headingTextview.setBackgroundResource(R.drawable.graybox);
			headingTextview.setTextColor(Color.WHITE);
			
			header.setBackgroundColor(Color.BLACK);
			header.setBackgroundResource(R.drawable.graybox);
			sectionList.setBackgroundResource(R.drawable.graybox11);
			mlistview.setDivider(new ColorDrawable(0xff202020));
			mlistview.setDividerHeight(2);
		
			headingTextview.setTextSize(fontSize);
		super.onRestart();
	}
	
	/**
	 * Setup finishes asynchronously; a failed result is only logged through complain, and a
	 * successful one is only logged.
	 */
	private void InAppPurchase()
	{
		String base64EncodedPublicKey = "<YOUR_BASE64_ENCODED_PUBLIC_KEY>";
		Log.d(TAG, "Creating IAB helper.");
		mHelper = new IabHelper(this, base64EncodedPublicKey);
		mHelper.enableDebugLogging(false);
		Log.d(TAG, "Starting setup.");
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");
				if (!result.isSuccess()) {
					complain("Problem setting up in-app billing: " + result);
					return;
				}
				Log.d(TAG, "Setup successful. Querying inventory.");
			}
		});
	}
	


	/**
	 * Mode 0 is MODE_PRIVATE; returns 30 when the key was never saved.
	 */
	private int LoadPrefForFont(String prefsKeyName){
		SharedPreferences getSettings = getSharedPreferences("Setting_Font_pref", 0);
		int prefsFont = getSettings.getInt(prefsKeyName, 30);
		return prefsFont;
	}

	
	
	
	
	
	/**
	 * Returns "Day" when no theme was saved.
	 */
	private String LoadThemePref(String prefsKeyName)
	{
		SharedPreferences getSettings = getSharedPreferences("Setting_Theme_pref", 0);
		String themeName = getSettings.getString(prefsKeyName, "Day");
		return themeName;
	}
	
	/**
	 * Not cancelable, so the user cannot close it while the worker thread is still running.
	 */
	public void showMyDialog()
	{
		myPd_ring=new Dialog(this, R.style.CustomStyle);
		myPd_ring.setContentView(R.layout.layout_progress);
		myPd_ring.setCancelable(false);
		myPd_ring.show();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
		case R.id.title_menu:
		{
			// Opening brings the menu to the front so it draws above the list; closing also plays
			// the left_out animation.
			if (flag == false)
			{
				Animation animation = AnimationUtils.loadAnimation(this, R.anim.left_out);
				menuView.setVisibility(View.VISIBLE);
				menuView.bringToFront();
				flag = true;
			}
			else
			{
				Animation animation = AnimationUtils.loadAnimation(this, R.anim.left_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag = false;
			}
			break;
		}
		// Each menu entry first closes the menu if it is open, then starts its own activity.
		case R.id.layoutSettings:
		{
			if(flag){
				Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.left_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag = false;
			}
			Intent intent = new Intent(mContext, SettingsMenu.class);
			startActivity(intent);
			
			break;
		}
		case R.id.layoutRateUs:
		{
			if(flag){
				Animation animation = AnimationUtils.loadAnimation(this, R.anim.left_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag = false;
			}
			// Opens the app's store page through ACTION_VIEW.
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=com.dalbevia.sahih.muslim.urdu"));

			startActivity(browserIntent);

			break;
		}
		case R.id.layoutShare:
		{
			if(flag){
				Animation animation = AnimationUtils.loadAnimation(this, R.anim.left_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag = false;
			}
			// Plain-text ACTION_SEND shown through a chooser, so the user picks the target app.
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, "Complete Sahih Muslim Urdu Free eBook App: https://play.google.com/store/apps/details?id=com.dalbevia.sahih.muslim.urdu");
			sendIntent.setType("text/plain");

			sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Try New Islamic App");
			startActivity(Intent.createChooser(sendIntent, "Share via"));
			break;
		}
		default:
			break;
		}
	
	}
	
	/**
	 * Keyed by DataGetSet.getBookName(), so each book keeps its own bookmarked section; returns ""
	 * when none is saved.
	 */
	private String LoadBookMarkPref()
	{
		SharedPreferences getSettings = getSharedPreferences("Setting_BookMarkSection_pref", 0);
		String bookMark = getSettings.getString(DataGetSet.getBookName(), "");
		return bookMark;
	}
	/**
	 * commit writes synchronously, and here it runs on the item-click worker thread.
	 */
	private void SavePrefForBookMark(String prefValue)
	{
		SharedPreferences gameSettings = getSharedPreferences("Setting_BookMarkSection_pref", 0);
		SharedPreferences.Editor prefEditor = gameSettings.edit();
		prefEditor.putString(DataGetSet.getBookName(), prefValue);    
		prefEditor.commit();
	}
	
	/**
	 * A new adapter is created because the adapter takes the theme, font size and bookmark when it
	 * is constructed.
	 */
	public void refreshListTheme()
	{
		int fontSize = LoadPrefForFont("Font");
		String shPref = LoadThemePref("theme");
		String  bookMark = LoadBookMarkPref();
		
		headingTextview = (TextView) header.findViewById(R.id.HeadingTextview);
		headingTextview.setText(heading);
		
		mlistview.invalidate();
		MyPerformanceArrayAdapter adapter = new MyPerformanceArrayAdapter(this, values , shPref, fontSize,bookMark,"Section");
		mlistview.setAdapter(adapter);

		
		bookName_textview.setTextColor(Color.WHITE);
		bookName_textview.setBackgroundResource(R.drawable.blackbox);
		mlistview.setDivider(new ColorDrawable(0xff202020));
		mlistview.setDividerHeight(2);
		sectionList.setBackgroundResource(R.drawable.graybox111);

		setting_btn.setBackgroundResource(R.drawable.menu_main);
	}
	
	/**
	 * Returns false until a purchase result has stored true.
	 */
	private Boolean LoadBuyStatusPref()
	{
		SharedPreferences getSettings = getSharedPreferences("InApp_Purchase_Status", 0);
		Boolean purchaseStatus = getSettings.getBoolean("inAppBuyStatus", false);
		return purchaseStatus;
	}
	private void SaveBuyStatusPref(Boolean purchaseStatus)
	{
		SharedPreferences gameSettings = getSharedPreferences("InApp_Purchase_Status", 0);
		SharedPreferences.Editor prefEditor = gameSettings.edit();
		prefEditor.putBoolean("inAppBuyStatus", purchaseStatus);    
		prefEditor.commit();
	}
	
	/**
	 * Launches the package if it is installed, otherwise opens its store page; both intents get
	 * FLAG_ACTIVITY_NEW_TASK.
	 */
	public void StartMyQalamApp(String pakage_name)
	{
		PackageManager manager = getPackageManager();
		Intent i = manager.getLaunchIntentForPackage(pakage_name);
		if (i == null)
		{
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id="+pakage_name));

			browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(browserIntent);
			return;
		}
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}
	/**
	 * Counts any non-null active network info as connected.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
			return false;
		} 
		return true;
	}
	
	/**
	 * Only writes to the error log; callers carry on without any user-visible message.
	 */
	void complain(String message) {
		Log.e(TAG, "**** IslamicBookStore Error: " + message);
	}
	/**
	 * On failure, response 7 or 0 is stored as purchased and the ad view is destroyed, while any
	 * other code stores false. On success, a matching SKU or response 0 starts the consume chain,
	 * stores true and destroys the ad.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			if (result.isFailure()) {
				// 7 = item already owned
				if(result.getResponse()==7 || result.getResponse()==0)
				{
					SaveBuyStatusPref(true);
					IsItempurchase =true;
					adView.destroy();
				}
				else{
					SaveBuyStatusPref(false);
					IsItempurchase =false;
				}
				return;
			}    
			if(purchase.getSku().equals(ITEM_SKU) || result.getResponse() == 0)
			{
				consumeItem();
				IsItempurchase =true;
				SaveBuyStatusPref(true);
				adView.destroy();
			}
		}
	};
	/**
	 * On success, consumes the purchase recorded for ITEM_SKU in the fetched inventory.
	 */
	IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			if (!result.isFailure()) 
			{
				mHelper.consumeAsync(inventory.getPurchase(ITEM_SKU), mConsumeFinishedListener);			
			}    
		}
	};
	/**
	 * Starts the chain of an inventory query, then a consume of ITEM_SKU, whose result is stored
	 * by mConsumeFinishedListener.
	 */
	public void consumeItem() {
		mHelper.queryInventoryAsync(mReceivedInventoryListener);
	}
	/**
	 * A successful consume stores false, so the next onCreate reads false and runs InAppPurchase
	 * again, while IsItempurchase in memory stays true.
	 */
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			if (result.isSuccess()) 
			{
				SaveBuyStatusPref(false);
			}
			else 
			{
				SaveBuyStatusPref(true);
			}
		}
	};
	/**
	 * Disposes the helper and clears mHelper once the activity is gone.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mHelper != null) mHelper.dispose();
		mHelper = null;
	}
	/**
	 * The billing helper gets the first chance to handle the result; only results it does not
	 * handle reach the default handling.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
