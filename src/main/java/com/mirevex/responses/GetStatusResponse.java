/*
 * Parses a status reply that holds a battery level and hardware and firmware version numbers at
 * fixed payload offsets. hardwareVersion and firmwareVersion join the parsed numbers with dots.
 * Every value is 0 until a non-NACK packet has been parsed.
 */
package com.mirevex.responses;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.MireVexPacket;

public class GetStatusResponse extends MireVexResponse
{
	public short batteryLevel() { return _batteryLevel; }
	public void setBatteryLevel(short value) { _batteryLevel = value; }
	
	public boolean initialize(MireVexPacket packet, boolean async)
	{
		boolean res = true;
		
		super.initialize(packet, async);
		
		if (packet == null || packet.header() == CommandIdentifier.NACK)
		{
			res = false;
		}
		else
		{
			// The battery level is at payload offset 0 and the version numbers are at offsets 1 to
			// 5. The build word starts at offset 6.
			_batteryLevel = packet.valueAtIndex(packet.payloadIndex());
			_majorHardwareVersion = packet.valueAtIndex(packet.payloadIndex() + 1);
			_minorHardwareVersion = packet.valueAtIndex(packet.payloadIndex() + 2);
			_majorFirmwareVersion = packet.valueAtIndex(packet.payloadIndex() + 3);
			_minorFirmwareVersion = packet.valueAtIndex(packet.payloadIndex() + 4);
			_branchFirmwareVersion = packet.valueAtIndex(packet.payloadIndex() + 5);
			_buildFirmwareVersion = MireVexPacket.makeWord(packet.data(), packet.payloadIndex() + 6);
		}
		
		return res;
	}
	
	/**
	 * Example: major 3 and minor 1 give "3.1".
	 */
	public String hardwareVersion()
	{
		String majorVersion = new Integer(_majorHardwareVersion).toString();
		String minorVersion = new Integer(_minorHardwareVersion).toString();
		return majorVersion + "." + minorVersion;
	}
	
	public String firmwareVersion()
	{
		String majorVersion = new Integer(_majorFirmwareVersion).toString();
		String minorVersion = new Integer(_minorFirmwareVersion).toString();
		String branchVersion = new Integer(_branchFirmwareVersion).toString();
		String buildVersion = new Integer(_buildFirmwareVersion).toString();
		return majorVersion + "." + minorVersion + "." + branchVersion + "." + buildVersion;
	}
	
	short _batteryLevel;
	
	short _majorHardwareVersion;
	short _minorHardwareVersion;
	short _majorFirmwareVersion;
	short _minorFirmwareVersion;
	short _branchFirmwareVersion;
	int _buildFirmwareVersion;
}
