/*
 * Shared parsing for RFID replies: a timestamp at packet index 3, a tag ID length at index 9, and
 * the tag ID bytes from index 10. Subclasses call initialize first and then locate their own
 * fields with tagIdLength, which is 0 when no tag was parsed.
 */
package com.mirevex.responses;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.CommandStatus;
import com.mirevex.core.MireVexPacket;
import com.mirevex.core.RfidTag;
import com.mirevex.utilities.MireVexTimestamp;

public class RfidResponse extends MireVexResponse
{
	// Constants
	private static final int TIMESTAMP_INDEX = 3;
	/**
	 * This is an absolute packet index, unlike the payload-relative offsets that subclasses use.
	 */
	private static final int TAG_ID_LEN_INDEX = 9;
	
	
	public RfidTag rfidTag() { return _rfidTag; }
	public void setRfidTag(RfidTag value) { _rfidTag = value; }
	public MireVexTimestamp timestamp() { return _timestamp; }
	public void setTimestamp(MireVexTimestamp timestamp) { _timestamp = timestamp; }
	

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
			// At least 7 payload bytes are needed to reach the length byte. Shorter payloads set
			// status InvalidPacket and fail.
			if (packet.payloadSize() >= 6 + 1)
			{
				_timestamp = MireVexTimestamp.fromByteArray(packet.data(), TIMESTAMP_INDEX);
				_tagIdLen = packet.valueAtIndex(TAG_ID_LEN_INDEX);
				
				// Example: a tag ID length of 8 needs a payload of at least 15 bytes. Otherwise
				// the status becomes InvalidPacket and the tag keeps its earlier value.
				if (packet.payloadSize() >= _tagIdLen + 7)
				{
					_rfidTag = RfidTag.fromByteArray(packet.data(), TAG_ID_LEN_INDEX + 1, _tagIdLen, 1);
					_rfidTag.setByteOrder(0);
				}
				else
				{
					setStatus(CommandStatus.InvalidPacket);
					res = false;
				}
			}
			else
			{
				setStatus(CommandStatus.InvalidPacket);
				res = false;
			}
		}
		
		return res;
	}
	
	public int tagIdLength() { return _rfidTag != null ? _rfidTag.tagIdLength() : 0; }
	
	RfidTag _rfidTag;
	MireVexTimestamp _timestamp;
	short _tagIdLen;
}
