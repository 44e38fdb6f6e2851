/*
 * Callback that receives a new playlist's name and its type number.
 */
package com.evriza.mp3player.myinterface;

public interface IAddPlaylistCallback {

	// typePlaylist: 0 music, 1 online music, 2 video
	public void addPlaylist(String namePlaylist, int typePlaylist);
}
