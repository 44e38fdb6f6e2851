package com.evriza.mp3player.myactivities;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.View;

import com.evriza.mp3player.R;
import com.evriza.mp3player.appconfig.ConstantConfig;
import com.evriza.mp3player.management.AdsManager;
import com.evriza.mp3player.management.AnalyticsManager;
import com.evriza.mp3player.management.ApiManager;
import com.evriza.mp3player.management.DialogManager;
import com.evriza.mp3player.management.ParserManager;
import com.evriza.mp3player.management.SharedPreferenceManager;
import com.evriza.mp3player.management.ToastManager;
import com.evriza.mp3player.myfragments.MusicBrowserFragment;
import com.evriza.mp3player.myinterface.IApiCallback;
import com.evriza.mp3player.myservice.MyServiceBg;
import com.evriza.mp3player.myservice.broadinfo.DisplayAdsReceiver;
import com.evriza.mp3player.myservice.broadinfo.ISongHandle;
import com.evriza.mp3player.utility.StringUtility;
import com.evriza.mp3player.utils.MusicUtils;

/**
 * Main screen. It also owns the one-time remote config load, the ads broadcast receiver and the
 * Messenger link to MyServiceBg.
 */
public class MainActivity extends BaseActivity implements ServiceConnection {
	boolean mIsBound;
	private Messenger mServiceMessenger = null;
	/**
	 * Passed as replyTo so the service can send messages 3 and 4 back to IncomingMessageHandler.
	 */
	private final Messenger mMessenger = new Messenger(new IncomingMessageHandler());
	private ServiceConnection mConnection = this;
	private DisplayAdsReceiver displayAdsReceiver;

