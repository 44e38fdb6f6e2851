/*
 * Sets up Robolectric for app tests. reset restores the listed classes' non-final static fields to
 * the values seen on reset's first visit, and empties the static collections on BaseActivityAds,
 * InterstitialAd and GoogleAnalytics. It also points ConfigApp at a local settings server.
 * registerSongs fills a fake media store and makes each path playable; startMain builds
 * MainActivity with MyServiceBg bindable. idle and waitFor advance the paused main looper, where
 * other threads' callbacks arrive. Call reset before each test, since static state otherwise
 * carries over.
 */
package com.evriza.mp3player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.evriza.mp3player.appconfig.ConfigApp;
import com.evriza.mp3player.appconfig.ConstantConfig;
import com.evriza.mp3player.management.AdsManager;
import com.evriza.mp3player.management.DialogManager;
import com.evriza.mp3player.management.SharedPreferenceManager;
import com.evriza.mp3player.myactivities.BaseActivityAds;
import com.evriza.mp3player.myactivities.MainActivity;
import com.evriza.mp3player.myservice.MyServiceBg;
import com.evriza.mp3player.stubs.SettingsServer;
import com.evriza.mp3player.utils.MusicUtils;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What the device and the process give the app under Robolectric: the media store's songs, the
 * settings server, the ads timer service bound to the activity, and fresh static state.
 */
public final class AppHost {
	/**
	 * Static collections are cleared separately below, because restoring such a field would keep
	 * the same object with its old contents.
	 */
	private static final Class<?>[] STATEFUL = { ConstantConfig.class, ConfigApp.class, BaseActivityAds.class, SharedPreferenceManager.class, AdsManager.class, DialogManager.class, MyServiceBg.class, MusicUtils.class };
	/**
	 * Each field's value on reset's first visit is recorded here and restored from then on. So
	 * reset must run before any test changes these fields.
	 */
	private static final Map<Field, Object> FIRST_VALUES = new HashMap<Field, Object>();
	public static SettingsServer settingsServer;
	public static String[][] songs = {};

	/** Static state as a new process has it, and a settings server with no list (404). */
	public static void reset() throws Exception {
		for (Class<?> type : STATEFUL) {
			for (Field field : type.getDeclaredFields()) {
				int modifiers = field.getModifiers();
				if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)) {
					field.setAccessible(true);
					// containsKey rather than a null check, so a field whose first value was null
					// is still recorded once and restored to null.
					if (!FIRST_VALUES.containsKey(field)) {
						FIRST_VALUES.put(field, field.get(null));
					}
					// Restores the reference, not a copy, so a mutable object held in such a field
					// keeps whatever a test did to it.
					field.set(null, FIRST_VALUES.get(field));
				}
			}
		}
		BaseActivityAds.moreAppList.clear();
		InterstitialAd.CREATED.clear();
		InterstitialAd.SHOWN.clear();
		GoogleAnalytics.TRACKERS.clear();
		// The server is created once and reused by later resets; only its file and request count
		// are cleared.
		if (settingsServer == null) {
			settingsServer = new SettingsServer(null, 0);
		}
		settingsServer.setFile(null);
		settingsServer.requests.set(0);
		// The loop above put URL_OTHER_APPS back to its first value, so it has to be pointed at
		// the server again afterwards.
		ConfigApp.URL_OTHER_APPS = settingsServer.url();
		songs = new String[][] {};
	}

	public static File otherAppsFile() throws URISyntaxException {
		// Works only while the resource sits in a directory; a resource inside a jar gives a URI
		// that File rejects.
		return new File(AppHost.class.getResource("/otherapps.json").toURI());
	}

	/** The device's songs: {title, artist, path} each; each path plays for 1 s. */
	public static void registerSongs(String[]... rows) {
		songs = rows;
		// Registers a provider under the media store's authority, so queries on its URIs reach
		// MediaProvider.
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		for (String[] song : rows) {
			// Each path needs media info before ShadowMediaPlayer accepts it as a data source.
			// Here that is a 1000 ms duration with no preparation delay.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song[2]), new ShadowMediaPlayer.MediaInfo(1000, 0));
		}
	}

	/** MainActivity set up as the launcher starts it, with MyServiceBg bound for real. */
	public static ActivityController<MainActivity> startMain() {
		Application app = RuntimeEnvironment.getApplication();
		ServiceController<MyServiceBg> service = Robolectric.buildService(MyServiceBg.class);
		// onBind is called before create. This works because the service's Messenger is built in a
		// field initializer. The binder is registered before the activity is built, so any
		// bindService made while it starts receives it.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MyServiceBg.class), service.get().onBind(null));
		ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
		service.create();
		// Runs everything queued on the main looper while the activity and service started.
		idle();
		return activity;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds (work of other threads arrives there). */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Up to 500 rounds of a 10 ms sleep plus an idle, at least about 5 s, before failing.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		// A last check after the loop, so a condition that becomes true on the final idle still
		// passes.
		if (!condition.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}

	public static class MediaProvider extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			// Columns follow the caller's projection. Selection and sort order are ignored, so
			// rows come back in registration order whatever filter or sort was asked for.
			MatrixCursor cursor = new MatrixCursor(projection);
			for (int i = 0; i < songs.length; i++) {
				Object[] row = new Object[projection.length];
				for (int c = 0; c < projection.length; c++) {
					String column = projection[c];
					// _ID is the 1-based position, TITLE and ARTIST come from the song, and every
					// other column, DATA included, gets the path. Example: {"A","B","/p.mp3"} with
					// _ID, TITLE, ARTIST, DATA gives the row 1, A, B, /p.mp3.
					row[c] = column.equals(MediaStore.Audio.Media._ID) ? i + 1 : column.equals(MediaStore.Audio.Media.TITLE) ? songs[i][0] : column.equals(MediaStore.Audio.Media.ARTIST) ? songs[i][1] : songs[i][2];
				}
				cursor.addRow(row);
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// The provider is read-only: getType, insert, delete and update return null or 0 and
			// change nothing.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}
}
