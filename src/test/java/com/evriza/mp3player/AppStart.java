/*
 * Starts MainActivity under Robolectric with the settings server stub serving the other-apps file
 * and two registered songs, and prints what the screen ends up with. AppHost.reset runs first
 * because the stubs and BaseActivityAds keep state in static fields. Once started, the test reads
 * each song row from the list adapter, any alert dialog still showing, the promo entries, the
 * first analytics tracker and every interstitial the ad stub made, marking those it recorded as
 * shown.
 */
package com.evriza.mp3player;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evriza.mp3player.myactivities.BaseActivityAds;
import com.evriza.mp3player.myactivities.MainActivity;
import com.evriza.mp3player.myfragments.MusicBrowserFragment;
import com.evriza.mp3player.model.MoreApp;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: MainActivity set up under Robolectric with the settings server stand-in serving
 * src/test/resources/otherapps.json, and what its screen shows printed.
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		AppHost.reset();
		AppHost.settingsServer.setFile(AppHost.otherAppsFile());
		AppHost.registerSongs(new String[] { "Morning", "The Band", "/sdcard/Music/morning.mp3" }, new String[] { "Night", "Solo", "/sdcard/Music/night.mp3" });
		MainActivity activity = AppHost.startMain().get();
		// Polls until the server has counted a request and the current app entry has a non-empty
		// id, so the printout reflects the applied answer rather than the defaults.
		AppHost.waitFor(() -> AppHost.settingsServer.requests.get() > 0 && BaseActivityAds.currentApp.getAppId().length() > 0);

		System.out.println("== " + activity.getClass().getSimpleName() + " (settings from " + AppHost.settingsServer.url() + ")");
		ListView songs = ((MusicBrowserFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_base_content)).getListView();
		ListAdapter adapter = songs.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Passing null as the recycled view makes the adapter build a fresh row for each
			// position, so rows can be read although the list was never laid out.
			View row = adapter.getView(i, null, songs);
			TextView title = row.findViewById(android.R.id.text1);
			TextView artist = row.findViewById(android.R.id.text2);
			System.out.println("song: " + title.getText() + " / " + artist.getText());
		}
		// Only the most recent alert dialog is printed, and only while it is still open.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage() + " [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "]");
		}
		for (MoreApp app : BaseActivityAds.moreAppList) {
			System.out.println("promo app: " + app.getNameApp() + " " + app.getLinkRedirect());
		}
		// Index 0 assumes startup created at least one tracker; with none, get(0) throws
		// IndexOutOfBoundsException.
		System.out.println("analytics tracker: " + GoogleAnalytics.TRACKERS.get(0).trackingId);
		for (InterstitialAd ad : InterstitialAd.CREATED) {
			// An ad counts as shown only if the stub's show() found it loaded and added it to
			// SHOWN.
			System.out.println("interstitial: " + ad.getAdUnitId() + (InterstitialAd.SHOWN.contains(ad) ? " (shown)" : ""));
		}
	}
}
