/*
 * Supplies rows for a home-screen widget's list of Timers, built as RemoteViews from the database.
 * onCreate opens a DbManager and loads the timers from getWidgetTimers, and onDataSetChanged
 * reloads them. getViewAt fetches each timer's latest time log again before drawing its play or
 * pause state, and gives each button a fill-in intent with ACTION_UPDATE and the timer's id.
 */
package com.bravanor.karimeri.timelogger.ui;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.bravanor.karimeri.timelogger.R;
import com.bravanor.karimeri.timelogger.db.DbManager;
import com.bravanor.karimeri.timelogger.db.Timer;

import java.util.List;

public class CustomListAdapterWidget implements RemoteViewsService.RemoteViewsFactory {
	
	private Context context;
	private int appWidgetId;
	List<Timer> rowItems;
	DbManager dbManager;

	public CustomListAdapterWidget(Context context, Intent intent) {
		this.context = context;
        // Falls back to INVALID_APPWIDGET_ID when the intent carries no widget id extra.
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
	}

	/**
	 * Replaces rowItems and gives each timer only what getLatestTimeLog returns, which isRunning
	 * then checks. It needs dbManager, so onCreate creates that first.
	 */
	private void populateListItems() {
		rowItems = dbManager.getWidgetTimers();
		for (int i = 0; i < rowItems.size(); i++) {
			rowItems.get(i).timeLogList = dbManager.getLatestTimeLog(rowItems.get(i).id);
		}
	}
	
	@Override
	public void onCreate() {
		dbManager = new DbManager(context);
		populateListItems();
	}

	@Override
	public void onDataSetChanged() {
		populateListItems();
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public int getCount() {
		return rowItems.size();
	}

	@Override
	public RemoteViews getViewAt(int position) {
		RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.list_item_widget);
		Timer timerItem = rowItems.get(position);
		// Reloaded for each row, so the icon follows the database at draw time even if the timer
		// changed after onDataSetChanged.
		timerItem.timeLogList = dbManager.getLatestTimeLog(timerItem.id);
		rv.setTextViewText(R.id.widgetnametext, timerItem.name);
		
		// Running rows show the pause icon and the running label; paused rows show play and an
		// empty status.
		if (timerItem.isRunning()) {
			rv.setImageViewResource(R.id.widgetactivebutton, R.drawable.button_pause);
			rv.setTextViewText(R.id.widgetstatustext, context.getResources().getString(R.string.running));
		} else {
			rv.setImageViewResource(R.id.widgetactivebutton, R.drawable.button_play);
			rv.setTextViewText(R.id.widgetstatustext, "");
		}
		
		Intent fillInIntent = new Intent();
		fillInIntent.setAction(TLAppWidget.ACTION_UPDATE);
        Bundle extras = new Bundle();
        // The value is the timer id as a long, so receivers must read it with getLong.
        extras.putLong(TLAppWidget.EXTRA_TIMER_ID, rowItems.get(position).id);
        fillInIntent.putExtras(extras);
        // On a tap, the platform merges this intent into the list's click template.
        rv.setOnClickFillInIntent(R.id.widgetactivebutton, fillInIntent);

		return rv;
	}

	@Override
	public RemoteViews getLoadingView() {
		// Returning null lets the host use its default loading view.
		return null;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the row id.
		return position;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

}
