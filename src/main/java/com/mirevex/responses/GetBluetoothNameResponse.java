/*
 * Reads the whole payload as an ASCII name. A NACK, a null packet or an empty payload returns
 * false and keeps any earlier name.
 */
package com.mirevex.responses;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.MireVexPacket;

public class GetBluetoothNameResponse extends MireVexResponse
{
	public String bluetoothName() { return _bluetoothName; }
	public void setBluetoothName(String bluetoothName) { _bluetoothName = bluetoothName; };
	
	public boolean initialize(MireVexPacket packet, boolean async)
	{
		boolean res = true;
		
		// The base result is not used, because the check below also catches a null packet.
		super.initialize(packet, async);
		
		if (packet == null || packet.header() == CommandIdentifier.NACK)
		{
			res = false;
		}
		else
		{
			int payloadSize = packet.payloadSize();
			if (payloadSize > 0)
			{
				_bluetoothName = MireVexPacket.fromAscii(packet.data(), packet.payloadIndex(), payloadSize);
			}
			else
			{
				res = false;
			}
		}
		
		return res;
	}
	
	String _bluetoothName;
}
