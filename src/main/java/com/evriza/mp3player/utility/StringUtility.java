/*
 * Day arithmetic on whole UTC days since the epoch, used to decide when to request app info again
 * and when full screen ads may begin, plus two string helpers. These day numbers are stored
 * through SharedPreferenceManager and compared as plain ints.
 */
package com.evriza.mp3player.utility;

import android.content.Context;

import com.evriza.mp3player.appconfig.ConstantConfig;
import com.evriza.mp3player.management.SharedPreferenceManager;
import com.evriza.mp3player.myactivities.BaseActivityAds;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtility {
	/**
	 * Integer division by this gives UTC days, so the day number changes at UTC midnight, not at
	 * local midnight.
	 */
	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
	private static final Pattern PACKAGE_ID = Pattern.compile("[?&]id=([^&]+)");

	// Days since 1970-01-01
	private static int getDayNumber() {
		// Example: 1,700,000,000,000 ms divided by 86,400,000 is 19675.9, truncated to 19675.
		return (int) (System.currentTimeMillis() / DAY_MILLIS);
	}

	/**
	 * Sets BaseActivityAds.dayCurrent to today and answers whether the app info is still to be
	 * requested today, i.e. the day saved by setDateLastPlay is another one.
	 */
	public static boolean isRequestAppInfo(Context context) {
		BaseActivityAds.dayCurrent = getDayNumber();
		return SharedPreferenceManager.getInstance(context).getDateLastPlay() != BaseActivityAds.dayCurrent;
	}

	/**
	 * Saves the install day on the first call; full screen ads are allowed once
	 * NUMBER_DAY_DISPLAY days have passed since it.
	 */
	public static void getValueApp(Context context) {
		SharedPreferenceManager preferenceManager = SharedPreferenceManager.getInstance(context);
		int today = getDayNumber();
		// 0 means nothing has been saved yet. The first call stores today, so the flag starts
		// false unless NUMBER_DAY_DISPLAY is 0 or less.
		if (preferenceManager.getDateInstallApp() == 0) {
			preferenceManager.setDateInstallApp(today);
		}
		// Example: install day 19675, today 19676, NUMBER_DAY_DISPLAY 1 gives 1 >= 1, so ads are
		// allowed from the next UTC day.
		ConstantConfig.FLAG_DISPLAY_FULLSCREEN = today - preferenceManager.getDateInstallApp() >= ConstantConfig.NUMBER_DAY_DISPLAY;
	}

	// 1234567 => "1,234,567" (the default locale's grouping)
	public static String getFormatNumber(int number) {
		return String.format("%,d", number);
	}

	// The id= value of a store link; the link itself when it has none
	public static String getPackageId(String link) {
		Matcher matcher = PACKAGE_ID.matcher(link);
		// Example: "...details?id=a.b&hl=en" gives "a.b", and the first id= after ? or & wins. A
		// null link throws NullPointerException.
		return matcher.find() ? matcher.group(1) : link;
	}
}
