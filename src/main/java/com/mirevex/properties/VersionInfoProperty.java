/*
 * Parses a version-info reply into hardware and firmware version numbers and passes the finished
 * property to a response handler. initialize reads fixed payload offsets into the fields, and
 * firmwareVersion, hardwareVersion and getValue format those fields as dotted strings.
 * notifySynchronousGetResponse chooses the handler callback by the runtime type of the response. A
 * NackResponse goes to the failure callback and a VersionInfoProperty to the success callback;
 * anything else returns false as unhandled.
 */
package com.mirevex.properties;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.commands.MireVexCommand;
import com.mirevex.core.MireVexPacket;
import com.mirevex.core.IResponseHandler;
import com.mirevex.core.PropertyIdentifier;
import com.mirevex.responses.MireVexResponse;
import com.mirevex.responses.NackResponse;

public class VersionInfoProperty extends MireVexProperty
{
	public VersionInfoProperty()
	{
		super(PropertyIdentifier.VersionInfo);
		name = "Version Info";
	}
	
	public boolean initialize(MireVexPacket packet, boolean async)
	{
		boolean res = false;
		
		// NACK packets are not parsed. The fields keep their earlier values and false is
		// returned.
		if (packet != null && packet.header() != CommandIdentifier.NACK)
		{
			// The fields come from payload offsets 2 to 6 plus a build word starting at offset 7.
			// A payload shorter than nine bytes leaves every field unchanged and returns false.
			if (packet.payloadSize() >= 9)
			{
				_hardwareMajor = packet.valueAtIndex(packet.payloadIndex() + 2);
				_hardwareMinor = packet.valueAtIndex(packet.payloadIndex() + 3);
				
				_firmwareMajor = packet.valueAtIndex(packet.payloadIndex() + 4);
				_firmwareMinor = packet.valueAtIndex(packet.payloadIndex() + 5);
				_firmwareBranch = packet.valueAtIndex(packet.payloadIndex() + 6);
				_firmwareBuild = MireVexPacket.makeWord(packet.data(), packet.payloadIndex() + 7);
				
				res = true;
			}
		}
		
		return res;
	}

	public int getPacketSize(Object val)
	{
		// The size is fixed and ignores val.
		return 13;
	}
	
	public String firmwareVersion() { return  _firmwareMajor + "." + _firmwareMinor + "." + _firmwareBranch + "." + _firmwareBuild; }
	public String hardwareVersion() { return _hardwareMajor + "." + _hardwareMinor; }
	
	public Object getValue() { return "Firmware Version: " + firmwareVersion() + " Hardware Version: " + hardwareVersion(); }
	
	public boolean notifySynchronousGetResponse(MireVexCommand command, MireVexResponse response, IResponseHandler responseHandler)
	{
		boolean res = false;
		
		NackResponse nackResponse = null;
		if (response instanceof NackResponse) nackResponse = (NackResponse)response;
		
		VersionInfoProperty info = null;
		if (response instanceof VersionInfoProperty) info = (VersionInfoProperty)response;
		
		if (nackResponse != null)
		{
			responseHandler.getVersionInfoFailed(command, nackResponse);
			res = true;
		}
		else if (info != null)
		{
			responseHandler.getVersionInfoResponse(command, info);
			res = true;
		}
		else
			res = false;
		
		return res;
	}
	
	short _hardwareMajor, _hardwareMinor;
	short _firmwareMajor, _firmwareMinor, _firmwareBranch;
	int _firmwareBuild;
}
