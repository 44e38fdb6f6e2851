/*
 * Callback contract with two hooks: one for when metadata changes and one for restarting a loader.
 */
package com.evriza.mp3player;

public interface MusicStateListener {
	
	public void onMetaChanged();
	public void restartLoader();

}
