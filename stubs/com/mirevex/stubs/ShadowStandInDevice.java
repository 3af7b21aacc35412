/*
 * Part of the reader stand-in (see StandInReader), for the tests and the start: a Robolectric
 * shadow of the phone's BluetoothDevice that hands each socket the app makes to the stand-in
 * reader at that address, whose connect fails when no reader is on there.
 */
package com.mirevex.stubs;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.UUID;

@Implements(BluetoothDevice.class)
public class ShadowStandInDevice extends ShadowBluetoothDevice {
	@RealObject
	BluetoothDevice device;

	@Implementation
	protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) {
		BluetoothSocket socket = reflector(DeviceReflector.class, device).createInsecureRfcommSocketToServiceRecord(uuid);
		StandInReader.socketCreated(device.getAddress(), socket);
		return socket;
	}

	@ForType(BluetoothDevice.class)
	interface DeviceReflector {
		@Direct
		BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid);
	}
}
