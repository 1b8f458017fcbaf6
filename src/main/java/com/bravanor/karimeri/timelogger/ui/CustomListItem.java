/*
 * Wraps a single Timer and exposes it through getTimer.
 */
package com.bravanor.karimeri.timelogger.ui;

import com.bravanor.karimeri.timelogger.db.Timer;

public class CustomListItem {
	private Timer timer;
		
	public CustomListItem(Timer timer) {
		this.timer = timer;
	}
	
	public Timer getTimer() {
		return timer;
	}
}
