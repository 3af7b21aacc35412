/*
 * Reads the block size and the block count that follow the tag ID parsed by RfidResponse, at
 * payload offsets 7 and 8 plus the tag ID length. A NACK or a null packet returns false and keeps
 * the earlier values.
 */
package com.mirevex.responses;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.MireVexPacket;

public class GetTagInfoResponse extends RfidResponse
{
	public short bytesPerBlock() { return _bytesPerBlock; }
	public void setBytesPerBlock(short value) { _bytesPerBlock = value; }
	public short blockCount() { return _blockCount; }
	public void setBlockCount(short value) { _blockCount = value; }
	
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
			_bytesPerBlock = packet.valueAtIndex(packet.payloadIndex() + 7 + tagIdLength());
			_blockCount = packet.valueAtIndex(packet.payloadIndex() + 8 + tagIdLength());
		}
		
		return res;
	}
	
	short _bytesPerBlock;
	short _blockCount;
}
