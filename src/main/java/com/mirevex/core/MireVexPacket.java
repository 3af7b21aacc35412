package com.mirevex.core;

import com.mirevex.utilities.CByteArray;

import java.util.Date;

/**
 * Wire layout: byte 0 is the command header, bytes 1 and 2 hold the payload size high byte first,
 * the payload starts at byte 3, and the last byte is the checksum. MIN_PACKET_SIZE is that 4-byte
 * overhead, so a 1-byte payload makes a 5-byte packet.
 */
public class MireVexPacket extends CByteArray
{
	public static final int MIN_PACKET_SIZE = 4;
	
	/* Command response: 0 - successful; non-zero indicates error */
	short _status = 0;
	
	/* Error description */
	String _message;
	
	/* MIREVEX command received or about to be sent to the reader */
	short _command;
	
	/* Set if this is an autonomous packet sent by the MIREVEX reader */
	boolean _async;
	
	/* MIREVEX packet content, if any (may be 'null') */
	CByteArray _info;
	
	/* Time packet was created */
	Date _timeCreated;
	
	/**
	 * Null for packets built by the copy constructor or the (short, boolean) constructor, because
	 * neither of them sets it.
	 */
	public Date timeCreated()
	{
		return _timeCreated;
	}
	
	public MireVexPacket(int len)
	{
		super(len);
		
		_timeCreated = new Date();
	}
	
	public MireVexPacket(int len, short header)
	{
		super(len);
		
		_timeCreated = new Date();
		// Writes only the header into byte 0. The size and checksum bytes stay as allocated until
		// computePayloadSizeAndChecksum runs.
		setCommand(header);
	}
	
	public MireVexPacket(MireVexPacket init)
	{
		super(init != null ? init.data() : null);
		
		if (init != null)
		{
			// A NACK header carries the real command and status inside the payload. Unpacking
			// them overwrites byte 0 of the copy, so header() no longer reads NACK afterwards.
			if (init.header() == CommandIdentifier.NACK)
				initializeFromNackResponse(init);
			else
				setCommand(init.header());
		}
	}
	
	static public final int MAX_PACKET_SIZE = 256;
	/**
	 * 256 - 4 = 252 payload bytes at most.
	 */
	static public final int MAX_PAYLOAD_SIZE = MAX_PACKET_SIZE-4;

	/**
	 * Initializes from an ACK response
	 */
	public MireVexPacket(short command, boolean ph)
	{
		// Only the header is written here. The size and checksum bytes are not computed.
		super(MIN_PACKET_SIZE); // Empty payload
		
		setCommand(command);
	}

	public MireVexPacket(short[] init)
	{
		super(init);
		
		// The command comes from byte 0. Status stays 0, so successful() is true until setStatus
		// is called.
		if (init != null && init.length > 0)
			setCommand(init[0]);
		
		_timeCreated = new Date();
	}
	
	/**
	 * Returns the MIREVEX status code.
	 */
	public short status()
	{
		return _status;
	}
	
	/**
	 * Sets the MIREVEX status code.
	 */
	public void setStatus(short value)
	{
		_status = value;
	}
	
	/**
	 * Returns true if MIREVEX sent a successful response for the command; otherwise returns false
	 */
	public boolean successful()
	{
		return status() == CommandStatus.Ok;
	}
	
	/**
	 * Returns the error description associated with an MIREVEX ACK/NACK
	 */
	public String message()
	{
		return _message;
	}

	/**
	 * Sets the error description associated with an MIREVEX ACK/NACK
	 */
	public void setMessage(String value)
	{
		_message = value;
	}
	
	/**
	 * Returns the MIREVEX command that is represented in the packet
	 */
	public short command()
	{
		return _command;
	}
	
	/**
	 * Sets the MIREVEX command that is represented in the packet
	 */
	public void setCommand(short value)
	{
		_command = value;
		// Keeps byte 0 in step with _command. setHeader changes only the byte, after which
		// header() and command() can differ.
		setValueAtIndex(value, 0);
	}
	
	/**
	 * Returns 'true' if this MIREVEX response arrived without a matching command packet
	 */
	public boolean async()
	{
		return _async;
	}
	
	public void setAsync(boolean value)
	{
		_async = value;
	}
	
	public CByteArray info()
	{
		return _info;
	}
	
	public void setInfo(CByteArray value)
	{
		_info = value;
	}

