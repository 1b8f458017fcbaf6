/*
 * Robolectric tests of the time log screen, run against a real DbManager on the test application.
 * setUp stores a timer with one finished log and one log started five minutes ago, then launches
 * the screen for that timer. Each test drives rows and dialogs by clicks and checks both the shown
 * text and the stored rows. The main looper is idled after launches and saves, so layout and
 * posted work finish before the assertions run.
 */
package com.bravanor.karimeri.timelogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bravanor.karimeri.timelogger.db.DbManager;
import com.bravanor.karimeri.timelogger.db.TimeLog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ItemActivityTest {

	/**
	 * Parses local times in year-month-day order. Every fixed date stored by the tests comes from
	 * it.
	 */
	private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private DbManager db;
	private long timerId;
	private long stoppedLog;
	/**
	 * Checked after the finished log is deleted, to prove the other log survived.
	 */
	private long runningLog;
	private ItemActivity activity;

	@Before
	public void setUp() throws Exception {
		db = new DbManager(RuntimeEnvironment.getApplication());
		timerId = db.addTimer("Work", 0, 1, 2);
		// The finished log runs from 09:00 to 10:30, giving 01:30:00. Its modified stamp is fixed
		// so the details and refused-edit tests have a known value.
		stoppedLog = db.addTimelogStart(timerId, format.parse("2026-03-10 09:00:00"), "meeting");
		db.updateTimelogStop(stoppedLog, format.parse("2026-03-10 10:30:00"));
		db.updateTimelogModified(stoppedLog, format.parse("2026-03-11 08:00:05"));
		// Started 300000 ms (five minutes) ago and never stopped, so its duration begins with
		// 00:05:0 and it counts as running.
		runningLog = db.addTimelogStart(timerId, new Date(System.currentTimeMillis() - 300000), "");

		launch();
	}

	private void launch() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemActivity.class)
				.putExtra(MainActivity.EXTRA_TIMER_ID, timerId);
		// setup runs the lifecycle through resume, so the list exists before rows are read.
		activity = Robolectric.buildActivity(ItemActivity.class, intent).setup().get();
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * getChildAt counts on-screen children. After a scroll, positions are visible rows, not
	 * adapter positions.
	 */
	private View row(int position) {
		return ((ListView) activity.findViewById(R.id.timerLogListView)).getChildAt(position);
	}

	/**
	 * A row without a ColorDrawable background counts as colour 0, the value the assertions treat
	 * as not highlighted.
	 */
	private static int background(View row) {
		ColorDrawable color = (ColorDrawable) row.findViewById(R.id.listItemViewLayout).getBackground();
		return color == null ? 0 : color.getColor();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	// Opens the date-time dialog from the given button and chooses that time.
	private static void pickTime(View button, int year, int month, int day, int hour, int minute, int second) {
		// The click opens the date-time dialog, and getLatestDialog returns it. Months are
		// zero-based, so 2 is March.
		button.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((DatePicker) dialog.findViewById(R.id.timeEditDatePicker)).updateDate(year, month, day);
		((NumberPicker) dialog.findViewById(R.id.hourPicker)).setValue(hour);
		((NumberPicker) dialog.findViewById(R.id.minutePicker)).setValue(minute);
		((NumberPicker) dialog.findViewById(R.id.secondPicker)).setValue(second);
		dialog.findViewById(R.id.timeEditChooseButton).performClick();
	}

	// Holds a finger on the view past the long-press timeout, then lifts it.
	private static void longPress(View view) {
		// Both events share the down time. Idling the looper for 500 ms runs the view's posted
		// long-click check before the up event arrives.
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
		view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
	}

	/**
	 * The row's action button opens the editor, and getLatestDialog returns it.
	 */
	private Dialog openEditor(int position) {
		row(position).findViewById(R.id.activebuttonitemview).performClick();
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Row 0 is the 09:00 log, shown with day and month only and a 12-hour clock. Only the running
	 * row has a background colour.
	 */
	@Test
	public void logsListStartDurationAndInfoWithTheRunningRowGreen() {
		assertEquals("Work", ((TextView) activity.findViewById(R.id.itemTimerNameText)).getText().toString());
		assertEquals("Tue 10.03. 09:00:00 AM", text(row(0), R.id.datetextitemview));
		assertEquals("[01:30:00]", text(row(0), R.id.timetextitemview));
		assertEquals("meeting", text(row(0), R.id.infotextitemview));
		assertEquals(0, background(row(0)));
		assertTrue(text(row(1), R.id.timetextitemview).startsWith("[00:05:0"));
		assertEquals(0xFF00850C, background(row(1)));
	}

	@Test
	public void scrolledInRowsOfStoppedLogsAreNotGreen() throws Exception {
		// With i from 0 to 9, this adds one-hour logs on 10 to 19 March. That makes the list
		// taller than the screen.
		for (int i = 0; i < 10; i++) {
			db.updateTimelogStop(db.addTimelogStart(timerId, format.parse("2026-03-1" + i + " 09:00:00"), ""), format.parse("2026-03-1" + i + " 10:00:00"));
		}
		launch();
		ListView list = (ListView) activity.findViewById(R.id.timerLogListView);
		// the running log's row scrolls out and its view comes back for a stopped log
		list.scrollListBy(row(1).getBottom() + 1);
		for (int i = 0; i < list.getChildCount(); i++) {
			assertEquals(0, background(list.getChildAt(i)));
		}
	}

	/**
	 * Each long press must add exactly one dialog: one after the button, two after the row.
	 */
	@Test
	public void longPressesOpenTheEditorAndTheDetailsOnce() {
		longPress(row(0).findViewById(R.id.activebuttonitemview));
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		longPress(row(0).findViewById(R.id.listItemViewLayout));
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void rowsFollowTheDevicesTwentyFourHourSetting() {
		// With TIME_12_24 set to 24 and the screen relaunched, is24HourFormat is true and the AM
		// suffix disappears.
		Settings.System.putString(activity.getContentResolver(), Settings.System.TIME_12_24, "24");
		launch();
		assertEquals("Tue 10.03. 09:00:00", text(row(0), R.id.datetextitemview));
	}

	@Test
	public void rowTapShowsTheLogsDetails() {
		// The details use the long date with the year, unlike the rows.
		row(0).findViewById(R.id.listItemViewLayout).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Tue 10.03.2026 09:00:00 AM", text(dialog.getWindow().getDecorView(), R.id.loginfostarttext));
		assertEquals("Tue 10.03.2026 10:30:00 AM", text(dialog.getWindow().getDecorView(), R.id.loginfostoptext));
		assertEquals("Wed 11.03.2026 08:00:05 AM", text(dialog.getWindow().getDecorView(), R.id.loginfomodifiedtext));
		assertEquals("meeting", text(dialog.getWindow().getDecorView(), R.id.loginfoinfotext));

		row(1).findViewById(R.id.listItemViewLayout).performClick();
		dialog = ShadowDialog.getLatestDialog();
		// The running log shows the running string as its stop and has no modified stamp.
		assertEquals(activity.getString(R.string.running), text(dialog.getWindow().getDecorView(), R.id.loginfostoptext));
		assertEquals("", text(dialog.getWindow().getDecorView(), R.id.loginfomodifiedtext));
	}

	@Test
	public void editorSavesNewStartAndStop() throws Exception {
		Dialog dialog = openEditor(0);
		// The stop button exists because row 0's log is finished.
		pickTime(dialog.findViewById(R.id.editLogDialogStartTimeButton), 2026, 2, 11, 8, 15, 30);
		pickTime(dialog.findViewById(R.id.editLogDialogStopTimeButton), 2026, 2, 11, 12, 0, 0);
		assertEquals("Wed 11.03.2026 08:15:30 AM", ((TextView) dialog.findViewById(R.id.editLogDialogStartTimeButton)).getText().toString());
		dialog.findViewById(R.id.editLogDialogSaveButton).performClick();
		idle();

		assertFalse(dialog.isShowing());
		TimeLog log = db.getAllTimeLogs(timerId).get(0);
		assertEquals(format.parse("2026-03-11 08:15:30"), log.start);
		assertEquals(format.parse("2026-03-11 12:00:00"), log.stop);
		// Save stamps modified with the current time, which is later than the stamp set in setUp.
		assertTrue(log.modified.after(format.parse("2026-03-11 08:00:05")));
		// 08:15:30 to 12:00:00 is 3 h 44 min 30 s.
		assertEquals("[03:44:30]", text(row(0), R.id.timetextitemview));
	}

	@Test
	public void editorRefusesAStopBeforeTheStart() throws Exception {
		Dialog dialog = openEditor(0);
		// A stop of 08:00 on 10 March comes before the 09:00 start.
		pickTime(dialog.findViewById(R.id.editLogDialogStopTimeButton), 2026, 2, 10, 8, 0, 0);
		dialog.findViewById(R.id.editLogDialogSaveButton).performClick();

		assertEquals(activity.getString(R.string.time_not_valid1), ShadowToast.getTextOfLatestToast());
		// The dialog stays open, and neither stop nor modified changes.
		assertTrue(dialog.isShowing());
		TimeLog log = db.getAllTimeLogs(timerId).get(0);
		assertEquals(format.parse("2026-03-10 10:30:00"), log.stop);
		assertEquals(format.parse("2026-03-11 08:00:05"), log.modified);
	}

	@Test
	public void editorOfARunningLogSavesOnlyTheStart() throws Exception {
		// Row 1 holds the running log, so the stop controls must be hidden.
		Dialog dialog = openEditor(1);
		assertEquals(View.GONE, dialog.findViewById(R.id.editLogDialogStopTimeButton).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.editLogDialogStopTimeText).getVisibility());
		pickTime(dialog.findViewById(R.id.editLogDialogStartTimeButton), 2026, 2, 12, 7, 0, 0);
		dialog.findViewById(R.id.editLogDialogSaveButton).performClick();

		TimeLog log = db.getAllTimeLogs(timerId).get(1);
		assertEquals(format.parse("2026-03-12 07:00:00"), log.start);
		// The log stays running after the save, yet it still gets a modified stamp.
		assertTrue(log.isRunning());
		assertNotNull(log.modified);
	}

	@Test
	public void deleteRemovesTheLogAfterYes() {
		Dialog dialog = openEditor(0);
		dialog.findViewById(R.id.editLogDialogDeleteButton).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.confirm_delete_timelog), shadowOf(confirm).getMessage().toString());
		// Only the positive button deletes.
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();

		// Only the running log remains, both in the database and in the rebuilt adapter.
		assertEquals(1, db.getAllTimeLogs(timerId).size());
		assertEquals(runningLog, db.getAllTimeLogs(timerId).get(0).id);
		assertEquals(1, ((ListView) activity.findViewById(R.id.timerLogListView)).getAdapter().getCount());
	}
}
