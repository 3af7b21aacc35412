package com.mirevex.commands;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.IResponseHandler;
import com.mirevex.properties.PropertyFactory;
import com.mirevex.responses.NackResponse;

/**
 * Header SET_BT_NAME; the name's characters are the payload.
 */
public class SetBluetoothNameCommand extends ByteArrayCommand {
	public SetBluetoothNameCommand(String btName) {
		super(CommandIdentifier.SET_BT_NAME, toAscii(btName));
		name = "Set Bluetooth Name";
	}

	/**
	 * Any non-NACK response, null included, goes to setBluetoothNameResponse. Always returns true.
	 */
	@Override
	public boolean notifyResponse(IResponseHandler handler, PropertyFactory factory) {
		NackResponse nack = null;
		if (response() instanceof NackResponse) {
			nack = (NackResponse)response();
		}
		if (nack != null) {
			handler.setBluetoothNameFailed(this, nack);
		} else {
			handler.setBluetoothNameResponse(this, response());
		}
		return true;
	}
}
