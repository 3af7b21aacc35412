/*
 * Callbacks for device search results and Bluetooth connection outcomes.
 */
package com.mirevex.core;

public interface IBluetoothDiscoveryListener
{
	void deviceFound(BluetoothDevice device);

	void searchComplete();

	void btConnected();

	void btDisconnected();

	void btConnectFailed();
}
