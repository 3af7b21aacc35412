package com.mirevex.properties;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.commands.MireVexCommand;
import com.mirevex.core.MireVexPacket;
import com.mirevex.core.IResponseHandler;
import com.mirevex.core.PropertyIdentifier;
import com.mirevex.responses.MireVexResponse;
import com.mirevex.responses.NackResponse;

/**
 * @extends MireVexProperty
 * 
 * BootloaderVersionProperty objects encapsulate a [Bootloader Version] property
 * from the XM-Transceiver.
 */
public class BootloaderVersionProperty extends MireVexProperty
{
	short 		_major;		// The major version.
	short		_minor;		// The minor version.
	short		_branch;	// The branch.
	/**
	 * Held as an int because it is read with makeWord from payloadIndex + 5, unlike the
	 * single-entry fields above.
	 */
	int			_build;		// The build number.
	
	/**
	 * ctor
	 * 
	 * Returns a BootloaderVersionProperty object.
	 */
	public BootloaderVersionProperty()
	{
		super(PropertyIdentifier.BootloaderVersion);
		
		name = "Bootloader Version";
	}
	
	public boolean initialize(MireVexPacket packet, boolean async)
	{
		boolean	result = false;
		
		// Needs at least seven payload entries; a null packet, a NACK or a shorter payload leaves
		// every field unchanged and returns false.
		if ( (packet != null) && (packet.header() != CommandIdentifier.NACK) && (packet.payloadSize() >= 7) )
		{
			result = true;

			_major = packet.valueAtIndex(packet.payloadIndex() + 2);
			_minor = packet.valueAtIndex(packet.payloadIndex() + 3);
			_branch = packet.valueAtIndex(packet.payloadIndex() + 4);			
			_build = MireVexPacket.makeWord(packet.data(), packet.payloadIndex() + 5);
		}
		
		return result;
	}
	
	public int getPacketSize(Object val)
	{
		// Fixed size whatever the argument, unlike BlockDataProperty, which adds its data length
		// to 6.
		return 11;
	}
	
	/**
	 * bootloaderVersion
	 * 
	 * Builds the Bootloader version string "major.minor.branch.build" from the
	 * values returned from the XM-Transceiver.
	 */
	public String bootloaderVersion()
	{
		StringBuilder	builder;
		String			result;
		
		builder = new StringBuilder(String.valueOf(_major));
		builder.append(".");
		builder.append(_minor);
		builder.append(".");
		builder.append(_branch);
		builder.append(".");
		builder.append(_build);
		
		result = builder.toString();
		return result;
	}

	public Object getValue()
	{
		return bootloaderVersion();
	}

	public boolean notifySynchronousGetResponse(MireVexCommand command, MireVexResponse response, IResponseHandler handler)
	{
		boolean result;
		
		NackResponse nack = null;
		if ( response instanceof NackResponse )
		{
			nack = (NackResponse) response;
		}
		
		BootloaderVersionProperty property = null;
		if ( response instanceof BootloaderVersionProperty )
		{
			property = (BootloaderVersionProperty) response;
		}
		
		// NACK takes priority; a reply that is neither type yields false with no callback.
		if ( nack != null )
		{
			handler.getBootloaderVersionFailed(command, nack);
			result = true;
		}
		else if ( property == null )
		{
			result = false;
		}
		else
		{
			handler.getBootloaderVersionResponse(command, property);
			result = true;
		}
		
		return result;
	}
}
