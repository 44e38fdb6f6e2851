// Stand-in for the Google Analytics SDK's entry point (analytics services are not rebuilt here):
// it keeps the trackers it made in TRACKERS.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class GoogleAnalytics {
	private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();
	public static final List<Tracker> TRACKERS = new ArrayList<Tracker>();

	public static GoogleAnalytics getInstance(Context context) {
		return INSTANCE;
	}

	/**
	 * Each call only records a new Tracker in TRACKERS so tests can read the tracking id the app
	 * passed; the real method does no such recording.
	 */
	public Tracker newTracker(String trackingId) {
		Tracker tracker = new Tracker(trackingId);
		TRACKERS.add(tracker);
		return tracker;
	}
}
