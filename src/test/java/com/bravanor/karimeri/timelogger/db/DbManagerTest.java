/*
 * Exercises DbManager against the database Robolectric provides. Timers are added, updated, listed
 * and looked up by id, the widget filter is checked, and time logs are written in steps and read
 * back. Ids returned by the add methods are what every later call uses. Dates are parsed with
 * milliseconds so the tests can see what precision survives storage.
 */
package com.bravanor.karimeri.timelogger.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {

	private final DbManager db = new DbManager(RuntimeEnvironment.getApplication());
	private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

	@Test
	public void timersRoundTrip() {
		// The arguments are name, widget flag, running type and paused type, as the updateTimer
		// read-back below shows.
		long work = db.addTimer("Work", 1, 2, 3);
		long study = db.addTimer("Study", 0, 1, 2);
		db.updateTimer(study, "Reading", 1, 3, 2);

		Timer timer = db.getTimerById(study);
		assertEquals("Reading", timer.name);
		assertEquals(1, timer.widget);
		assertEquals(3, timer.runningType);
		assertEquals(2, timer.pausedType);
		assertEquals(2, db.getAllTimers().size());
		// The first-added timer comes first in the list.
		assertEquals("Work", db.getAllTimers().get(0).name);
		// The sum of two stored ids is larger than either, e.g. 1 + 2 = 3, so it names no row and
		// the lookup yields null.
		assertNull(db.getTimerById(work + study));
	}

	@Test
	public void widgetTimersAreThoseMarkedOne() {
		db.addTimer("Work", 1, 1, 2);
		db.addTimer("Study", 0, 1, 2);
		// Only timers stored with widget flag 1 come back.
		List<Timer> timers = db.getWidgetTimers();
		assertEquals(1, timers.size());
		assertEquals("Work", timers.get(0).name);
	}

	@Test
	public void timeLogsRoundTripToTheSecond() throws Exception {
		long timer = db.addTimer("Work", 0, 1, 2);
		long id = db.addTimelogStart(timer, format.parse("2026-03-10 09:00:00.999"), "meeting");
		TimeLog log = db.getAllTimeLogs(timer).get(0);
		// A start given with .999 ms comes back as .000, so storage keeps whole seconds. A new log
		// has no stop or modified time.
		assertEquals(format.parse("2026-03-10 09:00:00.000"), log.start);
		assertNull(log.stop);
		assertNull(log.modified);
		assertEquals("meeting", log.info);

		db.updateTimelogStop(id, format.parse("2026-03-10 10:00:00.000"));
		db.updateTimelogStartStop(id, format.parse("2026-03-11 08:00:00.000"), format.parse("2026-03-11 09:00:00.000"));
		// Each update touches only its own columns: this replaces the start set by
		// updateTimelogStartStop but keeps that call's 09:00 stop.
		db.updateTimelogStart(id, format.parse("2026-03-11 07:00:00.000"));
		db.updateTimelogModified(id, format.parse("2026-03-12 12:00:00.000"));
		log = db.getAllTimeLogs(timer).get(0);
		assertEquals(format.parse("2026-03-11 07:00:00.000"), log.start);
		assertEquals(format.parse("2026-03-11 09:00:00.000"), log.stop);
		assertEquals(format.parse("2026-03-12 12:00:00.000"), log.modified);
	}

	@Test
	public void latestTimeLogIsTheNewestStart() throws Exception {
		long timer = db.addTimer("Work", 0, 1, 2);
		db.addTimelogStart(timer, format.parse("2026-03-11 09:00:00.000"), "newer");
		db.addTimelogStart(timer, format.parse("2026-03-10 09:00:00.000"), "older");
		// Chosen by start time, not insertion order: the older-dated log was added last, yet
		// "newer" is returned.
		List<TimeLog> latest = db.getLatestTimeLog(timer);
		assertEquals(1, latest.size());
		assertEquals("newer", latest.get(0).info);
		// An id with no logs yields an empty list, not null.
		assertEquals(0, db.getLatestTimeLog(timer + 1).size());
	}

	@Test
	public void deletesTouchOnlyTheirOwnRows() throws Exception {
		long work = db.addTimer("Work", 0, 1, 2);
		long study = db.addTimer("Study", 0, 1, 2);
		long first = db.addTimelogStart(work, format.parse("2026-03-10 09:00:00.000"), "");
		db.addTimelogStart(work, format.parse("2026-03-11 09:00:00.000"), "");
		db.addTimelogStart(study, format.parse("2026-03-10 09:00:00.000"), "");

		db.deleteTimelog(first);
		assertEquals(1, db.getAllTimeLogs(work).size());
		// Deleting a timer leaves its logs; they go only with deleteTimelogByParentId, which
		// spares the other timer's log.
		db.deleteTimer(work);
		assertEquals(1, db.getAllTimers().size());
		assertEquals(1, db.getAllTimeLogs(work).size());
		db.deleteTimelogByParentId(work);
		assertEquals(0, db.getAllTimeLogs(work).size());
		assertEquals(1, db.getAllTimeLogs(study).size());
	}
}
