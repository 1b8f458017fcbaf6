/*
 * One calendar grid cell, filled by CalendarAdapter.refresh and drawn by getView.
 */
package com.bravanor.karimeri.timelogger.ui;

import java.util.Date;

public class CalendarItem {
	public int day;
	public int month;
	public boolean show;
	public String text;
	public Date date;
}
