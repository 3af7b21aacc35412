/*
 * Reads the property identifier echoed in a set-property reply as a word at the start of the
 * payload, cast to short. Fewer than two payload bytes, a NACK or a null packet returns false.
 */
package com.mirevex.responses;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.MireVexPacket;

public class SetPropertyResponse extends MireVexResponse
{
	public short property() { return _property; }
	public void setProperty(short value) { _property = value; }
	
	public boolean initialize(MireVexPacket packet, boolean async)
	{
		boolean res = true;
		
		super.initialize(packet, async);
		
		if (packet == null || packet.header() == CommandIdentifier.NACK || packet.payloadSize() < 2)
		{
			res = false;
		}
		else
		{
			_property = (short)MireVexPacket.makeWord(packet.data(), packet.payloadIndex());
		}
		
		return res;
	}
	
	short _property;
}