	// Display rate application
	private View.OnClickListener rateAppClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String packageApp = self.getString(R.string.zuiw_9ohnqgd1o93qiut55rrjx5vi49_xfccfb3tq);
			// A non-empty server alert link replaces the default store id from resources.
			if (currentApp.getLinkAlert().length() > 0) {
				packageApp = currentApp.getLinkAlert();
			}
			processUpdateApp(packageApp);
		}
	};

	// Exit application listener
	private View.OnClickListener exitAppListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Stop play music
			MainActivity.this.finish();
			// The player is paused before System.exit, which ends the whole process, static
			// settings included.
			if (MusicUtils.isPlaying()) {
				MusicUtils.playOrPause();
			}

			// Exit application
			System.exit(1);
		}
	};

	// Close dialog listener
	private DialogInterface.OnClickListener cancelDialogListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			DialogManager.closeAlertDialog();
		}
	};

	/*
	 * ========================================================================
	 * Methods for/from SuperClass/Interfaces
	 * ========================================================================
	 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// On recreation the fragment manager restores the fragment, so adding it again would stack
		// a duplicate.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().replace(R.id.activity_base_content, new MusicBrowserFragment()).commit();
		}

		// Only load onece per application
		if (!ConstantConfig.IS_LOAD_APP) {

			// Process call API get other application
			if (StringUtility.isRequestAppInfo(self)) {
				// Network path. The alert dialog is shown only on this path, not when parsing the
				// saved response.
				processCallServiceOtherApps(savedInstanceState);
			} else {
				processParserOtherApps();
			}

			// Load info application
			loadInfoApp(savedInstanceState);

			// Set load app is true
			ConstantConfig.IS_LOAD_APP = true;
		} else {
			// A recreated screen binds again to the ads service that the destroyed one released
			automaticBind();
		}

		// Each instance has its own receiver, registered below and unregistered at destroy
		displayAdsReceiver = new DisplayAdsReceiver(new ISongHandle() {

			@Override
			public void onUpdateQueue(String pathFile) {
				AdsManager.getInstance(self).loadAndDisplayInterstitial();
			}
		});

		if (self != null) {
			try {
				// If registering throws, one unregister-then-register retry is made; a second
				// failure only shows a toast.
				IntentFilter intentFilter = new IntentFilter("com.evriza.mp3player.VALUE_LOAD_IMUSIC_TUBE");
				self.registerReceiver(displayAdsReceiver, intentFilter);
			} catch (Exception e) {
				// If can not register receive => unregister again
				try {
					self.unregisterReceiver(displayAdsReceiver);
					// Register again
					IntentFilter intentFilter = new IntentFilter("com.evriza.mp3player.VALUE_LOAD_IMUSIC_TUBE");
					self.registerReceiver(displayAdsReceiver, intentFilter);
				} catch (Exception e2) {
					ToastManager.showShortToastMessage(self, "UnregisterReceiver fail");
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Unregister display ads receiver
		if (displayAdsReceiver != null && self != null) {
			// Unregistered only when this instance holds a receiver.
			self.unregisterReceiver(displayAdsReceiver);
		}
		doUnbindService();
		super.onDestroy();
	}

	@Override
	public int setContentView() {
		return R.layout.activity_base;
	}

	/*
	 * ========================================================================
	 * Methods
	 * ========================================================================
	 */

	// Load info application tracking code/ads code
	private void loadInfoApp(Bundle savedInstanceState) {

		// Get information app detail
		StringUtility.getValueApp(self);

		// Create google analytic tracking
		AnalyticsManager analyticsManager = new AnalyticsManager(getApplicationContext());
		analyticsManager.initializeGa();

		// Init admob interstitial
		AdsManager.getInstance(self).initFullScreenAds();

		// Auto bind service
		automaticBind();

		// Load service display ads
		startAdsService();

		// First display ads
		if (ConstantConfig.IS_FIRST_ADS && ConstantConfig.FLAG_DISPLAY_FULLSCREEN) {
			// Uses the flags as they stand now. The network callback repeats this check with the
			// values parsed from the response.
			AdsManager.getInstance(self).loadAndDisplayInterstitial();
		}
	}

	// Get information other application for API and parser
	protected void processCallServiceOtherApps(final Bundle savedInstanceState) {
		// On success the response is saved for later offline starts. On failure the last saved
		// response is parsed instead.
		ApiManager.callGetOtherApps(self, new IApiCallback() {
			@Override
			public void responseSuccess(String response) {
				// Do not need request again info app
				SharedPreferenceManager.getInstance(self).setDateLastPlay(dayCurrent);

				// Save more app in offline mode
				SharedPreferenceManager.getInstance(self).setQueryServer(response);

				// Parser other info
				moreAppList = ParserManager.parseGetMoreAppResponse(response);
				// Same order as processParserOtherApps: find this app, show dialogs, then filter
				// the promo list last.
				processSetInfoApp();
				displayDialogUpdate();
				getPromoAppList();

				// Display dialog alert
				displayDialogAlert();

				if (ConstantConfig.IS_FIRST_ADS && ConstantConfig.FLAG_DISPLAY_FULLSCREEN) {
					AdsManager.getInstance(self).loadAndDisplayInterstitial();
				}
			}

			@Override
			public void responseFailWithCode(int statusCode) {
				// Process parser other app setting
				processParserOtherApps();
			}
		});
	}

	/****
	 * Process communication with service background
	 ***/
	@Override
	public void onServiceConnected(ComponentName className, IBinder service) {
		// What 1 registers this client; replyTo gives the service the Messenger to answer on.
		mServiceMessenger = new Messenger(service);
		try {
			// Register this client with the service
			Message msg = Message.obtain(null, 1);
			msg.replyTo = mMessenger;
			mServiceMessenger.send(msg);
		} catch (RemoteException e) {
			// In this case the service has crashed before we could even do
			// anything with it
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		mServiceMessenger = null;
	}

	/*
	 * =======================================================================
	 * InnerClass(s)
	 * =======================================================================
	 */

	private class IncomingMessageHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 3: // Ads timer counter
				// arg1 carries the service's counter, passed on as sleepTime.
				processLoadFullScreenAds(msg.arg1);
				break;
			case 4: // Display data
				Bundle b = msg.getData();
				// Read but not used.
				@SuppressWarnings("unused")
				String display = b.getString("str1");
				break;
			default:
				super.handleMessage(msg);
			}
		}
	}

	/***
	 * Handle counter value from ads service
	 ***/
	private void processLoadFullScreenAds(int sleepTime) {
		// Reload full screen ads
		if (sleepTime % ConstantConfig.TIMER_ADS_VALUE_MODUL == 1) {
			// With TIMER_ADS_VALUE_MODUL 5, a counter of 6 or 11 reloads the ad and 10 or 15
			// displays it. Java's % keeps the sign, so -3 gives -3 and stops the service, while -5
			// gives 0 and displays.
			AdsManager.getInstance(self).reloadFullScreenAds();
		}
		// % => always check load full screen ads and show
		else if (sleepTime % ConstantConfig.TIMER_ADS_VALUE_MODUL == 0) {
			checkDisplayAdsSearch();
		} else if (sleepTime < 0) {
			stopAdsService();
		}
	}

	/****
	 * Process check load interstitial ads
	 ***/
	private void checkDisplayAdsSearch() {
		AdsManager.getInstance(self).displayInterstitialOnly(true);
	}

	/***
	 * Call ads reload ads background service
	 **/
	public void startAdsService() {
		// The shared timer is reset before the service starts, so it counts from TIMER_ADS_COUNT.
		MyServiceBg.sleepAdsTimer = ConstantConfig.TIMER_ADS_COUNT;
		self.startService(new Intent(self, MyServiceBg.class));
		doBindService();
	}

	/***
	 * Stop service
	 **/
	public void stopAdsService() {
		MyServiceBg.sleepAdsTimer = ConstantConfig.TIMER_ADS_COUNT;
		// Unbound before stopping, because stopService does not destroy a service that still has
		// BIND_AUTO_CREATE bindings.
		doUnbindService();
		self.stopService(new Intent(self, MyServiceBg.class));
	}

	/***
	 * Bind service automatic
	 **/
	private void automaticBind() {
		// Rebinds only to a service left running; startAdsService handles starting it.
		if (MyServiceBg.isRunning())
			doBindService();
	}

	/***
	 * Do binding service
	 **/
	private void doBindService() {
		self.bindService(new Intent(self, MyServiceBg.class), mConnection, Context.BIND_AUTO_CREATE);
		// Set as soon as the bind is requested, before onServiceConnected supplies
		// mServiceMessenger.
		mIsBound = true;
	}

	/***
	 * Unbinging service
	 **/
	private void doUnbindService() {
		if (mIsBound) {
			// Null when the connection was never established or was lost; the unregister message
			// is then skipped.
			if (mServiceMessenger != null) {
				try {
					// Unregister this client from the service
					Message msg = Message.obtain(null, 2);
					msg.replyTo = mMessenger;
					mServiceMessenger.send(msg);
				} catch (RemoteException e) {
				}
			}
			// Cleared before unbinding so a repeated call does nothing. Unbind errors are ignored.
			mIsBound = false;
			try {
				self.unbindService(mConnection);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Ask before quitting
		displayDialogQuitApp();
	}

	/****
	 * Display quit confirm dialog
	 ***/
	private void displayDialogQuitApp() {
		String strMessageExitApp = getString(R.string.c79smv7_ehrc8s_68xs0b1cem5b7q1lto4woovs1g);
		String strButton = getString(R.string.bl7bzo_u50tbzwb9sa3d1t53akgbzd9p1grd61jf9);

		// A non-empty server alert text and region replace the default exit message and button
		// label.
		if (currentApp.getAlertMessage().length() > 0) {
			strMessageExitApp = currentApp.getAlertMessage();
		}

		if (currentApp.getRegion().length() > 0) {
			strButton = currentApp.getRegion();
		}

		DialogManager.dialogQuitAppConfirm(self, getString(R.string.q2qfs7t1irj7o8hs5zkcxtebbwror0icm03tz4qnx), strMessageExitApp, strButton, exitAppListener, rateAppClickListener);
	}
}
