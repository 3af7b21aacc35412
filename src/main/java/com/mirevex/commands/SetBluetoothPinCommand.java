package com.mirevex.commands;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.IResponseHandler;
import com.mirevex.properties.PropertyFactory;
import com.mirevex.responses.NackResponse;

/**
 * Header SET_BT_PIN; the PIN's characters are the payload.
 */
public class SetBluetoothPinCommand extends ByteArrayCommand {
	public SetBluetoothPinCommand(String pin) {
		super(CommandIdentifier.SET_BT_PIN, toAscii(pin));
		name = "Set Bluetooth PIN";
	}

	/**
	 * Any non-NACK response, null included, goes to setBluetoothPinResponse. Always returns true.
	 */
	@Override
	public boolean notifyResponse(IResponseHandler handler, PropertyFactory factory) {
		NackResponse nack = null;
		if (response() instanceof NackResponse) {
			nack = (NackResponse)response();
		}
		if (nack != null) {
			handler.setBluetoothPinFailed(this, nack);
		} else {
			handler.setBluetoothPinResponse(this, response());
		}
		return true;
	}
}
