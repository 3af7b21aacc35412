package com.mirevex.commands;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.IResponseHandler;
import com.mirevex.properties.PropertyFactory;

/**
 * Header POWER_DOWN with no payload.
 */
public class PowerDownCommand extends SimpleCommand {
	public PowerDownCommand() {
		super(CommandIdentifier.POWER_DOWN);
		name = "Power Down";
	}

	/**
	 * There is no callback pair for this command, so handlers are never called.
	 */
	@Override
	public boolean notifyResponse(IResponseHandler handler, PropertyFactory factory) {
		return false;
	}
}
