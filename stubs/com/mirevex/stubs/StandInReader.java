/*
 * A stand-in for a MIREVEX Bluetooth RFID reader, for the tests and the start; not part of the
 * product. The reader is a device and is not rebuilt: this plays one over the Bluetooth socket
 * that Robolectric gives the app (ShadowBluetoothSocket's pipes), answering each command from its
 * own state in the wire layout that the SDK's responses and properties parse.
 */
package com.mirevex.stubs;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.CommandStatus;
import com.mirevex.core.ConnectedMode;
import com.mirevex.core.DisconnectedMode;
import com.mirevex.core.MireVexPacket;
import com.mirevex.core.PropertyIdentifier;
import com.mirevex.core.RfidProtocol;
import com.mirevex.utilities.CByteArray;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class StandInReader implements Runnable {
	static final Map<String, StandInReader> readers = new ConcurrentHashMap<>();

	/** A tag in the reader's field: HF blocks, or UHF memory banks (bank 1 holds CRC, PC, EPC). */
	public static class Tag {
		final boolean uhf;
		final short[] hfId;
		final short[][] memory;
		boolean killed;
		long lockBits;

		public Tag(short[] id, boolean uhf) {
			this.uhf = uhf;
			hfId = uhf ? null : id.clone();
			if (uhf) {
				short[] epc = new short[4 + id.length];
				epc[2] = (short)((id.length / 2) << 3);
				System.arraycopy(id, 0, epc, 4, id.length);
				memory = new short[][] { new short[8], epc, new short[8], new short[16] };
			} else {
				memory = new short[8][4];
			}
		}

		/** The tag ID, most significant byte first. A UHF tag's ID is its EPC. */
		public short[] id() {
			return uhf ? Arrays.copyOfRange(memory[1], 4, memory[1].length) : hfId;
		}
	}

	public final String address;
	String name;
	String pin = "0000";
	volatile boolean on = true;
	volatile int battery = 100;
	final short[] status = { 2, 1, 3, 4, 0, 0, 17 };
	final short[] bootloader = { 1, 2, 0, 0, 5 };
	Map<Integer, short[]> properties = defaults();
	Map<Integer, short[]> saved = defaults();
	final List<short[]> entries = new ArrayList<>();
	volatile Tag tag;

	private volatile BluetoothSocket link;
	private final ConcurrentLinkedQueue<short[]> outbox = new ConcurrentLinkedQueue<>();
	private volatile boolean dropAfterSend;

	StandInReader(String name, String address) {
		this.name = name;
		this.address = address;
	}

	/** Pairs a reader with the phone: a bonded device with its name and address. */
	public static StandInReader pair(String name, String address) {
		StandInReader reader = new StandInReader(name, address);
		readers.put(address, reader);
		BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
		((ShadowBluetoothDevice) Shadow.extract(device)).setName(name);
		ShadowBluetoothAdapter adapter = Shadow.extract(BluetoothAdapter.getDefaultAdapter());
		Set<BluetoothDevice> bonded = new HashSet<>(BluetoothAdapter.getDefaultAdapter().getBondedDevices());
		bonded.add(device);
		adapter.setBondedDevices(bonded);
		adapter.setEnabled(true);
		return reader;
	}

	public static StandInReader at(String address) {
		return readers.get(address);
	}

	/** Called as the app makes a socket to this address: serve it, or make its connect fail. */
	static void socketCreated(String address, BluetoothSocket socket) {
		StandInReader reader = readers.get(address);
		if (reader == null || !reader.on) {
			// Robolectric's socket throws the connect exception set on it once it is closed.
			((ShadowBluetoothSocket) Shadow.extract(socket)).setConnectException(new IOException("No reader answers at " + address));
			try {
				socket.close();
			} catch (IOException e) {
				// Closed already.
			}
			return;
		}
		reader.link = socket;
		reader.outbox.clear();
		new Thread(reader, "Reader " + address).start();
	}

	static Map<Integer, short[]> defaults() {
		Map<Integer, short[]> p = new HashMap<>();
		short[][] values = { { 0 }, { 0 }, { 0, 0 }, timestampNow(), { 0 }, { 1 }, { 1 }, { 1 }, { 30 }, { 2 }, { 60 },
				{ 5 }, { 0 }, { 0, 0, 0, 0 } };
		for (int i = 0; i < values.length; i++)
			p.put(i, values[i]);
		p.put(25, new short[] { 0 });
		p.put(32, new short[] { 1 });
		p.put(33, new short[] { 1 });
		return p;
	}

	/** Year since 2000, month from 0, day, hour, minute and second, as MireVexTimestamp holds them. */
	static short[] timestampNow() {
		Calendar c = Calendar.getInstance();
		return new short[] { (short)(c.get(Calendar.YEAR) - 2000), (short)c.get(Calendar.MONTH), (short)c.get(Calendar.DAY_OF_MONTH),
				(short)c.get(Calendar.HOUR_OF_DAY), (short)c.get(Calendar.MINUTE), (short)c.get(Calendar.SECOND) };
	}

	// What a person does with the reader

	public void setTag(Tag tag) {
		this.tag = tag;
	}

	public void setBattery(int level) {
		battery = level;
	}

	public void store(short[] id) {
		synchronized (entries) {
			entries.add(rfid(id, (short)0));
		}
	}

	/** The reader reads a tag and sends it unasked: the marker packet, then the tag ID. */
	public void scan(short[] id) {
		send(CommandIdentifier.ASYNC_PACKET);
		send(CommandIdentifier.GET_TAG_ID, rfid(id));
	}

	public void pressButton() {
		send(CommandIdentifier.BUTTON);
	}

	public void sendRaw(short[] bytes) {
		if (link != null)
			outbox.add(bytes);
	}

	public void switchOn(boolean on) {
		this.on = on;
		if (!on)
			dropLink();
	}

	/** The link drops: the phone's Bluetooth stack tells the app with ACL_DISCONNECTED. */
	public void dropLink() {
		if (link == null)
			return;
		link = null;
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		intent.putExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address));
		context.sendBroadcast(intent);
	}

	// The link

	@Override
	public void run() {
		BluetoothSocket socket = link;
		ShadowBluetoothSocket shadow = Shadow.extract(socket);
		InputStream fromApp = shadow.getOutputStreamSink();
		OutputStream toApp = shadow.getInputStreamFeeder();
		List<Short> received = new ArrayList<>();
		try {
			for (int wait = 0; !socket.isConnected(); wait++) {
				if (wait > 5000 || link != socket)
					return;
				Thread.sleep(1);
			}
			while (link == socket && socket.isConnected()) {
				while (fromApp.available() > 0)
					received.add((short)fromApp.read());
				while (received.size() >= 4 && received.size() >= 4 + ((received.get(1) << 8) | received.get(2))) {
					short[] packet = new short[4 + ((received.get(1) << 8) | received.get(2))];
					for (int i = 0; i < packet.length; i++)
						packet[i] = received.remove(0);
					try {
						answer(packet);
					} catch (IndexOutOfBoundsException | IllegalArgumentException e) {
						nack(packet[0], CommandStatus.Error);
					}
				}
				for (short[] out; (out = outbox.poll()) != null;) {
					byte[] bytes = new byte[out.length];
					for (int i = 0; i < out.length; i++)
						bytes[i] = (byte)out[i];
					toApp.write(bytes);
					toApp.flush();
				}
				if (dropAfterSend) {
					dropAfterSend = false;
					switchOn(false);
				}
				Thread.sleep(1);
			}
		} catch (IOException | InterruptedException e) {
			// The pipe broke: the app closed the link.
		}
		if (link == socket)
			link = null;
	}

	/** A reply: header, payload size (high byte first), payload, XOR checksum of all before it. */
	void send(int header, short... payload) {
		short[] packet = new short[payload.length + 4];
		packet[0] = (short)header;
		packet[1] = (short)(payload.length >> 8);
		packet[2] = (short)(payload.length & 0xFF);
		System.arraycopy(payload, 0, packet, 3, payload.length);
		packet[packet.length - 1] = CByteArray.computeChecksum(packet, 0, packet.length - 1);
		sendRaw(packet);
	}

	void nack(int command, int status, short... info) {
		send(CommandIdentifier.NACK, concat(new short[] { (short)command, (short)status }, info));
	}

	static short[] concat(short[]... parts) {
		int n = 0;
		for (short[] p : parts)
			n += p.length;
		short[] all = new short[n];
		n = 0;
		for (short[] p : parts) {
			System.arraycopy(p, 0, all, n, p.length);
			n += p.length;
		}
		return all;
	}

	static short[] reversed(short[] id) {
		short[] r = id.clone();
		CByteArray.reverse(r);
		return r;
	}

	/** A tag reply's payload: the reader's timestamp, the ID's length, the ID least significant byte first, then extra. */
	short[] rfid(short[] id, short... extra) {
		return concat(properties.get(3), new short[] { (short)id.length }, reversed(id), extra);
	}

	static int word(short[] data, int index) {
		return (data[index] << 8) | data[index + 1];
	}

	/** The tag in the field, if it has the ID the command names (length, then the ID least significant byte first). */
	Tag hfTag(short[] in) {
		Tag t = tag;
		if (t == null || t.uhf || in.length < 1 || in.length < 1 + in[0])
			return null;
		return Arrays.equals(reversed(Arrays.copyOfRange(in, 1, 1 + in[0])), t.id()) ? t : null;
	}

	static short[] blocks(Tag t, int index, int count) {
		short[] data = new short[0];
		for (int i = index; i < index + count; i++)
			data = concat(data, t.memory[i]);
		return data;
	}

	static void writeBlocks(Tag t, int index, short[] data) {
		for (int i = 0; i < data.length / 4; i++)
			t.memory[index + i] = Arrays.copyOfRange(data, i * 4, i * 4 + 4);
	}

	void answer(short[] packet) {
		int command = packet[0];
		short[] in = Arrays.copyOfRange(packet, 3, packet.length - 1);
		if (CByteArray.computeChecksum(packet, 0, packet.length - 1) != packet[packet.length - 1]) {
			nack(command, CommandStatus.ChecksumFailed);
			return;
		}
		Tag t = tag;
		switch (command) {
		case CommandIdentifier.NO_OP: case CommandIdentifier.BEEP: case CommandIdentifier.SET_SCANNING:
		case CommandIdentifier.BEGIN_COMMANDS: case CommandIdentifier.END_COMMANDS: case CommandIdentifier.TURN_ON_BT:
		case CommandIdentifier.HEARTBEAT: case CommandIdentifier.ENABLE_CHANNEL:
			send(command);
			break;
		case CommandIdentifier.GET_TAG_ID:
			if (t == null || t.killed)
				nack(command, CommandStatus.Failed);
			else
				send(CommandIdentifier.GET_TAG_ID, rfid(t.id()));
			break;
		case CommandIdentifier.SET_PROPERTY:
			setProperty(in);
			break;
		case CommandIdentifier.GET_PROPERTY:
			getProperty(in);
			break;
		case CommandIdentifier.SAVE_PROPERTIES:
			saved = new HashMap<>(properties);
			send(command);
			break;
		case CommandIdentifier.LOAD_PROPERTIES:
			properties = new HashMap<>(saved);
			send(command);
			break;
		case CommandIdentifier.GET_STATUS:
			send(CommandIdentifier.GET_STATUS, concat(new short[] { (short)battery }, status));
			break;
		case CommandIdentifier.SET_BT_PIN:
			pin = ascii(in);
			send(command);
			break;
		case CommandIdentifier.SET_BT_NAME:
			name = ascii(in);
			send(command);
			break;
		case CommandIdentifier.GET_BT_NAME:
			send(CommandIdentifier.GET_BT_NAME, MireVexPacket.toAscii(name));
			break;
		case CommandIdentifier.GET_ENTRY_COUNT:
			synchronized (entries) {
				send(CommandIdentifier.GET_ENTRY_COUNT, (short)(entries.size() >> 8), (short)(entries.size() & 0xFF));
			}
			break;
		case CommandIdentifier.GET_ENTRY:
			synchronized (entries) {
				int index = word(in, 0);
				if (index >= entries.size())
					nack(command, CommandStatus.InvalidIndex);
				else
					send(CommandIdentifier.GET_ENTRY, entries.get(index));
			}
			break;
		case CommandIdentifier.CLEAR_ENTRIES:
			synchronized (entries) {
				entries.clear();
			}
			send(command);
			break;
		case CommandIdentifier.FACTORY_RESET:
			properties = defaults();
			send(command);
			break;
		case CommandIdentifier.POWER_DOWN: case CommandIdentifier.TURN_OFF_BT:
			send(command);
			dropAfterSend = true;
			break;
		case CommandIdentifier.READ_BLOCK: case CommandIdentifier.READ_BLOCKS: case CommandIdentifier.WRITE_BLOCK:
		case CommandIdentifier.WRITE_BLOCKS: case CommandIdentifier.GET_TAG_INFO:
			hf(command, in);
			break;
		case CommandIdentifier.WRITE_UHF: case CommandIdentifier.READ_UHF: case CommandIdentifier.LOCK_UHF:
		case CommandIdentifier.SET_KILL_PWD: case CommandIdentifier.KILL:
			uhf(command, in, t);
			break;
		default:
			nack(command, CommandStatus.InvalidCommandIdentifier);
		}
	}

	static String ascii(short[] in) {
		StringBuilder s = new StringBuilder();
		for (short c : in)
			s.append((char)c);
		return s.toString();
	}

	void getProperty(short[] in) {
		int property = word(in, 0);
		short[] value = property == PropertyIdentifier.VersionInfo ? status
				: property == PropertyIdentifier.BootloaderVersion ? bootloader : properties.get(property);
		if (value == null)
			nack(CommandIdentifier.GET_PROPERTY, CommandStatus.InvalidProperty, in[0], in[1]);
		else
			send(CommandIdentifier.GET_PROPERTY, concat(new short[] { in[0], in[1] }, value));
	}

	void setProperty(short[] in) {
		int property = word(in, 0);
		short[] value = Arrays.copyOfRange(in, 2, in.length);
		short[] current = properties.get(property);
		if (property == PropertyIdentifier.VersionInfo || property == PropertyIdentifier.BootloaderVersion)
			nack(CommandIdentifier.SET_PROPERTY, CommandStatus.NotPermitted, in[0], in[1]);
		else if (current == null)
			nack(CommandIdentifier.SET_PROPERTY, CommandStatus.InvalidProperty, in[0], in[1]);
		else if ((property != PropertyIdentifier.BlockData && value.length != current.length) || !allowed(property, value[0]))
			nack(CommandIdentifier.SET_PROPERTY, CommandStatus.InvalidValue, in[0], in[1]);
		else {
			properties.put(property, value);
			send(CommandIdentifier.SET_PROPERTY, in[0], in[1]);
		}
	}

	/** Modes and protocols take only the values the reader knows; the rest take any value. */
	static boolean allowed(int property, int value) {
		switch (property) {
		case PropertyIdentifier.DisconnectedMode: return value <= DisconnectedMode.TAG_STORE;
		case PropertyIdentifier.ConnectedMode:
			return value == ConnectedMode.REACTIVE || (value >= ConnectedMode.TAGID && value <= ConnectedMode.READ_BLOCKS);
		case PropertyIdentifier.RfidProtocol:
			return value == RfidProtocol.ISO15693 || value == RfidProtocol.TAGIT || value == RfidProtocol.EPC_GEN2;
		default: return true;
		}
	}

	void hf(int command, short[] in) {
		Tag t = hfTag(in);
		if (t == null) {
			nack(command, CommandStatus.Failed);
			return;
		}
		if (command == CommandIdentifier.GET_TAG_INFO) {
			send(CommandIdentifier.GET_TAG_INFO, rfid(t.id(), (short)4, (short)t.memory.length));
			return;
		}
		int at = 1 + in[0];
		int index = in[at];
		boolean several = command == CommandIdentifier.READ_BLOCKS || command == CommandIdentifier.WRITE_BLOCKS;
		int count = several ? in[at + 1] : 1;
		short[] data = Arrays.copyOfRange(in, at + (several ? 2 : 1), in.length);
		if (index + count > t.memory.length || count < 1)
			nack(command, CommandStatus.InvalidIndex);
		else if ((command == CommandIdentifier.WRITE_BLOCK || command == CommandIdentifier.WRITE_BLOCKS) && data.length != count * 4)
			nack(command, CommandStatus.InvalidValue);
		else {
			if (command == CommandIdentifier.WRITE_BLOCK || command == CommandIdentifier.WRITE_BLOCKS)
				writeBlocks(t, index, data);
			short[] head = several ? new short[] { (short)index, (short)count } : new short[] { (short)index };
			send(command, rfid(t.id(), concat(head, blocks(t, index, count))));
		}
	}

	void uhf(int command, short[] in, Tag t) {
		if (t == null || !t.uhf || t.killed) {
			nack(command, CommandStatus.Failed);
			return;
		}
		if (command == CommandIdentifier.WRITE_UHF || command == CommandIdentifier.READ_UHF) {
			int bank = in[0], from = in[1] * 2, to = from + in[2] * 2;
			if (bank > 3 || to > t.memory[bank].length)
				nack(command, CommandStatus.InvalidIndex);
			else if (command == CommandIdentifier.READ_UHF)
				send(command, concat(properties.get(3), Arrays.copyOfRange(t.memory[bank], from, to)));
			else if (in.length - 3 != to - from)
				nack(command, CommandStatus.InvalidValue);
			else {
				System.arraycopy(in, 3, t.memory[bank], from, to - from);
				send(command);
			}
		} else if (in.length != 4) {
			nack(command, CommandStatus.InvalidValue);
		} else if (command == CommandIdentifier.LOCK_UHF) {
			t.lockBits = ((long)word(in, 0) << 16) | word(in, 2);
			send(command);
		} else if (command == CommandIdentifier.SET_KILL_PWD) {
			System.arraycopy(in, 0, t.memory[0], 0, 4);
			send(command);
		} else if (Arrays.equals(in, Arrays.copyOf(t.memory[0], 4)) && word(in, 0) + word(in, 2) != 0) {
			t.killed = true;
			send(command);
		} else {
			nack(command, CommandStatus.NotPermitted);
		}
	}
}
