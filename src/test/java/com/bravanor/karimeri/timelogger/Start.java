/*
 * Finds the launcher activity through the package manager instead of naming a class, and builds it
 * through setup. It then optionally creates timers by clicking the create button, idles the main
 * looper so the list lays out, and prints the visible texts of the view tree. Output goes to
 * standard output, headed by the activity's title and class name.
 */
package com.bravanor.karimeri.timelogger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start, not a test: README's start command runs it. It launches the launcher activity
 * through its lifecycle as the launcher does and prints the texts the screen shows. With
 * -Dtimers=A,B it first creates those timers through the create dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launch, 0).get(0).activityInfo;
		launch.setClassName(info.packageName, info.name);
		Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launch).setup().get();

		// A missing or empty property creates no timers. Names are split on commas exactly as
		// given, without trimming.
		String timers = System.getProperty("timers", "");
		for (String name : timers.isEmpty() ? new String[0] : timers.split(",")) {
			activity.findViewById(R.id.createButton).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			((EditText) dialog.findViewById(R.id.nameTimerTextbox)).setText(name);
			dialog.findViewById(R.id.editDialogCreateButton).performClick();
		}
		// Runs the posted work from the creates, so the new rows exist before printing.
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("--- " + activity.getTitle() + " (" + info.name + ") ---");
		print(activity.getWindow().getDecorView(), "");
	}

	/**
	 * Skips views that are not visible, along with their whole subtrees, and prints each
	 * TextView's text on its own line. Everything under the timer list gains an extra "* " prefix,
	 * so each row's texts stand out.
	 */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) System.out.println(indent + ((TextView) view).getText());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + (view.getId() == R.id.timerListView ? "* " : ""));
			}
		}
	}
}
