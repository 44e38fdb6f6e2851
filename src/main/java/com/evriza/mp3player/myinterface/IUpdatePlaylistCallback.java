/*
 * Callback that receives the name of the playlist to update.
 */
package com.evriza.mp3player.myinterface;

public interface IUpdatePlaylistCallback {

	public void updatePlaylist(String namePlaylist);
}
