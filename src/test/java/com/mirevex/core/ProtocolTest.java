/*
 * Checks the wire protocol without a reader: how commands are framed into bytes, which replies and
 * refusals a command accepts as its own, how the command queue finds the command a reply answers,
 * and how properties turn values into set requests and parse them back. Replies are built by
 * packet(), which frames a header and payload the way the asserted command bytes show, and by
 * reply(), which initializes a response object from such a packet. The last test pushes raw bytes
 * through a session subclass into the real API, so reassembly of split replies and recovery from
 * junk and bad checksums are checked end to end.
 */
package com.mirevex.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mirevex.commands.EpcLockCommand;
import com.mirevex.commands.GetEntryCommand;
import com.mirevex.commands.GetPropertyCommand;
import com.mirevex.commands.MireVexCommand;
import com.mirevex.commands.NoOpCommand;
import com.mirevex.commands.ReadBlocksCommand;
import com.mirevex.commands.ReadTagIdCommand;
import com.mirevex.commands.SetBluetoothNameCommand;
import com.mirevex.commands.SetPropertyCommand;
import com.mirevex.commands.WriteBlockCommand;
import com.mirevex.properties.BlockDataProperty;
import com.mirevex.properties.BootloaderVersionProperty;
import com.mirevex.properties.BuzzerEnabledProperty;
import com.mirevex.properties.DuplicateEliminationProperty;
import com.mirevex.properties.MireVexProperty;
import com.mirevex.properties.PropertyFactory;
import com.mirevex.properties.RfidTimeoutProperty;
import com.mirevex.properties.TimestampProperty;
import com.mirevex.properties.UShortProperty;
import com.mirevex.properties.VersionInfoProperty;
import com.mirevex.responses.GetStatusResponse;
import com.mirevex.responses.MireVexResponse;
import com.mirevex.responses.NackResponse;
import com.mirevex.responses.SetPropertyResponse;
import com.mirevex.responses.SimpleResponse;
import com.mirevex.utilities.CByteArray;
import com.mirevex.utilities.CommandQueue;
import com.mirevex.utilities.GetPropertyClassInfo;
import com.mirevex.utilities.HexConverter;
import com.mirevex.utilities.MireVexTimestamp;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The rules the jobs rest on: packet framing, matching replies to commands, property encodings. */
public class ProtocolTest {
	/**
	 * Packets print as lowercase hex of every byte, from header through checksum, which is what
	 * the framing asserts compare.
	 */
	static String hex(MireVexPacket p) {
		return p.toString();
	}

	/** A packet from its header and payload, with its size and checksum worked out here. */
	static MireVexPacket packet(int header, int... payload) {
		// Frame layout is header, a byte left at zero, payload length, payload, then checksum, so
		// four bytes more than the payload; packet(8, 0, 5) gives 08 00 02 00 05 0f.
		short[] data = new short[payload.length + 4];
		data[0] = (short) header;
		data[2] = (short) payload.length;
		for (int i = 0; i < payload.length; i++)
			data[3 + i] = (short) payload[i];
		// The checksum is the XOR of every byte before it, 8 ^ 0 ^ 2 ^ 0 ^ 5 = 0x0f in the example
		// above; the loop stops short of the last byte, which starts at zero, so it never XORs
		// into itself.
		for (int i = 0; i < data.length - 1; i++)
			data[data.length - 1] ^= data[i];
		return new MireVexPacket(data);
	}

	/**
	 * The second argument is false here; the queue test passes true for a reply it calls unasked,
	 * which then matches no command.
	 */
	static <T extends MireVexResponse> T reply(T response, MireVexPacket packet) {
		response.initialize(packet, false);
		return response;
	}

	@Test
	public void commandsAreFramedWithSizeAndChecksum() {
		assertEquals("00000000", hex(new NoOpCommand()));
		assertEquals("01000001", hex(new ReadTagIdCommand()));
		// 300 goes out big-endian as 01 2c after the zero byte and size 02, and the checksum is
		// 0x61 ^ 0x02 ^ 0x01 ^ 0x2c = 0x4e.
		assertEquals("610002012c4e", hex(new GetEntryCommand(300)));
		assertEquals("0800030005030d", hex(new SetPropertyCommand((short) 5, new short[] { 3 })));
		// The name's characters go out as their byte values, 'A' = 0x41 and 'B' = 0x42.
		assertEquals("420002414243", hex(new SetBluetoothNameCommand("AB")));
		// A tag ID goes out prefixed by its length, 02 01 02 here and 01 09 in the write below,
		// where the four data bytes follow the 03 with no length of their own.
		assertEquals("130005020102030410", hex(new ReadBlocksCommand(new short[] { 1, 2 }, (short) 3, (short) 4)));
		assertEquals("150007010903aabbccdd19", hex(new WriteBlockCommand(new short[] { 9 }, (short) 3, new short[] { 0xAA, 0xBB, 0xCC, 0xDD })));
		// Lock bytes are the int's four bytes, most significant first, so -1 gives all ones.
		assertEquals("000c0300", HexConverter.toHexString(EpcLockCommand.getLockBytes(0x000C0300)));
		assertEquals("ffffffff", HexConverter.toHexString(EpcLockCommand.getLockBytes(-1)));
		short[] word = new short[2];
		MireVexPacket.getWord(300, word, 0);
		assertEquals(300, MireVexPacket.makeWord(word, 0));
		// An odd count of hex digits yields an empty array, not a partial one.
		assertEquals(0, new CByteArray("ABC").length());
	}

