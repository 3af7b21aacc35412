package com.mirevex.commands;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.IResponseHandler;
import com.mirevex.properties.PropertyFactory;

/**
 * Header TURN_ON_BT with no payload.
 */
public class TurnOnBluetoothCommand extends SimpleCommand {
	public TurnOnBluetoothCommand() {
		super(CommandIdentifier.TURN_ON_BT);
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
