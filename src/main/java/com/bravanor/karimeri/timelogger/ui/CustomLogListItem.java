package com.bravanor.karimeri.timelogger.ui;

import com.bravanor.karimeri.timelogger.db.TimeLog;

/**
 * Holds one TimeLog; getTimer returns that same reference.
 */
public class CustomLogListItem 
{
	public CustomLogListItem(TimeLog timer)
	{
		this.timelog = timer;
	}
	
	private TimeLog timelog;
	
	public TimeLog getTimer()
	{
		return timelog;
	} 
}
