/*
 * Mutable static ids and the settings server URL. Other code reads these when it builds the
 * tracker, the interstitial and the other-apps request.
 */
package com.evriza.mp3player.appconfig;

/**
 * Ids and addresses of the outside services. The settings server's answer may replace the ids
 * (BaseActivityAds.processSetInfoApp).
 */
public final class ConfigApp {
	public static String ANALYTICS_ID = "UA-00000000-1";
	public static String AD_UNIT_ID_FULLSCREEN = "ca-app-pub-0000000000000000/0000000000";

	// Settings server (other-apps list) that ApiManager calls
	public static String URL_OTHER_APPS = "http://localhost:8080/otherapps";
}
