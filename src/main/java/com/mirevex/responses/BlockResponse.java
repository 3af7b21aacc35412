/*
 * Extracts one data block from an RFID reply, placed after the tag ID that RfidResponse parsed.
 * The block index sits just past the tag ID. The block bytes run from blockDataOffset up to the
 * byte before the packet's last one. Subclasses move the data start by overriding blockDataOffset,
 * which initialize reaches through dynamic dispatch.
 */
package com.mirevex.responses;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.MireVexPacket;
import com.mirevex.utilities.CByteArray;

public class BlockResponse extends RfidResponse
{
	public CByteArray blockData() { return _blockData; }
	public void setBlockData(CByteArray blockData) { _blockData = blockData; }
	public short blockCount() { return _blockCount; }
	public void setBlockCount(short blockCount) { _blockCount = blockCount; }
	public short blockIndex() { return _blockIndex; }
	public void setBlockIndex(short blockIndex) { _blockIndex = blockIndex; }
	public int blockDataLen() { return _blockDataLen; }
	public void setBlockDataLen(int blockDataLen) { _blockDataLen = blockDataLen; }
	
	public boolean initialize(MireVexPacket packet, boolean async)
	{
		boolean res = true;
		
		// The base result is ignored. If no tag was parsed, tagIdLength gives 0, so the offsets
		// fall back to the shortest layout.
		super.initialize(packet, async);
		
		if (packet != null && packet.header() != CommandIdentifier.NACK)
		{
			short[] data = packet.data();
			
			if (packet.payloadSize() >= 8 && data != null)
			{
				int pBlockIndex = packet.payloadIndex() + 7 + tagIdLength();
				_blockIndex = packet.valueAtIndex(pBlockIndex);
				
				int offset = blockDataOffset();
				// Example: with a 4-byte tag ID the offset is 15, so a packet length of 20 gives
				// 20 - 15 - 1 = 4 data bytes and excludes the final byte.
				int dataLen = packet.length() - offset - 1;
				
				if (dataLen > 0)
				{
					_blockCount = 1;
					_blockDataLen = dataLen;
					_blockData = new CByteArray(dataLen);
					_blockData.setData(data, offset, dataLen);
				}
				else
					res = false;
			}
			else
				res = false;
		}
		else
			res = false;
		
		return res;
	}
	
	public int blockDataOffset() { return 11 + tagIdLength(); }
	
	short _blockIndex;
	short _blockCount;
	int _blockDataLen;
	CByteArray _blockData;
}
