/*
 * Shows one timer's logged time on a month calendar grid. A header gives the month, the year and
 * the month's total. onCreate loads the timer with all its logs once, starts at the current month
 * and hands the timer to a CalendarAdapter. showMonth is the only path that changes the month and
 * year and refreshes both the grid and the header.
 */
package com.bravanor.karimeri.timelogger;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bravanor.karimeri.timelogger.db.DbManager;
import com.bravanor.karimeri.timelogger.db.Timer;
import com.bravanor.karimeri.timelogger.ui.CalendarAdapter;
import com.bravanor.karimeri.timelogger.ui.CalendarItem;

import java.util.Calendar;

/**
 * One timer's month calendar, opening on the current month. The arrows step a month at a time.
 */
public class StatisticsActivity extends Activity {

	private CalendarAdapter adapter;
	private TextView headerText;
	private int month;
	private int year;
	/**
	 * Taken from the default Calendar and passed on every refresh, so each month's grid starts the
	 * week the same way.
	 */
	private int firstDayOfWeek;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statistics);
		DbManager dbManager = new DbManager(this);
		Timer timer = dbManager.getTimerById(getIntent().getLongExtra(MainActivity.EXTRA_TIMER_ID, 0));
		timer.timeLogList = dbManager.getAllTimeLogs(timer.id);
		((TextView) findViewById(R.id.statisticsTimerNameText)).setText(timer.name);

		Calendar now = Calendar.getInstance();
		month = now.get(Calendar.MONTH);
		year = now.get(Calendar.YEAR);
		firstDayOfWeek = now.getFirstDayOfWeek();

		headerText = (TextView) findViewById(R.id.headerInfoTextView);
		adapter = new CalendarAdapter(timer, this);
		((GridView) findViewById(R.id.monthgridview)).setAdapter(adapter);

		findViewById(R.id.prevDateButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMonth(-1);
			}
		});
		findViewById(R.id.nextDateButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMonth(1);
			}
		});
		// A step of 0 fills the grid and header for the starting month. It must run after the
		// adapter and header are set.
		showMonth(0);
	}

	// Moves the shown month by step months, across years, and reloads the grid.
	private void showMonth(int step) {
		// Callers pass only -1, 0 or 1, so one wrap check is enough. Stepping back from January
		// gives December of the year before; stepping forward from December gives January of the
		// next year.
		month += step;
		if (month < Calendar.JANUARY) {
			month = Calendar.DECEMBER;
			year--;
		} else if (month > Calendar.DECEMBER) {
			month = Calendar.JANUARY;
			year++;
		}
		adapter.refresh(month, year, firstDayOfWeek);
		adapter.notifyDataSetChanged();
		// loadedMillis is read after refresh, so the total belongs to the month just loaded.
		headerText.setText(TimeHelper.getMonthName(month) + " " + year + " " + TimeHelper.getTimeText(adapter.loadedMillis));
	}

	/**
	 * Cells whose show flag is false open nothing. Other cells show their date, formatted with
	 * code 1 and true, along with their text.
	 */
	public void calendarItemClicked(CalendarItem item) {
		if (!item.show) return;

		Dialog dialog = new Dialog(this);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg);
		dialog.setContentView(R.layout.dialog_info);
		dialog.setTitle(R.string.day);
		dialog.show();
		((TextView) dialog.findViewById(R.id.infoDateText)).setText(TimeHelper.getDateAsText(item.date, TimeHelper.getDateFormat(1, true)));
		((TextView) dialog.findViewById(R.id.infoTimeLogText)).setText(item.text);
	}
}
