/*
 * Receives the file path from a DisplayAdsReceiver broadcast, which may be null.
 */
package com.evriza.mp3player.myservice.broadinfo;

public interface ISongHandle {

	public void onUpdateQueue(String pathFile);
}
