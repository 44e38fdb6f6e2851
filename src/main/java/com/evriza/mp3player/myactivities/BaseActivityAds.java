/*
 * Turns a saved server response listing apps into process-wide ad, update and alert settings, then
 * shows an update prompt and narrows the app list to promoted apps. processParserOtherApps runs
 * processSetInfoApp, displayDialogUpdate and getPromoAppList in that order. The order matters: the
 * dialog reads IS_UPDATE, which the first step sets, and the filter replaces the list the first
 * step searched. The static fields moreAppList and currentApp are shared by every instance and
 * subclass. Clicks on promoted apps and on dialog buttons both end in processUpdateApp, which
 * opens a market link.
 */
package com.evriza.mp3player.myactivities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.evriza.mp3player.R;
import com.evriza.mp3player.appconfig.ConfigApp;
import com.evriza.mp3player.appconfig.ConstantConfig;
import com.evriza.mp3player.management.DialogManager;
import com.evriza.mp3player.management.ParserManager;
import com.evriza.mp3player.management.SharedPreferenceManager;
import com.evriza.mp3player.management.ToastManager;
import com.evriza.mp3player.model.MoreApp;
import com.evriza.mp3player.utility.Compatibility;
import com.evriza.mp3player.utility.StringUtility;

import java.util.ArrayList;
import java.util.HashMap;

public class BaseActivityAds extends FragmentActivity {

	/**
	 * Set to this in onCreate; the methods and anonymous listeners below use it as their Context,
	 * so none of them may run before onCreate.
	 */
	protected BaseActivityAds self;
	public static ActionBar actionBar;
	protected SharedPreferenceManager preferenceManager;

	// Custom action bar title view
	protected View customTitleView;
	protected TextView customTitleTextView;
	/**
	 * Static, so it outlives any one activity. It is replaced first by parsing and then by
	 * getPromoAppList, so after filtering it holds only the promoted apps that onItemMoreAppClick
	 * indexes into.
	 */
	public static ArrayList<MoreApp> moreAppList = new ArrayList<MoreApp>();
	/**
	 * Starts as an empty MoreApp and is replaced only when processSetInfoApp finds the matching
	 * entry; the dialogs and filters read its fields in either case.
	 */
	public static MoreApp currentApp = new MoreApp();
	public static int dayCurrent = 0;

	/*
	 * ========================================================================
	 * Methods for/from SuperClass/Interfaces
	 * ========================================================================
	 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		self = this;
		preferenceManager = SharedPreferenceManager.getInstance(self);

		Compatibility.enableStrictMode();
	}

	/*
	 * ========================================================================
	 * Methods
	 * ========================================================================
	 */

	protected void createActionBarBack() {
	}

	// Parse the saved info of other apps
	protected void processParserOtherApps() {
		// The response is whatever setQueryServer last stored; parsing, flag setup, the update
		// dialog and list filtering then run in this fixed order.
		String response = SharedPreferenceManager.getInstance(self).getQueryServer();
		moreAppList = ParserManager.parseGetMoreAppResponse(response);
		processSetInfoApp();
		displayDialogUpdate();
		getPromoAppList();
	}

