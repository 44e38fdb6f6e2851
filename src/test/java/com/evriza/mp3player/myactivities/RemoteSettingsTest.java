/*
 * Covers how MainActivity gets its remote settings. On the first start of a day it fetches the
 * encrypted answer from the server stub, then saves both the answer and the day before applying
 * it. A later start on the same day parses the saved answer with no request, and a failed request
 * falls back to the saved answer. The other tests call the activity's steps directly:
 * processSetInfoApp turns this app's entry into ConstantConfig and ConfigApp values, and
 * displayDialogAlert builds the alert dialog. They also cover getPromoAppList's filtering, the
 * promo click handler and parsing of answers that do not decrypt.
 */
package com.evriza.mp3player.myactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.evriza.mp3player.AppHost;
import com.evriza.mp3player.appconfig.ConfigApp;
import com.evriza.mp3player.appconfig.ConstantConfig;
import com.evriza.mp3player.management.ParserManager;
import com.evriza.mp3player.management.SharedPreferenceManager;
import com.evriza.mp3player.model.MoreApp;
import com.evriza.mp3player.stubs.SettingsServer;
import com.evriza.mp3player.utility.StringUtility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemoteSettingsTest {
	/**
	 * The encrypted form of the other-apps file, the same string the server stub returns and the
	 * app saves.
	 */
	private String answer;
	private SharedPreferenceManager preferences;

	@Before
	public void setUp() throws Exception {
		AppHost.reset();
		answer = SettingsServer.encrypt(new String(Files.readAllBytes(AppHost.otherAppsFile().toPath()), "UTF-8"));
		preferences = SharedPreferenceManager.getInstance(RuntimeEnvironment.getApplication());
	}

	/**
	 * Turns the entries into their ids so lists can be compared with Arrays.asList.
	 */
	private static List<String> appIds(List<MoreApp> apps) {
		List<String> ids = new ArrayList<String>();
		for (MoreApp app : apps) {
			ids.add(app.getAppId());
		}
		return ids;
	}

	@Test
	public void firstStartOfTheDayFetchesSavesAndApplies() throws Exception {
		AppHost.settingsServer.setFile(AppHost.otherAppsFile());
		MainActivity activity = AppHost.startMain().get();
		// Saving the day is what the test waits on; a non-zero value means the fetch has finished
		// and was stored.
		AppHost.waitFor(() -> preferences.getDateLastPlay() != 0);

		assertEquals(1, AppHost.settingsServer.requests.get());
		assertEquals(BaseActivityAds.dayCurrent, preferences.getDateLastPlay());
		assertEquals(answer, preferences.getQueryServer());
		// a461 is this app's entry; the promo list keeps b2 and c3 and never includes a461.
		assertEquals("a461", BaseActivityAds.currentApp.getAppId());
		assertEquals("UA-461-1", ConfigApp.ANALYTICS_ID);
		assertEquals(Arrays.asList("b2", "c3"), appIds(BaseActivityAds.moreAppList));

		// Version 2.0 against the installed 1.0, forced: no "later" button
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Update now", shadowOf(update).getMessage().toString());
		// The forced update hides the negative button, leaving only the button that opens the
		// store.
		assertEquals(View.GONE, update.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.idle();
		assertEquals("market://details?id=com.evriza.mp3player.new", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void secondStartOfTheDayParsesTheSavedAnswerWithoutARequest() throws Exception {
		AppHost.settingsServer.setFile(AppHost.otherAppsFile());
		StringUtility.isRequestAppInfo(RuntimeEnvironment.getApplication());
		// Marking today as the last play day and storing the answer makes the activity skip the
		// request and parse the saved copy.
		preferences.setDateLastPlay(BaseActivityAds.dayCurrent);
		preferences.setQueryServer(answer);

		AppHost.startMain();
		// There is no event to wait for when nothing is requested, so a short sleep gives any
		// background work time to run before the counter is checked.
		Thread.sleep(200);
		AppHost.idle();

		assertEquals(0, AppHost.settingsServer.requests.get());
		assertEquals("a461", BaseActivityAds.currentApp.getAppId());
		assertEquals(Arrays.asList("b2", "c3"), appIds(BaseActivityAds.moreAppList));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void failedRequestFallsBackToTheSavedAnswer() throws Exception {
		// No file is set on the server, so the request is made but fails; the saved answer is used
		// and the day stays 0.
		preferences.setQueryServer(answer);

		AppHost.startMain();
		AppHost.waitFor(() -> "a461".equals(BaseActivityAds.currentApp.getAppId()));

		assertEquals(1, AppHost.settingsServer.requests.get());
		assertEquals(0, preferences.getDateLastPlay());
		assertEquals(Arrays.asList("b2", "c3"), appIds(BaseActivityAds.moreAppList));
	}

	@Test
	public void thisAppsEntrySetsTheFlagsAndNumbers() {
		MainActivity activity = AppHost.startMain().get();

		// No entry for this app: nothing changes
		BaseActivityAds.moreAppList = new ArrayList<MoreApp>(ParserManager.parseGetMoreAppResponse(answer).subList(1, 4));
		activity.processSetInfoApp();
		assertEquals("", BaseActivityAds.currentApp.getAppId());
		assertFalse(ConstantConfig.IS_UPDATE);
		assertEquals(60, ConstantConfig.TIMER_ADS_SERVICE);

		// With the full list, entry 0 is applied and sets every flag, number, ad unit and alert
		// text checked below.
		BaseActivityAds.moreAppList = ParserManager.parseGetMoreAppResponse(answer);
		activity.processSetInfoApp();
		assertEquals("a461", BaseActivityAds.currentApp.getAppId());
		assertTrue(ConstantConfig.IS_DISPLAY_FULLSCREEN_ADS);
		assertFalse(ConstantConfig.IS_DISPLAY_ADS);
		assertTrue(ConstantConfig.IS_FIRST_ADS && ConstantConfig.IS_ALBUM && ConstantConfig.IS_DISPLAY_LOCAL_ADS);
		assertEquals(2, ConstantConfig.TYPE_ADS_LOCAL);
		assertEquals(30, ConstantConfig.TIMER_ADS_SERVICE);
		assertEquals(4, ConstantConfig.TIMER_ADS_VALUE_MODUL);
		assertEquals(2, ConstantConfig.NUMBER_DISPLAY_LOCAL);
		assertEquals(3, ConstantConfig.NUMBER_DAY_DISPLAY);
		assertEquals(3, ConstantConfig.NUMBER_CLICK);
		assertTrue(ConstantConfig.IS_UPDATE && ConstantConfig.IS_FORCE_UPDATE && ConstantConfig.IS_ALERT);
		assertEquals("ca-app-pub-461/full", ConfigApp.AD_UNIT_ID_FULLSCREEN);
		assertEquals("com.evriza.alert", ConstantConfig.LINK_ALERT);
		assertEquals("Quit now?", ConstantConfig.MESSAGE_ALERT);

		// The alert dialog's button opens the alert link's store page, or only closes
		activity.displayDialogAlert();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Quit now?", shadowOf(alert).getMessage().toString());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.idle();
		assertEquals("market://details?id=com.evriza.alert", shadowOf(activity).getNextStartedActivity().getDataString());

		// An empty MoreApp has no alert link, so the button only closes the dialog and starts
		// nothing.
		BaseActivityAds.currentApp = new MoreApp();
		activity.displayDialogAlert();
		alert = ShadowAlertDialog.getLatestAlertDialog();
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.idle();
		assertFalse(alert.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void promoListKeepsTheDevelopersOrTheRelatedAppsButNeverThisOne() {
		MainActivity activity = AppHost.startMain().get();
		List<MoreApp> all = ParserManager.parseGetMoreAppResponse(answer);
		// getPromoAppList filters against the current app, so the current app is set before each
		// run.
		BaseActivityAds.currentApp = all.get(0);

		// Type 2 (related ids "b2;c3") needs album mode; without it type 1 (developer dev1) is used
		ConstantConfig.IS_ALBUM = true;
		ConstantConfig.TYPE_ADS_LOCAL = 2;
		// Each run gets a fresh copy, because getPromoAppList replaces moreAppList with its
		// filtered result.
		BaseActivityAds.moreAppList = new ArrayList<MoreApp>(all);
		activity.getPromoAppList();
		assertEquals(Arrays.asList("b2", "c3"), appIds(BaseActivityAds.moreAppList));

		ConstantConfig.IS_ALBUM = false;
		BaseActivityAds.moreAppList = new ArrayList<MoreApp>(all);
		activity.getPromoAppList();
		assertEquals(Arrays.asList("b2", "d4"), appIds(BaseActivityAds.moreAppList));

		// A tap on a promo entry opens its store page
		activity.onItemMoreAppClick.onItemClick(null, null, 0, 0);
		assertEquals("market://details?id=com.dev1.radio", shadowOf(activity).getNextStartedActivity().getDataString());
		activity.onItemMoreAppClick.onItemClick(null, null, 1, 0);
		assertEquals("market://details?id=com.dev1.ringtones", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void answerThatDoesNotDecryptGivesAnEmptyList() {
		// The file holds four entries, and all four parse.
		assertEquals(4, ParserManager.parseGetMoreAppResponse(answer).size());
		assertTrue(ParserManager.parseGetMoreAppResponse("not an encrypted answer").isEmpty());
		// Dropping the first four characters leaves a string that no longer decrypts, and the
		// parser returns an empty list instead of throwing.
		assertTrue(ParserManager.parseGetMoreAppResponse(SettingsServer.encrypt("{\"otherapps\": []}").substring(4)).isEmpty());
	}
}
