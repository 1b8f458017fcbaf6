/*
 * Supplies the collection widget's item views by handing each request to a CustomListAdapterWidget
 * built from the application context and the request intent.
 */
package com.bravanor.karimeri.timelogger;

import android.content.Intent;
import android.widget.RemoteViewsService;

import com.bravanor.karimeri.timelogger.ui.CustomListAdapterWidget;

public class WidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new CustomListAdapterWidget(this.getApplicationContext(), intent);
    }

}
