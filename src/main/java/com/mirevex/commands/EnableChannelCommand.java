/*
 * Wraps ENABLE_CHANNEL through BooleanCommand, so booleanValue reports the requested state, and
 * sends the reply to the handler's enable-channel callbacks.
 */
package com.mirevex.commands;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.IResponseHandler;
import com.mirevex.properties.PropertyFactory;
import com.mirevex.responses.NackResponse;

/**
 * Header ENABLE_CHANNEL, payload 1 for enabled and 0 for disabled.
 */
public class EnableChannelCommand extends BooleanCommand {
	public EnableChannelCommand(boolean enabled) {
	
		super(CommandIdentifier.ENABLE_CHANNEL, enabled);
		name = "Enable Channel";
	}
	/**
	 * A NACK calls enableChannelFailed; anything else, null included, calls enableChannelResponse,
	 * so this always returns true.
	 */
	@Override
	public boolean notifyResponse(IResponseHandler handler, PropertyFactory factory) {
		NackResponse nack = null;
		if (response() instanceof NackResponse) {
			nack = (NackResponse)response();
		}
		if (nack != null) {
			handler.enableChannelFailed(this, nack);
		} else {
			handler.enableChannelResponse(this, response());
		}
		return true;
	}
}
