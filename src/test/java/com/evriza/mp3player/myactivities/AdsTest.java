/*
 * Checks the advertising side of MainActivity. At start it creates an analytics tracker and one
 * interstitial, and shows that interstitial only once the install date is far enough back. A
 * background timer service then counts down, reloading and showing interstitials, and finally
 * stops itself. The ads broadcast and the service binding follow the activity across recreation
 * and are removed on destroy. Results are read from the static CREATED, SHOWN and TRACKERS lists
 * of the ad stubs.
 */
package com.evriza.mp3player.myactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.evriza.mp3player.AppHost;
import com.evriza.mp3player.appconfig.ConfigApp;
import com.evriza.mp3player.appconfig.ConstantConfig;
import com.evriza.mp3player.management.SharedPreferenceManager;
import com.evriza.mp3player.myservice.MyServiceBg;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	/**
	 * A broadcast with this action and a pathFile extra makes the live activity show a loaded
	 * interstitial.
	 */
	private static final String ADS_ACTION = "com.evriza.mp3player.VALUE_LOAD_IMUSIC_TUBE";
	private Application app;

	@Before
	public void setUp() throws Exception {
		AppHost.reset();
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Moves the main looper clock forward, running every timer tick posted within that span.
	 */
	private static void seconds(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void startSetsUpTrackerAndInterstitialAndShowsTheFirstOneAfterTheInstallDays() throws Exception {
		// Installed today: no first interstitial
		AppHost.startMain();
		assertEquals(ConfigApp.ANALYTICS_ID, GoogleAnalytics.TRACKERS.get(0).trackingId);
		assertEquals(1, InterstitialAd.CREATED.size());
		assertEquals(ConfigApp.AD_UNIT_ID_FULLSCREEN, InterstitialAd.CREATED.get(0).getAdUnitId());
		assertTrue(InterstitialAd.SHOWN.isEmpty());

		// Installed long ago: the first interstitial shows once loaded
		AppHost.reset();
		// Moves the install date back so the first interstitial is due; the stub finishes loading
		// on the main looper and show() records it.
		SharedPreferenceManager.getInstance(app).setDateInstallApp(1);
		AppHost.startMain();
		assertEquals(1, InterstitialAd.SHOWN.size());
		assertEquals(ConfigApp.AD_UNIT_ID_FULLSCREEN, InterstitialAd.SHOWN.get(0).getAdUnitId());
	}

	@Test
	public void timerCounterReloadsShowsAndFinallyStopsTheService() {
		// With a one-second tick counting down from 7, two seconds reach 6 and 5, four more reach
		// 1, one more reaches 0, and the next reaches -1; the steps below follow this countdown.
		ConstantConfig.TIMER_ADS_SERVICE = 1;
		ConstantConfig.TIMER_ADS_COUNT = 7;
		AppHost.startMain();
		assertEquals(MyServiceBg.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(1, InterstitialAd.CREATED.size());

		// 6: reload while one is ready does nothing; 5: show
		seconds(2);
		assertEquals(1, InterstitialAd.CREATED.size());
		assertEquals(1, InterstitialAd.SHOWN.size());

		// 4, 3, 2: nothing; 1: reload a new one; 0: show it
		seconds(4);
		assertEquals(2, InterstitialAd.CREATED.size());
		assertEquals(1, InterstitialAd.SHOWN.size());
		seconds(1);
		assertEquals(2, InterstitialAd.SHOWN.size());

		// -1: unbind and stop; no counter reaches the activity any more
		seconds(1);
		assertEquals(MyServiceBg.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		// After stopping, sleepAdsTimer holds the starting count again.
		assertEquals(ConstantConfig.TIMER_ADS_COUNT, MyServiceBg.sleepAdsTimer);
		// Twelve more seconds with no new ads show that no ticks reach the activity after the
		// stop.
		seconds(12);
		assertEquals(2, InterstitialAd.CREATED.size());
		assertEquals(2, InterstitialAd.SHOWN.size());
	}

	@Test
	public void adsBroadcastAndTimerServiceReachTheScreenAcrossRecreationUntilItIsDestroyed() {
		ActivityController<MainActivity> controller = AppHost.startMain();
		// Recreation destroys and rebuilds the activity; only the new instance should stay bound
		// to the service.
		controller.recreate();
		AppHost.idle();
		assertEquals(Arrays.asList(controller.get()), shadowOf(app).getBoundServiceConnections());

		app.sendBroadcast(new Intent(ADS_ACTION).putExtra("pathFile", "/sdcard/Music/a.mp3"));
		AppHost.idle();
		assertEquals(1, InterstitialAd.SHOWN.size());

		controller.destroy();
		// destroy unregisters the ads receiver and unbinds the service, leaving no receivers and
		// no bound connections.
		assertTrue(shadowOf(app).getReceiversForIntent(new Intent(ADS_ACTION)).isEmpty());
		assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
	}
}
