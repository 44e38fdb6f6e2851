/*
 * Creates a Google Analytics tracker for the id held in ConfigApp when initializeGa runs, and
 * turns on automatic activity tracking.
 */
package com.evriza.mp3player.management;

import android.content.Context;

import com.evriza.mp3player.appconfig.ConfigApp;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsManager {
	private final Context context;

	public AnalyticsManager(Context context) {
		this.context = context;
	}

	// Starts the tracker for ConfigApp.ANALYTICS_ID
	public void initializeGa() {
		// The id is read at call time, so an id replaced afterwards needs another call.
		Tracker tracker = GoogleAnalytics.getInstance(context).newTracker(ConfigApp.ANALYTICS_ID);
		tracker.enableAutoActivityTracking(true);
	}
}
