/*
 * Sets process-wide StrictMode thread and VM policies only when BuildConfig.DEBUG is true. It
 * checks only work done after it is called.
 */
package com.evriza.mp3player.utility;

import android.os.StrictMode;

import com.evriza.mp3player.BuildConfig;

public final class Compatibility {

	// Debug builds log (and only log) disk and network work on the main thread and leaks
	public static void enableStrictMode() {
		if (BuildConfig.DEBUG) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
		}
	}
}
