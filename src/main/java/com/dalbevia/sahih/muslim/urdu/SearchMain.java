/*
 * Searches the book's text for a typed phrase and lists the sections that contain it. Tapping the
 * search button hides the keyboard and, if the text is not empty, starts MyTask. Its onPreExecute
 * resets the results and shows a progress dialog, and doInBackground scans every chapter and
 * section through the reader, filling three parallel result lists. Listitem then shows the hit
 * labels, and tapping one re-reads that section and opens ArifNewData with it. The result lists,
 * resultNumber and isCancelled are shared by the background thread and the UI callbacks.
 */
package com.dalbevia.sahih.muslim.urdu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class SearchMain extends Activity implements View.OnClickListener {

	String book_name;
	EditText search_editTxt;
	ListView mList;
	JBKBookReader reader;
	RelativeLayout sectionList;
	Handler mHandler;
	String heading;
	View header;
	int dataListPos;
	ArrayList<String> chapList;
	ArrayList<String> secList;
	String datalist, chapName;
	
	/**
	 * This list and the next two are parallel: index i in each describes the same hit, and
	 * onItemClick relies on that alignment.
	 */
	ArrayList<String> searchResult = new ArrayList<String>();
	ArrayList<Integer> searchResultChap = new ArrayList<Integer>();
	ArrayList<Integer> searchResultSec = new ArrayList<Integer>();

	int chap, sec;
	/**
	 * Number of hits so far; the search stops once it reaches 100.
	 */
	int resultNumber = 0;

	private Button btnSearch;
	Context mContext = this;

	Boolean flag = false, isCancelled = false;
	MyTask objMyTask;
	/**
	 * Delay in milliseconds before each chapter, so a 10-chapter book takes at least 6 seconds to
	 * scan.
	 */
	private final static int SLEEP_TIME = 600;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_main);
		btnSearch = (Button) findViewById(R.id.searchBtn);
		btnSearch.setOnClickListener(this);
		reader = new JBKBookReader(this, HeadingListActivity.Book1);
		sectionList = (RelativeLayout) findViewById(R.id.sectionlist);
		mContext = this;
		mHandler = new Handler();
		header = getLayoutInflater().inflate(R.layout.listheader, null);
		search_editTxt = (EditText) findViewById(R.id.searcheditText);
		// Consumes the Enter key so it does not insert a line break
		search_editTxt.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				
				// Returning true consumes the key; false lets the EditText handle it, so the 9 key
				// still types after its toast.
				Boolean flag = true;
				if (event.getAction() == KeyEvent.ACTION_DOWN
						&& keyCode == KeyEvent.KEYCODE_ENTER) {
					flag = true;
					
				} else if (event.getAction() == KeyEvent.ACTION_DOWN
						&& keyCode == KeyEvent.KEYCODE_9) {
					Toast.makeText(SearchMain.this, "Number 9 is pressed!",
							Toast.LENGTH_LONG).show();
					flag = false;
				} else
					flag = false;
				return flag;
			}
		});
		search_editTxt.setTextSize(22);
		search_editTxt.setText(heading);
		search_editTxt.setTypeface(Typeface.MONOSPACE);
		search_editTxt.setPadding(10, 10, 10, 10);
	}

	Dialog dialog;

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.searchBtn:
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			// Empty input shows a toast instead of starting a search.
			if (search_editTxt.getText().length() > 0) {
				objMyTask = new MyTask();
				objMyTask.execute();
			} else {
				Toast.makeText(this,
						"Too Short Text " + search_editTxt.getText().toString(),
						Toast.LENGTH_SHORT).show();
			}

			break;
		default:
			break;
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	class MyTask extends AsyncTask<Void, Integer, Void> {
		ProgressBar progressBar;
		TextView tvLoading, tvPer;
		Button btnStop;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new Dialog(SearchMain.this);
			// Not cancelable, so only the Stop button or onPostExecute closes it.
			dialog.setCancelable(false);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.progressdialog);
			dialog.setTitle("Searching.....");
			isCancelled = false;
			// Fresh lists replace the previous search's results rather than appending to them.
			searchResult = new ArrayList<String>();
			searchResultChap = new ArrayList<Integer>();
			searchResultSec = new ArrayList<Integer>();
			resultNumber = 0;
			progressBar = (ProgressBar) dialog.findViewById(R.id.progressBar1);
			tvLoading = (TextView) dialog.findViewById(R.id.tv1);
			tvLoading.setText("Searching ' "
					+ search_editTxt.getText().toString() + " '...");
			tvPer = (TextView) dialog.findViewById(R.id.tvper1);
			btnStop = (Button) dialog.findViewById(R.id.btnstop);
			btnStop.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// cancel(true) interrupts the background thread, and AsyncTask then skips
					// onPostExecute, so Listitem is called here to show the partial results.
					isCancelled = true;
					objMyTask.cancel(true);
					dialog.dismiss();
					Listitem();
				}
			});
			dialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			int total_chap = reader.getTotalChapter();
			// the book's text comes reshaped from the reader, so the typed text is shaped the same way
			String search_text = ArabicUtilities.reshape(search_editTxt.getText().toString()).toLowerCase();
			try {
				for (chap = 0; chap < total_chap; chap++) {
					Log.e("SearchingActivity", "Chapter Number = " + chap);
					// An interrupt from cancel(true) makes this sleep throw, which ends the scan
					// through the catch below.
					Thread.sleep(SLEEP_TIME);
					System.out.println(chap);
					// The chapter index is the progress value that onProgressUpdate applies to the
					// bar.
					publishProgress(chap, resultNumber);

					boolean resultOver = false;
					int total_sec = reader.getSectionForChapter(chap);
					chapList = reader.getChaptersName();
					chapName = chapList.get(chap);
					secList = reader.getSectionName(chap);
					for (sec = 0; sec < total_sec; sec++) {

						// Both sides are lowercased, so the match is a case-insensitive substring
						// test.
						String sec_data = reader.adnangetSecData(chap, sec)
								.toLowerCase();
						Log.e("SearchingActivity", "Section Number = " + sec);
						if (sec_data.contains(search_text)) {
							// The label is the chapter name and the section name on two lines,
							// e.g. "Chapter\nSection".
							searchResult.add(chapName + "\n"
									+ secList.get(sec));
							searchResultChap.add(chap);
							searchResultSec.add(sec);
							resultNumber++;
							Log.e("SearchingActivity", "Result Number = "
									+ resultNumber);
							// This break only leaves the section loop; the check after the loop
							// also stops the chapter loop.
							if (resultNumber >= 100) {
								break;
							}
						}
						// Stop is checked after each section, so cancelling ends the current
						// chapter's scan at once.
						if (resultOver || isCancelled) {
							break;
						}

					}
					if (resultNumber >= 100) {
						break;
					}

				}
			} catch (Exception e) {
				Log.e("SearchingActivityException",
						"Chapter Number = " + e.getMessage());
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			// Hides the search button while a scan runs so a second task cannot start; Listitem
			// shows it again.
			btnSearch.setVisibility(View.GONE);
			progressBar.setProgress(values[0]);
			Log.e("SearchingActivity", "onProgressUpdate" + values[0]);
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Reaching the cap shows this toast even when exactly 100 matches existed.
			if (resultNumber >= 100) {
				Toast.makeText(SearchMain.this, "Too many results, aborting .. ",
						Toast.LENGTH_SHORT).show();
			}
			if (resultNumber == 0) {
				Toast.makeText(SearchMain.this, "No resault found  ... ",
						Toast.LENGTH_SHORT).show();
			}

			dialog.dismiss();
			Listitem();
		}

	}

	public void Listitem() {
		mList = (ListView) findViewById(R.id.mListview);
		btnSearch.setVisibility(View.VISIBLE);
		Log.e("SearchingActivity", "onPostExecute called");
		ArrayAdapter<String> ar = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, new ArrayList<String>(searchResult));
		mList.setAdapter(ar);
		mList.setBackgroundResource(R.drawable.item_bg);

		mList.setDividerHeight(2);

		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int Position, long id) {
				// Position indexes all three parallel lists. The section text is re-read from the
				// reader here, so each hit only stores its chapter and section indices.
				chapName = searchResult.get(Position);
				String resultEditText = search_editTxt.getText().toString();
				String resultdata = reader.adnangetSecData(
						searchResultChap.get(Position),
						searchResultSec.get(Position));
				Intent intent = new Intent(SearchMain.this, ArifNewData.class);
				// Passes the hit label as ID1, the search text as ID2 and the section text as ID.
				intent.putExtra("ID1", chapName);
				intent.putExtra("ID2", resultEditText);
				intent.putExtra("ID", resultdata);
				startActivity(intent);

			}
		});
	}

}
