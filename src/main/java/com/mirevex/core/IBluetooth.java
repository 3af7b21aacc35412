package com.mirevex.core;

public interface IBluetooth
{
	int bytesAvailable();

	/**
	 * Raw traffic uses short arrays, the same form in which MireVexHfApi passes tag and block data.
	 */
	int rawRead(int byteCount, short[] buffer);

	boolean rawWrite(short[] buffer);

	boolean connect(BluetoothDevice device);

	boolean disconnect();

	boolean isConnected();

	boolean startSearch();

	void addListener(IBluetoothDiscoveryListener listener);

	void removeListener(IBluetoothDiscoveryListener listener);

	void addDevice(BluetoothDevice device);

	BluetoothDevice[] getDevices();

	void deviceFound(BluetoothDevice device);

	void searchComplete();

	void discoverServices(BluetoothDevice device);
}
