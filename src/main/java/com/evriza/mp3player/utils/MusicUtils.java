/*
 * Keeps one lazily created static MediaPlayer for the whole process and controls it synchronously
 * on the caller's thread.
 */
package com.evriza.mp3player.utils;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * The one player of the app.
 */
public final class MusicUtils {
	private static MediaPlayer player = null;

	public static boolean isPlaying() {
		return player != null && player.isPlaying();
	}

	public static void playOrPause() {
		if (player == null) {
			// Nothing has been played yet, so there is nothing to toggle.
			return;
		}
		if (player.isPlaying()) {
			player.pause();
		} else {
			player.start();
		}
	}

	// Plays the file at path from its start
	public static void play(String path) throws IOException {
		if (player == null) {
			player = new MediaPlayer();
		}
		// reset returns the player to idle from any state, so a new song can replace one that is
		// playing. prepare blocks until the file is ready and throws IOException for an unreadable
		// path.
		player.reset();
		player.setDataSource(path);
		player.prepare();
		player.start();
	}
}
