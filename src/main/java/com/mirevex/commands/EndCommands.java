/*
 * Sends END_COMMANDS through BooleanCommand, so booleanValue gives back the success flag, and
 * reports the reply through the end-commands callbacks.
 */
package com.mirevex.commands;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.IResponseHandler;
import com.mirevex.properties.PropertyFactory;
import com.mirevex.responses.NackResponse;

/**
 * Header END_COMMANDS carries the success flag as 1 or 0.
 */
public class EndCommands extends BooleanCommand {
	public EndCommands(boolean success) {
		super(CommandIdentifier.END_COMMANDS, success);
		name = "End Commands";
	}
	/**
	 * Only a NACK reaches endCommandsFailed; any other response, null included, reaches
	 * endCommandsResponse, and the result is always true.
	 */
	@Override
	public boolean notifyResponse(IResponseHandler handler, PropertyFactory factory) {
		NackResponse nack = null;
		if (response() instanceof NackResponse) {
			nack = (NackResponse)response();
		}
		if (nack != null) {
			handler.endCommandsFailed(this, nack);
		} else {
			handler.endCommandsResponse(this, response());
		}
		return true;
	}
}
