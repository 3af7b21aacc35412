package com.mirevex.android.inputmethod;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {
	@Test
	public void inputViewShowsNoReaderSelected() {
		MireVexInputService service = Robolectric.buildService(MireVexInputService.class).create().get();
		View view = service.onCreateInputView();
		assertEquals("MIREVEX Device Not Selected", ((TextView) view.findViewById(R.id.deviceTextView)).getText().toString());
		assertEquals("Not Connected", ((TextView) view.findViewById(R.id.statusTextView)).getText().toString());
	}
}
