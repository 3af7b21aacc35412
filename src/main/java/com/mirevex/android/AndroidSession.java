/*
 * Connects to a paired Bluetooth device over an RFCOMM socket and exchanges data as unsigned byte
 * values held in short arrays, building on the core session class. open creates the socket, using
 * either the public insecure call or reflection depending on the SDK level. It then connects,
 * takes both streams, marks the session open and registers a receiver that closes the session when
 * the link to the same device drops. read polls without blocking and hands each result to
 * onDataReceived, either through the Handler or directly. close releases the streams and socket,
 * after which read and write return empty results.
 */
package com.mirevex.android;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.mirevex.core.MireVexSession;
import com.mirevex.utilities.Logging;
import com.mirevex.utilities.ReadResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

public class AndroidSession extends MireVexSession {
	protected static final String TAG = "AndroidSession";
	public static final UUID SppUUID = UUID
			.fromString("00001101-0000-1000-8000-00805F9B34FB");

	private BluetoothDevice _device;
	private BluetoothSocket _socket = null;
	private BluetoothAdapter _adapter = null;
	private boolean _isOpen = false;
	private InputStream _inputStream = null;
	private OutputStream _outputStream = null;
	private UUID _uuid = SppUUID;
	private byte[] _readBuffer = new byte[1024];
	Handler _handler;
	private Context _context;

