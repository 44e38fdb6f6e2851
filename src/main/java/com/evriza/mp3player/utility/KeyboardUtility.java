/*
 * Focuses the EditText and asks the input method to show the soft keyboard for it; SHOW_IMPLICIT
 * allows the system to decline.
 */
package com.evriza.mp3player.utility;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class KeyboardUtility {

	public static void showKeyboard(Context context, EditText editText) {
		// Focus comes first because showSoftInput acts only on the view that has focus.
		editText.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}
}
