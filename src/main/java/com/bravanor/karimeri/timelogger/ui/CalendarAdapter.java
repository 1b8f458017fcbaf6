/*
 * Builds the month grid for the statistics calendar from one Timer and supplies a cell view for
 * each day. refresh fills items with whole weeks, from the week-start day on or before the 1st to
 * the end of the week that holds the month's last day, and sums the month's time into
 * loadedMillis. getView renders each item into a CalendarItemView and sends taps to the activity.
 * Until refresh runs, items is empty and the grid has no cells.
 */
package com.bravanor.karimeri.timelogger.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.bravanor.karimeri.timelogger.R;
import com.bravanor.karimeri.timelogger.StatisticsActivity;
import com.bravanor.karimeri.timelogger.TimeHelper;
import com.bravanor.karimeri.timelogger.db.Timer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarAdapter extends BaseAdapter {

	private class ViewHolder {
		CalendarItemView itemView;
	}
	StatisticsActivity activity;
	List<CalendarItem> items;
	Timer timer;
	/**
	 * Total of getAllMillisByDay over the shown month's days; each refresh resets it.
	 */
	public long loadedMillis = 0;
	
	
	public CalendarAdapter(Timer timer, StatisticsActivity activity) {
		this.items = new ArrayList<CalendarItem>();
		this.timer = timer;
		this.activity = activity;
	}
	
	/**
	 * month is 0-based as in Calendar, with January as 0, and dayOfWeek is the grid's first
	 * column, compared against TimeHelper.getDayOfWeekFromDate.
	 */
	public void refresh(int month, int year, int dayOfWeek) {
		items.clear();
		loadedMillis = 0;
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Date date = null;
		try {
			// Builds yyyyMMdd for the 1st and pads the 1-based month: month 8 gives "09" and month
			// 10 gives "11".
			date = sdf.parse(String.valueOf(year) + (month+1<10 ? "0" : "") + (month+1) + "01");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Steps back one day at a time until the grid's first week-start day. An hour before
		// midnight, trimmed, is the previous day's midnight, also when that day has 23 hours.
		while(TimeHelper.getDayOfWeekFromDate(date) != dayOfWeek) {
			date = TimeHelper.getTrimmedDate(TimeHelper.addTimeToDate(date, -1, 0, 0));
		}
		
		List<Date> datesList = new ArrayList<Date>();
		
		// 60 caps the loop: a grid needs at most 6 leading days, 31 month days and 6 trailing
		// days, 43 in all, plus any repeated dates skipped below.
		for (int i = 0; i < 60; i++) {
			int currentMonth = TimeHelper.getMonthFromDate(date);
			int currentDay = TimeHelper.getDayOfMonthFromDate(date);
			int currentDayOfWeek = TimeHelper.getDayOfWeekFromDate(date);
			
			// On a 25-hour day, midnight plus 24 hours is still that day, so trimming returns a
			// date already listed; 25 hours from that midnight reaches the next midnight, and the
			// skipped pass adds no item.
			if (datesList.contains(date)) {
				// compensate for daylight saving time
				date = TimeHelper.addTimeToDate(date, 25, 0, 0);
				continue;
			}
			
			datesList.add(date);
			
			// Days before the 1st belong to the previous month; for January that month is
			// December, where month-1 would be -1.
			if (currentMonth == (month-1) || (month==Calendar.JANUARY && currentMonth == Calendar.DECEMBER)) {
				CalendarItem item = new CalendarItem();
				item.day = currentDay;
				item.month = currentMonth;
				item.show = false;
				item.text = "";
				item.date = date;
				
				items.add(item);
			} else if (currentMonth == month) {
				CalendarItem item = new CalendarItem();
				item.day = currentDay;
				item.month = currentMonth;
				item.show = true;
				item.date = date;
				item.text = TimeHelper.getTimeText(timer.getAllMillisByDay(date));
				items.add(item);
			} else {
				// Days of the next month fill out the last week, and the first of them that starts
				// a new week ends the grid. With weeks from Monday and a month ending on a
				// Wednesday, Thursday to Sunday are added, and the following Monday returns.
				if (currentDayOfWeek == dayOfWeek) {
					return;
				}
				CalendarItem item = new CalendarItem();
				item.day = currentDay;
				item.month = currentMonth;
				item.show = false;
				item.text = "";
				item.date = date;
				
				items.add(item);
			}
			
			if (currentMonth == month) {
				loadedMillis += timer.getAllMillisByDay(date);
			}
			// Steps one day and trims back to midnight, so a 23-hour day, which lands an hour past
			// the next midnight, still yields that midnight.
			date = TimeHelper.addTimeToDate(date, 24, 0, 0);
			date = TimeHelper.getTrimmedDate(date);
		}
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, found again through indexOf on the same item.
		return items.indexOf(getItem(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final CalendarItem item = items.get(position);
		
		LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView;
		final ViewHolder holder;
		
		if (convertView == null) {
			rowView = mInflater.inflate(R.layout.calendar_item, null);
			holder = new ViewHolder();
		} else {
			rowView = convertView;
			holder = (ViewHolder) rowView.getTag();
		}
		
		holder.itemView = (CalendarItemView) rowView.findViewById(R.id.calendarItemCustom);
		
		if (item.show) {
			holder.itemView.setTextColor(Color.parseColor("#FFFFFF"));
			holder.itemView.setDateText(String.valueOf(item.day));
			// Blocks are fetched on every bind, calling getTimeBlockFromDate on each of the
			// timer's logs.
			holder.itemView.setTimeBlockList(timer.getAllTimeblockFromDay(item.date));
			holder.itemView.setDrawBorders(true);
		} else {
			// Days outside the month get grey text and no borders, also on a recycled cell.
			holder.itemView.setTextColor(Color.parseColor("#777777"));
			holder.itemView.setDateText(String.valueOf(item.day));
			holder.itemView.setTimeBlockList(timer.getAllTimeblockFromDay(item.date));
			holder.itemView.setDrawBorders(false);
		}
		
		RelativeLayout layout = (RelativeLayout) rowView.findViewById(R.id.calendarItemLayout);
		
		// Listeners are set on every bind, so a recycled cell reports its current day. Click and
		// long click both report the item, and the long click returns true, which consumes the
		// press.
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.calendarItemClicked(item);
			}
        });
		
		layout.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				activity.calendarItemClicked(item);
				return true;
			}
		});
		
		rowView.setTag(holder);
	    return rowView;
	}

}
