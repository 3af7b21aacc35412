package com.mirevex.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mirevex.ReaderTest;
import com.mirevex.properties.BootloaderVersionProperty;
import com.mirevex.properties.MireVexProperty;
import com.mirevex.properties.TimestampProperty;
import com.mirevex.properties.VersionInfoProperty;
import com.mirevex.responses.BlockResponse;
import com.mirevex.responses.EpcDataResponse;
import com.mirevex.responses.GetBluetoothNameResponse;
import com.mirevex.responses.GetEntryCountResponse;
import com.mirevex.responses.GetEntryResponse;
import com.mirevex.responses.GetStatusResponse;
import com.mirevex.responses.GetTagInfoResponse;
import com.mirevex.responses.NackResponse;
import com.mirevex.responses.ReadTagIdResponse;
import com.mirevex.stubs.StandInReader;
import com.mirevex.utilities.CByteArray;
import com.mirevex.utilities.HexConverter;
import com.mirevex.utilities.ILogger;
import com.mirevex.utilities.Logging;
import com.mirevex.utilities.MireVexTimestamp;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The SDK's jobs, through MireVexSdk and the real API classes, with the stand-in as the reader. */
public class SdkTest extends ReaderTest {
	/**
	 * Eight-byte HF tag ID in hex; reads return it in lowercase.
	 */
	static final String TAG = "E004010012345678";

	static StandInReader.Tag tag(String id, boolean uhf) {
		return new StandInReader.Tag(HexConverter.fromHexString(id), uhf);
	}

	@Test
	public void opensAndClosesASessionByAddress() {
		// Synchronized, as the session callbacks may come from threads other than the test's.
		List<String> events = Collections.synchronizedList(new ArrayList<>());
		sdk.addSessionHandler(new SessionHandler() {
			public void onSessionOpening(MireVexSession s) { events.add("opening"); }
			public void onSessionOpened(MireVexSession s) { events.add("opened"); }
			public void onSessionClosing(MireVexSession s) { events.add("closing"); }
			public void onSessionClosed(MireVexSession s) { events.add("closed"); }
			public void onSessionOpenFailed(MireVexSession s) { events.add("open failed"); }
		});
		int[] bytes = new int[1];
		// Counts every byte received on the session, replies included.
		sdk.androidSession().addDataHandler((data, n) -> bytes[0] += n);
		// Paired devices print as name, a dash, then the address.
		assertEquals("Reader 1 - " + ADDRESS, sdk.getPairedDevices()[0].toString());
		// An address not among the paired devices returns false and fires no session event, as the
		// event list checked at the end shows.
		assertFalse(sdk.connectToDevice("00:00:00:00:00:09"));

		connect();
		sdk.getApi().noOp();
		// A noOp reply is 4 bytes, so a count of 4 means it has come back.
		until(() -> bytes[0] == 4);
		sdk.getApi().disable();
		sdk.getApi().enable();
		sdk.getApi().noOp();
		// 8 is the second noOp reply, heard after disable and then enable.
		until(() -> bytes[0] == 8);
		assertTrue(sdk.close());
		assertFalse(sdk.isSessionOpen());
		reader.switchOn(false);
		sdk.connectToDevice(ADDRESS);
		assertFalse(sdk.isSessionOpen());
		assertEquals(Arrays.asList("opening", "opened", "closing", "closed", "opening", "open failed"), events);
	}

	@Test
	public void readsTagIdsAndHearsUnaskedReadsAndButtonPresses() {
		connect();
		reader.setTag(tag(TAG, false));
		sdk.getApi().readTagId();
		// An asked read is not async, and the ID prints as lowercase hex.
		ReadTagIdResponse asked = reply("readTagIdResponse");
		assertEquals("e004010012345678", asked.rfidTag().toString());
		assertFalse(asked.async());

		reader.setTag(null);
		sdk.getApi().readTagId();
		// With no tag in the field, the read is refused with status 1.
		assertEquals(1, this.<NackResponse>reply("readTagIdFailed").status());

		// A scan the reader starts itself arrives through the same callback as an asked read,
		// marked async.
		reader.scan(HexConverter.fromHexString("0102030405060708"));
		ReadTagIdResponse scanned = reply("readTagIdResponse");
		assertEquals("0102030405060708", scanned.rfidTag().toString());
		assertTrue(scanned.async());
		reader.pressButton();
		// A button press arrives as a plain response whose command is 255.
		assertEquals(255, this.<com.mirevex.responses.MireVexResponse>reply("buttonPressResponse").command());
	}

