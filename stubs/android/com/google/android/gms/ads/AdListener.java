// Stand-in for the AdMob SDK's ad listener (ad services are not rebuilt here): only what AdsManager calls.
package com.google.android.gms.ads;

public abstract class AdListener {

	/**
	 * Only onAdLoaded exists; the real AdListener also has onAdFailedToLoad and onAdClosed.
	 */
	public void onAdLoaded() {
	}
}