	// Set info for application
	protected void processSetInfoApp() {
		if (moreAppList.size() > 0) {
			for (int i = 0; i < moreAppList.size(); i++) {
				// Only the first entry whose id matches, ignoring case, is applied, and the break
				// stops the scan. If none matches, every ConstantConfig value keeps its previous
				// setting.
				MoreApp moreApp = moreAppList.get(i);

				// Find the entry of this application
				if (moreApp.getAppId().equalsIgnoreCase("a461")) {
					currentApp = moreApp;

					// Set global/full screen ads
					if (currentApp.getIsAdsFull() == 1) {
						ConstantConfig.IS_DISPLAY_FULLSCREEN_ADS = true;
					} else {
						ConstantConfig.IS_DISPLAY_FULLSCREEN_ADS = false;
					}

					// Set banner ads
					if (currentApp.getIsAdsBanner() == 1) {
						ConstantConfig.IS_DISPLAY_ADS = true;
					} else {
						ConstantConfig.IS_DISPLAY_ADS = false;
					}

					// Set first ads
					if (currentApp.getIsAdsFirst() == 1) {
						ConstantConfig.IS_FIRST_ADS = true;
					} else {
						ConstantConfig.IS_FIRST_ADS = false;
					}

					// Set album mode
					if (currentApp.getIsAlbum() == 1) {
						ConstantConfig.IS_ALBUM = true;
					} else {
						ConstantConfig.IS_ALBUM = false;
					}

					// Set ads local for main screen
					if (currentApp.getIsAdsLocal() == 1) {
						ConstantConfig.IS_DISPLAY_LOCAL_ADS = true;
					} else {
						ConstantConfig.IS_DISPLAY_LOCAL_ADS = false;
					}

					// Copied without a range check. getPromoAppList treats 1 as same-developer
					// filtering and 2 as an explicit id list; any other value leaves the list
					// unfiltered, unless album mode is off.
					ConstantConfig.TYPE_ADS_LOCAL = currentApp.getIsAdsRelated();

					// Set time ads
					if (currentApp.getTimeAds() > 0) {
						// The numeric limits here and below are overwritten only when positive, so
						// a 0 or a negative value from the server keeps the configured value.
						// TIMER_ADS_VALUE_MODUL is later used as a modulus, and this guard stops a
						// server 0 from reaching it.
						ConstantConfig.TIMER_ADS_SERVICE = currentApp.getTimeAds();
					}

					// Set show ads
					if (currentApp.getNumberAds() > 0) {
						ConstantConfig.TIMER_ADS_VALUE_MODUL = currentApp.getNumberAds();
					}

					// Set number of local ads
					if (currentApp.getNumberAdsLocal() > 0) {
						ConstantConfig.NUMBER_DISPLAY_LOCAL = currentApp.getNumberAdsLocal();
					}

					// Set number day display
					if (currentApp.getNumberDayInstall() > 0) {
						ConstantConfig.NUMBER_DAY_DISPLAY = currentApp.getNumberDayInstall();
					}

					// Set force update app
					if (currentApp.getIsForceUpdate() == 1) {
						ConstantConfig.IS_FORCE_UPDATE = true;
					} else {
						ConstantConfig.IS_FORCE_UPDATE = false;
					}

					// Check is need update application
					if (currentApp.getVersion().length() > 0) {
						// Used if the package lookup throws; the exception is swallowed and the
						// comparison runs against this value.
						String currentVersionApp = "1.0";
						try {
							currentVersionApp = self.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
						} catch (Exception e) {
						}

						// Check has update app
						if (!currentApp.getVersion().equalsIgnoreCase(currentVersionApp)) {
							// Versions are compared as text, not ordered: any mismatch, older or
							// newer, sets the flag. When the server version is empty, IS_UPDATE
							// keeps its previous value.
							ConstantConfig.IS_UPDATE = true;
						} else {
							ConstantConfig.IS_UPDATE = false;
						}
					}

					// Set analyticsid code
					if (currentApp.getAnalyticsId().length() > 0) {
						ConfigApp.ANALYTICS_ID = currentApp.getAnalyticsId();
					}

					// Set admob full id code
					if (currentApp.getAdFullId().length() > 0) {
						ConfigApp.AD_UNIT_ID_FULLSCREEN = currentApp.getAdFullId();
					}

					// Set has alert dialog
					if (currentApp.getIsAlert() == 1) {
						ConstantConfig.IS_ALERT = true;
					} else {
						ConstantConfig.IS_ALERT = false;
					}

					// Link alert dialog
					if (currentApp.getLinkAlert().length() > 0) {
						ConstantConfig.LINK_ALERT = currentApp.getLinkAlert();
					}

					// Message alert dialog
					if (currentApp.getAlertMessage().length() > 0) {
						ConstantConfig.MESSAGE_ALERT = currentApp.getAlertMessage();
					}

					// Setup number click ads
					ConstantConfig.NUMBER_CLICK = currentApp.getNumberClickAds();

					break;
				}
			}
		}
	}

