/*
 * Shows a book's sections one per page in a swipeable pager, with a slide-in side menu for
 * settings, rating, sharing the app and sharing the current section. onCreate reads the chosen
 * book, headings, position and lists from BookDataGetSet and DataGetSet, applies an Arabic font
 * for Arabic or Urdu books, loads font size and theme from preferences and attaches MyPagerAdapter
 * at the saved position. The adapter asks JBKBookReader for each page's text and splits it into
 * TextViews of up to 9000 characters each. The boolean flag records whether the side menu is open,
 * and each menu action closes it first. onRestart rebuilds the adapter so changed preferences take
 * effect, and billing setup starts whenever the purchase flag is false.
 */
package com.dalbevia.sahih.muslim.urdu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbevia.sahih.muslim.urdu.util.IabHelper;
import com.dalbevia.sahih.muslim.urdu.util.IabResult;

import java.util.ArrayList;

/**
 * The activity is its own click listener, so one switch in onClick handles the menu button, the
 * settings, rate and share entries and the per-section share button.
 */
public class NewDataShow extends Activity implements OnClickListener {

	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	JBKBookReader reader;
	/**
	 * Both lists are replaced in onCreate by the ones held in BookDataGetSet; HeadingList is
	 * indexed by pager position.
	 */
	ArrayList<String> HeadingList = new ArrayList<String>();
	ArrayList<String> SecList = new ArrayList<String>();
	TextView data_textview, bookName, headings;
	String book_name, chapterHeading,theme,secHeadings,section_data;
	String strCut = null;
	/**
	 * TextNo caps how many chunk views one page may hold and sizes the textview array; fontSize
	 * falls back to 30 when no preference is stored.
	 */
	int currPosition, TextNo = 40, headingPos, totalSize, fontSize;
	private Button setting_btn,shareButton;
	private RelativeLayout menuView,imgShare,imgRate,imgMore,layoutsettings,layoutPrayer,layoutQuran,layoutTafseer,layoutIslanicSMS,layoutRemoveAds;
	private Context mContext;
	/**
	 * One array is shared by every page: each page build writes from index 0 again, and
	 * changeMyTheme restyles every non-null slot.
	 */
	TextView[] textview; 
	/**
	 * True while the side menu is showing; every branch that hides the menu resets it.
	 */
	Boolean flag = false;
	private ImageView dividerBlack;
	
	// In app billing
		IabHelper mHelper;
		static final int RC_REQUEST = 10001;
		final String TAG = "com.example.inappbilling";
		final String ITEM_SKU = "bukhari_arb_remove_ad";
		/**
		 * Stays false in onCreate, so billing setup runs on first creation; onRestart reloads it
		 * from preferences.
		 */
		Boolean IsItempurchase = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this order
		// must be kept.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.image_pages);
		// The reader supplies page text to the adapter and to the per-section share action.
		reader = new JBKBookReader(this, DataGetSet.getBookName());
		bookName = (TextView) findViewById(R.id.bookName);
		headings = (TextView) findViewById(R.id.chapter_heading_btn);
		setting_btn = (Button) findViewById(R.id.title_menu);
		
		menuView = (RelativeLayout)findViewById(R.id.leftMenuOptions);
		imgRate = (RelativeLayout)findViewById(R.id.layoutRateUs);
		imgShare = (RelativeLayout)findViewById(R.id.layoutShare);
		layoutsettings = (RelativeLayout)findViewById(R.id.layoutSettings);
		
		dividerBlack = (ImageView)findViewById(R.id.divider);
		shareButton = (Button)findViewById(R.id.sharebutton);
		
		imgRate.setOnClickListener(this);
		imgShare.setOnClickListener(this);
		layoutsettings.setOnClickListener(this);
		setting_btn.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		
		bookName.setPadding(10, 10, 10, 10);
		textview = new TextView[TextNo];

		chapterHeading = BookDataGetSet.getChpHeading();
		book_name = BookDataGetSet.getBook_Name();
		// The page to open; onRestart reuses it when it rebuilds the adapter.
		currPosition = BookDataGetSet.getCurrSecPos();
		headingPos = BookDataGetSet.getHeadingListPos();
		totalSize = BookDataGetSet.getSectionListSize();
		HeadingList = BookDataGetSet.getHeadingList();
		SecList = BookDataGetSet.getSecDataList();
		mContext = this;
		
