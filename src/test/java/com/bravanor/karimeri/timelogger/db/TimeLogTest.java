/*
 * Tests TimeLog's per-day arithmetic without Android. getTotalMillisFromDay clips a log to one
 * calendar day, and getTimeBlockFromDate gives that clipped span as millisecond offsets from the
 * day's midnight. Logs are built directly from local-time dates; a null stop stands for a log
 * still running, counted up to now.
 */
package com.bravanor.karimeri.timelogger.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravanor.karimeri.timelogger.TimeHelper;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeLogTest {

	private static final long HOUR = 3600000;
	private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	/**
	 * Either end may be null, to build running or empty logs.
	 */
	private TimeLog log(String start, String stop) throws Exception {
		TimeLog log = new TimeLog();
		log.start = start == null ? null : format.parse(start);
		log.stop = stop == null ? null : format.parse(stop);
		return log;
	}

	/**
	 * Midnight at the start of the given day, the form both methods take.
	 */
	private Date day(String day) throws Exception {
		return format.parse(day + " 00:00");
	}

	@Test
	public void timeWithinADay() throws Exception {
		TimeLog overMidnight = log("2026-03-10 22:00", "2026-03-11 02:00");
		// 22:00 to 02:00 splits into 2 h on each side of midnight and leaves nothing on the day
		// after.
		assertEquals(2 * HOUR, overMidnight.getTotalMillisFromDay(day("2026-03-10")));
		assertEquals(2 * HOUR, overMidnight.getTotalMillisFromDay(day("2026-03-11")));
		assertEquals(0, overMidnight.getTotalMillisFromDay(day("2026-03-12")));
		// A log covering the whole day counts exactly 24 h, not its full 48.
		assertEquals(24 * HOUR, log("2026-03-09 12:00", "2026-03-11 12:00").getTotalMillisFromDay(day("2026-03-10")));
		assertEquals(90 * 60000, log("2026-03-10 09:30", "2026-03-10 11:00").getTotalMillisFromDay(day("2026-03-10")));
		// A log without a start counts zero, even when it has a stop.
		assertEquals(0, log(null, null).getTotalMillisFromDay(day("2026-03-10")));
		assertEquals(0, log(null, "2026-03-10 11:00").getTotalMillis());
		// logs that meet the day's start or end
		assertEquals(0, log("2026-03-09 22:00", "2026-03-10 00:00").getTotalMillisFromDay(day("2026-03-10")));
		assertEquals(0, log("2026-03-11 00:00", "2026-03-11 02:00").getTotalMillisFromDay(day("2026-03-10")));
		// Starting exactly at midnight counts from 0; ending exactly at the next midnight counts
		// up to the full 24 h.
		assertEquals(24 * HOUR, log("2026-03-10 00:00", "2026-03-11 02:00").getTotalMillisFromDay(day("2026-03-10")));
		assertEquals(24 * HOUR, log("2026-03-09 22:00", "2026-03-11 00:00").getTotalMillisFromDay(day("2026-03-10")));
	}

	@Test
	public void runningLogCountsUpToNowWithinADay() {
		Date today = TimeHelper.getTrimmedDate(new Date());
		TimeLog running = new TimeLog();
		// Started at noon yesterday and never stopped.
		running.start = new Date(today.getTime() - 12 * HOUR);
		long sinceMidnight = System.currentTimeMillis() - today.getTime();

		long counted = running.getTotalMillisFromDay(today);
		// Today counts from midnight to now; the 1000 ms margin covers the clock moving between
		// this read and the method's own read.
		assertTrue(counted >= sinceMidnight && counted < sinceMidnight + 1000);
		assertEquals(0, running.getTotalMillisFromDay(TimeHelper.addTimeToDate(today, 48, 0, 0)));
		// Two days ahead lies after now, so zero; yesterday counts from noon to midnight, 12 h.
		assertEquals(12 * HOUR, running.getTotalMillisFromDay(TimeHelper.addTimeToDate(today, -24, 0, 0)));
	}

	@Test
	public void blockWithinADay() throws Exception {
		TimeBlock inside = log("2026-03-10 09:30", "2026-03-10 11:00").getTimeBlockFromDate(day("2026-03-10"));
		// 09:30 is 9.5 × 3600000 = 34200000 ms after midnight, and 11:00 is 39600000.
		assertEquals(34200000, inside.start);
		assertEquals(39600000, inside.stop);
		TimeLog overMidnight = log("2026-03-10 22:00", "2026-03-11 02:00");
		TimeBlock evening = overMidnight.getTimeBlockFromDate(day("2026-03-10"));
		assertEquals(22 * HOUR, evening.start);
		assertEquals(24 * HOUR, evening.stop);
		TimeBlock morning = overMidnight.getTimeBlockFromDate(day("2026-03-11"));
		assertEquals(0, morning.start);
		assertEquals(2 * HOUR, morning.stop);
		// On a day the log never touches, the block's stop is 0.
		assertEquals(0, overMidnight.getTimeBlockFromDate(day("2026-03-12")).stop);
		// logs that meet the day's start
		assertEquals(0, log("2026-03-09 22:00", "2026-03-10 00:00").getTimeBlockFromDate(day("2026-03-10")).start);
		TimeBlock fromMidnight = log("2026-03-10 00:00", "2026-03-11 02:00").getTimeBlockFromDate(day("2026-03-10"));
		// A log starting at midnight and running past the day ends its block at 24 h.
		assertEquals(24 * HOUR, fromMidnight.stop);
		assertEquals(0, log("2026-03-09 22:00", "2026-03-11 00:00").getTimeBlockFromDate(day("2026-03-10")).start);
	}
}
