/*
 * Holds one interstitial behind a lazily created singleton that keeps only the application
 * context. initFullScreenAds and reloadFullScreenAds start a load without showing it.
 * displayInterstitialOnly shows an ad only once it has loaded. loadAndDisplayInterstitial starts a
 * fresh load that shows itself on arrival. IS_DISPLAY_FULLSCREEN_ADS is read when showing, not
 * when loading, so clearing it also stops an ad that is still loading.
 */
package com.evriza.mp3player.management;

import android.content.Context;

import com.evriza.mp3player.appconfig.ConfigApp;
import com.evriza.mp3player.appconfig.ConstantConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The full screen (interstitial) ad, one per process. Nothing is shown while
 * ConstantConfig.IS_DISPLAY_FULLSCREEN_ADS is false.
 */
public class AdsManager {
	private static AdsManager instance = null;
	private final Context context;
	private InterstitialAd interstitialAd;

	private AdsManager(Context context) {
		this.context = context;
	}

	public static AdsManager getInstance(Context context) {
		if (instance == null) {
			// The application context keeps the singleton from holding an Activity. The context
			// passed on the first call is the one used, and later arguments are ignored.
			instance = new AdsManager(context.getApplicationContext());
		}
		return instance;
	}

	// A new interstitial for ConfigApp.AD_UNIT_ID_FULLSCREEN, shown once loaded if displayOnLoad
	private void loadInterstitial(final boolean displayOnLoad) {
		final InterstitialAd ad = new InterstitialAd(context);
		ad.setAdUnitId(ConfigApp.AD_UNIT_ID_FULLSCREEN);
		ad.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// The flag is read when the ad arrives, so a change made during the load takes
				// effect.
				if (displayOnLoad && ConstantConfig.IS_DISPLAY_FULLSCREEN_ADS) {
					ad.show();
				}
			}
		});
		// The field is replaced before the load, so isLoaded() is false until the new ad arrives.
		// Any ad that had already loaded is dropped and can no longer be shown.
		interstitialAd = ad;
		ad.loadAd(new AdRequest.Builder().build());
	}

	public void initFullScreenAds() {
		loadInterstitial(false);
	}

	// Loads a new interstitial when none is ready
	public void reloadFullScreenAds() {
		// A load still in progress also reports not loaded, so a call during it starts a second
		// load that replaces the first.
		if (interstitialAd == null || !interstitialAd.isLoaded()) {
			loadInterstitial(false);
		}
	}

	// Shows the interstitial only if isDisplay and it is ready; never loads one
	public void displayInterstitialOnly(boolean isDisplay) {
		if (isDisplay && ConstantConfig.IS_DISPLAY_FULLSCREEN_ADS && interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	public void loadAndDisplayInterstitial() {
		if (ConstantConfig.IS_DISPLAY_FULLSCREEN_ADS) {
			loadInterstitial(true);
		}
	}
}
