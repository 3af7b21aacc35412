/*
 * Frames packets out of received bytes. peekPacket needs a header value the response factory
 * recognises and a two-value payload size, and it copies a packet only once the whole packet has
 * arrived. popNextPacket frames the packet at the head, checks it and removes it. When the head
 * cannot be framed or checked, the bytes stay queued, and recover discards leading bytes up to a
 * chain of valid packets.
 */
package com.mirevex.utilities;

import com.mirevex.core.MireVexPacket;
import com.mirevex.core.PeekResult;
import com.mirevex.responses.MireVexResponse;
import com.mirevex.responses.ResponseFactory;

public class PacketQueue extends ByteQueue
{
	ResponseFactory _responseFactory;
	
	public ResponseFactory responseFactory()
	{
		return _responseFactory;
	}
	
	public PacketQueue(ResponseFactory responseFactory)
	{
		_responseFactory = responseFactory;
	}
	
	public MireVexPacket popNextPacket()
	{
		MireVexPacket packet = peekPacket(0);
		
		if (packet == null)
		{
			// If the buffer holds at least a maximum-size packet and still cannot be framed, its
			// contents are logged as an error; a shorter buffer returns null without logging.
			if (this.count() >= MireVexPacket.MAX_PACKET_SIZE)
			{
				String content = this.toString();
				Logging.getInstance().error("Invalid receive buffer: " + content);
			}	
			
			return null;
		}

		boolean valid = isValidPacket(packet);
		
		// An invalid packet is left in the queue.
		if (valid == false)
		{
			String content = this.toString();
			Logging.getInstance().error("Invalid receive buffer: " + content);
			return null;
		}
		
		int packetSize = packet.packetSize();
		
		int bytesPoped = pop(packetSize);
		
		if (bytesPoped != packetSize)
		{
			Logging.getInstance().warn("Only removed " + bytesPoped + 
					" of " + packetSize + " bytes from the ByteQueue");
		}
		
		return packet;
	}
	
	/**
	 * Returns null when index is out of range, when fewer than four values remain from index, when
	 * the header is not a known response, when the payload size exceeds the maximum, or when the
	 * packet has not fully arrived.
	 */
	public MireVexPacket peekPacket(int index)
	{
		int size = this.count();
		
		if (index < 0 || index >= size)
		{
			return null;
		}
		
		if (size < 4)
		{
			return null;
		}
		
		int len = size - index;
		
		if (len < 4)
		{
			return null;
		}
		
		PeekResult res = new PeekResult();
		
		boolean hasHeader = peek(index, res);
		
		if (hasHeader == false)
		{
			return null;
		}
		
		short header = (short)res.result;

		boolean hasResponse = _responseFactory.hasResponse(header);
		
		if (hasResponse == false)
		{
			return null;
		}
		
		boolean hasPayloadSize1 = peek(index + 1, res);
		
		if (hasPayloadSize1 == false)
		{
			return null;
		}
		
		short payloadSize1 = (short)res.result;

		boolean hasPayloadSize2 = peek(index + 2, res);
		
		if (hasPayloadSize2 == false)
		{
			return null;
		}
		
		short payloadSize2 = (short)res.result;

		int payloadSize = MireVexPacket.makeWord(payloadSize1, payloadSize2);
		
		if (payloadSize > MireVexPacket.MAX_PAYLOAD_SIZE)
		{
			return null;
		}
		
		// With a payload size of 2, the packet spans 2 + MIN_PACKET_SIZE values starting at the
		// header.
		int packetSize = payloadSize + MireVexPacket.MIN_PACKET_SIZE;
		
		if (len < packetSize)
		{
			return null;
		}
		
		MireVexPacket packet = new MireVexPacket(packetSize);
		int bytesRead = peekRange(packet.data(), index, packetSize);
		
		packet.setCommand(header);
		
		if (bytesRead != packetSize)
		{
			Logging.getInstance().warn("Only read " + bytesRead + 
					" of " + packetSize + " bytes of the packet");
			return null;
		}
	
		return packet;
	}
	
	/**
	 * Tries every offset for a valid packet, then walks back from the last one while each earlier
	 * packet ends exactly where the next one begins, and removes everything before the start of
	 * that chain. With valid packets at 3 (size 5), 8 (size 6) and 14, the chain reaches 3 and 3
	 * bytes go. With valid packets at 1 (size 5) and 8, 1 + 5 is not 8, so the walk stops at 8 and
	 * 8 bytes go.
	 */
	public int recover()
	{	
		Logging.getInstance().trace("Tring to recover the PacketQueue");
		
		int removed = 0;
		
		int count = this.count();
		int i;
		
		if (count < 4)
		{
			return 0;
		}
		
		int[] validPacketIndicies = new int[256];
		MireVexPacket[] validPackets = new MireVexPacket[256];
		int validPacketCount = 0;
		
		for (i = 0; i < count; i++)
		{
			MireVexPacket p = peekPacket(i);
			
			if (p != null)
			{
				boolean valid = isValidPacket(p);
				
				if (valid)
				{
					validPacketIndicies[validPacketCount] = i;
					validPackets[validPacketCount] = p;
					validPacketCount++;
				}
			}
		}
		
		if (validPacketCount == 0)
		{
			return 0;
		}
		
		int index = validPacketIndicies[validPacketCount - 1];
		
		Logging.getInstance().trace("Last valid packet index: " + index);
		
		for (i = validPacketCount - 1; i > 0; i--)
		{
			MireVexPacket p = validPackets[i - 1];
			
			int currentIndex = validPacketIndicies[i];
			int previousIndex = validPacketIndicies[i - 1];
			int packetLength = p.packetSize();
			
			int computedCurrentIndex = previousIndex + packetLength;
			
			if (computedCurrentIndex != currentIndex)
			{
				index = currentIndex;
				
				Logging.getInstance().error("Computed index " + 
						computedCurrentIndex +
						" != current index " +
						currentIndex);
				
				break;
			}
			else
			{
				index = previousIndex;
			}
		}
		
		Logging.getInstance().trace("Using packet found at index " + 
				index);
		
		if (index > 0)
		{
			CByteArray bytesRemoved = new CByteArray(index);
			peekRange(bytesRemoved, 0, index);
			String bytesRemovedHex = bytesRemoved.toString();
			
			removed = pop(index);
			
			Logging.getInstance().warn("Removed " + removed + 
					" invalid bytes to recover the PacketQueue: " + bytesRemovedHex);
		}
		
		return removed;
	}
				
	/**
	 * Async packets pass with no response or checksum check; any other packet needs a response
	 * from the factory and a stored checksum equal to the computed one.
	 */
	public boolean isValidPacket(MireVexPacket packet)
	{
		if (packet == null)
		{
			return false;
		}
		
		if (packet.isAsyncPacket())
		{
			return true;
		}
		
		MireVexResponse response = _responseFactory.getResponse(packet, false);
		
		if (response == null)
		{
			return false;
		}
		
		short computedCrc = packet.computeChecksum();
		short crc = packet.checksum();
		
		if (crc != computedCrc)
		{
			Logging.getInstance().error("CRC " + crc + 
					" does not match computed CRC " + computedCrc);
			return false;
		}
		
		return true;
	}
}
