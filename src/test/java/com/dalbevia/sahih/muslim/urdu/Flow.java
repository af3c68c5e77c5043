package com.dalbevia.sahih.muslim.urdu;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Drives the app the way a user does: from the launcher, by taps, through the intents its screens send. */
public class Flow {

	/** Starts the manifest's launcher activity and returns the screen the splash opens. */
	public static ActivityController<HeadingListActivity> launch() throws Exception {
		return Robolectric.buildActivity(HeadingListActivity.class, splash()).setup();
	}

	/** Starts the manifest's launcher activity and returns the intent it sends when the splash is over. */
	public static Intent splash() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return next(start(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher));
	}

	/** Creates, starts and resumes the activity for an intent, as the system would. */
	public static <T extends Activity> T start(Class<T> activity, Intent intent) {
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	/** The next intent that the activity has started, waiting for the background threads that start them. */
	public static Intent next(Activity activity) throws InterruptedException {
		// A one-element array, since the lambda cannot assign a local variable.
		Intent[] intent = new Intent[1];
		waitFor(() -> (intent[0] = shadowOf(activity).getNextStartedActivity()) != null);
		// Fails here when the 20 s wait ran out with nothing started.
		assertNotNull("no activity started", intent[0]);
		return intent[0];
	}

	/** Runs the main looper until the background work is done, or 20 s have passed. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 20000;
		// Ends early once done; on timeout it returns quietly and the caller's own asserts fail.
		while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
			Thread.sleep(50);
			// Idling runs what background threads posted to the main thread meanwhile.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Taps the row of a list. */
	public static void tap(ListView list, int position) {
		// Makes a fresh row view for the position and clicks it as the list would.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
	}
}
