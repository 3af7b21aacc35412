/*
 * Tests the keyboard service and its settings from end to end against the paired reader. Start's
 * text commands (choose, focus, set, scan, tap, drop, bluetooth, reader) drive the app. Assertions
 * read the keyboard's views, the stored preferences, and the commands and replies the recorder
 * logged. Several tests reach a connected keyboard through focusConnected before they act.
 */
package com.mirevex.android.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirevex.ReaderTest;
import com.mirevex.core.MireVexPacket;
import com.mirevex.properties.MireVexProperty;
import com.mirevex.responses.GetStatusResponse;
import com.mirevex.stubs.ShadowInputMethodPicker;
import com.mirevex.stubs.StandInReader;
import com.mirevex.utilities.CByteArray;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

/** The keyboard's jobs, driven through the start's commands, with the stand-in as the reader. */
public class KeyboardTest extends ReaderTest {
	final Start start = new Start();

	@Before
	public void startKeyboard() {
		start.begin();
		start.reader = reader;
	}

	void run(String... command) throws Exception {
		// Each command must report success, so a false return fails the test at the step that
		// caused it.
		assertTrue(start.command(command));
	}

	TextView text(int id) {
		return start.keyboard.findViewById(id);
	}

	String status() {
		return text(R.id.statusTextView).getText().toString();
	}

	ImageView battery() {
		return start.keyboard.findViewById(R.id.batteryImageView);
	}

	String batteryIcon() {
		// Gives the name of the resource the battery drawable was built from, such as battery_75,
		// so icons are compared by name.
		return app.getResources().getResourceEntryName(shadowOf(battery().getDrawable()).getCreatedFromResId());
	}

	void focusConnected() throws Exception {
		run("choose", "Reader 1");
		run("focus");
		// Waits for both the status text and a visible battery icon, so callers begin from a fully
		// set-up keyboard.
		until(() -> status().equals("Connected") && battery().getVisibility() == View.VISIBLE);
	}

	@Test
	public void inputViewShowsNoReaderSelected() {
		MireVexInputService service = Robolectric.buildService(MireVexInputService.class).create().get();
		View view = service.onCreateInputView();
		assertEquals("MIREVEX Device Not Selected", ((TextView) view.findViewById(R.id.deviceTextView)).getText().toString());
		assertEquals("Not Connected", ((TextView) view.findViewById(R.id.statusTextView)).getText().toString());
	}

	@Test
	public void settingsListReadersKeepChoicesAndReachAConnectedReader() throws Exception {
		StandInReader.pair("Reader 2", "00:11:22:33:44:66");
		start.openSettings();
		ListPreference readers = (ListPreference) start.settings.findPreference(MireVexInputSettings.KEY_SELECT_DEVICE_PREF);
		CharSequence[] names = readers.getEntries();
		Arrays.sort(names);
		assertEquals("[Reader 1, Reader 2]", Arrays.toString(names));
		run("choose", "Reader 2");
		run("set", "continuous", "on");
		run("set", "duplicate", "2");
		run("set", "pre", "<");
		android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		assertEquals("Reader 2\n00:11:22:33:44:66", prefs.getString(MireVexInputSettings.KEY_SELECT_DEVICE_PREF, null));
		assertEquals("true 2 <", prefs.getBoolean(MireVexInputSettings.KEY_CONTINUOUS_SCAN_PREF, false) + " "
				+ prefs.getString(MireVexInputSettings.KEY_DUPLICATE_SCAN_TIMEOUT, null) + " " + prefs.getString(MireVexInputSettings.KEY_SCAN_PRE_TEXT, null));
		// Settings changed while no session is open are only stored, and no command is sent to the
		// reader.
		assertTrue(sent.isEmpty());

		connect();
		run("set", "duplicate", "4");
		run("set", "continuous", "off");
		until(() -> heard.size() == 4);
		// Each setting change sends its property and then Save Properties, which makes four
		// commands for two changes.
		assertEquals("[Set Duplicate Elimination Property, Save Properties, Set Continuous Scan Enabled Property, Save Properties]", sent.toString());
		sdk.getApi().getDuplicateElimination();
		// The duplicate timeout is entered in seconds and read back in milliseconds: 4 becomes
		// 4000, and 1.5 in the next test becomes 1500.
		assertEquals(4000, this.<MireVexProperty>reply("getDuplicateEliminationResponse").getValue());
		sdk.getApi().getContinuousScanEnabled();
		assertEquals(false, this.<MireVexProperty>reply("getContinuousScanEnabledResponse").getValue());
		// set with no value clears the timeout, which then reads back as 0.
		run("set", "duplicate");
		sdk.getApi().getDuplicateElimination();
		assertEquals(0, this.<MireVexProperty>reply("getDuplicateEliminationResponse").getValue());
	}

	@Test
	public void connectsWhenAFieldGainsFocusAndSetsTheReaderUp() throws Exception {
		run("set", "continuous", "on");
		run("set", "duplicate", "1.5");
		focusConnected();
		assertEquals("Reader 1", text(R.id.deviceTextView).getText().toString());
		assertEquals("battery_100", batteryIcon());
		sdk.getApi().getConnectedMode();
		sdk.getApi().getContinuousScanEnabled();
		sdk.getApi().getDuplicateElimination();
		until(() -> replies.containsKey("getDuplicateEliminationResponse"));
		assertEquals("3 true 1500", this.<MireVexProperty>reply("getConnectedModeResponse").getValue() + " "
				+ this.<MireVexProperty>reply("getContinuousScanEnabledResponse").getValue() + " "
				+ this.<MireVexProperty>reply("getDuplicateEliminationResponse").getValue());
	}

