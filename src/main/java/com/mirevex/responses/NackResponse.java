/*
 * Parses a NACK reply. Payload byte 0 names the failed command, byte 1 becomes the status, and any
 * later bytes are copied into info. isResponseFor matches on the failed command, so a NACK pairs
 * with the command it rejected.
 */
package com.mirevex.responses;

import com.mirevex.core.CommandStatus;
import com.mirevex.core.MireVexPacket;
import com.mirevex.utilities.CByteArray;

public class NackResponse extends MireVexResponse
{
	public short failedCommand() { return _failedCommand; }
	public void setFailedCommand(short value) { _failedCommand = value; }
	public CByteArray info() { return _info; }
	public void setInfo(CByteArray value) { _info = value; }
	public int infoLen() { return _infoLen; }
	public void setInfoLen(int value) { _infoLen = value; }
	
	public boolean isResponseFor(short command) { return failedCommand() == command; }
	
	public boolean initialize(MireVexPacket packet, boolean async)
	{
		super.initialize(packet, async);
		// Status Failed remains only when the payload is too short to carry a code. Otherwise payload
		// byte 1 replaces it.
		setStatus(CommandStatus.Failed);
		
		int payloadSize = packet.payloadSize();

		if (payloadSize >= 2)
		{
			_failedCommand = packet.valueAtIndex(packet.payloadIndex());
			setStatus(packet.data()[packet.payloadIndex() + 1]);
			
			// Example: a 5-byte payload leaves 3 info bytes, taken from payload offset 2.
			_infoLen = payloadSize - 2;
		}
		
		if (_infoLen > 0)
		{
			_info = new CByteArray(_infoLen);
			_info.setData(packet.data(), packet.payloadIndex() + 2, _infoLen);
		}
		
		// True is returned whatever the payload size.
		return true;
	}
	
	short _failedCommand;
	CByteArray _info;
	int _infoLen;
}
