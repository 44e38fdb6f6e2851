/*
 * Fetches the other-apps list on a new thread for each call and delivers the outcome on the main
 * looper. Exactly one callback runs per call: responseSuccess with the UTF-8 body when the status
 * is 200, otherwise responseFailWithCode.
 */
package com.evriza.mp3player.management;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evriza.mp3player.appconfig.ConfigApp;
import com.evriza.mp3player.myinterface.IApiCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Requests to the settings server. Each runs off the main thread and answers on it.
 */
public final class ApiManager {

	// GET on ConfigApp.URL_OTHER_APPS: status 200 gives the body, any other status or a failed
	// request (status 0) gives responseFailWithCode
	public static void callGetOtherApps(Context context, final IApiCallback callback) {
		// Created on the calling thread but bound to the main looper, so the callback runs on the
		// main thread whichever thread made the call.
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				int statusCode = 0;
				String body = null;
				try {
					// The URL is read on the worker thread at request time, so a value replaced
					// before the call is the one used.
					HttpURLConnection connection = (HttpURLConnection) new URL(ConfigApp.URL_OTHER_APPS).openConnection();
					try {
						// getResponseCode sends the request. Any status other than 200 leaves body
						// null, so the failure branch receives the real code, such as 404.
						statusCode = connection.getResponseCode();
						if (statusCode == HttpURLConnection.HTTP_OK) {
							body = readAll(connection.getInputStream());
						}
					} finally {
						connection.disconnect();
					}
				} catch (Exception e) {
					// Any exception reports 0, including one thrown while reading a 200 body after
					// the status had already arrived.
					statusCode = 0;
				}
				final int status = statusCode;
				final String response = body;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// A 200 response with an empty body still succeeds, with "", because
						// readAll never returns null.
						if (response != null) {
							callback.responseSuccess(response);
						} else {
							callback.responseFailWithCode(status);
						}
					}
				});
			}
		}).start();
	}

	private static String readAll(InputStream inputStream) throws Exception {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int count;
		// read gives -1 at the end of the stream. The buffer is never empty, so it does not return
		// 0.
		while ((count = inputStream.read(buffer)) > 0) {
			output.write(buffer, 0, count);
		}
		// Closed only after a successful read; the caller's disconnect releases the connection in
		// every case.
		inputStream.close();
		// All bytes are gathered before decoding, so a multibyte character split across two reads
		// still decodes whole.
		return output.toString("UTF-8");
	}
}
