/*
 * Home-screen widget provider that shows timers in a list fed by WidgetService and toggles a timer
 * on a broadcast. onUpdate binds each widget's list to WidgetService and sets a broadcast template
 * aimed back at this class with ACTION_UPDATE. onReceive reads EXTRA_TIMER_ID from that broadcast
 * and loads the timer and its time logs from DbManager. It stops the timer if it is running and
 * starts it otherwise, then has every instance of this widget reload its list.
 */
package com.bravanor.karimeri.timelogger.ui;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.bravanor.karimeri.timelogger.R;
import com.bravanor.karimeri.timelogger.WidgetService;
import com.bravanor.karimeri.timelogger.db.DbManager;
import com.bravanor.karimeri.timelogger.db.Timer;

public class TLAppWidget extends AppWidgetProvider{
	
	
	public static final String ACTION_UPDATE = "com.timelogger.widget.ACTION_UPDATE";
	/**
	 * Key under which onReceive reads, as a long, the id of the timer to toggle.
	 */
	public static final String EXTRA_TIMER_ID = "com.timelogger.widget.EXTRA_STRING";
	
	private AppWidgetManager manager;
	private DbManager dbManager;
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
				
		for(int appWidgetId : appWidgetIds){
			RemoteViews rv = initViews(context, appWidgetManager, appWidgetId);
			
			Intent updateIntent = new Intent(context, TLAppWidget.class);
	        updateIntent.setAction(ACTION_UPDATE);
	        updateIntent.setData(Uri.parse(updateIntent.toUri(Intent.URI_INTENT_SCHEME)));
	        // Mutable so that a fill-in intent from a list item can add its extras to this
	        // template.
	        PendingIntent mPendingIntent = PendingIntent.getBroadcast(
	        		context, 0, updateIntent,PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_MUTABLE);
	        rv.setPendingIntentTemplate(R.id.widgetListView, mPendingIntent);

			appWidgetManager.updateAppWidget(appWidgetId, rv);
		}	
		
		this.manager = appWidgetManager;
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}

	@Override
	public void onEnabled(Context context) {
		
		super.onEnabled(context);
	}

	@Override
	public void onDisabled(Context context) {
		
		super.onDisabled(context);
	}
	
	private RemoteViews initViews(Context context, AppWidgetManager manager, int appWidgetId){
		
		RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.tlapp_widget);
		
		Intent serviceIntent = new Intent(context, WidgetService.class);
		serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		// The data holds the intent's own URI, which includes the widget id extra, so each
		// widget's service intent compares as distinct even though Intent equality ignores extras.
		serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));
		
		rv.setRemoteAdapter(appWidgetId, R.id.widgetListView, serviceIntent);
		
		return rv;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(action.equals(ACTION_UPDATE)){
			Bundle bundle = intent.getExtras();
			if(bundle!=null){
				
				this.dbManager = new DbManager(context);				
				
				// getLong returns 0 when the extra is absent.
				long timerId = bundle.getLong(EXTRA_TIMER_ID);
				Timer timer = dbManager.getTimerById(timerId);
				// Attaches the timer's logs before the running check and the start or stop call.
				timer.timeLogList = dbManager.getAllTimeLogs(timer.id);
				
				if(timer.isRunning()){
					timer.stop();
				}else{
					timer.start();
				}
			}
			
			AppWidgetManager manager = AppWidgetManager.getInstance(context);
			ComponentName widget = new ComponentName(context.getPackageName(), TLAppWidget.class.getName());
			// Runs even when no extras arrived, and makes the list of every widget instance reload
			// from its adapter.
			manager.notifyAppWidgetViewDataChanged(manager.getAppWidgetIds(widget), R.id.widgetListView);			
		}
		
		// Passing the broadcast on lets AppWidgetProvider dispatch the standard widget broadcasts,
		// such as the update that reaches onUpdate.
		super.onReceive(context, intent);
	}		
}
