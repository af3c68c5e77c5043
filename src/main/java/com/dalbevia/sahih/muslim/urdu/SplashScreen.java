/*
 * Shows a splash layout for about two seconds on a background thread, then prepares storage and
 * opens the book list. After the wait it creates a folder on external storage and records its path
 * in DataGetSet. It then copies a bundled book file into that folder and stores the book's name,
 * zip name, language, key and type in DataGetSet. Finally it starts HeadingListActivity and
 * finishes itself. The folder must be set before the copy, because the copy builds its destination
 * from DataGetSet.getFolderPath().
 */
package com.dalbevia.sahih.muslim.urdu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SplashScreen extends Activity{
	
	/** Time the splash has been shown so far, in ms */
	private long ms = 0;
	/** How long the splash is shown, in ms */
	private long splashDuration = 2000;
	/** True while the splash is still running */
	private boolean splashActive = true;
	/** True while the splash countdown is paused */
	private boolean paused = false;
	/**
	 * Leading and trailing slashes let this be appended to the storage root and have a file name
	 * appended after it.
	 */
	String path="/IslamicApps/";
	Context mContext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept so the toast runnable can reach a context from the background thread.
		mContext = this;
		setContentView(R.layout.splash_screen);
		splashScreen();
	}
	
	private void CreateFolderExStorage() {
		String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
		try {
			File myNewFolder = new File(extStorageDirectory + path);
			// mkdir returns false instead of throwing when the folder already exists.
			myNewFolder.mkdir();
		} catch (Exception e) {
			// Runs on the UI thread because this method is called from the splash thread.
			runOnUiThread(new Runnable() { @Override public void run() {
			Toast.makeText(mContext, "Desire folder in sd card not found", Toast.LENGTH_LONG).show();
			}});
			e.printStackTrace();
		}
		// The path is recorded whether or not the folder was created.
		DataGetSet.setFolderPath(Environment.getExternalStorageDirectory() + path);
		
	}
	
	private void CopyAssetFileToExStorage() {
		String fileName = "Sahih_Muslim_Urdu_Free.jbk";
		new File(DataGetSet.getFolderPath());

		try {
			// Relies on the folder path ending in a slash so the file name joins correctly.
			File destFile = new File(DataGetSet.getFolderPath() + fileName);

			InputStream in = getAssets().open(fileName);
			OutputStream out = new FileOutputStream(destFile);

			// Transfer bytes from in to out
			byte[] buf = new byte[1024];
			int len;
			// Copies 1024 bytes at a time until read returns -1 at the end of the asset.
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			in.close();
			out.close();
			System.out.println("File copied.");
		} catch (FileNotFoundException ex) {
			System.out.println(ex.getMessage() + " in the specified directory.");
			System.exit(0);
		} catch (IOException e) {
			System.out.println(e.getMessage());
		}
	}
	
	
	/**
	 * Splash screen
	 */
	private void splashScreen() {

		// Thread for displaying the SplashScreen
		Thread myThread = new Thread() {
			@Override
			public void run() {
				try {
					// Advances 100 ms per loop, so the splash ends after about 20 loops when not
					// paused.
					while (splashActive && ms < splashDuration) {
						if (!paused)
							ms = ms + 100;
						sleep(100);
					}
				} catch (Exception e) {
				} finally {
					// In finally, so setup and navigation still happen if the sleep is
					// interrupted.
					CreateFolderExStorage();
					CopyAssetFileToExStorage();

					DataGetSet.setBookName("Sahih_Muslim_Urdu_Free.jbk");
					DataGetSet.setBookNameZip("Sahih_Muslim_Urdu_Free.zip");
					DataGetSet.setBookLanguage("Urdu");
					DataGetSet.setBookKey("sahih_muslim_urdu");
					DataGetSet.setBookType("Paid");

					Intent i = new Intent(SplashScreen.this, HeadingListActivity.class);
					startActivity(i);
					// Finishing removes the splash from the back stack.
					finish();
				}
			}
		};

		myThread.start();
	}

}
