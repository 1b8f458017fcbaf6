/*
 * Runs the home-screen widget through Robolectric. It creates a widget for TLAppWidget and applies
 * the provider's last RemoteViews inside an AppWidgetHostView. It then follows the list's remote
 * adapter intent to WidgetService and builds rows from its factory. Rows are applied as collection
 * children and attached to that list, so their button clicks resolve through it. The clicks are
 * checked against the database and, after onDataSetChanged, against the rows' icons. Reflection
 * reaches framework and shadow fields that have no public accessor.
 */
package com.bravanor.karimeri.timelogger.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService.RemoteViewsFactory;
import android.widget.TextView;

import com.bravanor.karimeri.timelogger.R;
import com.bravanor.karimeri.timelogger.WidgetService;
import com.bravanor.karimeri.timelogger.db.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Date;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TLAppWidgetTest {

	@Test
	public void widgetListsMarkedTimersAndTogglesThemFromARowButton() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		DbManager db = new DbManager(app);
		// Two timers carry widget flag 1 and one does not; only the first has an open log.
		long running = db.addTimer("Running", 1, 1, 2);
		db.addTimelogStart(running, new Date(), "");
		long stopped = db.addTimer("Stopped", 1, 1, 2);
		db.addTimer("Hidden", 0, 1, 2);

		AppWidgetManager manager = AppWidgetManager.getInstance(app);
		// The shadow creates the widget for the provider class and layout and returns its id.
		int widgetId = shadowOf(manager).createWidget(TLAppWidget.class, R.layout.tlapp_widget);
		// the views onUpdate sent, applied in a widget host as the home screen does
		Object widget = ((Map<?, ?>) ReflectionHelpers.getField(shadowOf(manager), "widgetInfos")).get(widgetId);
		RemoteViews views = ReflectionHelpers.getField(widget, "lastRemoteViews");
		AppWidgetHostView host = new AppWidgetHostView(app);
		host.setAppWidget(widgetId, manager.getAppWidgetInfo(widgetId));
		// Applying with the host as parent yields the layout's root, the widget's ListView.
		ListView list = (ListView) views.apply(app, host);
		// onUpdate bound the list to WidgetService for this widget
		Object remoteAdapter = ReflectionHelpers.getField(list, "mRemoteAdapter");
		// The list's remote adapter holds the intent it was bound with, read here to check the
		// service and widget id.
		Intent serviceIntent = ReflectionHelpers.getField(remoteAdapter, "mIntent");
		assertEquals(WidgetService.class.getName(), serviceIntent.getComponent().getClassName());
		assertEquals(widgetId, serviceIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));

		// The service and factory are built from that same intent.
		WidgetService service = Robolectric.buildService(WidgetService.class, serviceIntent).create().get();
		RemoteViewsFactory factory = service.onGetViewFactory(serviceIntent);
		factory.onCreate();
		// The unmarked timer is left out, so two rows remain in insertion order.
		assertEquals(2, factory.getCount());
		View runningRow = row(factory, 0, list);
		View stoppedRow = row(factory, 1, list);
		assertEquals("Running", text(runningRow, R.id.widgetnametext));
		// A running timer shows the running label and pause icon; a stopped one shows empty status
		// and the play icon.
		assertEquals(app.getString(R.string.running), text(runningRow, R.id.widgetstatustext));
		assertEquals(R.drawable.button_pause, image(runningRow));
		assertEquals("Stopped", text(stoppedRow, R.id.widgetnametext));
		assertEquals("", text(stoppedRow, R.id.widgetstatustext));
		assertEquals(R.drawable.button_play, image(stoppedRow));

		// a tap on a row's button sends the list's template filled in with the row's intent
		tap(runningRow);
		tap(stoppedRow);
		// The first tap closed the running log; the second opened a new log for the stopped timer.
		assertNotNull(db.getAllTimeLogs(running).get(0).stop);
		assertNull(db.getAllTimeLogs(stopped).get(0).stop);
		// Rows reflect the new state only after the factory reloads, so the icons swap here.
		factory.onDataSetChanged();
		assertEquals(R.drawable.button_play, image(row(factory, 0, list)));
		assertEquals(R.drawable.button_pause, image(row(factory, 1, list)));
	}

	// a list row as the widget host makes it, a collection item
	private static View row(RemoteViewsFactory factory, int position, ListView list) {
		RemoteViews views = factory.getViewAt(position);
		// The collection-child flag is hidden in RemoteViews, so it is read and set by reflection,
		// marking the row as the host marks list items.
		int collectionChild = ReflectionHelpers.getStaticField(RemoteViews.class, "FLAG_WIDGET_IS_COLLECTION_CHILD");
		ReflectionHelpers.callInstanceMethod(views, "addFlags", ReflectionHelpers.ClassParameter.from(int.class, collectionChild));
		View row = views.apply(list.getContext(), list);
		// addViewInLayout is protected in ViewGroup and is called reflectively; index -1 appends
		// the row, making the list its parent.
		ReflectionHelpers.callInstanceMethod(ViewGroup.class, list, "addViewInLayout", ReflectionHelpers.ClassParameter.from(View.class, row),
				ReflectionHelpers.ClassParameter.from(int.class, -1), ReflectionHelpers.ClassParameter.from(ViewGroup.LayoutParams.class, row.getLayoutParams()));
		return row;
	}

	private static void tap(View row) {
		row.findViewById(R.id.widgetactivebutton).performClick();
		// Idling runs the work the click posted before the database is read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static int image(View row) {
		ImageView button = (ImageView) row.findViewById(R.id.widgetactivebutton);
		// The shadow reports the resource the drawable was created from, so icons compare directly
		// with R.drawable ids.
		return shadowOf(button.getDrawable()).getCreatedFromResId();
	}
}
