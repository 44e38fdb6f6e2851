/*
 * Public mutable statics with no locking, shared by the whole process. Readers see whatever value
 * was last written.
 */
package com.evriza.mp3player.appconfig;

/**
 * Process-wide flags and numbers. The settings server's entry for this app overwrites most of
 * them (BaseActivityAds.processSetInfoApp).
 */
public final class ConstantConfig {
	// Remote settings are loaded once per process
	public static boolean IS_LOAD_APP = false;

	// Ads flags
	public static boolean IS_DISPLAY_FULLSCREEN_ADS = true;
	public static boolean IS_DISPLAY_ADS = true;
	public static boolean IS_FIRST_ADS = true;
	public static boolean IS_DISPLAY_LOCAL_ADS = false;
	/**
	 * StringUtility.getValueApp sets this from the saved install day and NUMBER_DAY_DISPLAY.
	 */
	public static boolean FLAG_DISPLAY_FULLSCREEN = false;
	public static boolean IS_ALBUM = false;
	public static int TYPE_ADS_LOCAL = 1;
	public static int NUMBER_DISPLAY_LOCAL = 3;
	public static int NUMBER_CLICK = 0;

	// Days after the install before the first full screen ad
	public static int NUMBER_DAY_DISPLAY = 1;

	// Ads timer: seconds a tick, the count it starts from, and the modulus of the counter
	public static int TIMER_ADS_SERVICE = 60;
	/**
	 * MyServiceBg copies this into sleepAdsTimer once, when its class is initialised. A later
	 * change does not reset a count already in progress.
	 */
	public static int TIMER_ADS_COUNT = 100;
	public static int TIMER_ADS_VALUE_MODUL = 5;

	// Update and alert dialogs
	public static boolean IS_UPDATE = false;
	public static boolean IS_FORCE_UPDATE = false;
	public static boolean IS_ALERT = false;
	public static String LINK_ALERT = "";
	public static String MESSAGE_ALERT = "";
}
