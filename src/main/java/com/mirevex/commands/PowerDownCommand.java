package com.mirevex.commands;

import com.mirevex.core.IResponseHandler;
import com.mirevex.properties.PropertyFactory;

/**
 * Header 145 with no payload.
 */
public class PowerDownCommand extends SimpleCommand {
	public PowerDownCommand() {
		super((short)145);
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
