/*
 * Stand-in for the phone's input method picker (system UI, not the project's), for the tests and
 * the start: a Robolectric shadow of InputMethodManager that records that the picker was asked to
 * open.
 */
package com.mirevex.stubs;

import android.view.inputmethod.InputMethodManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

@Implements(InputMethodManager.class)
public class ShadowInputMethodPicker extends ShadowInputMethodManager {
	public static boolean shown;

	@Implementation
	protected void showInputMethodPicker() {
		shown = true;
	}
}
