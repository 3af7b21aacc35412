package com.mirevex.responses;

import com.mirevex.core.CommandStatus;
import com.mirevex.core.MireVexPacket;

/**
 * Accepts only the exact four-byte empty frame; every other frame fails.
 */
public class SimpleResponse extends MireVexResponse
{
	public boolean initialize(MireVexPacket packet, boolean async)
	{
		boolean res = true;
		
		if (packet == null)
		{
			res = false;
		}
		else
		{
			// typical simple response: cmd, len1, len2, checksum
			// with both lengths zero and the checksum equal to cmd
			if (packet.packetSize() == 4)
			{
				short[] data = packet.data();
				short cmd = data[0];
				short ln1 = data[1];
				short ln2 = data[2];
				short chk = data[3];
				
				if (cmd == chk)
				{
					if (ln1 == 0 && ln2 == 0)
					{
						// Base initialize runs only after the frame checks pass, so a rejected
						// packet leaves the command and packet unset.
						res = super.initialize(packet, async);
						if (res)
							setStatus(CommandStatus.Ok);
					}
					else
						res = false;
				}
				else
					res = false;
			}
			else
				res = false;
		}
		
		return res;
	}
}
