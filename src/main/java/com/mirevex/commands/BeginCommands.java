/*
 * Sends BEGIN_COMMANDS and reports its reply through the handler's begin-commands callbacks,
 * choosing the failure callback only for a NACK.
 */
package com.mirevex.commands;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.IResponseHandler;
import com.mirevex.properties.PropertyFactory;
import com.mirevex.responses.NackResponse;

/**
 * Header BEGIN_COMMANDS with no payload.
 */
public class BeginCommands extends SimpleCommand {
	public BeginCommands() {
		super(CommandIdentifier.BEGIN_COMMANDS);
		name = "Begin Commands";
	}
	
	/**
	 * Any non-NACK response, including null, reaches beginCommandsResponse, so this always returns
	 * true.
	 */
	@Override
	public boolean notifyResponse(IResponseHandler handler, PropertyFactory factory) {
		NackResponse nack = null;
		if (response() instanceof NackResponse) {
			nack = (NackResponse)response();
		}
		if (nack != null) {
			handler.beginCommandsFailed(this, nack);
		} else {
			handler.beginCommandsResponse(this, response());
		}
		return true;
	}
}
