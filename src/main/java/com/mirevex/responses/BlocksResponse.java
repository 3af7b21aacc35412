/*
 * Adds a block count, read one byte past the block index, to the single-block reply. Because
 * initialize dispatches to this blockDataOffset, the data starts at 12 plus the tag ID length.
 */
package com.mirevex.responses;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.MireVexPacket;

public class BlocksResponse extends BlockResponse
{
	public boolean initialize(MireVexPacket packet, boolean async)
	{
		boolean res = true;
		
		res = super.initialize(packet, async);
		
		if (packet != null && packet.header() != CommandIdentifier.NACK)
		{
			if (packet.payloadSize() >= 9)
			{
				int pBlockCount = packet.payloadIndex() + 8 + tagIdLength();
				// This replaces the count of 1 that BlockResponse.initialize set.
				setBlockCount(packet.valueAtIndex(pBlockCount));
			}
			else
				res = false;
		}
		else
			res = false;
		
		return res;
	}
	
	public int blockDataOffset() { return 12 + tagIdLength(); }
}