	/**
	 * Big-endian, using only the low 8 bits of each argument: high 0x01 and low 0x2C give 300.
	 */
	public static int makeWord(short high, short low)
	{
		int x = (high & 0xff) << 8;
		x = x | (low & 0xff);
		return x;
	}
	
	public static int makeWord(short[] buffer, int startIndex)
	{
		int size = 0;

		// Returns 0 when two bytes don't fit from startIndex, and callers can't tell that apart
		// from a real size of 0.
		if (buffer != null && buffer.length >= 2 && startIndex <= buffer.length - 2)
		{
			short high = buffer[startIndex];
			short low = buffer[startIndex + 1];
			size = makeWord(high, low);
		}
		return size;
	}
	
	/**
	 * Writes the low 16 bits of value, high byte first: 300 becomes 0x01, 0x2C. Returns false and
	 * leaves the buffer untouched when two bytes don't fit from startIndex.
	 */
	public static boolean getWord(int value, short[] buffer, int startIndex)
	{
		boolean ok = false;

		if (buffer != null && buffer.length != 0 && startIndex <= buffer.length - 2)
		{
			short b1 = (short)(value & 0xff);
			short b2 = (short)((value >> 8) & 0xff);
			
			buffer[startIndex] = b2;
			buffer[startIndex + 1] = b1;
			
			ok = true;
		}

		return ok;
	}
	
	/**
	 * Returns the payload size field value - the size of the packet data that is echoed back from the command
	 */
	public int payloadSize()
	{
		// Derived from the array length, not read from bytes 1 and 2, so it is correct even before
		// those bytes are filled. A 4-byte packet gives 0.
		return length() - MIN_PACKET_SIZE;
	}
	
	/**
	 * Returns the index within the packet where the command header should be placed
	 */
	public int headerIndex()
	{
		return 0;
	}

	/**
	 * Returns the index  within the packet where the payload size should be placed
	 */
	public int payloadSizeIndex()
	{
		return 1;
	}

	/**
	 * Returns the index within the packet where the payload should start
	 */
	public int payloadIndex()
	{
		return 3;
	}
	
	/**
	 * Returns the index within the packet of the checksum byte (the last byte)
	 */
	public int checksumIndex()
	{
		return length() - 1;
	}
	
	/**
	 * Returns the total size of the packet.
	 * The packet size is the payload size + 4 bytes for the header, payload size, and checksum.	
	 */
	public int packetSize()
	{
		return length();
	}
	
	/**
	 * Returns 'true' if this packet is an autonomous response from the reader (i.e. it is not an ACK/NACK or response from a session command
	 */
	public boolean isAsyncPacket()
	{
		// Detects the 4-byte marker packet, whose header and checksum bytes are both ASYNC_PACKET (0x70). A
		// packet of any other length is never a marker, whatever its header.
		return 
			length() == MIN_PACKET_SIZE && 
				valueAtIndex(headerIndex()) == CommandIdentifier.ASYNC_PACKET &&
					valueAtIndex(checksumIndex()) == CommandIdentifier.ASYNC_PACKET;
	}
	
	/**
	 * Returns the header value; -1 if there is no header (i.e. the packet is invalid)
	 */
	public short header()
	{
		// Byte 0 is returned even for a 1- to 3-byte packet, which has no valid layout.
		return length() == 0 ? (short)-1 : valueAtIndex(0);
	}
	
	public void setHeader(short value)
	{
		if (length() > 0)
			setValueAtIndex(value, 0);
	}
	
	/**
	 * Returns the payload data checksum value; -1 if there is no checksum byte (i.e. the packet is invalid)
	 */
	public short checksum()
	{
		return length() == 0 ? (short)-1 : valueAtIndex(length() - 1);
	}
	
	public void setChecksum(short value)
	{
		if (length() > 0)
			setValueAtIndex(value, length() - 1);
	}
	
	/**
	 * Computes the checksum over all bytes of the packet except the checksum byte
	 */
	public short computeChecksum()
	{
		return computeChecksum(0, packetSize() - 1);
	}
		
	/**
	 * Computes the payload size field value based on the length of the payload data
	 */
	public void computePayloadSizeAndChecksum()
	{
		// The size bytes must be written before the checksum is computed, because the checksum
		// covers bytes 1 and 2. Swapping these two steps leaves a stale checksum.
		short payloadSize = (short)payloadSize();

		getWord(payloadSize, data(), payloadSizeIndex());
		

		short checksum = computeChecksum();
		
		// The checksum always lands in the last byte, so the packet must already have its final
		// length.
		setValueAtIndex(checksum, packetSize() - 1);
	}
	
