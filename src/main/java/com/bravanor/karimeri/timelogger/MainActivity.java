/*
 * Lists all timers and lets the user create, edit or delete one, or open its logs or statistics
 * screen. loadTimers reads every timer with its logs and installs a new adapter. It runs on each
 * resume and after every create, edit or delete. Between onResume and onPause, a main-thread
 * handler re-posts ticker once a second so the rows are redrawn. The public create, edit, widget
 * and toast methods are entry points that other classes can reach with this activity.
 */
package com.bravanor.karimeri.timelogger;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.bravanor.karimeri.timelogger.db.DbManager;
import com.bravanor.karimeri.timelogger.db.Timer;
import com.bravanor.karimeri.timelogger.ui.CustomListAdapter;
import com.bravanor.karimeri.timelogger.ui.EditTimerDialog;
import com.bravanor.karimeri.timelogger.ui.TLAppWidget;

import java.util.List;

/**
 * Lists every timer. A row's button starts or stops it, and a tap on the row offers its logs,
 * statistics, edit and delete.
 */
public class MainActivity extends Activity {

	/**
	 * Key of the intent extra that carries a timer id as a long. ItemActivity and
	 * StatisticsActivity read it with a default of 0.
	 */
	public static final String EXTRA_TIMER_ID = "com.bravanor.karimeri.timelogger.TIMER_ID";

	private DbManager dbManager;
	private ListView timerListView;
	/**
	 * Bound to the main looper, so ticker runs on the UI thread where the adapter may be touched.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	// Re-binds the rows once a second while the screen is shown, so running timers count up.
	private final Runnable ticker = new Runnable() {
		@Override
		public void run() {
			((BaseAdapter) timerListView.getAdapter()).notifyDataSetChanged();
			// Re-posts itself, so the single post in onResume keeps the chain going until onPause
			// removes it.
			handler.postDelayed(this, 1000);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		dbManager = new DbManager(this);
		timerListView = (ListView) findViewById(R.id.timerListView);

		findViewById(R.id.createButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new EditTimerDialog().showCreate(MainActivity.this);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on each resume shows changes made in the log or statistics screens on return.
		// The first tick comes one second later.
		loadTimers();
		handler.postDelayed(ticker, 1000);
	}

	@Override
	protected void onPause() {
		// Removing the callback ends the chain. Otherwise ticks would continue while paused, and
		// the next resume would start a second chain.
		handler.removeCallbacks(ticker);
		super.onPause();
	}

	/**
	 * Each timer gets its own log list before the adapter is built, which costs one log query per
	 * timer.
	 */
	private void loadTimers() {
		List<Timer> timers = dbManager.getAllTimers();
		for (Timer timer : timers) {
			timer.timeLogList = dbManager.getAllTimeLogs(timer.id);
		}
		timerListView.setAdapter(new CustomListAdapter(this, timers));
	}

	public void createNewTimer(String name, int widget, int runningType, int pausedType) {
		// A negative id from addTimer means the insert failed. A long toast is shown and the list
		// still reloads.
		if (dbManager.addTimer(name, widget, runningType, pausedType) < 0) {
			showToasterText(R.string.error_inserting_timer, true);
		}
		loadTimers();
	}

	public void editTimer(long id, String name, int widget, int runningType, int pausedType) {
		dbManager.updateTimer(id, name, widget, runningType, pausedType);
		loadTimers();
	}

	/**
	 * The choice index follows the array order: 0 opens logs, 1 statistics, 2 edit, and any other
	 * index delete.
	 */
	public void timerListItemClicked(final Timer timer) {
		CharSequence[] choices = { getString(R.string.logs), getString(R.string.statistics),
				getString(R.string.edit), getString(R.string.delete) };
		new AlertDialog.Builder(this).setTitle(timer.name).setItems(choices, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0) {
					startActivity(new Intent(MainActivity.this, ItemActivity.class).putExtra(EXTRA_TIMER_ID, timer.id));
				} else if (which == 1) {
					startActivity(new Intent(MainActivity.this, StatisticsActivity.class).putExtra(EXTRA_TIMER_ID, timer.id));
				} else if (which == 2) {
					new EditTimerDialog().showEdit(MainActivity.this, timer);
				} else {
					confirmDeleteTimer(timer);
				}
			}
		}).show();
	}

	/**
	 * After a yes, the timer row and then its logs by parent id are deleted. The list and any
	 * placed widgets are then refreshed.
	 */
	private void confirmDeleteTimer(final Timer timer) {
		new AlertDialog.Builder(this).setMessage(R.string.confirm_delete_timer)
				.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dbManager.deleteTimer(timer.id);
						dbManager.deleteTimelogByParentId(timer.id);
						loadTimers();
						informWidgetDataChanged();
					}
				}).setNegativeButton(R.string.no, null).show();
	}

	/**
	 * Asks every placed TLAppWidget instance to reload its widgetListView collection. With none
	 * placed, the id array is empty.
	 */
	public void informWidgetDataChanged() {
		AppWidgetManager manager = AppWidgetManager.getInstance(this);
		int[] ids = manager.getAppWidgetIds(new ComponentName(this, TLAppWidget.class));
		manager.notifyAppWidgetViewDataChanged(ids, R.id.widgetListView);
	}

	public void showToasterText(int resId, boolean longToast) {
		// True gives the long duration; false gives the short one.
		Toast.makeText(this, resId, longToast ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
}
