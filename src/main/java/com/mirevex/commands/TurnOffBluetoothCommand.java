package com.mirevex.commands;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.IResponseHandler;
import com.mirevex.properties.PropertyFactory;

/**
 * Header TURN_OFF_BT with no payload.
 */
public class TurnOffBluetoothCommand extends SimpleCommand {
	public TurnOffBluetoothCommand() {
		super(CommandIdentifier.TURN_OFF_BT);
		name = "Turn Off Bluetooth";
	}

	/**
	 * There is no callback pair for this command, so handlers are never called.
	 */
	@Override
	public boolean notifyResponse(IResponseHandler handler, PropertyFactory factory) {
		return false;
	}
}
