/*
 * Robolectric tests of the timer list screen against a real DbManager. Each test stores its timers
 * and logs first, then launches the screen through setup and an idle main looper. It then drives
 * the create dialog, the row's list dialog and the play button. The checks cover both the rows on
 * screen and the stored data. Helpers read a row's texts and the drawable resource behind its
 * start button, and pick a row dialog entry by index.
 */
package com.bravanor.karimeri.timelogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.bravanor.karimeri.timelogger.db.DbManager;
import com.bravanor.karimeri.timelogger.db.TimeLog;
import com.bravanor.karimeri.timelogger.db.Timer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private DbManager db;

	@Before
	public void setUp() {
		db = new DbManager(RuntimeEnvironment.getApplication());
	}

	private MainActivity launch() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return activity;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static View row(MainActivity activity, int position) {
		return ((ListView) activity.findViewById(R.id.timerListView)).getChildAt(position);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the resource id the drawable was created from, which tells button_play from
	 * button_pause.
	 */
	private static int icon(View row) {
		return shadowOf(((ImageButton) row.findViewById(R.id.activebutton)).getDrawable()).getCreatedFromResId();
	}

	// Taps a timer's row and picks one of its entries from the list dialog.
	private static void choose(MainActivity activity, int position, int choice) {
		// The row tap opens a list dialog, and clickOnItem picks an entry by index: 0 logs, 1
		// statistics, 2 edit, 3 delete.
		row(activity, position).findViewById(R.id.listItemLayout).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
		idle();
	}

	@Test
	public void startListsEveryTimerWithItsStatusAndButton() {
		// Work's only log runs from 0 to 3600000 ms, exactly one hour. Its info is therefore
		// 01:00:00 and its button shows play.
		long work = db.addTimer("Work", 0, 1, 3);
		long id = db.addTimelogStart(work, new Date(0), "");
		db.updateTimelogStop(id, new Date(3600000));
		long study = db.addTimer("Study", 0, 1, 2);
		// Study's log started 600000 ms (ten minutes) ago and is still open. Its info begins with
		// 00:10:0 and its button shows pause.
		db.addTimelogStart(study, new Date(System.currentTimeMillis() - 600000), "");

		MainActivity activity = launch();

		assertEquals("Work", text(row(activity, 0), R.id.nametext));
		assertEquals("01:00:00", text(row(activity, 0), R.id.infotext));
		assertEquals(R.drawable.button_play, icon(row(activity, 0)));
		assertEquals("Study", text(row(activity, 1), R.id.nametext));
		assertTrue(text(row(activity, 1), R.id.infotext).startsWith("00:10:0"));
		assertEquals(R.drawable.button_pause, icon(row(activity, 1)));
	}

	@Test
	public void createTimerThroughTheDialogAndRefuseAnEmptyName() {
		MainActivity activity = launch();

		activity.findViewById(R.id.createButton).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// An empty name gives the name_not_empty toast, keeps the dialog open and stores nothing.
		dialog.findViewById(R.id.editDialogCreateButton).performClick();
		assertEquals(activity.getString(R.string.name_not_empty), ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		assertEquals(0, db.getAllTimers().size());

		((EditText) dialog.findViewById(R.id.nameTimerTextbox)).setText("Gym");
		// The checkbox and the third running and paused options must be stored as widget 1 and
		// types 3 and 3.
		dialog.findViewById(R.id.widgetTimerCheckbox).performClick();
		dialog.findViewById(R.id.timer_running_3).performClick();
		dialog.findViewById(R.id.timer_paused_3).performClick();
		dialog.findViewById(R.id.editDialogCreateButton).performClick();
		idle();

		assertFalse(dialog.isShowing());
		assertEquals("Gym", text(row(activity, 0), R.id.nametext));
		Timer timer = db.getAllTimers().get(0);
		assertEquals("Gym", timer.name);
		assertEquals(1, timer.widget);
		assertEquals(3, timer.runningType);
		assertEquals(3, timer.pausedType);
	}

	@Test
	public void editTimerRenamesItsRow() {
		long id = db.addTimer("Work", 0, 2, 2);
		MainActivity activity = launch();

		// The edit dialog opens with the current name already filled in.
		choose(activity, 0, 2);
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText name = (EditText) dialog.findViewById(R.id.nameTimerTextbox);
		assertEquals("Work", name.getText().toString());
		name.setText("Office");
		// Only the running type changes, to 1. The paused type keeps its 2.
		dialog.findViewById(R.id.timer_running_1).performClick();
		dialog.findViewById(R.id.editDialogCreateButton).performClick();
		idle();

		assertEquals("Office", text(row(activity, 0), R.id.nametext));
		Timer timer = db.getTimerById(id);
		assertEquals("Office", timer.name);
		assertEquals(1, timer.runningType);
		assertEquals(2, timer.pausedType);
	}

	@Test
	public void deleteTimerWithItsLogsAfterYes() {
		long work = db.addTimer("Work", 0, 1, 2);
		db.addTimelogStart(work, new Date(), "");
		long study = db.addTimer("Study", 0, 1, 2);
		db.addTimelogStart(study, new Date(), "");
		MainActivity activity = launch();

		choose(activity, 0, 3);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.confirm_delete_timer), shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();

		// Work and its log are gone, while Study's log stays.
		assertNull(db.getTimerById(work));
		assertEquals(0, db.getAllTimeLogs(work).size());
		assertEquals(1, db.getAllTimeLogs(study).size());
		assertEquals(1, ((ListView) activity.findViewById(R.id.timerListView)).getAdapter().getCount());
		assertEquals("Study", text(row(activity, 0), R.id.nametext));
	}

	@Test
	public void playButtonStartsAndStopsTheTimer() throws Exception {
		long id = db.addTimer("Work", 0, 1, 2);
		MainActivity activity = launch();
		View button = row(activity, 0).findViewById(R.id.activebutton);

		// The first click opens a running log and flips the icon to pause.
		button.performClick();
		List<TimeLog> logs = db.getAllTimeLogs(id);
		assertEquals(1, logs.size());
		assertTrue(logs.get(0).isRunning());
		assertEquals(R.drawable.button_pause, icon(row(activity, 0)));

		// the shown row counts up once a second
		String before = text(row(activity, 0), R.id.infotext);
		// The sleep moves the real clock that the duration uses. idleFor then runs the
		// once-a-second ticker so the row is redrawn.
		Thread.sleep(1100);
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		assertNotEquals(before, text(row(activity, 0), R.id.infotext));

		// The second click stops that same log.
		button.performClick();
		assertNotNull(db.getAllTimeLogs(id).get(0).stop);
		assertEquals(R.drawable.button_play, icon(row(activity, 0)));
	}

	@Test
	public void scrolledInRowsShowTheirOwnTimersState() {
		// Twelve timers, of which only the first two are started. The running rows are therefore
		// the ones scrolled away.
		for (int i = 0; i < 12; i++) {
			long id = db.addTimer("Timer " + i, 0, 1, 2);
			if (i < 2) db.addTimelogStart(id, new Date(), "");
		}
		MainActivity activity = launch();
		ListView list = (ListView) activity.findViewById(R.id.timerListView);

		// the two running rows scroll out and their views come back for stopped timers
		list.scrollListBy(row(activity, 1).getBottom() + 1);
		for (int i = 0; i < list.getChildCount(); i++) {
			assertEquals(R.drawable.button_play, icon(list.getChildAt(i)));
			ColorDrawable background = (ColorDrawable) list.getChildAt(i).getBackground();
			// A recycled view must not keep a running row's background. No background or colour 0
			// passes.
			assertTrue(background == null || background.getColor() == 0);
		}
	}

	@Test
	public void listDialogOpensTheTimersLogsAndStatistics() {
		db.addTimer("Work", 0, 1, 2);
		long id = db.addTimer("Study", 0, 1, 2);
		MainActivity activity = launch();

		// Row 1 is Study, so both intents must carry Study's id. The -1 default would expose a
		// missing extra.
		choose(activity, 1, 0);
		Intent logs = shadowOf(activity).getNextStartedActivity();
		assertEquals(ItemActivity.class.getName(), logs.getComponent().getClassName());
		assertEquals(id, logs.getLongExtra(MainActivity.EXTRA_TIMER_ID, -1));

		choose(activity, 1, 1);
		Intent statistics = shadowOf(activity).getNextStartedActivity();
		assertEquals(StatisticsActivity.class.getName(), statistics.getComponent().getClassName());
		assertEquals(id, statistics.getLongExtra(MainActivity.EXTRA_TIMER_ID, -1));
	}
}