	@Test
	public void repliesAndRefusalsMatchTheirCommands() {
		SetPropertyCommand set = new SetPropertyCommand((short) 5, new short[] { 3 });
		// A property-set reply carries 0 then the property ID, and it answers this command only
		// when that ID, 5, matches.
		assertTrue(set.isValidResponse(reply(new SetPropertyResponse(), packet(8, 0, 5))));
		assertFalse(set.isValidResponse(reply(new SetPropertyResponse(), packet(8, 0, 6))));
		// A refusal (header 31) carries the refused command (8), a status (82), then 0 and the
		// property ID; both command and property must match, as the next two lines show by
		// changing each in turn.
		assertTrue(set.isValidResponse(reply(new NackResponse(), packet(31, 8, 82, 0, 5))));
		assertFalse(set.isValidResponse(reply(new NackResponse(), packet(31, 8, 82, 0, 6))));
		assertFalse(set.isValidResponse(reply(new NackResponse(), packet(31, 9, 82, 0, 5))));

		// Maps property ID 9 to its class; the command's name, asserted next, names that mapped
		// property, and the factory's replies are built from it.
		GetPropertyClassInfo properties = new GetPropertyClassInfo();
		properties.addResponseMap(9, RfidTimeoutProperty.class);
		GetPropertyCommand get = new GetPropertyCommand((short) 9, new PropertyFactory(properties));
		assertEquals("Get RFID Timeout Property", get.name);
		// A get reply, header 9, carries 0, the property ID and the value: here ID 9 and value 7.
		assertTrue(get.isValidResponse(properties.getResponse(packet(9, 0, 9, 7), false)));
		assertTrue(get.isValidResponse(reply(new NackResponse(), packet(31, 9, 81, 0, 9))));
		// A refusal without the 0 and property ID bytes can't be tied to the property, so it is
		// not accepted.
		assertFalse(get.isValidResponse(reply(new NackResponse(), packet(31, 9, 81))));

		NoOpCommand noOp = new NoOpCommand();
		ReadTagIdCommand read = new ReadTagIdCommand();
		assertTrue(noOp.isValidResponse(reply(new SimpleResponse(), packet(0))));
		// A refusal of command 1 is not taken by the no-op command, whose header is 0.
		assertFalse(noOp.isValidResponse(reply(new NackResponse(), packet(31, 1, 1))));
		CommandQueue queue = new CommandQueue();
		queue.push(noOp);
		queue.push(read);
		// GetCommand passes over the no-op pushed first and returns the queued command the refusal
		// names.
		assertSame(read, queue.GetCommand(reply(new NackResponse(), packet(31, 1, 1))));
		MireVexResponse unasked = new MireVexResponse();
		// true marks this reply as unasked, and the queue gives no command for it even though a
		// read-tag-ID command is waiting.
		unasked.initialize(packet(1), true);
		assertNull(queue.GetCommand(unasked));
	}

