package com.mirevex.commands;

import com.mirevex.core.IResponseHandler;
import com.mirevex.properties.PropertyFactory;

/**
 * Header 147 with no payload.
 */
public class TurnOnBluetoothCommand extends SimpleCommand {
	public TurnOnBluetoothCommand() {
		super((short)147);
		name = "Turn On Bluetooth";
	}

	/**
	 * There is no callback pair for this command, so handlers are never called.
	 */
	@Override
	public boolean notifyResponse(IResponseHandler handler, PropertyFactory factory) {
		return false;
	}
}
