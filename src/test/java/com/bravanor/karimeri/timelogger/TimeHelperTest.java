/*
 * Checks TimeHelper's pure helpers: duration text, date-time patterns picked by numeric codes,
 * trimming to midnight, adding hours, minutes and seconds, and zero-based month names. Dates are
 * parsed in the local time zone, the same zone the helpers' results are compared in.
 */
package com.bravanor.karimeri.timelogger;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

// Robolectric gives the default locale (en-US) that the month names are read in.
@RunWith(RobolectricTestRunner.class)
public class TimeHelperTest {

	/**
	 * Milliseconds are in the pattern so trimmed results compare exactly.
	 */
	private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

	@Test
	public void timeTextDoesNotWrapHours() {
		// 3723999 ms is 1 h 2 min 3.999 s; the fraction is dropped, not rounded. 90000000 ms is 25
		// h, shown as 25, not 01.
		assertEquals("01:02:03", TimeHelper.getTimeText(3723999));
		assertEquals("25:00:00", TimeHelper.getTimeText(90000000));
	}

	@Test
	public void formatCodes() {
		assertEquals("EE dd.MM. HH:mm:ss", TimeHelper.getDateTimeFormatExcludeYear(1, true, 1));
		assertEquals("MM.dd. hh:mm:ss aa", TimeHelper.getDateTimeFormatExcludeYear(2, false, 2));
		// A first code of 4 yields an empty pattern.
		assertEquals("", TimeHelper.getDateTimeFormatExcludeYear(4, false, 1));
		assertEquals("EE dd.MM.yyyy HH:mm:ss", TimeHelper.getDateTimeFormat(1, true, 1));
		assertEquals("yyyy.MM.dd ", TimeHelper.getDateTimeFormat(3, false, 3));
		assertEquals("MM.dd.yyyy", TimeHelper.getDateFormat(2, false));
	}

	@Test
	public void datesTrimToMidnightAndMoveByElapsedTime() throws Exception {
		Date afternoon = format.parse("2026-03-10 15:30:45.123");
		assertEquals(format.parse("2026-03-10 00:00:00.000"), TimeHelper.getTrimmedDate(afternoon));
		// 15:30:45.123 plus 1:02:03 gives 16:32:48 with milliseconds cleared, and -24 h moves back
		// a whole day, also clearing them.
		assertEquals(format.parse("2026-03-10 16:32:48.000"), TimeHelper.addTimeToDate(afternoon, 1, 2, 3));
		assertEquals(format.parse("2026-03-09 15:30:45.000"), TimeHelper.addTimeToDate(afternoon, -24, 0, 0));
	}

	@Test
	public void monthNamesAreZeroBased() {
		assertEquals("January", TimeHelper.getMonthName(0));
		assertEquals("October", TimeHelper.getMonthName(9));
		assertEquals("December", TimeHelper.getMonthName(11));
	}
}