	@Test
	public void showsWhyAConnectFails() throws Exception {
		run("choose", "Reader 1");
		run("focus", "0");
		Start.settle();
		assertFalse(sdk.isSessionOpen());
		run("bluetooth", "off");
		run("focus");
		// With Bluetooth off, the status is set during focus and needs no wait. With the reader
		// off, the attempt fails in the background, so that status is awaited.
		assertEquals("Bluetooth Disabled", status());
		run("bluetooth", "on");
		run("reader", "off");
		run("focus");
		until(() -> status().equals("Connect Failed"));
		// A failed connect hides the battery icon fully (GONE), unlike the INVISIBLE phase of
		// flashing.
		assertEquals(View.GONE, battery().getVisibility());
	}

	@Test
	public void typesEachScanBetweenPreAndPostText() throws Exception {
		run("set", "pre", "[t]<");
		run("set", "post", ">[n]");
		focusConnected();
		run("scan", "E004010012345678");
		run("scan", "0A0B");
		Start.settle();
		// [t] and [n] are typed as a tab and a newline, and scanned IDs appear in lower case, as
		// the expected text shows.
		assertEquals("\t<e004010012345678>\n\t<0a0b>\n", start.field.getText().toString());
	}

	@Test
	public void batteryIconFollowsStatusPolledEachMinuteAndFlashesWhenLow() throws Exception {
		reader.setBattery(90);
		focusConnected();
		assertEquals("battery_100", batteryIcon());
		reader.setBattery(10);
		run("focus");
		// The levels are averaged: 90 then 10 average to 50, which maps to battery_50. One more
		// poll of 10 averages 110/3 = 36, which maps to battery_25 and starts flashing.
		until(() -> batteryIcon().equals("battery_50"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		until(() -> batteryIcon().equals("battery_25"));
		// While flashing, visibility toggles every 750 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(750));
		assertEquals(View.INVISIBLE, battery().getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(750));
		assertEquals(View.VISIBLE, battery().getVisibility());
	}

	static GetStatusResponse status(int level) {
		short[] packet = { 35, 0, 8, (short) level, 2, 1, 3, 4, 0, 0, 17, 0 };
		// Byte 3 carries the level, and byte 11 holds the checksum of bytes 0 to 10.
		packet[11] = CByteArray.computeChecksum(packet, 0, 11);
		GetStatusResponse response = new GetStatusResponse();
		response.initialize(new MireVexPacket(packet), false);
		return response;
	}

	@Test
	public void batteryAveragesTheLastFiveLevelsAndMapsThemToIcons() throws Exception {
		focusConnected();
		MireVexInputService.IntegerAverage average = start.service.new IntegerAverage();
		for (int level : new int[] { 90, 80, 70, 60, 50 })
			average.getAverage(level);
		// Only the last five levels count: 80, 70, 60, 50 and 40 sum to 300, so the average is 60.
		assertEquals(60, average.getAverage(40));
		average.reset();
		average.getAverage(81);
		// After reset the average covers only new levels: (81 + 80) / 2 = 80 with integer
		// division.
		assertEquals(80, average.getAverage(80));

		StringBuilder icons = new StringBuilder();
		for (int level : new int[] { 81, 80, 61, 60, 41, 40, 21, 20 }) {
			// Five equal reports fill the window, so the icon reflects exactly this level.
			for (int i = 0; i < 5; i++)
				start.service.responseHandler.getStatusResponse(null, status(level));
			icons.append(level).append('=').append(batteryIcon().substring(8)).append((boolean) ReflectionHelpers.getField(start.service, "isBatteryFlashing") ? "!" : "").append(' ');
		}
		// Above 80 shows 100, above 60 shows 75, above 40 shows 50 and above 20 shows 25, with
		// anything lower showing 0. Flashing starts at 40 and below.
		assertEquals("81=100 80=75 61=75 60=50 41=50 40=25! 21=25! 20=0! ", icons.toString());
	}

	@Test
	public void statusTapDisconnectsReconnectsAndWaitsOutAnAttempt() throws Exception {
		focusConnected();
		run("tap", "status");
		assertEquals("Not Connected", status());
		assertFalse(sdk.isSessionOpen());
		run("set", "duplicate");

		CountDownLatch busy = new CountDownLatch(1);
		// The worker is a single thread, so blocking it keeps the connect attempt queued. The
		// status must show Connecting... and stay there through a second tap.
		app.postOnWorkerThread(() -> {
			try {
				busy.await();
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		});
		run("tap", "status");
		assertEquals("Connecting...", status());
		run("tap", "status");
		assertEquals("Connecting...", status());
		busy.countDown();
		until(() -> status().equals("Connected"));
		assertTrue(sdk.isSessionOpen());
	}

	@Test
	public void logoTapOpensTheSettings() throws Exception {
		run("focus");
		start.keyboard.findViewById(R.id.mirevexLogo).performClick();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(MireVexInputSettings.class.getName(), started.getComponent().getClassName());
		// The settings screen is started from a non-activity context, which Android requires to
		// carry FLAG_ACTIVITY_NEW_TASK.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void switchButtonOpensTheInputMethodPicker() throws Exception {
		// The flag is static, so it is reset before this test checks it.
		ShadowInputMethodPicker.shown = false;
		run("focus");
		run("tap", "switch");
		assertTrue(ShadowInputMethodPicker.shown);
	}

	@Test
	public void linkDropClosesTheSession() throws Exception {
		focusConnected();
		run("drop");
		until(() -> status().equals("Not Connected"));
		assertFalse(sdk.isSessionOpen());
		// After the link drops, the session closes and the battery icon hides without any tap.
		assertEquals(View.GONE, battery().getVisibility());
	}
}