	/**
	 * Only the disconnected action can close the session, and only when the broadcast's address
	 * matches the connected device; the disconnect-requested action is just logged.
	 */
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED.equals(action)) {
            	Log.i(TAG, "Bluetooth device " + device.getName() + " disconnect requested");
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
            	Log.i(TAG, "Bluetooth device " + device.getName() + " disconnected");
            	if (isOpen() && _device != null && _device.getAddress().equals(device.getAddress())) {
            		close();
            	}
            }
        }
    };

	/**
	 * new Handler() binds to the looper of the constructing thread, so data delivered by read runs
	 * on that thread.
	 */
	public AndroidSession(Context context) {
		_handler = new Handler();
		_context = context;
		initializeAdapter();
	}

	public AndroidSession(Context context, Handler handler) {
		_handler = handler;
		_context = context;
		initializeAdapter();
	}

	/**
	 * The given uuid replaces SppUUID for the service-record socket path only.
	 */
	public AndroidSession(Context context, UUID uuid) {
		_handler = new Handler();
		_uuid = uuid;
		_context = context;
		initializeAdapter();
	}

	public AndroidSession(Context context, UUID uuid, Handler handler) {
		_handler = handler;
		_uuid = uuid;
		_context = context;
		initializeAdapter();
	}

	private void initializeAdapter() {
		if (_adapter == null) {
			_adapter = BluetoothAdapter.getDefaultAdapter();
		}
	}

	public boolean isOpen() {
		return _isOpen;
	}

	/**
	 * Returns 0 both when closed and when available() throws, so callers cannot tell an error from
	 * an empty stream.
	 */
	public int bytesAvailable() {
		int returnValue = 0;
		if (!_isOpen)
			return 0;
		try {
			returnValue = _inputStream.available();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return returnValue;
	}

	private BluetoothSocket createInsecureRfcommSocketToServiceRecord()
			throws IOException {
		Logging.getInstance()
				.trace("Creating Bluetooth Socket using public method createInsecureRfcommSocketToServiceRecord");
		return _device.createInsecureRfcommSocketToServiceRecord(_uuid);
	}

	/**
	 * Calls the hidden method by reflection with channel 1, so _uuid plays no part on this path.
	 */
	private BluetoothSocket createInsecureRfcommSocket()
			throws SecurityException, NoSuchMethodException,
			IllegalArgumentException, IllegalAccessException,
			InvocationTargetException {
		Logging.getInstance()
				.trace("Creating Bluetooth Socket using private method createInsecureRfcommSocket");
		Method m = _device.getClass().getMethod("createInsecureRfcommSocket",
				new Class[] { int.class });
		return (BluetoothSocket) m.invoke(_device, 1);
	}

	/**
	 * Does nothing and returns false when already open or when the adapter is disabled;
	 * device.Address must be an address getRemoteDevice accepts.
	 */
	public boolean open(com.mirevex.core.BluetoothDevice device) {
		if (!_isOpen && _adapter.isEnabled()) {
			onOpening();
			_device = _adapter.getRemoteDevice(device.Address);
			Logging.getInstance().debug(
					"Connecting to " + _device.getAddress() + " using UUID "
							+ _uuid.toString());

			try {
				// The public insecure socket call is used from SDK 10 on;
				// older versions fall back to reflection.
				int sdkVersion = Build.VERSION.SDK_INT;
				Logging.getInstance().trace(
						"Android SDK Version: " + sdkVersion);
				// For example, SDK 8 takes the reflection path and SDK 4 is rejected.
				if (sdkVersion >= 10) {
					_socket = createInsecureRfcommSocketToServiceRecord();
				} else {
					if (sdkVersion >= 5) {
						_socket = createInsecureRfcommSocket();
					} else {
						Logging.getInstance().error(
								"SDK Version " + sdkVersion
										+ " is not supported");
						return false;
					}

				}
				// connect() blocks until the link is up or fails; any exception, including
				// reflection errors, reaches the catch below.
				_socket.connect();
			} catch (Exception ex) {
				ex.printStackTrace();
				onOpenFailed();
				try {
					if (_socket != null)
						_socket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return false;
			}
			try {
				_inputStream = _socket.getInputStream();
				_outputStream = _socket.getOutputStream();
			} catch (IOException ex) {
				onOpenFailed();
				try {
					_socket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				ex.printStackTrace();
				return false;
			}
			// Set only after both streams exist, so read and write never see null streams while
			// open.
			_isOpen = true;
			
			IntentFilter disconnectRequestedFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
			IntentFilter disconnectedFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);

			// The receiver is registered only when a context was supplied; close unregisters it.
			if (_context != null) {
				_context.registerReceiver(mReceiver, disconnectRequestedFilter);
				_context.registerReceiver(mReceiver, disconnectedFilter);
			}

			onOpened();
			return true;
		}
		return false;
	}

	/**
	 * onClosing fires on every call, but resources are released, onClosed fires and true is
	 * returned only when the session was open.
	 */
	public boolean close() {
		super.close();
		
		if (_context != null) {
			try {
				// unregisterReceiver throws IllegalArgumentException for a receiver that is not
				// registered, such as after a failed open, so the exception is swallowed.
				_context.unregisterReceiver(mReceiver);
			} catch (IllegalArgumentException e) {
			}
		}

		onClosing();
		if (_isOpen) {
			if (_inputStream != null) {
				try {
					_inputStream.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			if (_outputStream != null) {
				try {
					_outputStream.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			if (_socket != null) {
				try {
					_socket.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			// Clearing _device makes later disconnect broadcasts fail the receiver's address
			// check.
			_device = null;
			_isOpen = false;
			onClosed();
			return true;
		}
		return false;
	}

	/**
	 * Copies each bonded device's name and address into a core device, in the set's iteration
	 * order; with no bonded devices the array is empty.
	 */
	public com.mirevex.core.BluetoothDevice[] getDevices() {
		Object[] bondedDevices = _adapter.getBondedDevices().toArray();
		com.mirevex.core.BluetoothDevice[] bondedDeviceArray = new com.mirevex.core.BluetoothDevice[bondedDevices.length];
		for (int i = 0; i < bondedDevices.length; i++) {
			BluetoothDevice androidDevice = (BluetoothDevice) (bondedDevices[i]);
			com.mirevex.core.BluetoothDevice device = new com.mirevex.core.BluetoothDevice();
			device.Name = androidDevice.getName();
			device.Address = androidDevice.getAddress();
			bondedDeviceArray[i] = device;
		}
		return bondedDeviceArray;
	}

	/**
	 * Returns null when closed or after an IOException, which also closes the session. It reads up
	 * to 1024 bytes only when available() is positive, so it never blocks and may deliver a
	 * zero-length result.
	 */
	public ReadResult read() {
		if (_inputStream == null) {
			return null;
		}
		if (!_isOpen) {
			return null;
		}

		ReadResult res = new ReadResult();
		int bytesRead = 0;
		try {
			if (_inputStream.available() > 0) {
				bytesRead = _inputStream.read(_readBuffer, 0, _readBuffer.length);
			}
		} catch (IOException e) {
			e.printStackTrace();
			close();
			return null;
		}

		res.length = bytesRead;
		res.data = new short[bytesRead];

		if (bytesRead > 0) {
			int unsignedByte = 0;
			for (int i = 0; i < bytesRead; i++) {
				// Masking keeps values in 0 to 255, so byte -16 becomes 240.
				unsignedByte = _readBuffer[i] & 0xff;
				res.data[i] = (short) unsignedByte;
			}
		}
		// With a Handler, onDataReceived runs later on the Handler's thread; without one, it runs
		// before read returns.
		if (_handler != null) {
			_handler.post(new DataHandler(this, res));
		} else {
			this.onDataReceived(res);
		}

		return res;
	}

	/**
	 * Returns the byte count written, or 0 when closed or on an IOException; only the low 8 bits
	 * of each value are sent, so 0x1FF goes out as 0xFF.
	 */
	public int write(short[] data) {
		if (!_isOpen || _outputStream == null) {
			return 0;
		}
		byte rawData[] = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			rawData[i] = (byte) (data[i] & 0xff);
		}
		try {
			_outputStream.write(rawData);
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
		return rawData.length;
	}

	/**
	 * Unpacks the result into the core overload's array and length; a null result is ignored.
	 */
	public void onDataReceived(ReadResult result) {
		if (result != null) {
			this.onDataReceived(result.data, result.length);
		}
	}

	/**
	 * Passing null makes read deliver results synchronously.
	 */
	public void setHandler(Handler handler) {
		_handler = handler;
	}

	public BluetoothDevice androidDevice() {
		return _device;
	}
}
