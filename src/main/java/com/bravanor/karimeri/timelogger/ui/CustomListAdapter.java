/*
 * Binds the main screen's list of Timers to rows that show a name, a status line and a play/pause
 * button. Tapping or long-pressing the button starts or stops the timer, swaps its icon and calls
 * informWidgetDataChanged. Tapping or long-pressing the row passes the timer to
 * timerListItemClicked. The adapter keeps the caller's list itself, not a copy.
 */
package com.bravanor.karimeri.timelogger.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravanor.karimeri.timelogger.MainActivity;
import com.bravanor.karimeri.timelogger.R;
import com.bravanor.karimeri.timelogger.db.Timer;

import java.util.List;

public class CustomListAdapter extends BaseAdapter {
	
	private class ViewHolder {
		ImageButton imageButton;
		TextView nameText;
		TextView infoText;
	}

	List<Timer> rowItems;
	MainActivity activity;
	
	public CustomListAdapter(MainActivity activity, List<Timer> rowItems) {
		this.rowItems = rowItems;
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return rowItems.size();
	}

	@Override
	public Object getItem(int position) {
		return rowItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Timer keeps Object equality, so indexOf returns this position unless the same object
		// appears earlier in the list.
		return rowItems.indexOf(getItem(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Declared final so the listeners below capture this position's timer.
		final Timer timer = rowItems.get(position);
		
		LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView;
		final ViewHolder holderRef;
		
		if (convertView == null) {
			rowView = mInflater.inflate(R.layout.list_item, null);
			holderRef = new ViewHolder();
			
			holderRef.imageButton = (ImageButton) rowView.findViewById(R.id.activebutton);
			// A new row shows the play icon from its layout; a running timer's row gets the pause
			// icon and a red background.
			if (timer.isRunning()) {
				holderRef.imageButton.setImageResource(R.drawable.button_pause);
				rowView.setBackgroundColor(Color.RED);
				rowView.invalidate();
			}
		} else {
			rowView = convertView;

			holderRef = (ViewHolder) rowView.getTag();

			// A recycled row keeps its holder, but the button reference is looked up again, and
			// its icon and background are set for this timer.
			holderRef.imageButton = (ImageButton) rowView.findViewById(R.id.activebutton);
			holderRef.imageButton.setImageResource(timer.isRunning() ? R.drawable.button_pause : R.drawable.button_play);
			rowView.setBackgroundColor(timer.isRunning() ? Color.RED : Color.TRANSPARENT);
		}
		
		// The text views are looked up on every bind, new or recycled, so the holder's fields
		// always belong to this row.
		holderRef.nameText = (TextView) rowView.findViewById(R.id.nametext);
		holderRef.infoText = (TextView) rowView.findViewById(R.id.infotext);
		
		RelativeLayout layout = (RelativeLayout) rowView.findViewById(R.id.listItemLayout);
		
		// Listeners are replaced on every bind, so a recycled row controls its new timer. The
		// click checks isRunning at tap time and stops a running timer or starts a paused one.
		holderRef.imageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (timer.isRunning()) {
					timer.stop();
					holderRef.imageButton.setImageResource(R.drawable.button_play);
			    } else {
			    	timer.start();
			    	holderRef.imageButton.setImageResource(R.drawable.button_pause);
			    }
				activity.informWidgetDataChanged();
			}
        });

		// A long press does the same toggle and returns true, which consumes the event so no click
		// follows.
		holderRef.imageButton.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (timer.isRunning()) {
					timer.stop();
					holderRef.imageButton.setImageResource(R.drawable.button_play);
				} else {
					timer.start();
					holderRef.imageButton.setImageResource(R.drawable.button_pause);
				}
				activity.informWidgetDataChanged();
				return true;
			}
		});
		
		// Row taps, short or long, pass the timer to timerListItemClicked; only the button toggles
		// the timer.
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.timerListItemClicked(timer);
			}
        });
		
		layout.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				activity.timerListItemClicked(timer);
				return true;
			}
		});
		
		holderRef.nameText.setText(timer.name);
		// getStatusText chooses running or paused text through isRunning and the timer's
		// runningType and pausedType.
		holderRef.infoText.setText(timer.getStatusText());
		
		// The tag stores the holder so that a recycled row can fetch it in the else branch above.
		rowView.setTag(holderRef);
	    return rowView;
	}
}
