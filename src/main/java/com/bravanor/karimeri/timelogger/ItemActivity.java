/*
 * Shows one timer's time logs in a list, and lets the user read, re-time or delete each log
 * through dialogs. onCreate loads the timer whose id came in the intent, picks the clock style
 * from the device setting and fills the list. The editor keeps its pending start and stop in a
 * two-element array. The date-time dialog writes into that array, and only Save writes it to the
 * database. Every save or delete ends in loadLogs, so the list always matches the stored rows.
 */
package com.bravanor.karimeri.timelogger;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.bravanor.karimeri.timelogger.db.DbManager;
import com.bravanor.karimeri.timelogger.db.TimeLog;
import com.bravanor.karimeri.timelogger.db.Timer;
import com.bravanor.karimeri.timelogger.ui.CustomLogListAdapter;

import java.util.Calendar;
import java.util.Date;

/**
 * One timer's time logs. A row tap shows the log's details, and the row's button edits or deletes
 * it.
 */
public class ItemActivity extends Activity {

	// Date format code 1 (day first), as TimeHelper reads it.
	private static final int DATE_FORMAT = 1;

	/**
	 * Created in onCreate. Every read and write below goes through it, including those made from
	 * dialog callbacks.
	 */
	private DbManager dbManager;
	private Timer timer;
	private ListView logListView;
	/**
	 * Passed together with DATE_FORMAT to both the list adapter and TimeHelper, so rows and
	 * dialogs use the same clock style.
	 */
	private int timeFormat;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_item);
		dbManager = new DbManager(this);
		// The id falls back to 0 when the intent has no extra. The timer must be loaded here,
		// before the name text and loadLogs use it.
		timer = dbManager.getTimerById(getIntent().getLongExtra(MainActivity.EXTRA_TIMER_ID, 0));
		// Time format code 1 is 24-hour and 2 is 12-hour.
		timeFormat = DateFormat.is24HourFormat(this) ? 1 : 2;

		((TextView) findViewById(R.id.itemTimerNameText)).setText(timer.name);
		// Kept in a field because loadLogs replaces this list's adapter after every save and
		// delete.
		logListView = (ListView) findViewById(R.id.timerLogListView);
		loadLogs();
	}

	/**
	 * Re-reads all of the timer's logs from the database and stores them on the timer. It then
	 * installs a fresh adapter instead of notifying the old one, so edited or deleted rows show
	 * their stored state.
	 */
	private void loadLogs() {
		timer.timeLogList = dbManager.getAllTimeLogs(timer.id);
		logListView.setAdapter(new CustomLogListAdapter(this, timer.timeLogList, DATE_FORMAT, timeFormat));
	}

	/**
	 * Formats the full date and time with the day-first code and the device clock code. For
	 * example, 2026-03-10 09:00:00 on a 12-hour device gives "Tue 10.03.2026 09:00:00 AM", as the
	 * tests expect.
	 */
	private String getDateText(Date date) {
		return TimeHelper.getDateAsText(date, TimeHelper.getDateTimeFormat(DATE_FORMAT, true, timeFormat));
	}

	/**
	 * Sets the content view before show, so callers can look up views on the returned dialog right
	 * away.
	 */
	private Dialog openDialog(int layout, int title) {
		Dialog dialog = new Dialog(this);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg);
		dialog.setContentView(layout);
		dialog.setTitle(title);
		dialog.show();
		return dialog;
	}

	/**
	 * The stop line shows the running text while the log runs. The modified line is empty for a
	 * log that was never edited, so a null date is never formatted.
	 */
	public void listItemClicked(TimeLog log) {
		Dialog dialog = openDialog(R.layout.dialog_timeloginfo, R.string.time_log);
		((TextView) dialog.findViewById(R.id.loginfostarttext)).setText(getDateText(log.start));
		((TextView) dialog.findViewById(R.id.loginfostoptext)).setText(log.isRunning() ? getString(R.string.running) : getDateText(log.stop));
		((TextView) dialog.findViewById(R.id.loginfomodifiedtext)).setText(log.modified == null ? "" : getDateText(log.modified));
		((TextView) dialog.findViewById(R.id.loginfoinfotext)).setText(log.info);
	}

	/**
	 * Nothing reaches the database until Save is pressed. Closing the dialog any other way leaves
	 * the log unchanged.
	 */
	public void listItemButtonClicked(final TimeLog log) {
		final Dialog dialog = openDialog(R.layout.dialog_timelog_edit, R.string.edit_time_log);
		// times[0] is the start and times[1] the stop as chosen so far.
		final Date[] times = { log.start, log.stop };

		// Each time button passes the shared array and its own index. The picker therefore writes
		// straight into the pending value that Save reads.
		final Button startButton = (Button) dialog.findViewById(R.id.editLogDialogStartTimeButton);
		startButton.setText(getDateText(times[0]));
		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDateTimeDialog(times, 0, startButton);
			}
		});

		final Button stopButton = (Button) dialog.findViewById(R.id.editLogDialogStopTimeButton);
		if (log.isRunning()) {
			// A running log has no stop time to edit.
			stopButton.setVisibility(View.GONE);
			// Its label is hidden too, so only the start row remains.
			dialog.findViewById(R.id.editLogDialogStopTimeText).setVisibility(View.GONE);
		} else {
			stopButton.setText(getDateText(times[1]));
			stopButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showDateTimeDialog(times, 1, stopButton);
				}
			});
		}

		// A running log has no stop to compare with, so only its start is written and no order
		// check is made. For a finished log, a stop before the start (say 08:00 against a 09:00
		// start) shows a toast and returns. The dialog stays open and nothing is saved.
		dialog.findViewById(R.id.editLogDialogSaveButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (log.isRunning()) {
					dbManager.updateTimelogStart(log.id, times[0]);
				} else if (times[1].before(times[0])) {
					Toast.makeText(ItemActivity.this, R.string.time_not_valid1, Toast.LENGTH_SHORT).show();
					return;
				} else {
					dbManager.updateTimelogStartStop(log.id, times[0], times[1]);
				}
				// Modified is stamped with the current time only after a successful write. A
				// refused save leaves the stamp as it was.
				dbManager.updateTimelogModified(log.id, new Date());
				dialog.dismiss();
				// Rebuilding the adapter makes the row show the new times and the recomputed
				// duration.
				loadLogs();
			}
		});

		// Deletion needs a second yes in an alert. No just closes the alert and leaves the editor
		// open.
		dialog.findViewById(R.id.editLogDialogDeleteButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(ItemActivity.this).setMessage(R.string.confirm_delete_timelog)
						.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface confirm, int which) {
								// Removes the row, closes the editor and rebuilds the list from
								// the database.
								dbManager.deleteTimelog(log.id);
								dialog.dismiss();
								loadLogs();
							}
						}).setNegativeButton(R.string.no, null).show();
			}
		});
	}

	// Lets the user pick times[index] to the second, then shows it on the button.
	private void showDateTimeDialog(final Date[] times, final int index, final Button button) {
		// The pickers start from the pending value in times[index], not the stored one, so a
		// second pick continues from the first.
		final Dialog dialog = openDialog(R.layout.dialog_datetimeedit, R.string.choose_time_date);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(times[index]);

		final DatePicker datePicker = (DatePicker) dialog.findViewById(R.id.timeEditDatePicker);
		// Calendar months are zero-based, as DatePicker expects, so the month passes through
		// unchanged.
		datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		// Hours always use the 0-23 field, whatever the device clock style.
		final NumberPicker hourPicker = initPicker(dialog, R.id.hourPicker, 23, calendar.get(Calendar.HOUR_OF_DAY));
		final NumberPicker minutePicker = initPicker(dialog, R.id.minutePicker, 59, calendar.get(Calendar.MINUTE));
		final NumberPicker secondPicker = initPicker(dialog, R.id.secondPicker, 59, calendar.get(Calendar.SECOND));

		dialog.findViewById(R.id.timeEditChooseButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar chosen = Calendar.getInstance();
				// clear drops the milliseconds and every field not set below, so the result is
				// exact to the second. Without it, the current milliseconds would leak into the
				// stored time.
				chosen.clear();
				chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
						hourPicker.getValue(), minutePicker.getValue(), secondPicker.getValue());
				// Only the pending array and the button text change here. Saving is left to the
				// editor.
				times[index] = chosen.getTime();
				button.setText(getDateText(times[index]));
				dialog.dismiss();
			}
		});
	}

	/**
	 * Sets the range 0..max before the value, so the value lands inside the range. Hours use 23;
	 * minutes and seconds use 59.
	 */
	private NumberPicker initPicker(Dialog dialog, int id, int max, int value) {
		NumberPicker picker = (NumberPicker) dialog.findViewById(id);
		picker.setMinValue(0);
		picker.setMaxValue(max);
		picker.setValue(value);
		return picker;
	}
}