		// Arabic and Urdu titles get the bundled Arabic font at size 30; other languages keep the
		// layout's font.
		if (DataGetSet.getBookLanguage().equals("Arabic")|DataGetSet.getBookLanguage().equals("Urdu")) {
			Typeface tf = Typeface.createFromAsset(getAssets(),
					"AdobeArabic-Bold123.otf");
			bookName.setTextSize(30);
			bookName.setTypeface(tf);
			bookName.setText(book_name);
		} else {
			bookName.setText(book_name);
		}
		
		// A non-zero book type shows the chapter heading, right-aligned with the Arabic font for
		// Arabic or Urdu; type 0 hides the heading entirely.
		if(BookDataGetSet.getBookType()!=0) {
			
			if (DataGetSet.getBookLanguage().equals("Arabic")|DataGetSet.getBookLanguage().equals("Urdu")) {
				headings.setGravity(Gravity.RIGHT);
				headings.setPadding(10,40, 10, 10);
				Typeface tf = Typeface.createFromAsset(getAssets(), "AdobeArabic-Bold123.otf");
				headings.setTypeface(tf);
				}			
				headings.setText(chapterHeading);
		} else {
			headings.setVisibility(View.GONE);			
		}
		fontSize = LoadPrefForFont("Font");
		theme = LoadPrefFortheme("theme");
		changeBackground(theme);
		final MyPagerAdapter mAdapter = new MyPagerAdapter(this);
		final ViewPager myPager = (ViewPager) findViewById(R.id.horizontal_pager);
		myPager.setAdapter(mAdapter);
		// The adapter is set first so the pager knows its page count before jumping to the saved
		// position.
		myPager.setCurrentItem(this.currPosition);
		myPager.setOnPageChangeListener(new OnPageChangeListener() {

			public void onPageScrollStateChanged(int arg0) {

			} 

			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			public void onPageSelected(int arg0) {

				// For demo books, selecting any page past the demo chapter limit calls
				// reader.getBookType().
				if (DataGetSet.getBookType().equals("Demo")) {
				
					int curr_page=arg0;
					if(curr_page > BookDataGetSet.getDemoChptr()) {
			
						reader.getBookType();
			
				}
					
				}
			}
		});
		if(!IsItempurchase)
		InAppPurchase();
	}
	/* In App purchase*/

	private void InAppPurchase() {
	String base64EncodedPublicKey="YOUR_BASE64_ENCODED_PUBLIC_KEY";
	  // Create the helper, passing it our context and the public key
      Log.d(TAG, "Creating IAB helper.");
      mHelper = new IabHelper(this, base64EncodedPublicKey);

      // debug logging off
     mHelper.enableDebugLogging(false);

      Log.d(TAG, "Starting setup.");
      // Setup finishes asynchronously; the listener only logs, so on failure it logs the result
      // and returns without further action.
      mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
          public void onIabSetupFinished(IabResult result) {
              Log.d(TAG, "Setup finished.");

              if (!result.isSuccess()) {
                  complain("Problem setting up in-app billing: " + result);
                  
                  return;
              }
              	Log.d(TAG, "Setup successful. Querying inventory.");
          }
          void complain(String message) {
        	  Log.e(TAG, "**** IslamicBookStore Error: " + message);
          }
      });
	}
	private Boolean LoadBuyStatusPref() {
		SharedPreferences gameSettings = getSharedPreferences(
				"InApp_Purchase_Status", 0);
		// Defaults to false when the purchase status has never been saved.
		Boolean purchased = Boolean.valueOf(gameSettings.getBoolean("inAppBuyStatus", false));
		return purchased;
	}
	private void SaveBuyStatusPref(Boolean buyStatus) {
		SharedPreferences gameSettings = getSharedPreferences(
				"InApp_Purchase_Status", 0);
		Editor prefEditor = gameSettings.edit();
		prefEditor.putBoolean("inAppBuyStatus", buyStatus);
		// commit writes synchronously, so the status is on disk before the method returns.
		prefEditor.commit();
		}
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// Returns true whenever any active network is reported, without checking its connection
		// state.
		if (ni == null) {
				return false;
		} else
			return true;
		}
	@Override
  public void onDestroy() {
    super.onDestroy();

    // Disposing releases the billing connection; nulling the field keeps later code from using a
    // disposed helper.
    if (mHelper != null){
         mHelper.dispose();}
    mHelper = null;
  }

	private int LoadPrefForFont(String key) {
		SharedPreferences gameSettings = getSharedPreferences(
				"Setting_Font_pref", 0);
		// Font size comes from its own preference file, defaulting to 30.
		int font = gameSettings.getInt(key, 30);
		return font;
	}

	private String LoadPrefFortheme(String key) {
		SharedPreferences gameSettings = getSharedPreferences(
				"Setting_Theme_pref", 0);
		// Defaults to the Day theme when none is saved.
		String themeName = gameSettings.getString(key, "Day");
		return themeName;
	}

	
	/**
	 * The theme argument is not read: every theme gets the same gray drawable, which replaces the
	 * solid color set just before it.
	 */
	public void changeBackground(String theme) {
		
		int textColor1 = Color.rgb(44, 44, 44);
		RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
		mainLayout.setBackgroundColor(textColor1);
		mainLayout.setBackgroundResource(R.drawable.graybox111);
	}
	
	public void onClick(View v) {
		// Each menu entry first closes an open menu with the left_out animation, then starts its
		// own action.
		switch (v.getId()) {
		case R.id.layoutSettings:
			if (flag==true)
			{
				Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.left_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag=false;
			}
			Intent intent = new Intent(mContext, SettingsMenu.class);
			startActivity(intent);
		break;
		case R.id.layoutRateUs:
			if (flag==true)
			{
				Animation animation = AnimationUtils.loadAnimation(this, R.anim.left_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag=false;
			}
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dalbevia.sahih.muslim.urdu"));
			startActivity(browserIntent);

			break;
		case R.id.layoutShare:
			if (flag==true)
			{
				Animation animation = AnimationUtils.loadAnimation(this, R.anim.left_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag=false;
			}
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, "Complete Sahih Muslim Urdu Free eBook App: https://play.google.com/store/apps/details?id=com.dalbevia.sahih.muslim.urdu");
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Try New Islamic App");
			startActivity(Intent.createChooser(sendIntent, "Share via"));
			break;
			
		case R.id.title_menu:
			// Opening shows the menu and brings it in front of the pager without starting an
			// animation; closing hides it and plays left_out.
			if(flag==false){
			AnimationUtils.loadAnimation(this, R.anim.left_out);
			menuView.setVisibility(View.VISIBLE);
			menuView.bringToFront();
			flag=true;
			}else{
				Animation animation = AnimationUtils.loadAnimation(this, R.anim.left_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag=false;
			}
			break;
		case R.id.sharebutton:
			if (flag==true)
			{
				Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag=false;
			}
			// Text only, of the section on screen: strCut holds the last page the pager made
			int current = ((ViewPager) findViewById(R.id.horizontal_pager)).getCurrentItem();
			// Uses the same rule as instantiateItem to choose chapter or section text, but takes
			// the whole text rather than 9000-character chunks.
			section_data = reader.getBookType() == '\0' ? reader.adnangetChapDataforShort(current)
					: reader.adnangetSecData(BookDataGetSet.getHeadingListPos(), current);
			Intent shareIntent2 = new Intent();
			shareIntent2.setAction(Intent.ACTION_SEND);
			// The shared body is the chapter heading, a blank line, then the trimmed section text,
			// with the book name as subject.
			shareIntent2.putExtra(Intent.EXTRA_TEXT, chapterHeading+"\n"+"\n"+section_data.trim());
			shareIntent2.setType("text/plain");
			shareIntent2.putExtra(Intent.EXTRA_SUBJECT,book_name);
			startActivity(Intent.createChooser(shareIntent2, "Share via"));
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The menu is hidden without animation when leaving, so the screen comes back with it
		// closed.
		if (flag == true) {
			menuView.setVisibility(View.GONE);
			flag = false;
		}
	}
	
	@Override
	  protected void onRestart() {
        // Purchase status is reloaded here because Settings or another screen may have changed it
        // while this activity was stopped.
        IsItempurchase = LoadBuyStatusPref();
        if(!IsItempurchase)
        InAppPurchase();
    	fontSize = LoadPrefForFont("Font");
		theme = LoadPrefFortheme("theme");
		changeBackground(theme);
        final ViewPager viewPager = (ViewPager)this.findViewById(R.id.horizontal_pager);
        getIntent().getExtras();
        try {
	        // A fresh adapter forces every page to be rebuilt with the font size just reloaded;
	        // failures are printed and the old pages stay.
	        MyPagerAdapter mAdapter = new MyPagerAdapter(this);
			viewPager.setAdapter(mAdapter);
	        viewPager.setCurrentItem(this.currPosition);}
        catch(Exception e)
            {
            e.toString();
            e.printStackTrace();
            }
        // The superclass call comes last, after the pager has been rebuilt.
        super.onRestart();
	}
  
	@Override
	public void onBackPressed() {
			super.onBackPressed();
			
	}

	/**
	 * Builds pages from the outer activity's state: HeadingList, reader, theme, fontSize and the
	 * shared textview array.
	 */
	public class MyPagerAdapter extends PagerAdapter {

		TextView secHeading_textview;
		/**
		 * These fields hold views of the page built most recently, which changeMyTheme then
		 * styles.
		 */
		LinearLayout headingLayout,layoutText;
		Activity activity;
		final ViewPager viewPager = (ViewPager) findViewById(R.id.horizontal_pager);

		public MyPagerAdapter(Activity act) {
			this.activity = act;
		}

		@Override
		public int getCount() {
			// Read from BookDataGetSet on each call rather than cached.
			return BookDataGetSet.getSectionListSize();
		}

		@Override
		public Object instantiateItem(final View collection, final int position) {
			View layout = null;

			// Inflated without a parent; the view is attached to the pager further down.
			layout = ((LayoutInflater) collection.getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.datascreen, null);

			
			headingLayout = (LinearLayout) layout.findViewById(R.id.layoutHeading);
			secHeading_textview = (TextView) layout.findViewById(R.id.section_heading_btn);
			data_textview = (TextView) layout.findViewById(R.id.dataTextview);
			layoutText = (LinearLayout) layout.findViewById(R.id.layoutTextView); 
			
			Typeface tf = Typeface.createFromAsset(getAssets(), "AdobeArabic-Regular234.otf");
							
			// set heading text
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			params.leftMargin = 10;
			params.rightMargin = 10;
			params.topMargin = 5;
			params.gravity = Gravity.RIGHT;
			secHeading_textview.setLayoutParams(params);
			secHeading_textview.setTypeface(tf);
			secHeading_textview.setPadding(10, 25, 10, 10);
			// HeadingList must hold at least getCount entries, or this get fails for the last
			// pages.
			secHeading_textview.setText(HeadingList.get(position));
			
			// The text is split into 9000-character chunks, one TextView each; for example, 20,000
			// trimmed characters give views of 9000, 9000 and 2000 characters, and empty text
			// gives one empty view.
			if(reader.getBookType() == '\0'){
				String text = reader.adnangetChapDataforShort(position);
				int intCutEnd=9000;
				int i=0;
				boolean blnEndOfString=false;
				while(blnEndOfString==false){		
					strCut= text.trim();
					// Only text longer than the cut size is split; anything shorter becomes the
					// final chunk and ends the loop.
					if(strCut.length()>intCutEnd){
						strCut=strCut.substring(0,intCutEnd);
						textview[i] = new TextView(mContext);
						if (DataGetSet.getBookLanguage().equals("Arabic")|DataGetSet.getBookLanguage().equals("Urdu")) {
							textview[i].setTypeface(tf);}
						textview[i].setText(strCut);
						layoutText.addView(textview[i]);
						i++;
						// After TextNo chunks the loop stops, so at most 40 times 9000, or 360,000
						// characters, are shown per page.
						if(i>=TextNo)			
							blnEndOfString=true;
						else
							blnEndOfString=false;
					}else{
						textview[i] = new TextView(mContext);
						if (DataGetSet.getBookLanguage().equals("Arabic")|DataGetSet.getBookLanguage().equals("Urdu")) {
							textview[i].setTypeface(tf);
							}
						textview[i].setText(strCut);
						layoutText.addView(textview[i]);
						blnEndOfString=true;						
					}
					// Each pass trims the remainder again, so whitespace falling on a chunk
					// boundary is dropped.
					if (blnEndOfString!=true){
						text=text.trim().substring(strCut.length());}//strCut was cut from the trimmed text
					};
			}else{
				// Sectioned books read the section at this position under the current heading,
				// then split it exactly as above.
				String text = reader.adnangetSecData(BookDataGetSet.getHeadingListPos(), position);
				int intCutEnd=9000;
				int i=0;
				boolean blnEndOfString=false;
				while(blnEndOfString==false){		
					strCut= text.trim();
					if(strCut.length()>intCutEnd){
						strCut=strCut.substring(0,intCutEnd);
						textview[i] = new TextView(mContext);
						if (DataGetSet.getBookLanguage().equals("Arabic")|DataGetSet.getBookLanguage().equals("Urdu")) {
							textview[i].setTypeface(tf);}
						textview[i].setText(strCut);
						layoutText.addView(textview[i]);
						i++;
						if(i>=TextNo)			
							blnEndOfString=true;
						else
							blnEndOfString=false;
					}else{
						textview[i] = new TextView(mContext);
						if (DataGetSet.getBookLanguage().equals("Arabic")|DataGetSet.getBookLanguage().equals("Urdu")) {
							textview[i].setTypeface(tf);
							}
						textview[i].setText(strCut);
						layoutText.addView(textview[i]);
						blnEndOfString=true;						
					}
					if (blnEndOfString!=true){
						text=text.trim().substring(strCut.length());}//strCut was cut from the trimmed text
					};	
			}	
			
			// Styling here reaches this page's views, the shared header controls and any chunk
			// views still stored from other pages.
			changeMyTheme(theme, fontSize);
			((ViewPager) collection).addView(layout, 0);
			// The inflated layout itself is the key object, which isViewFromObject matches by
			// identity.
			return layout;
		}

		/**
		 * The theme argument is not read; text is always white, the section heading cyan, and all
		 * text uses the given font size.
		 */
		public void changeMyTheme(String theme, int font) {
			int textColor;
			textColor = Color.WHITE;

		
					data_textview.setTextColor(textColor);
					data_textview.setTextSize(font);
					// Scans every slot, not just those filled for this page, skipping empty ones.
					for (int i = 0; i < TextNo; i++) {
						if (textview[i] != null) {
							textview[i].setTextColor(textColor);
							textview[i].setTextSize(font);
						}
					}
					headings.setTextColor(textColor);
					headings.setTextSize(font);
					headings.setBackgroundResource(R.drawable.graybox111);
					headingLayout.setBackgroundResource(R.drawable.graybox11);

					secHeading_textview.setTextColor(Color.CYAN);
					secHeading_textview.setTextSize(font);
					secHeading_textview.setBackgroundResource(R.drawable.graybox11);

					setting_btn.setBackgroundResource(R.drawable.menu_main);
					shareButton.setBackgroundResource(R.drawable.share2);
					
					bookName.setTextColor(textColor);
					bookName.setBackgroundResource(R.drawable.blackbox);

		}

		/**
		 * Removes the page view added in instantiateItem, so only pages the pager keeps stay
		 * attached.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		public boolean isViewFromObject(View view, Object o) {
			return view == o;
		}

		public Parcelable saveState() {
			// Returning null saves no adapter state; pages are rebuilt from BookDataGetSet and the
			// reader instead.
			return null;
		}

		/**
		 * Matches the activity's own changeBackground: the theme argument is not read and the gray
		 * drawable replaces the color.
		 */
		public void changeBackground(String theme) {
			int textColor1 = Color.rgb(44, 44, 44);
			RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
			mainLayout.setBackgroundColor(textColor1);
			mainLayout.setBackgroundResource(R.drawable.graybox111);

		}

		public int LoadPrefForBrightness(String key) {
			SharedPreferences gameSettings = getSharedPreferences(
					"Setting_Brightness_pref", 0);
			// Brightness comes from its own preference file and defaults to 0.
			int brightness = gameSettings.getInt(key, 0);
			return brightness;
		}
	}
}
