/*
 * Sends GET_BT_NAME and reports the reply through the handler's Bluetooth-name callbacks, passing
 * a typed GetBluetoothNameResponse on success.
 */
package com.mirevex.commands;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.IResponseHandler;
import com.mirevex.properties.PropertyFactory;
import com.mirevex.responses.GetBluetoothNameResponse;
import com.mirevex.responses.NackResponse;

public class GetBluetoothNameCommand extends SimpleCommand {
	public GetBluetoothNameCommand() {
		super(CommandIdentifier.GET_BT_NAME);
		name = "Get Bluetooth Name";
	}
	/**
	 * Unlike commands that treat any non-NACK reply as success, this returns false with no
	 * callback when the response is neither a NACK nor a GetBluetoothNameResponse, null included.
	 */
	@Override
	public boolean notifyResponse(IResponseHandler handler, PropertyFactory factory) {
		NackResponse nack = null;
		if (response() instanceof NackResponse) {
			nack = (NackResponse)response();
		}
		GetBluetoothNameResponse ack = null;
		if (response() instanceof GetBluetoothNameResponse) {
			ack = (GetBluetoothNameResponse)response();
		}		
		if (nack != null) {
			handler.getBluetoothNameFailed(this, nack);
			return true;
		} else if (ack != null){
			handler.getBluetoothNameResponse(this, ack);
			return true;
		}
		return false;
	}
}