	// Display dialog confirm update application
	protected void displayDialogUpdate() {
		// A forced update passes isCancel as false to DialogManager.updateDialog; otherwise the
		// dialog is built as cancelable.
		if (ConstantConfig.IS_UPDATE == true) {
			boolean isCancel = true;
			if (ConstantConfig.IS_FORCE_UPDATE == true) {
				isCancel = false;
			}

			DialogManager.updateDialog(self, self.getString(R.string.kyhvrl_uk8n2oo28xing24r7qiknkb1pniwvwgdhb), currentApp.getMessageUpdate(), isCancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The server link is passed as a package id, because processUpdateApp prefixes
					// it with the market details URL.
					processUpdateApp(currentApp.getLinkUpdate());
				}
			});
		}
	}

	// Display dialog alert
	protected void displayDialogAlert() {
		if (ConstantConfig.IS_ALERT == true) {
			// Unlike the update dialog, this alert is always built as cancelable.
			boolean isCancel = true;

			DialogManager.alertMessageDialog(self, self.getString(R.string.h815gbp62n7z494v_gulgr84nimmgojr1nc_qkvpr), currentApp.getAlertMessage(), isCancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Without a link, the positive button just closes the dialog.
					if (currentApp.getLinkAlert().length() > 0) {
						processUpdateApp(currentApp.getLinkAlert());
					} else {
						DialogManager.closeAlertDialog();
					}
				}
			});
		}
	}

	// Get promo application list
	protected void getPromoAppList() {

		// Check is album ads?
		if (ConstantConfig.IS_ALBUM == false) {
			// With album mode off, same-developer filtering is forced regardless of the server
			// value.
			ConstantConfig.TYPE_ADS_LOCAL = 1;
		}

		// In album display ads local
		if (ConstantConfig.TYPE_ADS_LOCAL == 1) {

			// Show application related developer
			ArrayList<MoreApp> promoAppList = new ArrayList<MoreApp>();

			// Keeps apps whose developer id matches currentApp's, ignoring case, and drops
			// currentApp itself.
			for (MoreApp moreApp : moreAppList) {
				// If developer same => get add more application ArrayList
				if (moreApp.getDevelopperId().equalsIgnoreCase(currentApp.getDevelopperId()) && !moreApp.getAppId().equalsIgnoreCase(currentApp.getAppId())) {
					promoAppList.add(moreApp);
				}
			}

			// This overwrites the static list, so a second call filters the already filtered list.
			moreAppList = promoAppList;
		} else if (ConstantConfig.TYPE_ADS_LOCAL == 2) { // Get related app Id

			// Split array string to list
			String arrAppId[] = currentApp.getRelatedAppId().split(";");

			// The semicolon-separated ids go into a map used as a set, so duplicates collapse; for
			// example, "b1;b2;b1" gives the keys b1 and b2. Lookup here is case-sensitive, unlike
			// the equalsIgnoreCase checks elsewhere.
			HashMap<String, String> appIdMaps = new HashMap<String, String>();
			for (int i = 0; i < arrAppId.length; i++) {
				appIdMaps.put(arrAppId[i], arrAppId[i]);
			}

			ArrayList<MoreApp> promoAppList = new ArrayList<MoreApp>();

			for (MoreApp moreApp : moreAppList) {
				// If app is in related list => add to promo list
				if (appIdMaps.containsKey(moreApp.getAppId()) && !moreApp.getAppId().equalsIgnoreCase(currentApp.getAppId())) {
					promoAppList.add(moreApp);
				}
			}

			moreAppList = promoAppList;
		}
	}

	// Process update/rate application
	protected void processUpdateApp(String idPackage) {
		// Process update application
		Uri uri = Uri.parse("market://details?id=" + idPackage);
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

		try {
			self.startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			// When no installed app handles market links, the user gets a short toast instead of a
			// crash.
			ToastManager.showShortToastMessage(self, R.string.mrisb7u_7l3zl75inopuv_7nzt6jpgyl_wbykytcs);
		}
	}

	/**
	 * Open a web page
	 **/
	protected void gotoWebPage(String url) {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// The slide animation is set after startActivity, because overridePendingTransition
		// applies to the transition just started.
		startActivity(i);

		// Set theme animation
		overridePendingTransition(R.anim.push_in, R.anim.push_out);
	}

	public void gotoActivity(Context context, Class<?> cla) {
		// The context only builds the explicit intent; this activity starts it and applies the
		// animation.
		Intent intent = new Intent(context, cla);
		startActivity(intent);

		// Set theme animation
		overridePendingTransition(R.anim.push_in, R.anim.push_out);
	}

	/*
	 * ========================================================================
	 * Inner class
	 * ========================================================================
	 */

	protected AdapterView.OnItemClickListener onItemMoreAppClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			// position indexes the static moreAppList, so the adapter must show that same list
			// after getPromoAppList has filtered it.
			MoreApp moreApp = moreAppList.get(position);
			// StringUtility.getPackageId reduces the redirect link to a package id before
			// processUpdateApp turns it into a market link.
			String idPackage = StringUtility.getPackageId(moreApp.getLinkRedirect());
			processUpdateApp(idPackage);
		}
	};
}