	protected void initializeFromNackResponse(MireVexPacket packet)
	{
		// The payload holds the command, then the status, then info bytes. A payload size of 5
		// puts the command at byte 3, the status at byte 4, and copies a 3-byte info array from
		// byte 5.
		int payloadSize = packet.payloadSize();
		int infoSize = payloadSize - 2;
		
		// With fewer than 2 payload bytes, command and status keep their prior values, so status
		// stays 0 and the packet reports success.
		if (payloadSize >= 2)
		{
			setCommand(packet.valueAtIndex(packet.payloadIndex()));
			setStatus(packet.valueAtIndex(packet.payloadIndex() + 1));
		}
		
		if (infoSize > 0)
		{
			_info = new CByteArray(infoSize);
			_info.setData(packet.data(), packet.payloadIndex() + 2, infoSize);
		}
	}
	
	/**
	 * Returns 'true' if this packet represents the given command
	 * @param command the command to compare with
	 * @return 'true' if this packet's command equals the command passed; otherwise 'false'
	 */
	public boolean isResponseFor(short command)
	{
		return command() == command;
	}

	//
	// Static member functions
	//
	
	public static MireVexPacket createBytePacket(short command, short val)
	{
		MireVexPacket packet = null;

		// One payload byte at index 3, so 5 bytes in all.
		packet = new MireVexPacket(MIN_PACKET_SIZE + 1, command);

		packet.setValueAtIndex(val, packet.payloadIndex());
		packet.computePayloadSizeAndChecksum();

		return packet;
	}

	public static MireVexPacket createBooleanPacket(short command, boolean val)
	{
		return createBytePacket(command, (short)(val ? 1 : 0));
	}

	public static MireVexPacket createByteArrayPacket(short command, short[] val, int valLen)
	{
		MireVexPacket packet = null;

		// val must hold at least valLen entries, or System.arraycopy throws
		// IndexOutOfBoundsException.
		packet = new MireVexPacket(valLen + MIN_PACKET_SIZE, command);
		System.arraycopy(val, 0, packet.data(), packet.payloadIndex(), valLen);
		packet.computePayloadSizeAndChecksum();

		return packet;
	}

	public static MireVexPacket createGetTagInfoPacket(short[] tagId, short tagIdLen)
	{
		MireVexPacket packet = null;

		// The payload is a length byte followed by the tag ID. An 8-byte ID gives 8 + 4 + 1 = 13
		// bytes.
		packet = new MireVexPacket(tagIdLen + MIN_PACKET_SIZE + 1, CommandIdentifier.GET_TAG_INFO);
		packet.setValueAtIndex(tagIdLen, packet.payloadIndex());
		System.arraycopy(tagId, 0, packet.data(), packet.payloadIndex() + 1, tagIdLen);
		packet.computePayloadSizeAndChecksum();

		return packet;
	}

	public static MireVexPacket createSimpleCommandPacket(short command)
	{
		MireVexPacket packet = null;

		packet = new MireVexPacket(MIN_PACKET_SIZE, command);
		packet.computePayloadSizeAndChecksum();

		return packet;
	}
	
	public static short[] toAscii(String str)
	{
		short[] bytes = null;

		if (str == null)
			bytes = null;
		else
		{
			bytes = new short[str.length()];
			
			for (int n = 0; n < str.length(); n++)
			{
				char c = str.charAt(n);
				// Each char is cast without masking, so characters above 0xFF keep their full
				// value.
				short b = (short)c;
				bytes[n] = b;
			}
		}

		return bytes;
	}

	public static String fromAscii(short[] bytes)
	{
		return bytes == null ? null : fromAscii(bytes, 0, bytes.length);
	}

	public static String fromAscii(short[] bytes, int offset, int len)
	{
		StringBuffer sb;
		
		// An empty array yields null, not an empty string.
		if (bytes == null || bytes.length == 0)
			return null;

		sb = new StringBuffer();

		// offset + len must not exceed bytes.length, or reading bytes[n] throws
		// ArrayIndexOutOfBoundsException.
		for (int n = offset; n < offset + len; n++)
		{
			char c = (char)bytes[n];
			sb.append(c);
		}

		return sb.toString();
	}

