/*
 * Forwards the pathFile extra of each broadcast to the ISongHandle given at construction. It has
 * no no-argument constructor, so it has to be registered from code.
 */
package com.evriza.mp3player.myservice.broadinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives "com.evriza.mp3player.VALUE_LOAD_IMUSIC_TUBE" and hands the file path on.
 */
public class DisplayAdsReceiver extends BroadcastReceiver {
	public static final String EXTRA_PATH_FILE = "pathFile";

	private final ISongHandle songHandle;

	public DisplayAdsReceiver(ISongHandle songHandle) {
		this.songHandle = songHandle;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A broadcast without the extra passes null on.
		songHandle.onUpdateQueue(intent.getStringExtra(EXTRA_PATH_FILE));
	}
}
