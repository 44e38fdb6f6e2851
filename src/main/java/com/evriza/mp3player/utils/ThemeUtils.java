/*
 * Finds a colour resource by its name at run time.
 */
package com.evriza.mp3player.utils;

import android.content.Context;

public class ThemeUtils {
	private final Context context;

	public ThemeUtils(Context context) {
		this.context = context;
	}

	// A colour of the app's resources, looked up by its name
	public int getColor(String name) {
		int id = context.getResources().getIdentifier(name, "color", context.getPackageName());
		// An unknown name gives id 0, and getColor then throws Resources.NotFoundException.
		return context.getResources().getColor(id, null);
	}
}