	public static MireVexPacket createStringPacket(short command, String str)
	{
		MireVexPacket packet = null;
		short[] convertedStr = toAscii(str);
		int payloadSize = 0;
		short [] targetData = null;

		// str must not be null. toAscii returns null for it, and str.length() then throws here.
		packet = new MireVexPacket(str.length() + MIN_PACKET_SIZE, command);

		payloadSize = packet.payloadSize();
		targetData = packet.data();
		System.arraycopy(convertedStr, 0, targetData, packet.payloadIndex(), payloadSize);

		packet.computePayloadSizeAndChecksum();

		return packet;
	}

	public static MireVexPacket createUShortPacket(short command, int val)
	{
		MireVexPacket packet = null;

		packet = new MireVexPacket(MIN_PACKET_SIZE + 2, command);
		short[] data = packet.data();

		// Only the low 16 bits of val are sent, high byte first.
		getWord(val, data, packet.payloadIndex());
		packet.computePayloadSizeAndChecksum();

		return packet;
	}
	
	public static MireVexPacket createReadBlockPacket(short[] tagId, short tagIdLen, short blockIndex)
	{
		MireVexPacket packet = null;
		short[] data = null;

		// Payload is the ID length, the ID bytes, then the block index. An 8-byte ID gives 14
		// bytes.
		packet = new MireVexPacket(tagIdLen + MIN_PACKET_SIZE + 2, CommandIdentifier.READ_BLOCK);
		data = packet.data();
		packet.setValueAtIndex(tagIdLen, packet.payloadIndex());
		System.arraycopy(tagId, 0, data, packet.payloadIndex() + 1, tagIdLen);
		packet.setValueAtIndex(blockIndex, packet.payloadIndex() + 1 + tagIdLen);
		packet.computePayloadSizeAndChecksum();

		return packet;
	}

	public static MireVexPacket createReadBlocksPacket(short[] tagId, short tagIdLen, short blockIndex, short blockCount)
	{
		MireVexPacket packet = null;
		short[] data;

		// Payload is the ID length, the ID bytes, the block index, then the block count.
		packet = new MireVexPacket(tagIdLen + MIN_PACKET_SIZE + 3, CommandIdentifier.READ_BLOCKS);
		data = packet.data();
		packet.setValueAtIndex(tagIdLen, packet.payloadIndex());
		System.arraycopy(tagId, 0, data, packet.payloadIndex() + 1, tagIdLen);
		packet.setValueAtIndex(blockIndex, packet.payloadIndex() + 1 + tagIdLen);
		packet.setValueAtIndex(blockCount, packet.payloadIndex() + 2 + tagIdLen);
		packet.computePayloadSizeAndChecksum();

		return packet;
	}

	public static MireVexPacket createWriteBlockPacket(short[] tagId, short tagIdLen, short blockIndex, short[] blockData, short blockDataLen)
	{
		MireVexPacket packet = null;
		short[] data;

		// Payload is the ID length, the ID bytes, the block index, then blockDataLen data bytes.
		packet = new MireVexPacket(tagIdLen + MIN_PACKET_SIZE + 2 + blockDataLen, CommandIdentifier.WRITE_BLOCK);
		data = packet.data();
		packet.setValueAtIndex(tagIdLen, packet.payloadIndex());
		System.arraycopy(tagId, 0, data, packet.payloadIndex() + 1, tagIdLen);
		packet.setValueAtIndex(blockIndex, packet.payloadIndex() + 1 + tagIdLen);
		System.arraycopy(blockData, 0, data, packet.payloadIndex() + 2 + tagIdLen, blockDataLen);
		packet.computePayloadSizeAndChecksum();

		return packet;
	}

	public static MireVexPacket createWriteBlocksPacket(short[] tagId, short tagIdLen, short blockIndex, short blockCount, short[] blockData, short blockDataLen)
	{
		MireVexPacket packet = null;
		short[] data;

		// Payload is the ID length, the ID bytes, the block index, the block count, then the block
		// data.
		packet = new MireVexPacket(tagIdLen + MIN_PACKET_SIZE + 3 + blockDataLen, CommandIdentifier.WRITE_BLOCKS);
		data = packet.data();
		packet.setValueAtIndex(tagIdLen, packet.payloadIndex());
		System.arraycopy(tagId, 0, data, packet.payloadIndex() + 1, tagIdLen);
		packet.setValueAtIndex(blockIndex, packet.payloadIndex() + 1 + tagIdLen);
		packet.setValueAtIndex(blockCount, packet.payloadIndex() + 2 + tagIdLen);
		System.arraycopy(blockData, 0, data, packet.payloadIndex() + 3 + tagIdLen, blockDataLen);
		packet.computePayloadSizeAndChecksum();

		return packet;
	}
}