	@Test
	public void reportsStatusVersionsNameAndPin() {
		connect();
		reader.setBattery(55);
		MireVexCoreApi api = sdk.getApi();
		api.getStatus();
		GetStatusResponse status = reply("getStatusResponse");
		assertEquals(55, status.batteryLevel());
		// The status reply also carries the version numbers that getVersionInfo and
		// getBootloaderVersion report on their own.
		assertEquals("2.1 3.4.0.17", status.hardwareVersion() + " " + status.firmwareVersion());
		api.getVersionInfo();
		assertEquals("3.4.0.17", this.<VersionInfoProperty>reply("getVersionInfoResponse").firmwareVersion());
		api.getBootloaderVersion();
		assertEquals("1.2.0.5", this.<BootloaderVersionProperty>reply("getBootloaderVersionResponse").bootloaderVersion());
		api.setBluetoothName("Dock 7");
		reply("setBluetoothNameResponse");
		api.getBluetoothName();
		assertEquals("Dock 7", this.<GetBluetoothNameResponse>reply("getBluetoothNameResponse").bluetoothName());
		api.setBluetoothPin("4321");
		reply("setBluetoothPinResponse");

		// An empty name and a null PIN are rejected before sending: no command is returned and the
		// count of sent commands stays the same.
		int before = sent.size();
		assertNull(api.setBluetoothName("").commandSent());
		assertNull(api.setBluetoothPin(null).commandSent());
		assertEquals(before, sent.size());
	}

