/*
 * Sends FACTORY_RESET with no payload; notifyResponse returns false for any response, so no
 * handler callback is ever made for it.
 */
package com.mirevex.commands;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.IResponseHandler;
import com.mirevex.properties.PropertyFactory;

public class FactoryResetCommand extends SimpleCommand {
	public FactoryResetCommand() {
		super(CommandIdentifier.FACTORY_RESET);
		name = "Factory Reset";
	}
	
	@Override
	public boolean notifyResponse(IResponseHandler handler, PropertyFactory factory) {
		return false;
	}	
}
