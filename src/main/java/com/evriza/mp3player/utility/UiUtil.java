/*
 * Gives a dialog a partly transparent window background taken from a resource or from a colour
 * value.
 */
package com.evriza.mp3player.utility;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public final class UiUtil {

	/**
	 * Sets the dialog window's background at the given alpha (0 to 255). background is a drawable
	 * or colour resource id, or else a colour value such as Color.WHITE.
	 */
	public static void setDialogOpacity(Dialog dialog, int background, int alpha) {
		Drawable drawable;
		try {
			// mutate gives this dialog its own drawable state, so the alpha does not change the
			// same resource shown elsewhere. An id that is not a resource throws
			// NotFoundException, which sends plain colour values to the branch below.
			drawable = dialog.getContext().getResources().getDrawable(background, null).mutate();
		} catch (Resources.NotFoundException e) {
			// Example: Color.WHITE is not a resource id, so it becomes a white ColorDrawable, and
			// alpha 128 then makes it about half transparent.
			drawable = new ColorDrawable(background);
		}
		drawable.setAlpha(alpha);
		dialog.getWindow().setBackgroundDrawable(drawable);
	}
}
