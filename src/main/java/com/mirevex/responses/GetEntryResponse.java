/*
 * Reads one byte of entry data placed after the tag ID that RfidResponse parsed, at payload offset
 * 7 plus the tag ID length.
 */
package com.mirevex.responses;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.MireVexPacket;

public class GetEntryResponse extends RfidResponse
{
	public short blockData() { return _blockData; }
	public void setBlockData(short value) { _blockData = value; }
	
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
			// Example: a 4-byte tag ID puts the value at payload offset 11.
			_blockData = packet.valueAtIndex(packet.payloadIndex() + 7 + tagIdLength());
		}
		
		return res;
	}
	
	short _blockData;
}
