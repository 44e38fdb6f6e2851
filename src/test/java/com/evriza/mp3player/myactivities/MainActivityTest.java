/*
 * Starts MainActivity with two registered songs and checks the song list, playback on tap, and the
 * back-key quit dialog in its resource form and its server-driven form. It also checks the exit
 * path, which pauses music, finishes the activity and calls System.exit, and the push animations
 * used by the navigation helpers. AppHost.reset runs before each test so static state from earlier
 * tests does not leak in.
 */
package com.evriza.mp3player.myactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evriza.mp3player.AppHost;
import com.evriza.mp3player.R;
import com.evriza.mp3player.management.ParserManager;
import com.evriza.mp3player.myfragments.MusicBrowserFragment;
import com.evriza.mp3player.stubs.SettingsServer;
import com.evriza.mp3player.utils.MusicUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void setUp() throws Exception {
		AppHost.reset();
		AppHost.registerSongs(new String[] { "Song A", "Artist A", "/sdcard/Music/a.mp3" }, new String[] { "Song B", "Artist B", "/sdcard/Music/b.mp3" });
	}

	/**
	 * The browser fragment sits in the activity_base_content container; any other fragment there
	 * makes the cast throw.
	 */
	private static ListView songList(MainActivity activity) {
		MusicBrowserFragment fragment = (MusicBrowserFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_base_content);
		return fragment.getListView();
	}

	@Test
	public void startListsTheDeviceSongsAndATapPlaysOne() {
		MainActivity activity = AppHost.startMain().get();
		ListView list = songList(activity);

		assertEquals(2, list.getAdapter().getCount());
		// The row at position 1 shows Song B, the second registered song.
		View row = list.getAdapter().getView(1, null, list);
		TextView title = row.findViewById(android.R.id.text1);
		TextView artist = row.findViewById(android.R.id.text2);
		assertEquals("Song B", title.getText().toString());
		assertEquals("Artist B", artist.getText().toString());

		assertFalse(MusicUtils.isPlaying());
		shadowOf(list).performItemClick(1);
		assertTrue(MusicUtils.isPlaying());
	}

	@Test
	public void backKeyQuitDialogRatesTheAppOrPausesMusicAndExits() throws Exception {
		MainActivity activity = AppHost.startMain().get();
		// Playback is started first so the exit path can be seen pausing it.
		shadowOf(songList(activity)).performItemClick(0);

		// Texts and store id from resources
		activity.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.c79smv7_ehrc8s_68xs0b1cem5b7q1lto4woovs1g), ((TextView) dialog.findViewById(R.id.messageConfirmTxt)).getText().toString());
		Button rateButton = dialog.findViewById(R.id.confirmDeleteBtn);
		assertEquals(activity.getString(R.string.bl7bzo_u50tbzwb9sa3d1t53akgbzd9p1grd61jf9), rateButton.getText().toString());
		rateButton.performClick();
		// With no server entry, the rate button opens the store page for an id held in a string
		// resource.
		assertEquals("market://details?id=" + activity.getString(R.string.zuiw_9ohnqgd1o93qiut55rrjx5vi49_xfccfb3tq), shadowOf(activity).getNextStartedActivity().getDataString());

		// The server's alert message, region and alert link replace them
		String json = new String(Files.readAllBytes(AppHost.otherAppsFile().toPath()), "UTF-8");
		// The first parsed entry becomes the current app, and its alert message, label and link
		// replace the resource texts.
		BaseActivityAds.currentApp = ParserManager.parseGetMoreAppResponse(SettingsServer.encrypt(json)).get(0);
		activity.onBackPressed();
		dialog = ShadowDialog.getLatestDialog();
		assertEquals("Quit now?", ((TextView) dialog.findViewById(R.id.messageConfirmTxt)).getText().toString());
		rateButton = dialog.findViewById(R.id.confirmDeleteBtn);
		assertEquals("Rate us", rateButton.getText().toString());
		rateButton.performClick();
		assertEquals("market://details?id=com.evriza.alert", shadowOf(activity).getNextStartedActivity().getDataString());

		// Exit: the music is paused and the process ends (trapped here)
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			dialog.findViewById(R.id.cancelDeleteBtn).performClick();
			fail("System.exit was not called");
		} catch (SecurityException expected) {
			// The message shows that the quit path called System.exit with status 1.
			assertEquals("exit 1", expected.getMessage());
		} finally {
			// Clearing the manager in finally restores normal behaviour even if the assertion
			// fails.
			System.setSecurityManager(null);
		}
		// These checks pass after the trapped exit, so pausing the music and finishing the
		// activity happen before System.exit.
		assertFalse(MusicUtils.isPlaying());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void webPageAndActivityOpenWithThePushAnimations() {
		MainActivity activity = AppHost.startMain().get();
		ShadowActivity shadow = shadowOf(activity);

		// gotoWebPage starts a view intent with the URL as its data and sets the push_in and
		// push_out transition.
		activity.gotoWebPage("http://localhost/help");
		assertEquals("http://localhost/help", shadow.getNextStartedActivity().getDataString());
		assertEquals(R.anim.push_in, shadow.getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.push_out, shadow.getPendingTransitionExitAnimationResourceId());

		activity.gotoActivity(activity, MainActivity.class);
		Intent intent = shadow.getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(R.anim.push_in, shadow.getPendingTransitionEnterAnimationResourceId());
	}
}
