/*
 * Shows a short toast built from either literal text or a string resource id.
 */
package com.evriza.mp3player.management;

import android.content.Context;
import android.widget.Toast;

public final class ToastManager {

	public static void showShortToastMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showShortToastMessage(Context context, int stringId) {
		Toast.makeText(context, stringId, Toast.LENGTH_SHORT).show();
	}
}