	@Test
	public void propertiesEncodeAndParseTheirValues() {
		// Set requests are header 8 with payload 0, property ID, value; RFID timeout is ID 9, so 7
		// frames as 00 09 07 with checksum 08 ^ 03 ^ 09 ^ 07 = 05.
		assertEquals("08000300090705", hex(new RfidTimeoutProperty().buildSetRequest(7)));
		// A boolean goes out as one byte, true as 01.
		assertEquals("0800030007010d", hex(new BuzzerEnabledProperty().buildSetRequest(true)));
		// Duplicate elimination takes two bytes big-endian, 2500 = 0x09c4, so the size is 4.
		assertEquals("080004000209c4c3", hex(new DuplicateEliminationProperty().buildSetRequest(2500)));
		MireVexTimestamp time = new MireVexTimestamp((short) 26, (short) 11, (short) 17, (short) 9, (short) 30, (short) 5);
		// Size 8 is the 0 and ID 3 plus the six timestamp fields; only these first five bytes are
		// compared.
		assertEquals("0800080003", hex(new TimestampProperty().buildSetRequest(time)).substring(0, 10));
		// A value of the wrong type yields no request rather than an exception.
		assertNull(new TimestampProperty().buildSetRequest("now"));

		assertEquals(7, reply(new RfidTimeoutProperty(), packet(9, 0, 9, 7)).value());
		// Value bytes 0x09 0xc4 parse back to 2500, and the generic two-byte property given ID 2
		// reads them the same way.
		assertEquals(2500, reply(new DuplicateEliminationProperty(), packet(9, 0, 2, 0x09, 0xC4)).value());
		assertEquals(2500, reply(new UShortProperty((short) 2), packet(9, 0, 2, 0x09, 0xC4)).value());
		assertEquals(10, new BlockDataProperty().getPacketSize(new CByteArray("CAFE0001")));
		assertEquals(time.toString(), reply(new TimestampProperty(), packet(9, 0, 3, 26, 11, 17, 9, 30, 5)).timestamp().toString());
		Calendar afternoon = Calendar.getInstance();
		// Calendar months count from zero, so this 11 matches the 11 in the timestamps, and the
		// last assert shows a timestamp's year counts from 2000.
		afternoon.set(2026, 11, 17, 15, 30, 5);
		assertEquals(15, new MireVexTimestamp(afternoon.getTime()).hour());
		assertEquals(afternoon.getTime().toString(), new MireVexTimestamp((short) 26, (short) 11, (short) 17, (short) 15, (short) 30, (short) 5).toString());
		VersionInfoProperty version = reply(new VersionInfoProperty(), packet(9, 0, 23, 2, 1, 3, 4, 0, 1, 2));
		// Version info, ID 23, reads hardware from two bytes (2.1) and firmware from four fields
		// whose last takes two bytes, 0x01 0x02 = 258.
		assertEquals("2.1 3.4.0.258", version.hardwareVersion() + " " + version.firmwareVersion());
		// The bootloader version, ID 24, likewise ends in a two-byte field, 0x00 0x05 = 5.
		assertEquals("1.2.0.5", reply(new BootloaderVersionProperty(), packet(9, 0, 24, 1, 2, 0, 0, 5)).bootloaderVersion());
		assertEquals(5, MireVexProperty.getPropertyIdentifier(reply(new NackResponse(), packet(31, 8, 82, 0, 5))));
		// The refusal of command 1 with status 1 gives 255, even though 0 and 5 follow as in the
		// property-set refusal above.
		assertEquals(255, MireVexProperty.getPropertyIdentifier(reply(new NackResponse(), packet(31, 1, 1, 0, 5))));
	}

	/** A session that takes every write and is fed replies by hand. */
	static class FedSession extends MireVexSession {
		/**
		 * Reporting the session open and every write complete lets the API send with no link
		 * behind it.
		 */
		@Override
		public boolean isOpen() {
			return true;
		}

		@Override
		public int write(short[] bytes) {
			return bytes.length;
		}

		/**
		 * Joins the packets' bytes and hands them over in one onDataReceived call, so several
		 * packets, or junk and a packet, arrive as a single chunk.
		 */
		void feed(MireVexPacket... packets) {
			List<Short> bytes = new ArrayList<>();
			for (MireVexPacket p : packets)
				for (short b : p.data())
					bytes.add(b);
			short[] data = new short[bytes.size()];
			for (int i = 0; i < data.length; i++)
				data[i] = bytes.get(i);
			onDataReceived(data, data.length);
		}
	}

	@Test
	public void processorRecoversFromSplitRepliesJunkAndBadChecksums() {
		FedSession session = new FedSession();
		MireVexCoreApi api = new MireVexCoreApi(session);
		List<Integer> levels = new ArrayList<>();
		ResponseHandler handler = new ResponseHandler() {
			@Override
			public void getStatusResponse(MireVexCommand command, GetStatusResponse response) {
				levels.add((int) response.batteryLevel());
			}
		};
		// Status reply: header 35, battery level first (64), then the version bytes, twelve bytes
		// in all once framed.
		MireVexPacket status = packet(35, 64, 2, 1, 3, 4, 0, 0, 17);
		api.getStatus(handler);
		// The reply is split after its fifth byte and must be reassembled before the handler hears
		// 64.
		session.feed(new MireVexPacket(java.util.Arrays.copyOfRange(status.data(), 0, 5)));
		session.feed(new MireVexPacket(java.util.Arrays.copyOfRange(status.data(), 5, 12)));
		api.getStatus(handler);
		// Two junk bytes ahead of a whole reply must be skipped to find it.
		session.feed(new MireVexPacket(new short[] { 0x0A, 0x0B }), packet(35, 63, 2, 1, 3, 4, 0, 0, 17));
		MireVexPacket broken = packet(35, 62, 2, 1, 3, 4, 0, 0, 17);
		// Spoiling the checksum makes this reply, level 62, be dropped, while the good one behind
		// it in the same chunk still arrives.
		broken.setChecksum((short) 0x55);
		api.getStatus(handler);
		session.feed(broken, packet(35, 61, 2, 1, 3, 4, 0, 0, 17));
		// 62 never reaches the handler, and the other levels arrive in the order fed.
		assertEquals("[64, 63, 61]", levels.toString());
	}
}
