// Stand-in for the AdMob SDK's interstitial (ad services are not rebuilt here): a load completes
// on the main looper with no network; a show is recorded in SHOWN instead of drawing an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class InterstitialAd {
	// Every interstitial made in this process, and every one that was shown, in order
	public static final List<InterstitialAd> CREATED = new ArrayList<InterstitialAd>();
	public static final List<InterstitialAd> SHOWN = new ArrayList<InterstitialAd>();

	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	/**
	 * The context is ignored; the only effect is adding the ad to CREATED.
	 */
	public InterstitialAd(Context context) {
		CREATED.add(this);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * The request is ignored and there is no network, so every load succeeds on the next
	 * main-looper turn and never fails, unlike the real SDK. isLoaded stays false until the looper
	 * runs.
	 */
	public void loadAd(AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				if (adListener != null) {
					adListener.onAdLoaded();
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	// An interstitial is shown once
	public void show() {
		// Clearing loaded means a second show needs another loadAd first; nothing is drawn, unlike
		// the real interstitial.
		if (loaded) {
			loaded = false;
			SHOWN.add(this);
		}
	}
}
