// Stand-in for the AdMob SDK's ad request (ad services are not rebuilt here): only what AdsManager calls.
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {
		/**
		 * build takes no settings and returns an empty request; the real Builder also accepts
		 * options such as keywords.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
