/*
 * Relays an inquiry's completion to the Bluetooth driver; service search results are ignored.
 */
package com.mirevex.core;

public class MireVexDeviceDiscoveryListener
{
	private IBluetooth _bt;

	public MireVexDeviceDiscoveryListener(IBluetooth btDriver)
	{
		_bt = btDriver;
	}

	public void inquiryCompleted(int discType)
	{
		_bt.searchComplete();
	}

	public void serviceSearchCompleted(int transId, int respCode)
	{

	}
}
