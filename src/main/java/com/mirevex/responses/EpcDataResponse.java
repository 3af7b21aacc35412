/*
 * Parses an EPC data reply. After RfidResponse's pass the tag is dropped, and the payload bytes
 * beyond the first six are copied into tagData, starting at packet index 9.
 */
package com.mirevex.responses;

import com.mirevex.core.CommandStatus;
import com.mirevex.core.MireVexPacket;
import com.mirevex.utilities.CByteArray;

public class EpcDataResponse extends RfidResponse
{
	private static final int PAYLOAD_OFFSET = 9;
	
	public CByteArray tagData() { return _tagData; }
	public void setTagData(CByteArray value) { _tagData = value; }
	
	public boolean initialize(MireVexPacket packet, boolean async)
	{
		super.initialize(packet, async);
		// An EPC data reply holds no tag ID: only the timestamp ahead of the data is kept.
		_rfidTag = null;
		
		int payloadSize = packet.payloadSize();
		setStatus(payloadSize > PAYLOAD_OFFSET - 3 ? CommandStatus.Ok : CommandStatus.InvalidPacket);
		
		if (payloadSize >= (PAYLOAD_OFFSET - 3))
		{
			// Example: a 10-byte payload gives 10 - 6 = 4 data bytes. Exactly six payload bytes
			// give none, so the method returns false.
			int dataLen = payloadSize - (PAYLOAD_OFFSET - 3);
			if (dataLen > 0)
			{
				_tagData = new CByteArray(dataLen);
				
				int copied = _tagData.setData(packet.data(), PAYLOAD_OFFSET, dataLen);
				// True is returned only when the full length was copied.
				if (copied == dataLen)
					return true;
			}
		}
		
		return false;
	}
	
	CByteArray _tagData;
}
