package com.bravanor.karimeri.timelogger.ui;

import com.bravanor.karimeri.timelogger.db.TimeLog;

/**
 * Holds one TimeLog; getTimeLog returns that same reference.
 */
public class CustomLogListItem 
{
	public CustomLogListItem(TimeLog timelog)
	{
		this.timelog = timelog;
	}
	
	private TimeLog timelog;
	
	public TimeLog getTimeLog()
	{
		return timelog;
	} 
}
