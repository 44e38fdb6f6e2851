// Stand-in for the Google Analytics SDK's tracker (analytics services are not rebuilt here): it
// keeps its tracking id and sends nothing.
package com.google.android.gms.analytics;

public final class Tracker {
	public final String trackingId;
	public boolean autoActivityTracking;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	/**
	 * Only stored; the SDK logs activity screen views.
	 */
	public void enableAutoActivityTracking(boolean enabled) {
		autoActivityTracking = enabled;
	}
}
