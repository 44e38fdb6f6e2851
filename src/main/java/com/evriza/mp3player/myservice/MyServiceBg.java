/*
 * A bound service that counts a static counter down on the main looper and sends each new value to
 * every registered Messenger client. Counting starts in onCreate and stops in onDestroy, and
 * isRunning reflects that window. The counter is static, so it keeps its value when the service is
 * created again in the same process.
 */
package com.evriza.mp3player.myservice;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.evriza.mp3player.appconfig.ConstantConfig;

import java.util.ArrayList;

/**
 * Ads timer. Every TIMER_ADS_SERVICE seconds it lowers sleepAdsTimer by one and sends it to each
 * client as message 3's arg1. Clients register with message 1 and unregister with message 2,
 * replyTo being their Messenger.
 */
public class MyServiceBg extends Service {
	/**
	 * Set once per process from TIMER_ADS_COUNT, 100 by default. After five 60-second ticks,
	 * clients receive 95. Nothing here resets it or stops it at zero, so it goes negative.
	 */
	public static int sleepAdsTimer = ConstantConfig.TIMER_ADS_COUNT;
	private static boolean running = false;

	private final ArrayList<Messenger> clients = new ArrayList<Messenger>();
	/**
	 * A Handler with no argument binds to the thread that creates the service, which is the main
	 * thread. So registration and ticks never overlap, and the ArrayList needs no lock.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// A client that registers twice is added twice and receives each tick twice; each
				// unregister removes one copy.
				clients.add(msg.replyTo);
			} else if (msg.what == 2) {
				clients.remove(msg.replyTo);
			} else {
				super.handleMessage(msg);
			}
		}
	};
	private final Messenger messenger = new Messenger(handler);

	private final Runnable timer = new Runnable() {
		@Override
		public void run() {
			sleepAdsTimer--;
			// Loops over a copy so a dead client can be removed inside the loop without a
			// ConcurrentModificationException.
			for (Messenger client : new ArrayList<Messenger>(clients)) {
				try {
					client.send(Message.obtain(null, 3, sleepAdsTimer, 0));
				} catch (RemoteException e) {
					// The client is gone
					clients.remove(client);
				}
			}
			// The timer reschedules itself. TIMER_ADS_SERVICE is read on every tick, so a change
			// applies from the next interval.
			handler.postDelayed(this, ConstantConfig.TIMER_ADS_SERVICE * 1000L);
		}
	};

	public static boolean isRunning() {
		return running;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		running = true;
		handler.postDelayed(timer, ConstantConfig.TIMER_ADS_SERVICE * 1000L);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return messenger.getBinder();
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(timer);
		running = false;
		super.onDestroy();
	}
}
