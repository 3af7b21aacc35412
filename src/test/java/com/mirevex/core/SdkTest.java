package com.mirevex.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mirevex.android.inputmethod.MireVexInputServiceApplication;
import com.mirevex.android.inputmethod.MireVexSdk;
import com.mirevex.commands.MireVexCommand;
import com.mirevex.responses.GetStatusResponse;
import com.mirevex.responses.ReadTagIdResponse;
import com.mirevex.stubs.StandInReader;
import com.mirevex.utilities.HexConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {
	static void until(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void readsTheTagOnTheReaderAndItsStatus() throws Exception {
		StandInReader reader = StandInReader.pair("Reader 1", "00:11:22:33:44:55");
		reader.setTag(new StandInReader.Tag(HexConverter.fromHexString("E004010012345678"), false));
		reader.setBattery(77);
		MireVexSdk sdk = ((MireVexInputServiceApplication) RuntimeEnvironment.getApplication()).getMireVexSdk();
		List<String> heard = new ArrayList<>();
		sdk.addResponseHandler(new ResponseHandler() {
			@Override
			public void readTagIdResponse(MireVexCommand command, ReadTagIdResponse response) {
				heard.add(response.rfidTag().toString());
			}
			@Override
			public void getStatusResponse(MireVexCommand command, GetStatusResponse response) {
				heard.add("battery " + response.batteryLevel());
			}
		});
		assertTrue(sdk.connectToDevice("00:11:22:33:44:55"));
		assertTrue(sdk.isSessionOpen());
		sdk.getApi().readTagId();
		sdk.getApi().getStatus();
		until(() -> heard.size() == 2);
		assertEquals("[e004010012345678, battery 77]", heard.toString());
	}
}
