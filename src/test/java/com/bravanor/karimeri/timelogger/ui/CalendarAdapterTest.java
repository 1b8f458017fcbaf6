/*
 * Checks the month grid that CalendarAdapter.refresh(month, year, first weekday) builds: how many
 * cells it makes, which dates they hold, which are shown, what text each carries, and how getView
 * restyles a recycled cell. Most cases pass a null context and read only the adapter's items. The
 * recycling case needs a real StatisticsActivity to inflate views.
 */
package com.bravanor.karimeri.timelogger.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.bravanor.karimeri.timelogger.MainActivity;
import com.bravanor.karimeri.timelogger.R;
import com.bravanor.karimeri.timelogger.StatisticsActivity;
import com.bravanor.karimeri.timelogger.db.DbManager;
import com.bravanor.karimeri.timelogger.db.TimeLog;
import com.bravanor.karimeri.timelogger.db.Timer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CalendarAdapterTest {

	private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	private CalendarItem item(CalendarAdapter adapter, int position) {
		return (CalendarItem) adapter.getItem(position);
	}

	private String day(CalendarAdapter adapter, int position) {
		// Renders a cell's date as yyyy-MM-dd for comparison.
		return new SimpleDateFormat("yyyy-MM-dd").format(item(adapter, position).date);
	}

	private TimeLog log(String start, String stop) throws Exception {
		TimeLog log = new TimeLog();
		log.start = format.parse(start);
		log.stop = format.parse(stop);
		return log;
	}

	@Test
	public void gridStartsOnTheGivenDayAndEndsOnAFullWeek() {
		CalendarAdapter adapter = new CalendarAdapter(new Timer(1, "Work", 0, null, null, 1, 2), null);

		// March 2026 begins on a Sunday
		adapter.refresh(Calendar.MARCH, 2026, Calendar.MONDAY);
		// With Monday first, the Sunday 1 March sits in the seventh column, so six leading days
		// from 23 February come first. 6 + 31 = 37 cells, padded to 42, end on Sunday 5 April.
		assertEquals(42, adapter.getCount());
		assertEquals("2026-02-23", day(adapter, 0));
		assertEquals("2026-04-05", day(adapter, 41));
		adapter.refresh(Calendar.MARCH, 2026, Calendar.SUNDAY);
		// With Sunday first there are no leading cells, and 31 days are padded to 35.
		assertEquals(35, adapter.getCount());
		assertEquals("2026-03-01", day(adapter, 0));

		// across the turn of the year on both sides
		adapter.refresh(Calendar.JANUARY, 2026, Calendar.MONDAY);
		// 1 January 2026 is a Thursday, so the grid opens with three hidden days of December 2025.
		assertEquals("2025-12-29", day(adapter, 0));
		assertFalse(item(adapter, 0).show);
		adapter.refresh(Calendar.DECEMBER, 2025, Calendar.MONDAY);
		// December 2025 starts on a Monday: 31 days plus four trailing days make 35, ending on 4
		// January 2026, which is hidden.
		assertEquals(35, adapter.getCount());
		assertEquals("2026-01-04", day(adapter, 34));
		assertFalse(item(adapter, 34).show);
	}

	@Test
	public void recycledCellTakesTheLookOfItsNewDay() {
		// A stored timer gives the activity a real id to open with; the activity then serves as
		// the adapter's inflation context.
		long id = new DbManager(RuntimeEnvironment.getApplication()).addTimer("Work", 0, 1, 2);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatisticsActivity.class)
				.putExtra(MainActivity.EXTRA_TIMER_ID, id);
		StatisticsActivity activity = Robolectric.buildActivity(StatisticsActivity.class, intent).setup().get();
		CalendarAdapter adapter = new CalendarAdapter(new Timer(id, "Work", 0, activity, null, 1, 2), activity);

		// the first cell: 23 February before March 2026, then 1 June 2026, a Monday
		adapter.refresh(Calendar.MARCH, 2026, Calendar.MONDAY);
		// A fresh cell is made for hidden 23 February, then passed back as convertView for shown 1
		// June. The same view must therefore switch its look in both directions.
		View cell = adapter.getView(0, null, null);
		adapter.refresh(Calendar.JUNE, 2026, Calendar.MONDAY);
		CalendarItemView day = (CalendarItemView) adapter.getView(0, cell, null).findViewById(R.id.calendarItemCustom);
		// A shown day takes this text colour and borders; going back to the hidden day gives the
		// other colour and drops the borders.
		assertEquals(0xFFFFFFFF, day.textColor);
		assertTrue(day.drawBorders);
		adapter.refresh(Calendar.MARCH, 2026, Calendar.MONDAY);
		adapter.getView(0, cell, null);
		assertEquals(0xFF777777, day.textColor);
		assertFalse(day.drawBorders);
	}

	@Test
	public void daysOfOtherMonthsAreHiddenAndNotCounted() throws Exception {
		Timer timer = new Timer(1, "Work", 0, null, null, 1, 2);
		// One hour on 28 February, a leading hidden cell, and 23:00 to 01:00 across 15 and 16
		// March.
		timer.timeLogList.add(log("2026-02-28 10:00", "2026-02-28 11:00"));
		timer.timeLogList.add(log("2026-03-15 23:00", "2026-03-16 01:00"));
		CalendarAdapter adapter = new CalendarAdapter(timer, null);

		adapter.refresh(Calendar.MARCH, 2026, Calendar.MONDAY);

		// Only March time counts: 1 h on each side of midnight is 7200000 ms. The February hour is
		// left out, and its cell text stays empty.
		assertEquals(7200000, adapter.loadedMillis);
		assertEquals("2026-02-28", day(adapter, 5));
		assertFalse(item(adapter, 5).show);
		assertEquals("", item(adapter, 5).text);
		// With six leading cells, day d sits at index 5 + d, so 15 and 16 March are indices 20 and
		// 21.
		assertEquals("01:00:00", item(adapter, 20).text);
		assertEquals("01:00:00", item(adapter, 21).text);
	}
}
