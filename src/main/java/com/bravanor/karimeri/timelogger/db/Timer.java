/*
 * Holds one timer and its in-memory list of time logs, and answers its running state, status text
 * and time totals from that list. start and stop write each change through DbManager and apply the
 * same change to timeLogList, so the list matches the database only while changes go through these
 * two methods. isRunning caches the log it finds in lastTimeLog, and getRunningText reads that
 * cache for the elapsed time.
 */
package com.bravanor.karimeri.timelogger.db;

import android.content.Context;

import com.bravanor.karimeri.timelogger.R;
import com.bravanor.karimeri.timelogger.TimeHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Timer {
	public long id;
	public String name;
	public int widget;
	public boolean widgetTimerOn;
	public Context context;
	/**
	 * Set when isRunning or getRunningText finds a running log; nothing in this class sets it back
	 * to null.
	 */
	private TimeLog lastTimeLog;
	private DbManager dbManager;
	public List<TimeLog> timeLogList;
	
	/**
	 * These pick what getStatusText shows: 1, 2 or 3 choose a case in getRunningText or
	 * getPausedText, and any other value gives an empty paused text or a running time of zero.
	 */
	public int runningType;
	public int pausedType;
	
	public Timer(long id, String name,  int widget, Context context, DbManager dbManager, int runningType, int pausedType) {
		this.id = id;
		this.name = name;
		this.widget = widget;
		this.context = context;
		this.dbManager = dbManager;
		this.runningType = runningType;
		this.pausedType = pausedType;
		
		this.timeLogList = new ArrayList<TimeLog>();
	}
	
	public boolean isRunning() {
		if (timeLogList == null) return false;
		
		// Scans from the newest end, since start appends new logs last; the first running log
		// found is cached for getRunningText.
		for (int i = timeLogList.size()-1; i >= 0; i--) {
			if (timeLogList.get(i).isRunning()) {
				lastTimeLog = timeLogList.get(i);
				return true;
			}
		}
		return false;
	}
	
	private TimeLog getRunningTimeLog() {
		for (int i = timeLogList.size()-1; i >= 0; i--) {
			if (timeLogList.get(i).isRunning()) {
				return timeLogList.get(i);
			}
		}
		return null;
	}
	
	public String getStatusText() {
		if (isRunning()) return getRunningText();
		return getPausedText();
	}
	
	private String getPausedText() {
		
		String pausedText = "";
		
		if (pausedType == 1) {
			// show time log counter
			pausedText = (context != null ? context.getResources().getString(R.string.time_logs) + ": " : "") + 
					(timeLogList == null ? "0" : String.valueOf(timeLogList.size()));
		} else if (pausedType == 2) {
			// show todays counter
			Date date = TimeHelper.getTrimmedDate(new Date());
			
			long millis = 0;
			
			for (int i = 0; i < timeLogList.size(); i++) {
				millis += timeLogList.get(i).getTotalMillisFromDay(date);
			}
			pausedText = TimeHelper.getTimeText(millis);
			
		} else if (pausedType == 3) {
			// show total time spent on this timer
			long millis = 0;
			
			for (int i = 0; i < timeLogList.size(); i++) {
				millis += timeLogList.get(i).getTotalMillis();
			}
			pausedText = TimeHelper.getTimeText(millis);
		}
		return pausedText;
	}
	
	/**
	 * Same sum as the pausedType 3 case, but a null list gives 0.
	 */
	public long getAllMillis() {
		if (timeLogList == null) {
			return 0;
		}
		
		long millis = 0;
		for (int i = 0; i < timeLogList.size(); i++) {
			millis += timeLogList.get(i).getTotalMillis();
		}
		return millis;
	}
	
	/**
	 * Sums each log's getTotalMillisFromDay for the date; CalendarAdapter calls this for every day
	 * cell and for loadedMillis.
	 */
	public long getAllMillisByDay(Date date) {
		if (timeLogList == null) {
			return 0;
		}
		
		long millis = 0;
		for (int i = 0; i < timeLogList.size(); i++) {
			millis += timeLogList.get(i).getTotalMillisFromDay(date);
		}
		return millis;
	}
	
	/**
	 * Holds one entry per log, in list order, whatever getTimeBlockFromDate returns;
	 * CalendarItemView draws only blocks whose stop is above 0.
	 */
	public List<TimeBlock> getAllTimeblockFromDay(Date date) {
		List<TimeBlock> list = new ArrayList<TimeBlock>();
		if (timeLogList == null) {
			return list;
		}
		
		for (int i = 0; i < timeLogList.size(); i++) {
			list.add(timeLogList.get(i).getTimeBlockFromDate(date));
		}
		return list;
	}
	
	/**
	 * Returns the log just before the one with this id. With ids 5, 7, 9: id 7 gives 5, id 5 gives
	 * null because the loop breaks before assigning, and an id not in the list gives 9, the last
	 * log.
	 */
	public TimeLog getPreviousTimeLogById(long id) {
		TimeLog returnable = null;
		
		if (timeLogList.size() == 0) return null;
		
		for (int i = 0; i < timeLogList.size(); i++) {
			if (timeLogList.get(i).id == id) {
				break;
			}
			returnable = timeLogList.get(i);
		}
		return returnable;
	}
	
	/**
	 * Mirror of getPreviousTimeLogById, walking backwards. With ids 5, 7, 9: id 7 gives 9, id 9
	 * gives null, and an unknown id gives 5.
	 */
	public TimeLog getNextTimeLogById(long id) {
		TimeLog returnable = null;
		
		if (timeLogList.size() == 0) return null;
		
		for (int i = timeLogList.size()-1; i >= 0; i--) {
			if (timeLogList.get(i).id == id) {
				break;
			}
			returnable = timeLogList.get(i);
		}
		return returnable;
	}
	
	private String getRunningText() {
		long millis = 0;
		
		if (runningType == 1) {
			// show duration of current time log
			if (lastTimeLog == null) {
				lastTimeLog = getRunningTimeLog();
			}
			// With no running log, the status shows a dash instead of a time.
			if (lastTimeLog == null) return "-";
			Date now = new Date();
			// Elapsed time since the running log started; a start 90 seconds ago gives 90,000 ms.
			millis = now.getTime() - lastTimeLog.start.getTime();
		} else if (runningType == 2) {
			// show todays counter with current time log
			Date date = TimeHelper.getTrimmedDate(new Date());

			for (int i = 0; i < timeLogList.size(); i++) {
				millis += timeLogList.get(i).getTotalMillisFromDay(date);
			}
		} else if (runningType == 3) {
			// show total time spent on this timer
			for (int i = 0; i < timeLogList.size(); i++) {
				millis += timeLogList.get(i).getTotalMillis();
			}
		}
		
		return TimeHelper.getTimeText(millis);
	}
	
	/**
	 * Writes the start to the database first, so the new in-memory log carries the row id that
	 * stop later passes to updateTimelogStop. It does not check isRunning; the list adapter calls
	 * it only after isRunning returned false.
	 */
	public void start() {
		Date now = new Date();
		long timelogId = dbManager.addTimelogStart(id, now, "");
		TimeLog t = new TimeLog();
		t.parentId = id;
		t.id = timelogId;
		t.start = now;
		timeLogList.add(t);
	}
	
	public void stop() {
        if (timeLogList == null || timeLogList.size() <= 0) return;
		
		Date now = new Date();
		// find the running time log and set its stop time
		for (int i = timeLogList.size()-1; i >= 0; i--) {
			if (timeLogList.get(i).isRunning()) {
				TimeLog t = timeLogList.get(i);
				t.stop = now;
				dbManager.updateTimelogStop(t.id, now);
				// Only the newest running log is stopped; any older running log stays open.
				break;
			}
		}
	}
}
