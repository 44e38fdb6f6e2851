/*
 * Callback run when a song deletion is confirmed, given the file choice.
 */
package com.evriza.mp3player.myinterface;

public interface IDeleteSongCallback {

	// isDeleteFile: the "delete file" box is ticked
	public void processDeleteSong(boolean isDeleteFile);
}
