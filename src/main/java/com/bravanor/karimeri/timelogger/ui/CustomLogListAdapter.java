/*
 * Feeds a list of TimeLog rows to an adapter view for ItemActivity, showing each log's start date,
 * total time in brackets and info text. getView reuses recycled rows through a ViewHolder kept in
 * the row's tag, rebinds every text and listener to the current item, and turns a log with no stop
 * time green. A tap or long press on a row's button calls activity.listItemButtonClicked, and a
 * tap or long press elsewhere on the row calls activity.listItemClicked.
 */
package com.bravanor.karimeri.timelogger.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravanor.karimeri.timelogger.ItemActivity;
import com.bravanor.karimeri.timelogger.R;
import com.bravanor.karimeri.timelogger.TimeHelper;
import com.bravanor.karimeri.timelogger.db.TimeLog;

import java.util.List;

public class CustomLogListAdapter extends BaseAdapter 
{
	/**
	 * Backing list, held by reference rather than copied; getCount and getItem read it on each
	 * call.
	 */
	List<TimeLog> rowItems;
	ItemActivity activity;

    /**
     * Format codes passed unchanged to TimeHelper.getDateTimeFormatExcludeYear when each row's
     * start date is shown.
     */
    int dateFormat;
    int timeFormat;

	public CustomLogListAdapter(ItemActivity activity, List<TimeLog> rowItems, int dateFormat, int timeFormat)
	{
		this.rowItems = rowItems;
		this.activity = activity;
        this.dateFormat = dateFormat;
        this.timeFormat = timeFormat;
	}

	@Override
	public int getCount()
	{
		return rowItems.size();
	}

	@Override
	public Object getItem(int position)
	{
		return rowItems.get(position);	
	}

	@Override
	public long getItemId(int position)
	{
		// indexOf returns the first index holding an equal element, so this matches position
		// unless an earlier element equals this one.
		return rowItems.indexOf(getItem(position));
	}

	private class ViewHolder
	{
		ImageButton imageButton;
	    TextView dateText;
	    TextView timeText;
	    TextView infoText;
	}  

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final TimeLog item = (TimeLog) getItem(position);		
		
		ViewHolder holder = null;
	    LayoutInflater mInflater = (LayoutInflater) this.activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	    // A null convertView means no recycled row is available, so a row is inflated with a fresh
	    // holder; otherwise the holder saved in the tag by an earlier getView is reused.
	    if (convertView == null)
	    {  
	        convertView = mInflater.inflate(R.layout.list_item_itemview, null);
	        holder = new ViewHolder();
            holder.imageButton = (ImageButton) convertView.findViewById(R.id.activebuttonitemview);
	    } 
	    else
	    {  
	        holder = (ViewHolder) convertView.getTag();
            holder.imageButton = (ImageButton)convertView.findViewById(R.id.activebuttonitemview);
	    }
	    
	    holder.dateText = (TextView)convertView.findViewById(R.id.datetextitemview);
	    holder.timeText = (TextView) convertView.findViewById(R.id.timetextitemview);
	    holder.infoText = (TextView) convertView.findViewById(R.id.infotextitemview);

	    final RelativeLayout layout = (RelativeLayout)convertView.findViewById(R.id.listItemViewLayout);

	    // Listeners are set on every bind because a recycled row would otherwise still call back
	    // with the item it showed before.
	    holder.imageButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				activity.listItemButtonClicked(item);		
			}
		});
	    
		holder.imageButton.setOnLongClickListener(new View.OnLongClickListener() 
		{
			@Override
			public boolean onLongClick(View v) 
			{
				activity.listItemButtonClicked(item);
				// Returning true consumes the long press, so no click follows when the finger
				// lifts.
				return true;
			}
		});


		layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				activity.listItemClicked(item);
			}
		});
		
		layout.setOnLongClickListener(new View.OnLongClickListener() 
		{
			@Override
			public boolean onLongClick(View v) 
			{
				activity.listItemClicked(item);
				return true;
			}
		});
	    
	    // Shows the start time in the chosen date and time format without the year.
	    holder.dateText.setText(TimeHelper.getDateAsText(item.start,
                TimeHelper.getDateTimeFormatExcludeYear(dateFormat, true, timeFormat)));
	    holder.timeText.setText("[" + TimeHelper.getTimeText(item.getTotalMillis()) + "]");
	    holder.infoText.setText(item.info);

        if(item.stop == null){
            // the time log is running
            layout.setBackgroundColor(Color.parseColor("#00850C"));
        } else {
            // a recycled row that showed a running log loses its green
            layout.setBackgroundColor(Color.TRANSPARENT);
        }

	    // Saving the holder here is what lets the recycled branch above read it back with getTag.
	    convertView.setTag(holder);
	    	    
		return convertView;
	}
}
