/*
 * Pairs a Bluetooth device name with its address for display.
 */
package com.mirevex.core;

public class BluetoothDevice
{
	public String Name;
	public String Address;
	
	public String toString()
	{
		String info = "";
		
		if(this.Name != null)
			info += this.Name;
		
		// Without a name, the text begins with the separator.
		if(this.Address != null)
			info += " - " + this.Address;
		
		if(info.length() == 0)
			info = "No data";
		
		return info;
	}
}