	@Test
	public void getsAndSetsEveryPropertyAndSavesThem() {
		connect();
		MireVexCoreApi api = sdk.getApi();
		MireVexTimestamp time = new MireVexTimestamp((short) 26, (short) 11, (short) 17, (short) 9, (short) 30, (short) 5);
		// Fifteen sets go out back to back without waiting between them.
		api.setRfidTimeout((short) 7);
		api.setBluetoothTimeout((short) 90);
		api.setContinuousScanTimeout((short) 3);
		api.setDeviceTimeout((short) 45);
		api.setConnectedMode(ConnectedMode.READ_BLOCK);
		api.setDisconnectedMode(DisconnectedMode.TAG_STORE);
		api.setRfidProtocol(RfidProtocol.EPC_GEN2);
		api.setBuzzerEnabled(false);
		api.setHoldToScan(true);
		api.setContinuousScanEnabled(true);
		api.setEnforceTimestamp(true);
		api.setConnectToHost(false);
		api.setActionButtonEnabled(false);
		api.setDuplicateElimination(2500);
		api.setTimestamp(time);
		// All fifteen replies must be set callbacks, none refused.
		until(() -> heard.size() == 15);
		assertTrue(heard.toString(), heard.stream().allMatch(h -> h.startsWith("set") && h.endsWith("Response")));

		// Read back in the same order as the sets, each getter found by name through reflection
		// and its reply taken before the next get.
		String[] gets = { "RfidTimeout", "BluetoothTimeout", "ContinuousScanTimeout", "DeviceTimeout", "ConnectedMode", "DisconnectedMode",
				"RfidProtocol", "BuzzerEnabled", "HoldToScan", "ContinuousScanEnabled", "EnforceTimestamp", "ConnectToHost",
				"ActionButtonEnabled", "DuplicateElimination" };
		List<Object> values = new ArrayList<>();
		for (String get : gets) {
			try {
				MireVexCoreApi.class.getMethod("get" + get).invoke(api);
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
			values.add(this.<MireVexProperty>reply("get" + get + "Response").getValue());
		}
		// Enum settings read back as numbers, READ_BLOCK as 4, TAG_STORE as 1 and EPC_GEN2 as 32,
		// and the two-byte duplicate elimination as 2500.
		assertEquals("[7, 90, 3, 45, 4, 1, 32, false, true, true, true, false, false, 2500]", values.toString());
		api.getTimestamp();
		assertEquals(time.toString(), this.<TimestampProperty>reply("getTimestampResponse").timestamp().toString());

		// Protocol 9 is refused with status 82, leaving EPC_GEN2 set.
		api.setRfidProtocol((short) 9);
		assertEquals(82, this.<NackResponse>reply("setRfidProtocolFailed").status());
		// Saving keeps EPC_GEN2; the ISO15693 set after it is undone by loadProperties, so the
		// last get reads 32 again.
		api.saveProperties();
		reply("savePropertiesResponse");
		api.setRfidProtocol(RfidProtocol.ISO15693);
		reply("setRfidProtocolResponse");
		api.loadProperties();
		reply("loadPropertiesResponse");
		api.getRfidProtocol();
		assertEquals(32, this.<MireVexProperty>reply("getRfidProtocolResponse").getValue());
	}

	@Test
	public void readsAndClearsStoredEntries() {
		connect();
		// Stored in order, so the first tag sits at index 0.
		reader.store(HexConverter.fromHexString("0102030405060708"));
		reader.store(HexConverter.fromHexString("AABBCCDD"));
		MireVexCoreApi api = sdk.getApi();
		api.getEntryCount();
		assertEquals(2, this.<GetEntryCountResponse>reply("getEntryCountResponse").entryCount());
		api.getEntry(1);
		// Index 1 is the second stored tag, so indices start at 0.
		assertEquals("aabbccdd", this.<GetEntryResponse>reply("getEntryResponse").rfidTag().toString());
		api.getEntry(2);
		// Index 2 is past the two stored entries and is refused as InvalidIndex, while -1 is
		// rejected without being sent.
		assertEquals(CommandStatus.InvalidIndex, this.<NackResponse>reply("getEntryFailed").status());
		assertNull(api.getEntry(-1).commandSent());
		api.clearEntries();
		reply("clearEntriesResponse");
		api.getEntryCount();
		assertEquals(0, this.<GetEntryCountResponse>reply("getEntryCountResponse").entryCount());
	}

	@Test
	public void controlsTheReader() {
		connect();
		MireVexCoreApi api = sdk.getApi();
		// These five replies must arrive in the order the commands were sent.
		api.noOp();
		api.beep(BeepType.High2Low);
		api.beginCommands();
		api.endCommands(true);
		api.setScanning(true);
		api.turnOnBluetooth();
		until(() -> heard.size() == 5);
		assertEquals("[noOpResponse, beepResponse, beginCommandsResponse, endCommandsResponse, setScanningResponse]", heard.toString());

		api.setRfidProtocol(RfidProtocol.TAGIT);
		reply("setRfidProtocolResponse");
		// No reply is taken for factoryReset; the protocol get after it is the one checked.
		api.factoryReset();
		api.getRfidProtocol();
		assertEquals(1, this.<MireVexProperty>reply("getRfidProtocolResponse").getValue());

		// powerDown ends the session, and a reconnect straight after must not leave one open.
		api.powerDown();
		until(() -> !sdk.isSessionOpen());
		assertFalse(sdk.connectToDevice(ADDRESS) && sdk.isSessionOpen());
	}

	@Test
	public void readsAndWritesHfTagBlocks() throws Exception {
		connect();
		reader.setTag(tag(TAG, false));
		MireVexHfApi hf = sdk.getHfApi();
		// The MSB byte order given here is kept on the tag, as checked after the block reads.
		RfidTag rfid = RfidTag.fromString(TAG, Endianness.Msb);
		hf.getTagInfo(rfid);
		GetTagInfoResponse info = reply("getTagInfoResponse");
		assertEquals("4 x 8", info.bytesPerBlock() + " x " + info.blockCount());
		hf.writeBlock(rfid, (short) 1, new CByteArray("01020304"));
		reply("writeBlockResponse");
		// Two blocks from index 2 take the 8 bytes, 4 each.
		hf.writeBlocks(rfid, (short) 2, (short) 2, new CByteArray("0A0B0C0D0E0F1011"));
		reply("writeBlocksResponse");
		hf.readBlock(rfid, (short) 1);
		assertEquals("01020304", this.<BlockResponse>reply("readBlockResponse").blockData().toString());
		// Blocks 0 to 3: block 0 was never written and reads as zeros, then blocks 1, 2 and 3 as
		// written.
		hf.readBlocks(rfid, (short) 0, (short) 4);
		BlockResponse blocks = reply("readBlocksResponse");
		assertEquals("4 00000000010203040a0b0c0d0e0f1011", blocks.blockCount() + " " + blocks.blockData());
		assertEquals(Endianness.Msb, rfid.byteOrder());

		// Block index and block data are reader properties, set and read back like the others.
		hf.setBlockIndex((short) 3);
		reply("setBlockIndexResponse");
		hf.getBlockIndex();
		assertEquals(3, this.<MireVexProperty>reply("getBlockIndexResponse").getValue());
		hf.setBlockData(new CByteArray("CAFE0001"));
		reply("setBlockDataResponse");
		hf.getBlockData();
		assertEquals("cafe0001", this.<MireVexProperty>reply("getBlockDataResponse").getValue().toString());

		// With another tag in the field, a read addressed to rfid fails.
		reader.setTag(tag("0102030405060708", false));
		hf.readBlock(rfid, (short) 0);
		reply("readBlockFailed");
		int before = sent.size();
		// A null tag, empty data and null block data are all rejected before sending, so nothing
		// more goes out.
		assertNull(hf.getTagInfo(null).commandSent());
		assertNull(hf.writeBlock(rfid, (short) 0, new CByteArray(0)).commandSent());
		assertNull(hf.setBlockData(null).commandSent());
		assertEquals(before, sent.size());
	}

	@Test
	public void readsWritesLocksAndKillsUhfTags() throws Exception {
		connect();
		// The recorder is added again after the mode switch, before any UHF call is made.
		sdk.enableUhfMode();
		sdk.addResponseHandler(recorder());
		reader.setTag(tag("300833B2DDD9014000000000", true));
		MireVexUhfApi uhf = sdk.getUhfApi();
		// Six words from word 2 of the EPC bank are 12 bytes, the whole 24-digit ID.
		uhf.epcRead(EpcMemoryBank.Epc, (short) 2, (short) 6);
		assertEpcData("300833b2ddd9014000000000");
		// Writing a new ID changes what a plain tag ID read returns.
		uhf.epcWriteTagId(RfidTag.fromString("300833B2DDD9014000000042", Endianness.Msb));
		reply("epcWriteTagResponse");
		uhf.readTagId();
		assertEquals("300833b2ddd9014000000042", this.<ReadTagIdResponse>reply("readTagIdResponse").rfidTag().toString());
		// Two words from word 1 of the user bank; reading three back shows the four written bytes
		// and two zero bytes after them.
		uhf.epcWrite(EpcMemoryBank.User, (short) 1, (short) 2, new CByteArray("02AABBCC"));
		reply("epcWriteTagResponse");
		uhf.epcRead(EpcMemoryBank.User, (short) 1, (short) 3);
		assertEpcData("02aabbcc0000");

		// The lock value goes out as the four bytes 00 0c 03 00 checked in ProtocolTest.
		uhf.epcLock(0x000C0300);
		reply("epcLockResponse");
		uhf.epcSetKillPassword(new CByteArray("11223344"));
		reply("epcSetKillPasswordResponse");
		// A kill password one off in its last byte is refused; the right one kills the tag, which
		// then no longer answers a read.
		uhf.epcKill(new CByteArray("11223345"));
		reply("epcKillTagFailed");
		uhf.epcKill(new CByteArray("11223344"));
		reply("epcKillTagResponse");
		uhf.readTagId();
		reply("readTagIdFailed");
	}

	/** A good EPC read carries its data and timestamp, and no tag ID, whatever its first byte. */
	private void assertEpcData(String data) {
		EpcDataResponse read = reply("epcReadTagResponse");
		assertTrue(read.successful());
		assertNull(read.rfidTag());
		assertNotNull(read.timestamp());
		assertEquals(data, read.tagData().toString());
	}

	@Test
	public void recoversFromJunkOnTheLink() {
		connect();
		// Junk, then a status-shaped frame whose last byte, 00, isn't the XOR of the others, both
		// before any request; had either been taken as a reply, the second request below would see
		// 64 instead of 63.
		reader.sendRaw(HexConverter.fromHexString("0A0B0C"));
		reader.sendRaw(HexConverter.fromHexString("230008400201030400001100"));
		reader.setBattery(64);
		sdk.getApi().getStatus();
		assertEquals(64, this.<GetStatusResponse>reply("getStatusResponse").batteryLevel());
		reader.setBattery(63);
		sdk.getApi().getStatus();
		assertEquals(63, this.<GetStatusResponse>reply("getStatusResponse").batteryLevel());
	}

	@Test
	public void logsToTheCallersLogger() {
		// The logger in use is kept and put back in finally, so later tests log as before.
		ILogger before = Logging.getInstance().log();
		List<String> lines = Collections.synchronizedList(new ArrayList<>());
		MireVexCoreApi.setLog(new ILogger() {
			public void debug(String msg) { lines.add("debug " + msg); }
			public void warn(String msg) { lines.add("warn " + msg); }
			public void error(String msg) { lines.add("error " + msg); }
			public void info(String msg) { lines.add("info " + msg); }
			public void trace(String msg) { lines.add("trace " + msg); }
		});
		try {
			connect();
			sdk.getApi().noOp();
			reply("noOpResponse");
			// Traces show the command byte and full hex of what is sent, and the byte count and
			// hex of what is received.
			assertTrue(lines.toString(), lines.contains("trace Sent 00 command (00000000)"));
			assertTrue(lines.toString(), lines.contains("trace Received 4 bytes: 00000000"));
		} finally {
			MireVexCoreApi.setLog(before);
		}
	}
}
