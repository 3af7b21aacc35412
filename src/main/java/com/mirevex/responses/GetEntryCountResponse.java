/*
 * Reads an entry count as a word at the start of the payload. The count stays 0 until a packet
 * passes the checks.
 */
package com.mirevex.responses;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.MireVexPacket;

public class GetEntryCountResponse extends MireVexResponse
{
	public int entryCount() { return _entryCount; }
	public void setEntryCount(int entryCount) { _entryCount = entryCount; }
	
	public boolean initialize(MireVexPacket packet, boolean async)
	{
		boolean res = true;
		
		super.initialize(packet, async);
		
		if (packet == null || packet.header() == CommandIdentifier.NACK || packet.packetSize() < 2)
		{
			res = false;
		}
		else
		{
			// A NACK or a null packet keeps the previous count and returns false.
			_entryCount = MireVexPacket.makeWord(packet.data(), packet.payloadIndex());
		}
		
		return res;
	}
	
	int _entryCount = 0;
}
