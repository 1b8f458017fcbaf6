/*
 * Checks Timer's status text for each running and paused type, and that start and stop write logs
 * to the database. The seeding helper gives two closed one-hour logs, one ending an hour before
 * today's midnight and one starting at it. The "today" and "total" figures therefore differ by
 * exactly one hour. Running cases add an open log started two seconds earlier.
 */
package com.bravanor.karimeri.timelogger.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravanor.karimeri.timelogger.TimeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class TimerTest {

	private static final long HOUR = 3600000;

	private static TimeLog log(long start, Long stop) {
		TimeLog log = new TimeLog();
		log.start = new Date(start);
		log.stop = stop == null ? null : new Date(stop);
		return log;
	}

	// One hour today and one hour yesterday.
	private static Timer timer(int runningType, int pausedType) {
		// The context is the Robolectric application, which the labelled log count reads.
		Timer timer = new Timer(1, "Work", 0, RuntimeEnvironment.getApplication(), null, runningType, pausedType);
		long midnight = TimeHelper.getTrimmedDate(new Date()).getTime();
		timer.timeLogList.add(log(midnight - 2 * HOUR, midnight - HOUR));
		timer.timeLogList.add(log(midnight, midnight + HOUR));
		return timer;
	}

	@Test
	public void pausedStatusTextForEachType() {
		// Paused types: 1 gives the log count, 2 today's time, 3 the total of all logs, 4 nothing.
		assertEquals("Time logs: 2", timer(1, 1).getStatusText());
		assertEquals("01:00:00", timer(1, 2).getStatusText());
		assertEquals("02:00:00", timer(1, 3).getStatusText());
		assertEquals("", timer(1, 4).getStatusText());
		Timer noContext = timer(1, 1);
		noContext.context = null;
		// Without a context the count is given bare, with no label.
		assertEquals("2", noContext.getStatusText());
	}

	@Test
	public void runningStatusTextForEachType() {
		long started = System.currentTimeMillis() - 2000;
		Timer current = timer(1, 3);
		current.timeLogList.add(log(started, null));
		Timer today = timer(2, 3);
		today.timeLogList.add(log(started, null));
		Timer total = timer(3, 3);
		total.timeLogList.add(log(started, null));

		// Running types: 1 counts only the open log, 2 all of today, 3 everything; 0[2-4] allows
		// for the clock moving during the test.
		assertTrue(current.getStatusText().matches("00:00:0[2-4]"));
		assertTrue(today.getStatusText().matches("01:00:0[2-4]"));
		assertTrue(total.getStatusText().matches("02:00:0[2-4]"));
	}

	@Test
	public void startAndStopWriteTheNewestLog() {
		DbManager db = new DbManager(RuntimeEnvironment.getApplication());
		long id = db.addTimer("Work", 0, 1, 2);
		Timer timer = db.getTimerById(id);
		timer.stop();
		// Stopping a timer that has no logs writes nothing.
		assertEquals(0, db.getAllTimeLogs(id).size());

		timer.start();
		assertTrue(timer.isRunning());
		// The in-memory log carries the id of the row that start inserted.
		assertEquals(timer.timeLogList.get(0).id, db.getAllTimeLogs(id).get(0).id);
		timer.stop();
		assertFalse(timer.isRunning());
		assertFalse(db.getAllTimeLogs(id).get(0).isRunning());
		timer.start();
		// A second start adds a new row rather than reopening the stopped one, and that row is the
		// one left running.
		assertEquals(2, db.getAllTimeLogs(id).size());
		assertTrue(db.getAllTimeLogs(id).get(1).isRunning());
	}
}
