/*
 * Drives the statistics screen end to end. Two closed logs are stored for one timer on the 1st and
 * 2nd of the current month, and the screen is opened through the main activity's dialog. The test
 * then checks the month header total, the per-day cell texts, the week layout, the drawn bar, the
 * day info dialog and stepping across the turn of the year. Each step feeds the next: the intent
 * comes from the main activity's click, and the header view read early is re-read after the next
 * and previous buttons. Looper idling lets posted work finish before views are read.
 */
package com.bravanor.karimeri.timelogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravanor.karimeri.timelogger.db.DbManager;
import com.bravanor.karimeri.timelogger.ui.CalendarItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class StatisticsActivityTest {

	@Test
	public void monthCalendarShowsTotalsDaysAndStepsAcrossYears() throws Exception {
		DbManager db = new DbManager(RuntimeEnvironment.getApplication());
		// As the only timer stored here, it becomes child 0 of the main list clicked below.
		long id = db.addTimer("Work", 0, 1, 2);
		Calendar day = Calendar.getInstance();
		day.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), 1, 10, 0, 0);
		// 3600000 ms is one hour, so the first log runs 10:00 to 11:00 on the 1st.
		db.updateTimelogStop(db.addTimelogStart(id, day.getTime(), ""), new Date(day.getTimeInMillis() + 3600000));
		day.set(Calendar.DAY_OF_MONTH, 2);
		// Same 10:00 start on the 2nd; 9000000 ms is 2.5 h, ending 12:30. With the first log the
		// month totals 3:30.
		db.updateTimelogStop(db.addTimelogStart(id, day.getTime(), ""), new Date(day.getTimeInMillis() + 9000000));
		// Kept for the December and January header checks after stepping months.
		int year = day.get(Calendar.YEAR);

		// opened as the main screen opens it: "Statistics" in the timer's list dialog
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Idling lets the main list fill before its child 0 is read.
		shadowOf(Looper.getMainLooper()).idle();
		((ListView) main.findViewById(R.id.timerListView)).getChildAt(0).findViewById(R.id.listItemLayout).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// Robolectric records the started intent instead of launching it, so it is replayed into a
		// separately built StatisticsActivity.
		Intent intent = shadowOf(main).getNextStartedActivity();
		StatisticsActivity activity = Robolectric.buildActivity(StatisticsActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("Work", ((TextView) activity.findViewById(R.id.statisticsTimerNameText)).getText().toString());
		TextView header = (TextView) activity.findViewById(R.id.headerInfoTextView);
		// The month name and year in the default-locale format, followed by the month total: 1 h +
		// 2.5 h = 03:30:00.
		assertEquals(new SimpleDateFormat("MMMM yyyy").format(day.getTime()) + " 03:30:00", header.getText().toString());

		GridView grid = (GridView) activity.findViewById(R.id.monthgridview);
		int first = 0;
		while (!((CalendarItem) grid.getAdapter().getItem(first)).show) first++;
		assertEquals("01:00:00", ((CalendarItem) grid.getAdapter().getItem(first)).text);
		assertEquals("02:30:00", ((CalendarItem) grid.getAdapter().getItem(first + 1)).text);

		// the grid lays the days out in week rows of cells that have a height
		View cell = grid.getChildAt(first + 1).findViewById(R.id.calendarItemCustom);
		int width = cell.getWidth(), height = cell.getHeight();
		assertTrue(width > 0 && height > 0);
		assertEquals(grid.getChildAt(0).getLeft(), grid.getChildAt(7).getLeft());
		// Child 7 shares child 0's left edge and starts where child 0 ends, so rows hold seven
		// cells.
		assertEquals(grid.getChildAt(0).getBottom(), grid.getChildAt(7).getTop());

		// the day's cell draws its time, 10:00 to 12:30, as a bar across that part of the day
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		cell.draw(new Canvas(bitmap));
		int bar = 0xFF00850C;
		// The width maps 24 hours. 11/24 is 11:00, inside 10:00–12:30, so it must carry the bar
		// colour; 9:00 and 13:00 fall outside. All samples are taken an eighth of the way down the
		// cell.
		assertEquals(bar, bitmap.getPixel(width * 11 / 24, height / 8));
		assertNotEquals(bar, bitmap.getPixel(width * 9 / 24, height / 8));
		assertNotEquals(bar, bitmap.getPixel(width * 13 / 24, height / 8));

		grid.getChildAt(first + 1).findViewById(R.id.calendarItemLayout).performClick();
		// ShadowDialog hands back the most recently shown dialog, the one the day click opened.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(new SimpleDateFormat("EE dd.MM.yyyy").format(day.getTime()),
				((TextView) dialog.findViewById(R.id.infoDateText)).getText().toString());
		assertEquals("02:30:00", ((TextView) dialog.findViewById(R.id.infoTimeLogText)).getText().toString());

		// A do-while makes at least one step, so a start in January still runs on to next year's
		// January rather than stopping at once.
		do {
			activity.findViewById(R.id.nextDateButton).performClick();
		} while (!header.getText().toString().startsWith("January"));
		// No logs exist in the next year, so its total is zero.
		assertEquals("January " + (year + 1) + " 00:00:00", header.getText().toString());
		activity.findViewById(R.id.prevDateButton).performClick();
		// One step back lands on this year's December, which holds the logs only when the current
		// month is December.
		String december = day.get(Calendar.MONTH) == Calendar.DECEMBER ? " 03:30:00" : " 00:00:00";
		assertEquals("December " + year + december, header.getText().toString());
	}
}
